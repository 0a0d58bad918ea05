/*
 * Builds a focusable popup that shows a coin counter, a scrollable description and a grid with one
 * item per Item.Type, sorted by cost through ShopGridAdapter. Tapping a grid cell marks that item
 * alone as showing its buy overlay, shows its description and rebinds the grid. A
 * BroadcastReceiver registered in the constructor for ITEM_BOUGHT_KEY updates the coin counter
 * from a totalCoins extra. The dismiss listener unregisters that receiver and plays a closing
 * sound, so each instance registers once and has to be dismissed to release it.
 */
package com.garnotix.uii;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garnotix.gameobjects.items.Item;
import com.garnotix.zbhelpers.AssetLoader;
import com.garnotix.zombiebird.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class ShopPopupWindow extends PopupWindow {

    /**
     * Intent action the inner receiver listens for; senders put the new coin total in an int extra
     * named totalCoins.
     */
    public static final String ITEM_BOUGHT_KEY = "shoppopupwindow.itemboughtreceiver";
    private final TextView coinCount;
    private final ImageView coinImage;
    private final GridView itemGrid;
    private final ShopGridAdapter itemGridAdapter;
    private final IntentFilter itemBoughtIntentFilter;
    private final TextView description;
    private final ItemBoughtReceiver itemBoughtReceiver;
    /**
     * Starts from the stored preference value and is replaced by each received broadcast that
     * carries a totalCoins extra.
     */
    private int totalCoins;

    public ShopPopupWindow(final Context context, int coins) {
        super(context);
        // The later setWindowLayoutMode call near the end of the constructor replaces these
        // values.
        setWindowLayoutMode(150, 150);
        final View content = LayoutInflater.from(context).inflate(R.layout.shop_popup, null, false);
        Typeface.createFromAsset(context.getAssets(), "data/emulogic.ttf");
        
        coinImage = (ImageView)content.findViewById(R.id.itemsCoinImage);
        coinCount = (TextView)content.findViewById(R.id.itemsCoinsCount);
        itemGrid = (GridView)content.findViewById(R.id.itemsGrid);
        description = (TextView)content.findViewById(R.id.itemsDescription);

        // set the coin image 
        try {
            InputStream ims = context.getAssets().open("data/coin.png");
            coinImage.setImageDrawable(Drawable.createFromStream(ims, null));
            ims.close();
        } catch(IOException ex) {
            Log.v("MNF", "Couldn't load coin.png! " + ex.toString());
        }
        
        // The preferences file name is the package name plus "prefs", and the coin key appends
        // "coins" to that file name; a missing key yields 0.
        String prefsKey = context.getPackageName() + "prefs";
        SharedPreferences prefs = context.getSharedPreferences(prefsKey, Context.MODE_PRIVATE);
        // This value is only logged here; the counter text below shows the coins argument instead,
        // and the field serves as the fallback when a broadcast arrives.
        totalCoins = prefs.getInt(prefsKey + "coins", 0);
        Log.v("MNF", "totalCoins " + totalCoins);

        // set the amount of coins the user has.
        coinCount.setText(coins + "");
        coinCount.setTypeface(AssetLoader.emulogicTypeface);
        description.setTypeface(AssetLoader.emulogicTypeface);
        description.setMovementMethod(new ScrollingMovementMethod());
        TextView tc = (TextView)content.findViewById(R.id.itemsTotalCoinsLabel);
        tc.setTypeface(AssetLoader.emulogicTypeface);
        
        itemGridAdapter = new ShopGridAdapter(context);
        Item.Type[] itemTypes = Item.Type.values();
        // Each enum constant becomes one item; because add sorts after every insert, the grid ends
        // up in ascending cost whatever the enum order.
        for (Item.Type t : itemTypes) {
            itemGridAdapter.add(Item.buildItem(t));
        }
        
        itemGrid.setAdapter(itemGridAdapter);
        itemGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<Item> items = itemGridAdapter.getItems();
                // Clearing every flag before setting one keeps at most one buy overlay visible;
                // notifyDataSetChanged then makes the grid rebind its rows so the change shows.
                for (Item item : items) {
                    item.setOverlayVisible(false);
                }
                Item item = (Item)itemGridAdapter.getItem(position);
                item.setOverlayVisible(true);
                description.setText(item.getDescription());
                itemGridAdapter.notifyDataSetChanged();
            }
        });
        
        itemBoughtReceiver = new ItemBoughtReceiver();
        itemBoughtIntentFilter = new IntentFilter(ITEM_BOUGHT_KEY);
        // Registered against the context passed in, which the dismiss listener also uses to
        // unregister, so both calls go through the same context.
        context.registerReceiver(itemBoughtReceiver, itemBoughtIntentFilter);
        
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                context.unregisterReceiver(itemBoughtReceiver);
                AssetLoader.closeDoorSound.play();
            }
        });
        // A non-null background lets the popup close on outside touches and on the back key on
        // older platform versions.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);
        setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.Animations_popup);
        setContentView(content);
    }
    
    public class ItemBoughtReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The current total is the default, so an intent without the extra leaves the count
            // unchanged; an extra of 120 sets both the field and the label to 120.
            totalCoins = intent.getIntExtra("totalCoins", totalCoins);
            coinCount.setText(totalCoins + "");            
        }
        
    }
}
