/*
 * Builds a popup announcing a new challenger of a given tier, with the score to beat, the
 * character's name and an image loaded from an asset path. The constructor inflates the layout,
 * styles both text views with a font read from the assets, and decodes the image. Only after that
 * does it apply the window settings and the content view.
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
 * The Class CharacterChallengePopupWindow.
 */
@SuppressWarnings("deprecation")
public class CharacterChallengePopupWindow extends PopupWindow {

	/**
	 * Instantiates a new character challenge popup window.
	 *
	 * @param ctx the ctx
	 * @param path the path
	 * @param characterName the character name
	 * @param score the score
	 * @param tier the tier
	 */
	public CharacterChallengePopupWindow(Context ctx, String path, String characterName, int score, int tier) {
		super(ctx);

		this.setWindowLayoutMode(150, 150);

		LayoutInflater inflater = LayoutInflater.from(ctx);

		View contentView = inflater.inflate(R.layout.show_character_challenge, null,
				false);

		// The font file is read from the assets again on every construction, since nothing here
		// keeps it.
		Typeface emulogicTypeface = Typeface.createFromAsset(ctx.getAssets(),
				"data/emulogic.ttf");

		TextView header = (TextView) contentView
				.findViewById(R.id.showCharacterPopupHeader);
		// With tier 3 the header reads "New Tier 3 Challenger Appeared!".
		header.setText("New Tier " + tier + " Challenger Appeared!");
		header.setTypeface(emulogicTypeface);
		header.setTextSize(16);
		header.setTextColor(Color.WHITE);

		TextView text = (TextView) contentView.findViewById(R.id.showCharacterPopupText);
		// With score 40 and the name Zed this reads "Score 40 to beat and unlock Zed".
		text.setText("Score " + score + " to beat and unlock " + characterName);
		text.setTypeface(emulogicTypeface);
		text.setTextSize(16);
		text.setTextColor(Color.WHITE);

		ImageView characterIV = (ImageView) contentView
				.findViewById(R.id.showCharacterPopupImage);

		// The path is relative to the app's assets, and the stream is closed once the drawable has
		// been decoded from it.
		try {
			InputStream ims = ctx.getAssets().open(path);
			Drawable d = Drawable.createFromStream(ims, null);
			ims.close();
			characterIV.setImageDrawable(d);
		} catch (IOException ex) {
			// If the asset cannot be opened or read, the constructor returns here, before the
			// background, touch settings, animation and content view below are set.
			return;
		}
		
		// An empty background drawable, together with outside-touchable and focusable, lets a tap
		// outside or the back key dismiss the popup.
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setOutsideTouchable(true);
		this.setTouchable(true);
		this.setFocusable(true);
		// Replaces the 150 by 150 mode set at the start: full width, with the height fitted to the
		// content.
		this.setWindowLayoutMode(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		this.setAnimationStyle(R.style.Animations_popup);
		this.setContentView(contentView);
		

	}
}
