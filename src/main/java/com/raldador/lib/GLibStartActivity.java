/*
 * Launcher screen that shows a chain of logo images and then starts the game activity named in a
 * string resource. onCreate finishes at once when an earlier instance already completed setup and
 * other activities sit below it in the task. Otherwise it builds a full-screen ImageView, loads
 * the configuration, calls GLib.init and starts the chain. showNextLogo posts a NextLogoRunnable
 * 2000 ms after each shown logo, and onDestroy clears handler so that no pending step runs
 * afterwards.
 */
package com.raldador.lib;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.raldador.lib.config.ConfigLoader;
import com.raldador.lib.util.CommUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

public class GLibStartActivity extends Activity {

	private ImageView logoView;
	private Handler handler = null;
	private LinkedList logoQueue = null;

	/**
	 * Static, so it outlives this activity; it is set to 1 once an instance finishes setup in this
	 * process.
	 */
	public static int INIT_FLAG=0;
	
	//是否有重复的Activity
	private boolean hasDuplicate = false;
	
	/**
	 * Each call removes one path. An asset that cannot be opened is skipped by recursing at once,
	 * so if none can be read gotoGame runs directly.
	 */
	final void showNextLogo() {
		if (logoQueue.isEmpty()) {
			gotoGame();
		} else {
			String path = (String) logoQueue.peekFirst();
			logoQueue.removeFirst();

			Log.d("GLib", "当前展示 "+path);
			try {
				InputStream stream = this.getResources().getAssets().open(path);
				if (stream != null) {
					Bitmap bm = BitmapFactory.decodeStream(stream);
					stream.close();
					logoView.setImageBitmap(bm);
					
					handler.postDelayed(new NextLogoRunnable(this), 2000);
					return;
				}
			} catch (IOException e) {
				Log.w("GLib", "读取"+path+"时出错，可能未找到，跳过");
			}

			showNextLogo();
		}
	}

	public int getActivityNum(){
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		if (am == null) {
		    return 0;
		}
		// Asks for at most one task, the top one; numActivities includes this activity.
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		if (tasks == null) {
		    return 0;
		}

		return (tasks.get(0).numActivities);		
	}
	
	//skip to game,start game activity
	public void gotoGame() {
		Log.i("GLib","Call Game main activity");
		
		CommUtils.gotoActivity(this, this.getString(CommUtils.getResString(this.getPackageName(), "glib_game_info_main_activity")));
		
		// Avoids a second finish when gotoGame runs while the activity is already finishing.
		if(!isFinishing()){
			finish();
		}
		
		Log.i("GLib"," after Call Game main activity");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.i("GLib.GLibStartActivity.onCreate.startTime", String.valueOf(System.currentTimeMillis()));
		
		Log.e("GLib","getActivityNum()"+getActivityNum());
		// A count above 1 means other activities of this task lie below this one; on its own it
		// leads to finishing only when INIT_FLAG is also set.
		if(getActivityNum() > 1){
			hasDuplicate = true;
		}
		
		super.onCreate(savedInstanceState);
		
		Log.e("GLib","INIT_FLAG"+INIT_FLAG);
		if(hasDuplicate && INIT_FLAG!=0){
			Log.d("Clover","Warning!Reduplicate game activity was detected."+
					      "Activity will finish immediately.");
			finish();
		}else{
			Log.v("GLib", "GLibStartActivity onCreate");
			
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			
			// 用于展示Logo的ImageView
			logoView = new ImageView(this);
			logoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			logoView.setAdjustViewBounds(true);
			logoView.setScaleType(ScaleType.FIT_XY);
			
			//图片以控件的形式存在
			setContentView(logoView);
			
			handler = new Handler();
			logoQueue = new LinkedList();
			logoQueue.addLast("glibres/glib_logo_pub.png");
			logoQueue.addLast("glibres/glib_logo_sp.png");
			logoQueue.addLast("glibres/glib_logo_cp.png");
			
			Log.v("GLib", "GLib Config will be called");
			//游戏配置初始化
			ConfigLoader.getInstance().load(this);

			Log.v("GLib", "GLib init will be called");
			// Runs after ConfigLoader.load and before the first logo is shown.
			GLib.init(this);
			Log.v("GLib", "GLib init has been called");

			showNextLogo();
			Log.v("GLib", "GLib show next logo called");
			
			// Set after showNextLogo, which may already have called gotoGame when no logo was
			// readable.
			INIT_FLAG = 1;
			
			Log.e("GLib","INIT_FLAG"+INIT_FLAG);
			
			Log.i("GLib.GLibStartActivity.onCreate.endTime",  String.valueOf(System.currentTimeMillis()));
		}

	}

	@Override
	protected void onDestroy(){
		super.onDestroy();
		if(handler != null){
			handler.removeCallbacksAndMessages(null);
		}
		Log.v("GLib", "GLibStartActivity onDestroy");
	}
}
