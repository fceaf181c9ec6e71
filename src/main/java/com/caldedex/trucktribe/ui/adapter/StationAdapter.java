/*
 * Lists stations in the order given and puts the sort letter above the first station of each
 * letter, through SectionIndexer, where a section is the char code of a sort letter. getView asks
 * getSectionForPosition for the row's letter, then asks getPositionForSection for the first row
 * with that letter, and shows the header only when the two positions match. The list must already
 * be grouped by letter for each letter to get a single header.
 */
package com.caldedex.trucktribe.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.entity.CityItemObject;
import com.caldedex.trucktribe.ui.activity.book.StationSelectActivity;

import java.util.ArrayList;

/**
 * 车站列表: stations sorted A-Z, the first of each letter under its letter. Sections are the
 * letters' char codes.
 */
public class StationAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * The activity is used only as the Context for inflating rows.
     */
    private StationSelectActivity mActivity;
    private ArrayList<CityItemObject> mList;

    public StationAdapter(StationSelectActivity activity) {
        mActivity = activity;
    }

    public void setList(ArrayList<CityItemObject> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StationHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_station, parent, false);
            holder = new StationHolder();
            holder.catalogText = (TextView) convertView.findViewById(R.id.txt_catalog);
            holder.nameText = (TextView) convertView.findViewById(R.id.txt_name);
            convertView.setTag(holder);
        } else {
            holder = (StationHolder) convertView.getTag();
        }
        // Example: for sort letters A, A, B, row 1 has section 65, whose first row is 0, so its
        // header is hidden. Row 2 maps to 66, first found at row 2, so its header shows.
        CityItemObject itemData = mList.get(position);
        // 每个字母的第一个车站显示字母
        if (position == getPositionForSection(getSectionForPosition(position))) {
            holder.catalogText.setVisibility(View.VISIBLE);
            holder.catalogText.setText(itemData.getSortLetters());
        } else {
            holder.catalogText.setVisibility(View.GONE);
        }
        holder.nameText.setText(itemData.getCityName());
        return convertView;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int section) {
        // Scans from the top, so the first match wins. Returns -1 when no row starts with that
        // letter.
        for (int i = 0; i < getCount(); i++) {
            char firstChar = mList.get(i).getSortLetters().toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return mList.get(position).getSortLetters().charAt(0);
    }

    static class StationHolder {
        TextView catalogText;
        TextView nameText;
    }
}
