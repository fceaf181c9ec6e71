/*
 * Feeds a list of AlbumObject to a list widget, each row being an AlbumHolder view that fills
 * itself from one album.
 */
package com.caldedex.trucktribe.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.caldedex.trucktribe.entity.AlbumObject;
import com.caldedex.trucktribe.ui.holder.AlbumHolder;

import java.util.ArrayList;

/**
 * 相册列表 adapter
 */
public class AlbumAdapter extends BaseAdapter {
    private ArrayList<AlbumObject> arrayList;

    public AlbumAdapter(ArrayList<AlbumObject> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget asks for no rows.
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlbumHolder holder;
        // Reuses a recycled view only when it is an AlbumHolder; anything else, including null,
        // gets a new holder.
        if (convertView instanceof AlbumHolder) {
            holder = (AlbumHolder) convertView;
        } else {
            holder = new AlbumHolder(parent.getContext());
        }
        holder.fillData(arrayList.get(position));
        return holder;
    }
}
