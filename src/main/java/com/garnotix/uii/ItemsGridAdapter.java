package com.garnotix.uii;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnotix.gameobjects.UnlockableCharacter;
import com.garnotix.gameobjects.items.Item;
import com.garnotix.zbhelpers.AssetLoader;
import com.garnotix.zombiebird.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The Class ItemsGridAdapter.
 */
public class ItemsGridAdapter extends BaseAdapter {

	/** The list. */
	private List<Pair<Item, Integer>> list = new ArrayList<Pair<Item, Integer>>();

	/** The context. */
	private final Context context;

	/**
	 * Instantiates a new items grid adapter.
	 *
	 * @param context
	 *            the context
	 */
	public ItemsGridAdapter(Context context) {
		this.context = context;
	}
	
	/**
	 * Returns the backing list itself; changes made through it reach the grid only when the caller
	 * notifies, as ItemsPopupWindow does.
	 */
	public List<Pair<Item, Integer>> getItems() {
		return list;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return list.size();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Index of the character.
	 * 
	 * @param character
	 *            the character
	 * @return the index, or -1 if absent
	 */
	public int indexOf(UnlockableCharacter character) {
		return list.indexOf(character);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View rowView = convertView;

		// Every element comes through add, which only accepts Pair<Item, Integer>.
		@SuppressWarnings("unchecked")
		Pair<Item, Integer> item = (Pair<Item, Integer>) getItem(position);

		ViewHolder holder;

		if (rowView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			rowView = inflater.inflate(R.layout.item_grid_view_item, null);
			holder = new ViewHolder(context, rowView);
			rowView.setTag(holder);
		} else {
			holder = (ViewHolder) rowView.getTag();
		}

		holder.populate(item);

		return rowView;
	}

	/**
	 * Adds the item.
	 * 
	 * @param item
	 *            the item and its count
	 */
	public void add(Pair<Item, Integer> item) {
		list.add(item);
		notifyDataSetChanged();
	}

	/**
	 * Adds all the items.
	 * 
	 * @param items
	 *            the items and their counts
	 */
	public void addAll(List<Pair<Item, Integer>> items) {
		// Each element notifies once through add, then once more after the loop.
		for (Pair<Item, Integer> item : items) {
			add(item);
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
	public static final class ViewHolder {

		/** The root view. */
		public final View rootView;

		/** The text. */
		public final TextView name, count;

		/** The image. */
		public final ImageView image;
		
		/** The image overlay. */
		public final View imageOverlay;
		
		public final Button buyButton;
		
		public final Context context;
		
		/**
		 * Set by populate; the buy listener reads it at click time, so a recycled row sends the
		 * type of the item it currently shows.
		 */
		public Pair<Item, Integer> item;

		/**
		 * Instantiates a new view holder.
		 * 
		 * @param ctx
		 *            the context
		 * @param v
		 *            the v
		 */
		public ViewHolder(final Context ctx, View v) {
			context = ctx;
			rootView = v;
			
			name = (TextView) v.findViewById(R.id.itemGridViewItemText);
			count = (TextView) v.findViewById(R.id.itemGridViewItemCount);
			// The "x" label is only styled here and is not kept in the holder.
			TextView x = (TextView) v.findViewById(R.id.itemGridViewItemX);
			
			x.setTypeface(AssetLoader.emulogicTypeface);
			
			image = (ImageView) v.findViewById(R.id.itemGridViewItemImage);
			imageOverlay = v.findViewById(R.id.itemGridViewBuyOverlay);
			
			buyButton = (Button) v.findViewById(R.id.itemGridViewBuyOverlayBuyButton);
			buyButton.setBackgroundDrawable(AssetLoader.greenCheckBox);
			// Broadcasts a request to use the item currently shown in this cell
			buyButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent i = new Intent();
					i.setAction("com.wrestlingrumble.useitemkey");
					// Sends the Item.Type ordinal; the receiver maps it back through
					// Item.Type.values(), so reordering that enum changes which type is meant.
					i.putExtra("itemType", item.first.getType().ordinal());
					ctx.sendBroadcast(i);
				}
			});
			
			name.setTextColor(Color.WHITE);
			name.setTextSize(10);
			name.setTypeface(AssetLoader.emulogicTypeface);
			
			count.setTypeface(AssetLoader.emulogicTypeface);
		}

		/**
		 * Populate.
		 * 
		 * @param item
		 *            the item and its count
		 */
		public void populate(Pair<Item, Integer> item) {
			this.item = item;
			name.setText(item.first.getName());
			// Turns the count into text, e.g. 3 becomes "3"; a null count shows "null".
			count.setText(item.second + "");
			// Overlay state lives on the Item, so it follows the item across recycled rows.
			imageOverlay.setVisibility(item.first.getOverlayVisible() ? View.VISIBLE : View.INVISIBLE);
			InputStream ims = null;
			// If the image path cannot be opened, the image view keeps its previous drawable,
			// which on a reused row is the earlier item's image.
			try {
				ims = context.getAssets().open(item.first.getImageFilePath());
				Drawable d = Drawable.createFromStream(ims, null);
				ims.close();
				image.setImageDrawable(d);
			} catch (IOException ex) {
			}
		}
	}

}
