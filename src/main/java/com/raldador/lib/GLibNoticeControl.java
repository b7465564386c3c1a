/*
 * Polls a notice URL on a background thread every 30 seconds and forwards each successful reply,
 * parsed as JSON, to handler as what 1. Create keeps one shared instance, adds a NoticeView to the
 * first activity it is given and starts the loop. Destroy stops the loop and drops the instance,
 * so the next Create builds a new view.
 */
package com.raldador.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;

import com.raldador.lib.notice.NoticeView;
import com.raldador.lib.userrecord.RecordPayload;
import com.raldador.lib.util.CommUtils;
import com.raldador.lib.util.http.FormParam;
import com.raldador.lib.util.http.HttpRequest2;
import com.raldador.lib.util.http.HttpResponse;

import org.json.JSONObject;

public class GLibNoticeControl implements Runnable{
	
	private static GLibNoticeControl instance = null;

	Activity activity = null;
	NoticeView noticeView = null;
	
	private long intervalMillis = 1000 * 30;
	/**
	 * volatile so that stop() from another thread is seen; the loop checks it only between polls,
	 * so it exits up to one interval after stop.
	 */
	private volatile boolean running = false;
	
	long lastTime = System.currentTimeMillis();
	
	public GLibNoticeControl(Activity activity){
		this.activity = activity;
		
		noticeView = new NoticeView(activity);
		
		RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layout.leftMargin = 0;
		layout.topMargin = 0;
		activity.addContentView(noticeView, layout);
	}
	
	public static void Create(Activity activity){
		if(instance == null){
			// Later Create calls reuse this instance and ignore the activity they pass.
			instance = new GLibNoticeControl(activity);
		}
		instance.start();
	}
	public static void Destroy(){
		if(instance != null){
			instance.stop();
			instance = null;
		}
	}
	
	private Handler handler = new NoticeHandler(this);
	
	public void stop(){
		running = false;
	}
	
	public void start(){
		if(running){
			return;
		}
		running = true;
		new Thread(this).start();
	}

	@Override
	public void run() {

		while(running){
			try{
	
				HttpRequest2 request = new HttpRequest2(activity.getString(CommUtils.getResString(activity.getPackageName(), "glib_sns_url")));
	
				//请求参数
				RecordPayload payload = new RecordPayload();
				// lastTime is sent as it stands when each request is built.
				payload.setLastTime(lastTime);
	
				request.addParam(new FormParam("data", payload.getData()));
				request.addParam(new FormParam("jsonData", payload.getJsonData()));
				
				HttpResponse response = request.execute();
				
				if(response.isSuccess()){
					String body = response.getBody();
					//处理返回正确
					JSONObject jsonObj = new JSONObject(body);
					Message msg = new Message();
					msg.what = 1;
					msg.obj = jsonObj;
	
					handler.sendMessage(msg);
				}
				// A response that is not a success is dropped without a message and retried after
				// the same wait.
				Thread.sleep(intervalMillis);
			}catch(InterruptedException e){
				
			}catch(Exception e){
				// A failed poll waits for the next one too.
				try{
					Thread.sleep(intervalMillis);
				}catch(InterruptedException ie){
				}
			}
		}
	}
}
