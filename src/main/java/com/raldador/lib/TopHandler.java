package com.raldador.lib;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Main-thread handler that rebuilds GLibTopActivity's leaderboard rows from a reply and updates
 * its paging buttons.
 */
class TopHandler extends Handler {

	final GLibTopActivity activity;

	TopHandler(GLibTopActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Cleared first, so a failure shows only the single error row.
		activity.items.clear();
		if (msg.what == activity.msgSuccess) {
			JSONObject data = (JSONObject) msg.obj;
			JSONArray list = data.optJSONArray("list");
			// A reply without a list gives an empty page.
			for (int i = 0; list != null && i < list.length(); i++) {
				JSONObject row = list.optJSONObject(i);
				activity.items.add(item(row.optString("rank"), row.optString("name"), row.optString("score")));
			}
			// A missing pageCount becomes 0, which disables the next button.
			activity.pageCount = data.optInt("pageCount", 0);
		} else {
			activity.items.add(item("", "刷新失败", ""));
		}
		activity.adapter.notifyDataSetChanged();
		// On failure, pageCount keeps its last value, so the buttons reflect the previous page
		// count.
		activity.prevButton.setEnabled(activity.currentPage > 1);
		activity.nextButton.setEnabled(activity.currentPage < activity.pageCount);
	}

	private static HashMap<String, String> item(String id, String name, String value) {
		HashMap<String, String> item = new HashMap<String, String>();
		item.put("ItemID", id);
		item.put("ItemName", name);
		item.put("ItemValue", value);
		return item;
	}
}
