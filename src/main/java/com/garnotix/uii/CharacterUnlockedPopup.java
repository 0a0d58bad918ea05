/*
 * Builds a popup telling the player that a character was unlocked, with one line of text in the
 * asset font and the character's image loaded from an asset path. The view is inflated and filled
 * first. The window settings and the content view are applied only once the image has loaded.
 */
package com.garnotix.uii;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garnotix.zombiebird.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * The Class CharacterUnlockedPopup.
 */
@SuppressWarnings("deprecation")
public class CharacterUnlockedPopup extends PopupWindow {

	/**
	 * Instantiates a new character unlocked popup.
	 *
	 * @param context the context
	 * @param path the path
	 * @param name the name
	 */
	public CharacterUnlockedPopup(Context context, String path, String name) {
		super(context);

		this.setWindowLayoutMode(150, 150);

		LayoutInflater inflater = LayoutInflater.from(context);

		View contentView = inflater.inflate(R.layout.character_unlocked_popup, null, false);

		Typeface emulogicTypeface = Typeface.createFromAsset(context.getAssets(),
				"data/emulogic.ttf");
		
		TextView header = (TextView) contentView.findViewById(R.id.characterUnlockedPopupText);
		// With the name Zed the text reads "You've unlocked Zed!".
		header.setText("You've unlocked " + name + "!");
		header.setTypeface(emulogicTypeface);
		header.setTextSize(16);
		header.setTextColor(Color.WHITE);
		
		ImageView characterIV  = (ImageView) contentView
				.findViewById(R.id.characterUnlockedPopupImage);

		try {
			// The path is read from the app's assets, and the stream is closed right after the
			// drawable is decoded.
			InputStream ims = context.getAssets().open(path);
			Drawable d = Drawable.createFromStream(ims, null);
			ims.close();
			characterIV.setImageDrawable(d);
		} catch (IOException ex) {
			// On an IOException the constructor exits here, so the window settings and the content
			// view below are never applied.
			return;
		}
		
		// The empty background lets a tap outside or the back key dismiss the window, because
		// outside-touchable and focusable are also set.
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setOutsideTouchable(true);
		this.setTouchable(true);
		this.setFocusable(true);
		// Overrides the 150 by 150 mode from the start, so the window fits its content in both
		// directions.
		this.setWindowLayoutMode(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		this.setAnimationStyle(R.style.Animations_popup);
		this.setContentView(contentView);
	}
}
