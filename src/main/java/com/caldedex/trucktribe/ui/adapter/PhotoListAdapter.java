/*
 * Feeds a grid of square photo cells, optionally led by one extra cell built from
 * PhotographHolder, which takes the camera click listener. When isAll is true, every list position
 * shifts by one: position 0 is that extra cell and position n shows arrayList item n-1. getCount,
 * getItem and getView all apply this same offset. Cell size is worked out from the screen width
 * and shared as one LayoutParams object by every cell.
 */
package com.caldedex.trucktribe.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.entity.PhotoObject;
import com.caldedex.trucktribe.listener.GridViewItemListener;
import com.caldedex.trucktribe.ui.holder.PhotoHolder;
import com.caldedex.trucktribe.ui.holder.PhotographHolder;

import java.util.ArrayList;

/**
 * 图片列表 adapter
 */
public class PhotoListAdapter extends BaseAdapter {
    private ArrayList<PhotoObject> arrayList;
    /**
     * When true the grid gets one extra leading cell; the grid must be notified after a change so
     * it rereads the count.
     */
    private boolean isAll = false;
    private Context mContext;
    private GridViewItemListener itemListener;
    private View.OnClickListener graphListener;

    private AbsListView.LayoutParams itemLayoutParams; //item布局参数
    private int itemWidth = 0;  //单个宽度
    /**
     * Three cells per row; used both for the number of gaps and as the divisor of the cell width.
     */
    private int horizentalNum = 3; //横向个数

    private boolean singeMode = false; //是否单选

    public PhotoListAdapter(Context context, ArrayList<PhotoObject> arrayList,
                            int screenWidth,
                            GridViewItemListener listener,
                            View.OnClickListener cameraClickListener,boolean singleMode) {
        this.arrayList = arrayList;
        this.itemListener = listener;
        this.graphListener = cameraClickListener;
        this.mContext = context;
        this.singeMode = singleMode;
        // Runs last because setItemWidth reads mContext for dimension values, and mContext is only
        // assigned above.
        setItemWidth(screenWidth);
    }

    public void setArrayList(ArrayList<PhotoObject> arrayList) {
        this.arrayList = arrayList;
    }

    public void setItemWidth(int screenWidth) {
        //图片
        int horizontalSpace = mContext.getResources().getDimensionPixelSize(R.dimen.dimen_8);
        int marginAll = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_10);
        // Screen width minus the two gaps between three cells and the margin on both sides, split
        // three ways; for example 1080 px with 16 px gaps and 20 px margins gives (1080 - 32 - 40)
        // / 3 = 336 px.
        itemWidth = (screenWidth - (horizentalNum - 1) * horizontalSpace - marginAll * 2) / horizentalNum;
        itemLayoutParams = new AbsListView.LayoutParams(itemWidth, itemWidth);
    }

    public void setAll(boolean showAll) {
        isAll = showAll;
    }

    public boolean isAll() {
        return isAll;
    }

    @Override
    public int getCount() {
        int count = arrayList == null ? 0 : arrayList.size();
        if (isAll) count += 1;
        return count;
    }

    @Override
    public Object getItem(int position) {
        int mPos = position;
        // With the leading cell present, position 0 maps to -1 and falls through to null, so
        // callers get null for that cell.
        if (isAll) mPos--;
        if (mPos >= 0 && mPos < arrayList.size()) {
            return arrayList.get(mPos);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        // The leading cell is created fresh on every call rather than recycled.
        if (isAll && position == 0) {
            PhotographHolder photographHolder = new PhotographHolder(parent.getContext(), graphListener);
            view = photographHolder;
            photographHolder.setLayoutParams(itemLayoutParams);
        } else {
            PhotoHolder holder;
            // The instanceof check keeps a recycled leading cell from being reused as a photo
            // cell.
            if (convertView != null && convertView instanceof PhotoHolder) {
                view = convertView;
                holder = (PhotoHolder) view;
            } else {
                holder = new PhotoHolder(parent.getContext(), itemListener,singeMode);
                holder.setLayoutParams(itemLayoutParams);
                view = holder;
                view.setTag(holder);
            }
            int mPos = position;
            if (isAll) mPos--;
            // Same offset as getItem, so position 1 shows arrayList item 0 when the leading cell
            // is present.
            PhotoObject itemObject = arrayList.get(mPos);
            holder.fillData(itemObject, mPos);
        }
        return view;
    }
}
