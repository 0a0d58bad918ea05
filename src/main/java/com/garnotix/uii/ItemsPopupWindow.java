/*
 * Shows the player's items in a popup grid, built from a map of item type to count, and keeps that
 * map and the grid in step as items are used. The constructor registers an ItemUsedReceiver for
 * ITEM_USED_KEY broadcasts and fills an ItemsGridAdapter with one entry per type whose count is
 * above zero. Each broadcast it receives lowers a count in the caller's map, which is stored here
 * rather than copied, and then rebuilds the grid. Dismissing the popup unregisters the receiver.
 */
package com.garnotix.uii;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garnotix.gameobjects.items.Item;
import com.garnotix.gameobjects.items.Item.Type;
import com.garnotix.zbhelpers.AssetLoader;
import com.garnotix.zombiebird.R;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Class ItemsPopupWindow.
 */
@SuppressWarnings("deprecation")
public class ItemsPopupWindow extends PopupWindow {

	public static final String ITEM_USED_KEY = "com.wrestlerumble.itemspopupwindow.itemusedkey";
	
	private final ItemUsedReceiver itemUsedReceiver;
	
	private final IntentFilter itemUsedIntentFilter;
	
	/**
	 * This is the caller's own map, so each item used through the receiver also changes the
	 * caller's counts.
	 */
	private Map<Item.Type, Integer> items;
	
	private final GridView itemGrid;
	
	private final TextView emptyView;
	
	private final ItemsGridAdapter itemGridAdapter;
	
	private final int totalCoins;
	
	public class ItemUsedReceiver extends BroadcastReceiver {
		/* (non-Javadoc)
		 * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
		 */
		@Override
		public void onReceive(final Context context, final Intent intent) {
			// The work is posted to the main looper, so the map and adapter changes and the view
			// updates all run on the UI thread.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					Log.v("MNF", "ItemsPopupWindow ItemUsedReceiver#onReceive()");
					// Decrement the used item's count and rebuild the grid
					int ordinal = intent.getIntExtra("itemType", 0);
					Type[] types = Item.Type.values();
					if(ordinal < 0 || ordinal >= types.length) {
						return;
					}
					Type type = types[ordinal];
					Integer count = items.get(type);
					// A type that is absent or already at zero is left alone, so counts never go
					// below zero.
					if(count == null || count <= 0) {
						return;
					}
					--count;
					// With a count of 2 the map keeps the type with count 1; with a count of 1 the
					// type is removed and drops out of the grid.
					if(count == 0) {
						items.remove(type);
					} else {
						items.put(type, count);
					}
					// The adapter is cleared and refilled from the whole map, so the grid shows
					// only the types that still have a count above zero.
					itemGridAdapter.clear();
					Set<Type> keys = items.keySet();
					for(Item.Type t : keys) {
						if(items.get(t) > 0) {
							itemGridAdapter.add(new Pair<Item, Integer>(Item.buildItem(t), items.get(t)));
						}
					}
					itemGridAdapter.notifyDataSetInvalidated();
					// If the last item was just used up, the empty-view text is shown in place of
					// the grid.
					emptyView.setVisibility(itemGridAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
				}
			});
		}
	}

	/**
	 * Instantiates a new items popup window.
	 * 
	 * @param ctx
	 *            the ctx
	 * @param items
	 *            the item counts by type
	 */
	public ItemsPopupWindow(final Context ctx, Map<Type, Integer> items) {
		super(ctx);

		this.setWindowLayoutMode(150, 150);

		LayoutInflater inflater = LayoutInflater.from(ctx);

		View contentView = inflater.inflate(R.layout.items_popup, null, false);

		Typeface.createFromAsset(ctx.getAssets(), "data/emulogic.ttf");
		
		itemUsedIntentFilter = new IntentFilter(ITEM_USED_KEY);
		itemUsedReceiver = new ItemUsedReceiver();
		// Each popup registers its own receiver on ctx, and only the dismiss listener below
		// unregisters it.
		ctx.registerReceiver(itemUsedReceiver, itemUsedIntentFilter);
		
		this.items = items;
		
		itemGrid = (GridView) contentView.findViewById(R.id.itemsGrid);
		emptyView = (TextView) contentView.findViewById(R.id.itemGridViewEmptyView);
		emptyView.setTypeface(AssetLoader.emulogicTypeface);
		// The file is named package name + "prefs" and the key is that name + "coins", as
		// GameWorld.saveCoins writes them; missing means 0.
		SharedPreferences prefs = ctx.getSharedPreferences(ctx.getPackageName() + "prefs", 0);
		totalCoins = prefs.getInt(ctx.getPackageName() + "prefs" + "coins", 0);
		Log.v("MNF", "totalCoins " + totalCoins);
		
		itemGridAdapter = new ItemsGridAdapter(ctx);
		// Only types with a count above zero get a cell, and each cell pairs a freshly built item
		// with its count.
		Set<Item.Type> keys = items.keySet();
		for(Item.Type type : keys) {
			if(items.get(type) > 0) {
				itemGridAdapter.add(new Pair<Item, Integer>(Item.buildItem(type), items.get(type)));
			}
		}
		// Visibility follows the counts here and again after each use.
		emptyView.setVisibility(itemGridAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
		itemGrid.setAdapter(itemGridAdapter);
		itemGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Tapping a cell clears the overlay flag on every entry and then sets it on the
				// tapped one, so at most one cell shows its overlay. For example, tapping position
				// 2 hides positions 0, 1 and 3.
				List<Pair<Item, Integer>> items = itemGridAdapter.getItems();
				for(Pair<Item, Integer> i : items) {
					i.first.setOverlayVisible(false);
				}
				@SuppressWarnings("unchecked")
				Pair<Item, Integer> item = (Pair<Item, Integer>) itemGridAdapter.getItem(position);
				item.first.setOverlayVisible(true);
				// The adapter rebinds its cells, and populate reads each item's overlay flag to
				// show or hide that cell's overlay.
				itemGridAdapter.notifyDataSetChanged();
			}
		});
		
		this.setOnDismissListener(new PopupWindow.OnDismissListener() {
			
			@Override
			public void onDismiss() {
				// Plays the close sound, then unregisters the receiver, ending the item updates
				// for this popup.
				AssetLoader.closeDoorSound.play();
				ctx.unregisterReceiver(itemUsedReceiver);
			}
		});
		
		// The empty background, together with the outside-touchable and focusable settings, lets a
		// tap outside or the back key dismiss the popup and so trigger the listener above.
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setOutsideTouchable(true);
		this.setTouchable(true);
		this.setFocusable(true);
		// Replaces the 150 by 150 mode set after construction: full width, with the height fitted
		// to the content.
		this.setWindowLayoutMode(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		this.setAnimationStyle(R.style.Animations_popup);
		this.setContentView(contentView);
	}
}
