/*
 * Backs the moments list with TalkDetailObject posts, one item_recycle_speak row per post. Each
 * holder gets its post, its position and the shared click listener.
 */
package com.caldedex.trucktribe.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.entity.TalkDetailObject;
import com.caldedex.trucktribe.listener.TalkItemClickListener;
import com.caldedex.trucktribe.ui.holder.TalkViewHolder;

import java.util.ArrayList;

/**
 * 车友圈 说说列表
 */
public class TalkListAdapter extends RecyclerView.Adapter<TalkViewHolder> {

    /**
     * Starts empty. setItems replaces it without notifying, so the caller must call
     * notifyDataSetChanged afterwards. getItems returns this same list, so callers can append to
     * it in place.
     */
    private ArrayList<TalkDetailObject> items = new ArrayList<>();

    private TalkItemClickListener talkItemClickListener;

    public void setTalkItemClickListener(TalkItemClickListener talkItemClickListener) {
        this.talkItemClickListener = talkItemClickListener;
    }

    public void setItems(ArrayList<TalkDetailObject> items) {
        this.items = items;
    }

    public ArrayList<TalkDetailObject> getItems() {
        return items;
    }

    @Override
    public TalkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycle_speak, parent, false);
        return new TalkViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TalkViewHolder holder, int position) {
        holder.fillData(items.get(position), position, talkItemClickListener);
    }

    @Override
    public int getItemCount() {
        // Null-safe because setItems may store null.
        return items == null ? 0 : items.size();
    }
}
