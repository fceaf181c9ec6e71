/*
 * Lists prize entries in a RecyclerView with one MyPrizeRecyclerHolder per entry. Each bind hands
 * the holder its entry and the current item-click listener. setArrayList and
 * setOnItemClickListener only store their values and do not refresh the list.
 */
package com.caldedex.trucktribe.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.entity.MyPrizeObject;
import com.caldedex.trucktribe.ui.holder.MyPrizeRecyclerHolder;

import java.util.ArrayList;

public class MyPrizeAdapter extends RecyclerView.Adapter {
    private ArrayList<MyPrizeObject> mArrayList;
    private OnItemClickListener onItemClickListener;

    public void setArrayList(ArrayList<MyPrizeObject> arrayList) {
        mArrayList = arrayList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_prize, parent, false);
        return new MyPrizeRecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyPrizeRecyclerHolder myPrizeRecyclerHolder = (MyPrizeRecyclerHolder) holder;
        // This is reached only for positions below getItemCount, which is zero when no list is
        // set.
        MyPrizeObject data = mArrayList.get(position);
        if (myPrizeRecyclerHolder != null) {
            myPrizeRecyclerHolder.fillData(data, onItemClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return mArrayList == null ? 0 : mArrayList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(MyPrizeObject data);
    }

}
