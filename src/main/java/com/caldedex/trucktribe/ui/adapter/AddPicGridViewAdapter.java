/*
 * Feeds a grid of square photo cells that ends in an add cell while fewer than maxNumber photos
 * are held. getCount and getView agree on where that cell goes: it sits at position size, and it
 * is dropped once size reaches maxNumber. Photo cells reuse a recycled TalkDeleteGridHolder when
 * one is passed in, and are bound with the photo, its position and the item listener. The add cell
 * gets the plain click listener instead. Every cell uses the square layout params built by
 * setItemWidth, which the constructor calls with the grid width.
 */
package com.caldedex.trucktribe.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.entity.PhotoObject;
import com.caldedex.trucktribe.listener.RecyclerItemClickListener;
import com.caldedex.trucktribe.ui.holder.TalkAddGridHolder;
import com.caldedex.trucktribe.ui.holder.TalkDeleteGridHolder;

import java.util.ArrayList;

public class AddPicGridViewAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<PhotoObject> arrayList;
    private AbsListView.LayoutParams itemLayoutParams;
    private int itemWidth = 0;
    private int horizentalNum = 4;
    /**
     * Defaults to nine. setMaxNumber only stores the new value, and getCount and getView read it
     * on their next call.
     */
    private int maxNumber = 9;
    private RecyclerItemClickListener itemClickListener;
    private View.OnClickListener clickListener;
    public void setMaxNumber(int number) {
        maxNumber = number;
    }

    public AddPicGridViewAdapter(ArrayList<PhotoObject> objects, Context context, int width, RecyclerItemClickListener itemClickListener,
                                 View.OnClickListener onClickListener) {
        this.arrayList = objects;
        mContext = context;
        this.itemClickListener = itemClickListener;
        this.clickListener = onClickListener;
        setItemWidth(width);

    }

    @Override
    public int getCount() {
        int size = arrayList == null ? 0 : arrayList.size();
        // one extra cell for the "add" button while below the limit
        if (size < maxNumber) {
            return size + 1;
        } else {
            return size;
        }

    }

    @Override
    public Object getItem(int i) {
        return arrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Splits the width among horizentalNum columns after taking out the three gaps between columns
     * and the two outer margins. With a width of 1080 and the two dimensions at 10 and 20 px, the
     * side is (1080 - (3*10 + 2*20)) / 4 = 1010 / 4 = 252 px, truncated by integer division.
     */
    public void setItemWidth(int width) {
        int dimen5 = mContext.getResources().getDimensionPixelSize(R.dimen.dimen_5);
        int dimen10 = mContext.getResources().getDimensionPixelSize(R.dimen.dimen_10);
        int squareWidth = (width - ((horizentalNum - 1) * dimen5 + dimen10 * 2)) / horizentalNum;
        itemWidth = squareWidth;
        itemLayoutParams = new AbsListView.LayoutParams(itemWidth, itemWidth);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The position just past the last photo is the add cell. It is built anew on every call
        // and never taken from the recycled view. A null list holds no photos.
        int size = arrayList == null ? 0 : arrayList.size();
        if (size != maxNumber && i == size) {
            TalkAddGridHolder gridHolder = new TalkAddGridHolder(viewGroup.getContext(), clickListener);
            view = gridHolder;
            gridHolder.setLayoutParams(itemLayoutParams);
        } else {
            TalkDeleteGridHolder squareHolder;
            // A recycled add cell fails the instanceof test, so a new photo holder is built in its
            // place.
            if (view != null && view instanceof TalkDeleteGridHolder) {
                squareHolder = (TalkDeleteGridHolder) view;
            } else {
                squareHolder = new TalkDeleteGridHolder(viewGroup.getContext());
                squareHolder.setLayoutParams(itemLayoutParams);
                view = squareHolder;
                view.setTag(squareHolder);
            }
            // The listener is set on every bind, so a reused holder always carries the adapter's
            // current listener.
            squareHolder.setItemListener(itemClickListener);
            PhotoObject item = arrayList.get(i);
            squareHolder.fillData(item, i);

        }

        return view;
    }
}
