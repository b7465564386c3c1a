/*
 * Main-thread handler that shows a polled notice in GLibNoticeControl's view and records the
 * notice's time.
 */
package com.raldador.lib;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.json.JSONObject;

class NoticeHandler extends Handler {

	final GLibNoticeControl control;

	NoticeHandler(GLibNoticeControl control) {
		super(Looper.getMainLooper());
		this.control = control;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			// A notice shows until the next poll; the last time moves on past it, so it shows once.
			JSONObject reply = (JSONObject) msg.obj;
			// A missing notice counts as empty, which hides the view.
			String notice = reply.optString("notice", "");
			control.noticeView.showNotice(notice);
			if (notice.length() > 0) {
				// Keeps the old time if the reply carries none.
				control.lastTime = reply.optLong("time", control.lastTime);
			}
		}
	}
}
