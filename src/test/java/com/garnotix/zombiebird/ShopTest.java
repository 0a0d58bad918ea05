/*
 * Tests the shop and items popups through the running activity. It taps spots below the world's
 * mid point to open them, picks grid cells, clicks overlay buttons, then checks the world's coins
 * and items and the stored preferences. COINS and ITEMS are preference keys seeded before launch.
 * Play's find and grid search the popup views.
 */
package com.garnotix.zombiebird;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.garnotix.gameobjects.ScrollHandler;
import com.garnotix.gameobjects.items.Item;
import com.garnotix.gameworld.GameWorld.GameState;
import com.garnotix.uii.ItemsPopupWindow;
import com.garnotix.uii.ShopPopupWindow;

import org.junit.Test;

public class ShopTest extends GameTest {

	/**
	 * Seeded before launch, so the world loads these values at start.
	 */
	private static final String COINS = "com.garnotix.zombiebirdprefscoins";
	private static final String ITEMS = "com.garnotix.zombiebirdprefsitems";

	private View openShop() {
		// x 24 opens the shop; openItems uses x 112 at the same height.
		tap(24, world.getMidPointY() + 90);
		assertTrue(activity.shopPopup instanceof ShopPopupWindow && activity.shopPopup.isShowing());
		return activity.shopPopup.getContentView();
	}

	private View openItems() {
		tap(112, world.getMidPointY() + 90);
		assertTrue(activity.itemsPopup instanceof ItemsPopupWindow && activity.itemsPopup.isShowing());
		return activity.itemsPopup.getContentView();
	}

	private static String text(View v, int id) {
		// The first shown view with that id. A hidden or missing one gives null, and the cast then
		// throws.
		return ((TextView) Play.find(v, id, 0, new int[1])).getText().toString();
	}

	private static void pick(View content, int position) {
		GridView grid = Play.grid(content);
		// The position also serves as the child index and item id, which holds only while every
		// cell is on screen from position 0.
		grid.performItemClick(grid.getChildAt(position), position, position);
		idle(0);
	}

	@Test
	public void buyingTakesTheCostOnlyWhenTheCoinsSuffice() throws Exception {
		prefs().edit().putInt(COINS, 40).commit();
		launch();
		View shop = openShop();
		// Opening the shop leaves the game waiting in READY.
		assertEquals(GameState.READY, world.currentState);
		assertEquals("40", text(shop, R.id.itemsCoinsCount));

		// Sorted by cost: Feather 5, Lead Boots 5, Snail Potion 30, ...
		pick(shop, 2);
		assertEquals("Slows the game speed by 25%", text(shop, R.id.itemsDescription));
		click(shop, R.id.itemGridViewBuyOverlayBuyButton);
		// 40 coins minus the snail potion's 30 leaves 10, in the world and in preferences.
		assertEquals(10, world.totalCoins);
		assertEquals(10, prefs().getInt(COINS, 0));
		assertEquals(Integer.valueOf(1), world.itemsMap.get(Item.Type.SNAIL_POTION));
		// Owned counts are stored as an array, with the snail potion in the first slot.
		assertEquals("[1,0,0,0,0,0,0]", prefs().getString(ITEMS, null));
		assertEquals("10", text(shop, R.id.itemsCoinsCount));

		// With 10 coins, a second 30-coin purchase changes nothing.
		click(shop, R.id.itemGridViewBuyOverlayBuyButton);
		assertEquals(10, world.totalCoins);
		assertEquals(Integer.valueOf(1), world.itemsMap.get(Item.Type.SNAIL_POTION));
		assertEquals("10", text(shop, R.id.itemsCoinsCount));

		click(shop, R.id.itemGridViewBuyOverlayCancelButton);
		// Cancel hides the overlay, so find skips its buy button.
		assertEquals(null, Play.find(shop, R.id.itemGridViewBuyOverlayBuyButton, 0, new int[1]));
	}

	@Test
	public void usingAnOwnedItemAppliesItAndLowersItsCount() throws Exception {
		// Two snail potions plus one of the last item type, so two owned cells.
		prefs().edit().putString(ITEMS, "[2,0,0,0,0,0,1]").commit();
		launch();
		View items = openItems();
		assertEquals(2, Play.grid(items).getChildCount());
		// The test does not assume a cell order; it takes whichever cell reads Snail Potion.
		int snail = text(Play.grid(items).getChildAt(0), R.id.itemGridViewItemText).equals("Snail Potion") ? 0 : 1;

		pick(items, snail);
		click(items, R.id.itemGridViewBuyOverlayBuyButton);
		assertTrue(world.isGameSlowed);
		// Using a snail potion from the items popup lowers scrollSpeed by SPEED_INTERVAL.
		assertEquals(ScrollHandler.SCROLL_SPEED - ScrollHandler.SPEED_INTERVAL, world.scroller.scrollSpeed);
		assertEquals(Integer.valueOf(1), world.itemsMap.get(Item.Type.SNAIL_POTION));
		// The stored count drops from 2 to 1 along with the world's map.
		assertEquals("[1,0,0,0,0,0,1]", prefs().getString(ITEMS, null));
		assertEquals("1", text(Play.grid(items).getChildAt(snail), R.id.itemGridViewItemCount));
	}

	@Test
	public void theItemsPopupShowsTheEmptyTextWhenNothingIsOwned() throws Exception {
		launch();
		View items = openItems();
		assertTrue(items.findViewById(R.id.itemGridViewEmptyView).isShown());
		// With nothing seeded, the grid has no cells and the empty view shows.
		assertEquals(0, Play.grid(items).getChildCount());
	}
}
