/*
 * Text view whose visibility follows its text, so an empty notice takes no layout space.
 */
package com.raldador.lib.notice;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * The notice band on top of the game: light text on a dark band, hidden while there is no notice.
 */
public class NoticeView extends TextView {

	public NoticeView(Context context) {
		super(context);
		setBackgroundColor(0xCC000000);
		setTextColor(0xFFFFFFFF);
		setGravity(Gravity.CENTER);
		// Padding is given in pixels, not dp.
		setPadding(8, 4, 8, 4);
		// Starts hidden until the first notice arrives.
		showNotice("");
	}

	public void showNotice(String notice) {
		setText(notice);
		setVisibility(notice.length() > 0 ? View.VISIBLE : View.GONE);
	}
}
