/*
 * Builds a popup that shows the fte_popup string resource in white text, using the font from the
 * assets, at full width and as tall as its content. It loads no image, so its window setup always
 * runs to the end.
 */
package com.garnotix.uii;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garnotix.zombiebird.R;

/**
 * The Class FirstTimePopup.
 */
public class FirstTimePopup extends PopupWindow {

	/**
	 * Instantiates a new first time popup.
	 *
	 * @param ctx the ctx
	 */
	public FirstTimePopup(Context ctx) {
		super(ctx);

		LayoutInflater inflater = LayoutInflater.from(ctx);

		View contentView = inflater
				.inflate(R.layout.first_time_popup_layout, null, false);

		TextView text = (TextView) contentView
				.findViewById(R.id.firstTimePopupText);
		Typeface emulogicTypeface = Typeface.createFromAsset(ctx.getAssets(),
				"data/emulogic.ttf");
		text.setTypeface(emulogicTypeface);
		text.setTextColor(Color.WHITE);
		text.setText(ctx.getString(R.string.fte_popup));

		// The empty background, outside-touchable and focusable settings together let a tap
		// outside or the back key dismiss the popup.
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setOutsideTouchable(true);
		this.setTouchable(true);
		this.setFocusable(true);
		this.setWindowLayoutMode(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		this.setAnimationStyle(R.style.Animations_popup);
		this.setContentView(contentView);
		// Logs the width and height the window reports at this point, before it has been shown.
		Log.v("MNF", "first time popup width: " + getWidth()
				+ " get height: " + this.getHeight());

	}
}
