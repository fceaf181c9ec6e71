/*
 * Shows QuanObject items in a RecyclerView using QuanViewHolder rows, with the list and the click
 * listener supplied through setters after construction. Rows are filled only once a click listener
 * is set.
 */
package com.caldedex.trucktribe.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.entity.QuanObject;
import com.caldedex.trucktribe.listener.OnRecycleViewClickListener;
import com.caldedex.trucktribe.ui.holder.QuanViewHolder;

import java.util.ArrayList;

public class QuanListAdapter extends RecyclerView.Adapter {
    private ArrayList<QuanObject> arrayList;
    private OnRecycleViewClickListener clickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_quan, parent, false);
        return new QuanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QuanViewHolder quanHolder = (QuanViewHolder) holder;
        QuanObject itemData = arrayList.get(position);
        // A row whose item is null, or any row bound while clickListener is still null, is left
        // unfilled and keeps whatever the recycled holder showed before.
        if (quanHolder != null && itemData != null && clickListener != null) {
            quanHolder.fillData(itemData,position, clickListener);
        }
    }

    @Override
    public int getItemCount() {
        return arrayList == null ? 0 : arrayList.size();
    }

    public ArrayList<QuanObject> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<QuanObject> arrayList) {
        // After replacing the list, the RecyclerView has to be notified of the change before it
        // shows the new items.
        this.arrayList = arrayList;
    }

    public void setClickListener(OnRecycleViewClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
