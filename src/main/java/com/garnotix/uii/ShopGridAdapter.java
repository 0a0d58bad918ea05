/*
 * Backs a shop grid with a list of items kept sorted by cost. Each add or addAll re-sorts the list
 * and calls notifyDataSetChanged. getView binds each row through a ViewHolder cached in the row's
 * tag, so recycled rows skip inflation and view lookup. A row's buy button broadcasts the type
 * ordinal of the item last bound to that holder, and its cancel button hides that row's overlay.
 * Callers change the list through add, addAll and clear so that sorting and change notification
 * stay in step; getItems hands out the live list, so edits made through it need their own
 * notifyDataSetChanged.
 */
package com.garnotix.uii;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Custom list adapter for the items popup view
 */
public class ShopGridAdapter extends BaseAdapter {
        
    /**
     * Kept in ascending cost order by sort after every add; getItem and getItemId index into it
     * directly by position.
     */
    private List<Item> list = new ArrayList<Item>();
    private final Context context;
    
    public ShopGridAdapter(Context context) {
            this.context = context;
    }
    
    public List<Item> getItems() {
        return list;
    }
    
    @Override
    public int getCount() {
            return list.size();
    }
    
    @Override
    public Object getItem(int position) {
            return list.get(position);
    }
    
    @Override
    public long getItemId(int position) {
            // The position doubles as the id, so an item's id changes whenever a cheaper item is
            // sorted in ahead of it.
            return position;
    }

    public int indexOf(UnlockableCharacter character) {
        // Relies on List.indexOf, which compares with equals and returns -1 when no element
        // matches.
        return list.indexOf(character);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        Item item = (Item)getItem(position);
        
        ViewHolder holder;
        // A null convertView means no row is available for reuse, so a new one is inflated and its
        // holder stored as the tag; a recycled row already carries its holder.
        if (rowView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                rowView = inflater.inflate(R.layout.shop_grid_view_item, null);
                holder = new ViewHolder(context, rowView);
                rowView.setTag(holder);
        } else {
                holder = (ViewHolder) rowView.getTag();
        }
        
        // Rebinding happens on every call, because a recycled row still shows whatever item it
        // held before.
        holder.populate(item);
        
        return rowView;
    }

    /**
     * Add an item to the list for display in the grid.
     * 
     * @param item
     */
    public void add(Item item) {
       list.add(item);
       sort();
       notifyDataSetChanged();
    }
    
    /**
     * Add all elements to the list for display in the grid
     * 
     * @param items
     */
    public void addAll(List<Item> items) {
        for (Item item : items) {
            // Going through add keeps the list sorted after each element; an empty items list only
            // triggers the trailing sort and notify.
            add(item);
        }
        sort();
        notifyDataSetChanged();
    }
    
    /**
     * wipes out the entire list of items for the grid view.
     */
    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Sorts the items in the list by ascending cost
     */
    private void sort() {
        Collections.sort(list, new Comparator<Item>() {
            @Override
            public int compare(Item lhs, Item rhs) {
                // Equal costs give 0, and Collections.sort is stable, so ties keep their insertion
                // order; for costs 50 and 10, compare(50, 10) returns 1 and the 10-cost item moves
                // first.
                return (lhs.getCost() > rhs.getCost()) ? 1 : (rhs.getCost() > lhs.getCost() ) ? -1 : 0;
            }
        });
    }
    
    public static final class ViewHolder {
        
        public final View rootView;
        public final Context context;
        /**
         * Set by populate and read by the buy listener, so a click reports whichever item this
         * recycled row shows at that moment.
         */
        public Item item;

        public final TextView name;
        public final TextView cost;
        public final ImageView image;
        public final ImageView coinImage;
        public final View imageOverlay;
        public final Button cancelButton;
        public final Button buyButton;

        public ViewHolder(Context ctx, View view) {
            context = ctx;
            rootView = view;
            name = (TextView)view.findViewById(R.id.itemGridViewItemText);
            cost = (TextView)view.findViewById(R.id.itemGridViewItemCostText);
            coinImage = (ImageView)view.findViewById(R.id.itemGridViewItemCoinImage);
            coinImage.setImageDrawable(AssetLoader.coin);
            image = (ImageView)view.findViewById(R.id.itemGridViewItemImage);
            imageOverlay = view.findViewById(R.id.itemGridViewBuyOverlay);
            buyButton = (Button)view.findViewById(R.id.itemGridViewBuyOverlayBuyButton); 
            buyButton.setBackgroundDrawable(AssetLoader.greenCheckBox);
            buyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent();
                    i.setAction("com.wrestlingrumble.buyitemkey");
                    // The ordinal identifies the item type by its position in Item.Type, so a
                    // receiver has to map it back using the same enum order.
                    i.putExtra("itemType", item.getType().ordinal());
                    ctx.sendBroadcast(i);
                }
            });
            cancelButton = (Button)view.findViewById(R.id.itemGridViewBuyOverlayCancelButton);
            cancelButton.setBackgroundDrawable(AssetLoader.redCheckBox);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only this row's view is hidden; the item's own overlay flag is left as it
                    // is, so the next populate sets visibility from that flag again.
                    imageOverlay.setVisibility(View.INVISIBLE);
                }
            });
            
            name.setTextColor(Color.WHITE);
            name.setTextSize(10);
            name.setTypeface(AssetLoader.emulogicTypeface);
            cost.setTypeface(AssetLoader.emulogicTypeface);
            cost.setTextSize(10);
        }
        
        public void populate(Item item) {
            this.item = item;
            name.setText(item.getName());
            cost.setText(item.getCost() + "");
            // Visibility follows the item's flag, which the popup's grid click handler clears on
            // every item before setting it on the tapped one.
            imageOverlay.setVisibility(item.getOverlayVisible() ? View.VISIBLE : View.INVISIBLE);
            try {
                // The path is resolved against the app's assets; if opening fails, the ImageView
                // keeps whatever drawable it already had, which for a recycled row is the previous
                // item's image.
                InputStream ims = context.getAssets().open(item.getImageFilePath());
                image.setImageDrawable(Drawable.createFromStream(ims, null));
                ims.close();
            } catch (IOException ex) {
                // do nothing. no image, oh well.
            }
        }
    }
}
