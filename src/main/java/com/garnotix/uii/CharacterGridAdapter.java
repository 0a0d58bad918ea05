package com.garnotix.uii;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnotix.gameobjects.UnlockableCharacter;
import com.garnotix.zbhelpers.AssetLoader;
import com.garnotix.zombiebird.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class CharacterGridAdapter.
 */
public class CharacterGridAdapter extends BaseAdapter {

	/** The list. */
	private List<UnlockableCharacter> list = new ArrayList<UnlockableCharacter>();

	/** The context. */
	private final Context context;

	/**
	 * Instantiates a new character grid adapter.
	 *
	 * @param context the context
	 */
	public CharacterGridAdapter(Context context) {
		this.context = context;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return list.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		// Throws IndexOutOfBoundsException outside 0..getCount()-1.
		return list.get(position);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever the list changes.
		return position;
	}

	/**
	 * Index of the character.
	 *
	 * @param character the character
	 * @return the index, or -1 if absent
	 */
	public int indexOf(UnlockableCharacter character) {
		// Matches by UnlockableCharacter's equals and returns the first match.
		return list.indexOf(character);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View rowView = convertView;

		UnlockableCharacter character = (UnlockableCharacter) getItem(position);

		ViewHolder holder;

		// Only new rows are inflated; recycled rows reuse the holder stored in their tag, so
		// findViewById runs once per row.
		if (rowView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			rowView = inflater.inflate(R.layout.grid_view_character_item, null);
			holder = new ViewHolder(rowView);
			rowView.setTag(holder);
		} else {
			holder = (ViewHolder) rowView.getTag();
		}

		holder.populate(character);

		return rowView;
	}

	/**
	 * Adds the character.
	 *
	 * @param character the character
	 */
	public void add(UnlockableCharacter character) {
		list.add(character);
		notifyDataSetChanged();
	}

	/**
	 * Adds all the characters.
	 *
	 * @param characters the characters
	 */
	public void addAll(List<UnlockableCharacter> characters) {
		// Each element notifies once through add, then once more after the loop; an empty list
		// still notifies once.
		for (UnlockableCharacter character : characters) {
			add(character);
		}
		notifyDataSetChanged();
	}

	/**
	 * Clear.
	 */
	public void clear() {
		list.clear();
		notifyDataSetChanged();
	}
	/**
	 * The Class ViewHolder.
	 */
	public static class ViewHolder {

		/** The root view. */
		public View rootView;

		/** The text. */
		public TextView text;

		/** The image and image overlay. */
		public ImageView image, imageOverlay;

		/**
		 * Instantiates a new view holder.
		 *
		 * @param v the v
		 */
		public ViewHolder(View v) {
			rootView = v;
			text = (TextView) v.findViewById(R.id.gridViewItemText);
			image = (ImageView) v.findViewById(R.id.gridViewItemImage);
			imageOverlay = (ImageView) v.findViewById(R.id.gridViewItemImageOverlay);
			// The placeholder is set once per row; populate only toggles its visibility.
			imageOverlay.setImageResource(R.drawable.unlockable_character_placeholder);
		}

		/**
		 * Populate.
		 *
		 * @param character the character
		 */
		public void populate(UnlockableCharacter character) {
			text.setTextColor(Color.WHITE);
			text.setTextSize(9);
			text.setTypeface(AssetLoader.emulogicTypeface);
			// Locked characters show "?" instead of their name.
			text.setText(character.isUnlocked() ? character.getName() : "?");
			image.setImageDrawable(character.getDrawable());
			// Locked characters keep the image's space (INVISIBLE) under the shown overlay;
			// unlocked ones remove the overlay from layout (GONE).
			image.setVisibility(character.isUnlocked() ? View.VISIBLE : View.INVISIBLE);
			imageOverlay.setVisibility(character.isUnlocked() ? View.GONE : View.VISIBLE);
		}
	}

}
