/*
 * Shows every character in AssetLoader.characters in an auto-fitting grid and lets the player pick
 * one that is unlocked. A tap on an unlocked character broadcasts CHANGE_CHARACTER_KEY with its
 * file path and closes the screen. A tap on a locked one is ignored. An optional "filePath" extra
 * marks a character to scroll to.
 */
package com.garnotix.zombiebird.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.garnotix.gameobjects.UnlockableCharacter;
import com.garnotix.uii.CharacterGridAdapter;
import com.garnotix.uii.MyGridView;
import com.garnotix.zbhelpers.AssetLoader;
import com.garnotix.zombiebird.MainActivity;
import com.garnotix.zombiebird.R;

import java.util.HashMap;
import java.util.Map;

public class ShowCharactersActivity extends Activity {
	
	private Map<Integer, CharacterGridAdapter> characterGridAdapterMap = new HashMap<Integer, CharacterGridAdapter>();
	private Map<Integer, MyGridView> characterGridViewMap = new HashMap<Integer, MyGridView>();

	private LinearLayout mainLayout;
	private ScrollView scrollView;
	
	private CharacterGridAdapter adapter;
	private MyGridView grid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_characters_activity);
		mainLayout = (LinearLayout) findViewById(R.id.rootView);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Bundle b = getIntent().getExtras();
		String filePath = null;
		if (b != null) {
			filePath = b.getString("filePath");
			Log.v("MNf", "ShowCharacterActivity got filePath "+filePath);
		}
		
		// The grid is built again on each resume, in place of the one shown before.
		mainLayout.removeView(grid);
		adapter = new CharacterGridAdapter(ShowCharactersActivity.this);

		for (UnlockableCharacter c : AssetLoader.characters) {
			adapter.add(c);
		}

		grid = new MyGridView(this);
		// Converts 90dp to pixels for the column width, so a display density of 2.0 gives 180px.
		// AUTO_FIT fits as many columns as the width allows, and STRETCH_COLUMN_WIDTH spreads the
		// space left over.
		int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, getResources().getDisplayMetrics());
		grid.setColumnWidth(px);
		grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		grid.setNumColumns(GridView.AUTO_FIT);
		grid.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT)); 
		
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				CharacterGridAdapter adapter = (CharacterGridAdapter)parent.getAdapter();
				UnlockableCharacter character = (UnlockableCharacter) adapter.getItem(position);
				// A locked character keeps the screen open.
				if (character.isUnlocked()) {
					Intent result = new Intent();
					result.setAction(MainActivity.CHANGE_CHARACTER_KEY);
					result.putExtra("filePath", character.getFilePath());
					// The choice goes out as a broadcast, and no result is set. MainActivity's
					// onActivityResult therefore gets null data from this path and forwards
					// nothing.
					sendBroadcast(result);
					finish();
				}
			}
		});
		mainLayout.addView(grid);
		
		UnlockableCharacter newCharacter = null;
		// If several characters share the path, the last match wins.
		for (UnlockableCharacter c : AssetLoader.characters) {
			if (filePath != null && c.getFilePath().equals(filePath)) {
				newCharacter = c;
				Log.v("MNF", "Unlocked character "+c.toString());
			}
		}
		if (newCharacter != null) {
			int position = adapter.indexOf(newCharacter);
			// Scrolls the grid to the character named by the extra.
			grid.smoothScrollToPosition(position);
			adapter.notifyDataSetChanged();
		}
	}
}
