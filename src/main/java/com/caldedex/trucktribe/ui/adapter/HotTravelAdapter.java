/*
 * Fills a list with one row per route, showing its title and its price followed by the yuan sign.
 * Each row keeps a HotHolder in its view tag, so a reused row skips the findViewById lookups that
 * run only when a row is first inflated.
 */
package com.caldedex.trucktribe.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.entity.HotTravelObject;

import java.util.ArrayList;

/**
 * 热门线路列表: one row a route, its name and price.
 */
public class HotTravelAdapter extends BaseAdapter {
    /**
     * Set by setArrayList without any notify call, so the caller must refresh the list after
     * setting it. getCount treats null as empty, but getItem and getView assume a list has been
     * set.
     */
    private ArrayList<HotTravelObject> mArrayList;

    public void setArrayList(ArrayList<HotTravelObject> arrayList) {
        mArrayList = arrayList;
    }

    @Override
    public int getCount() {
        return mArrayList == null ? 0 : mArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return mArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_travel, parent, false);
            holder = new HotHolder();
            holder.titleText = (TextView) convertView.findViewById(R.id.txt_title);
            holder.priceText = (TextView) convertView.findViewById(R.id.txt_price);
            // The tag carries the holder, so a recycled convertView takes the else branch and
            // skips the lookups.
            convertView.setTag(holder);
        } else {
            holder = (HotHolder) convertView.getTag();
        }
        HotTravelObject itemData = mArrayList.get(position);
        holder.titleText.setText(itemData.getTitle());
        // Example: a price of 120 shows as "120元".
        holder.priceText.setText(itemData.getPrice() + "元");
        return convertView;
    }

    static class HotHolder {
        TextView titleText;
        TextView priceText;
    }
}
