/*
 * Builds a profile list with three kinds of rows: a header showing the user's info, one row per
 * posted talk, and a footer that shows an empty-state image. The base adapter decides which
 * creator and binder runs for each position, and it supplies the header data and items through
 * getHeader and getItem. This class only inflates layouts and hands data plus listeners to the
 * holders. The isMinePage flag set in the constructor is passed as is to talk rows and inverted
 * for the header.
 */
package com.caldedex.trucktribe.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.entity.TalkDetailObject;
import com.caldedex.trucktribe.entity.UserInfoObject;
import com.caldedex.trucktribe.listener.TalkItemClickListener;
import com.caldedex.trucktribe.ui.holder.PersonHeaderHolder;
import com.caldedex.trucktribe.ui.holder.PersonalEmptyHolder;
import com.caldedex.trucktribe.ui.holder.TalkViewHolder;

/**
 * 个人中心  发言条目
 */
public class PersonalCenterAdapter extends HeaderRecyclerViewAdapter {

    /**
     * Click listener handed to the header holder on each header bind; replacing it only reaches
     * the holder at the next header bind.
     */
    private View.OnClickListener clickListener;

    private boolean isMinePage = false; //判断当前是不是我的发言

    private TalkItemClickListener detailListener; //详情点击

    public PersonalCenterAdapter(boolean isMe) {
        isMinePage = isMe;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setDetailListener(TalkItemClickListener detailListener) {
        this.detailListener = detailListener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_personal_top, parent, false);
        return new PersonHeaderHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycle_speak, parent, false);
        return new TalkViewHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_empty_view, parent, false);
        ((ImageView) view.findViewById(R.id.img_empty)).setImageResource(R.drawable.default_image);
        return new PersonalEmptyHolder(view);
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header object is cast to UserInfoObject, so whatever is stored as the header must be
        // of that type.
        UserInfoObject userData = (UserInfoObject) getHeader();
        PersonHeaderHolder headerHolder = (PersonHeaderHolder) holder;
        if (headerHolder != null) {
            // The header gets the inverse of isMinePage, while the talk rows below get it
            // unchanged.
            headerHolder.fillData(userData, clickListener, !isMinePage);
        }
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        TalkDetailObject detailObject = (TalkDetailObject) getItem(position);
        TalkViewHolder viewHolder = (TalkViewHolder) holder;
        if (viewHolder != null) {
            // The row position and the detail listener go to the holder along with the talk.
            viewHolder.fillData(detailObject, position, detailListener, isMinePage);
        }
    }

    @Override
    protected void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
