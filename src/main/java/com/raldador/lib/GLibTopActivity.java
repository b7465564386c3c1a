/*
 * Shows a paged leaderboard whose type comes from the "dtype" extra, 1 when absent, which
 * showA5Top sets. loadPage replaces the list with one placeholder row and sends a RankRequest
 * built from startRank, pageSize, offset and rankType through UserRecordSender, with this activity
 * as callback. Replies reach handler as msgSuccess with the parsed JSONObject, or as msgFailed.
 * The previous and next buttons move offset by one page and reload.
 */
package com.raldador.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.raldador.lib.net.GLibHttpCallback;
import com.raldador.lib.userrecord.RankRequest;
import com.raldador.lib.userrecord.UserRecordSender;
import com.raldador.lib.util.CommUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 排行榜界面。
 */
public class GLibTopActivity extends Activity implements View.OnClickListener, GLibHttpCallback{

	private ListView	listView		= null;
	Button				prevButton		= null;
	Button				nextButton		= null;
	
	/**
	 * Rows per page; offset moves in steps of this size.
	 */
	int					pageSize		= 10;
	private int			offset			= 0;				//偏移量
	/**
	 * Starts at 0, so next is refused and disabled until the value is raised above currentPage.
	 */
	int					pageCount		= 0;
	int					currentPage		= 1;

	
	/**
	 * Message codes for handler; they only need to differ from each other.
	 */
	private final int msgFailed	= 0x1;
	final int msgSuccess 	= 0x4;
	
	SimpleAdapter adapter = null;
	/**
	 * Raw list shared with adapter: changes to it show in the ListView once notifyDataSetChanged
	 * is called.
	 */
	ArrayList items = new ArrayList();
	
	private int rankType = 0;
	private int startRank = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(CommUtils.getResLayout(this.getPackageName(), "glib_sns_top"));
		
		Intent intent = this.getIntent();
		rankType = intent.getIntExtra("dtype", 1);
		
		listView = (ListView)findViewById(CommUtils.getResId(this.getPackageName(), "glib_sns_top_list"));
		prevButton = (Button)findViewById(CommUtils.getResId(this.getPackageName(), "glib_sns_top_btn_prepage"));
		nextButton = (Button)findViewById(CommUtils.getResId(this.getPackageName(), "glib_sns_top_btn_nextpage"));
		
		prevButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		
		HashMap<String, String> item = new HashMap<String, String>();
		item.put("ItemID", "");
		item.put("ItemName", "正在刷新...");
		item.put("ItemValue", "");
		items.add(item);
		
		adapter = new SimpleAdapter(this
		        , items
		        , CommUtils.getResLayout(this.getPackageName(), "glib_sns_top_item")
		        , new String[]{"ItemID", "ItemName", "ItemValue"}
		        , new int[]{CommUtils.getResId(this.getPackageName(), "glib_sns_top_ItemId"), CommUtils.getResId(this.getPackageName(), "glib_sns_top_ItemName"), CommUtils.getResId(this.getPackageName(), "glib_sns_top_ItemScore")}
		);
		listView.setAdapter(adapter);
		
		loadPage();
	}
	
	/**
	 * Disables both buttons and shows the placeholder before sending, so the old page is gone
	 * while the request is out.
	 */
	private void loadPage(){
		
		prevButton.setEnabled(false);
		nextButton.setEnabled(false);
		
		items.clear();
		HashMap<String, String> item = new HashMap<String, String>();
		item.put("ItemID", "");
		item.put("ItemName", "正在刷新...");
		item.put("ItemValue", "");
		items.add(item);
		adapter.notifyDataSetChanged();
      
		RankRequest data = new RankRequest();
		// startRank is never changed here and stays 0; offset carries the paging.
		data.setStartRank(startRank);
		data.setPageSize(pageSize);
		data.setOffset(offset);
		
		data.setRankType(rankType);
		
		String url = this.getString(CommUtils.getResString(getPackageName(), "glib_sns_url"));
		
		UserRecordSender.send(url, data, this);
	}
	
	public static void showA5Top(final Activity activity, int type){
		Intent intent = new Intent(activity, GLibTopActivity.class);
		intent.putExtra("dtype", type);
		activity.startActivity(intent);
	}

	@Override
	public void onClick(View view) {
		if(view.equals(prevButton)){
			if(currentPage > 1){
				// Going back from page 3 (offset 20) gives offset 10 and page 2; the clamp keeps
				// offset at 0 or more.
				offset -= pageSize;
				offset = (offset < 0) ? 0 : offset;
				currentPage--;
				loadPage();
			}else{
				Toast.makeText(this, "当前已经是第一页。", Toast.LENGTH_SHORT).show();
			}	
		}else if(view.equals(nextButton)){
			if(currentPage < pageCount){
				offset += pageSize;
				currentPage++;
				loadPage();
			}else{
				Toast.makeText(this, "当前已经是最后一页。", Toast.LENGTH_SHORT).show();
			}
		}
		// These lines run after any loadPage call and set each button from the page numbers; for
		// example, page 2 of 5 enables both.
		prevButton.setEnabled(currentPage > 1);
		nextButton.setEnabled(currentPage < pageCount);
	}
	
	@Override
	public void onFinished(String response) {
		try{
			JSONObject data = new JSONObject(response);
			Message msg = new Message();
			msg.what = msgSuccess;
			msg.obj = data;
			handler.sendMessage(msg);
		}catch(JSONException e){
			//处理错误
			handler.sendEmptyMessage(this.msgFailed);
		}
	}

	@Override
	public void onError(String statusCode) {
		//处理错误
		handler.sendEmptyMessage(msgFailed);
	}
	
	Handler handler = new TopHandler(this);
	
}
