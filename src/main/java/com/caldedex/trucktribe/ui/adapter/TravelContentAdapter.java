/*
 * Feeds a ListView of timeline entries, each showing a time and content text. Rows are recycled
 * through a TravelContentHolder stored as the view tag. The first row hides its timeline line
 * layout.
 */
package com.caldedex.trucktribe.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.entity.TravelItemObject;

import java.util.ArrayList;

/**
 * 旅游详情列表  adapter
 */
public class TravelContentAdapter extends BaseAdapter {
    private ArrayList<TravelItemObject> mList;

    public TravelContentAdapter(ArrayList<TravelItemObject> list) {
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
        TravelContentHolder holder;
        // The tag check ensures that only views built here, which carry this holder, are reused.
        if(convertView != null && convertView.getTag() instanceof TravelContentHolder){
            holder = (TravelContentHolder) convertView.getTag();
        }else {
            holder = new TravelContentHolder();
            // Inflated without a parent, so the layout params of the row's root element are not
            // applied.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_travel_content,null);
            holder.firstLayout = (LinearLayout) convertView.findViewById(R.id.first_layout);
            holder.startTime = (TextView) convertView.findViewById(R.id.text_time);
            holder.contentText = (TextView) convertView.findViewById(R.id.text_content);
            convertView.setTag(holder);
        }

        TravelItemObject itemData = mList.get(position);
        if(position == 0){
            // INVISIBLE rather than GONE keeps the space, so the first row's text lines up with
            // the other rows.
            holder.firstLayout.setVisibility(View.INVISIBLE);
        }else {
            // Needed because a recycled view from row 0 would otherwise keep the layout hidden.
            holder.firstLayout.setVisibility(View.VISIBLE);
        }

        holder.startTime.setText(itemData.getTime());

        holder.contentText.setText(itemData.getContent());
        return convertView;
    }

    static class TravelContentHolder{
        LinearLayout firstLayout; //时间线条
        TextView startTime;  //时间
        TextView contentText;  //内容
    }
}
