/*
 * Shows comments in a RecyclerView, each row with an avatar, a nickname, a time and the comment
 * text. The list is set through setArrayList. Each bind pulls one TravelCommentObject and lets the
 * holder fill its views, with the avatar loaded through Glide.
 */
package com.caldedex.trucktribe.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.entity.TravelCommentObject;

import java.util.ArrayList;

/**
 * 旅游评论adapter
 */
public class TravelCommentAdapter extends RecyclerView.Adapter<TravelCommentAdapter.TraveCommentHolder> {
    private ArrayList<TravelCommentObject> mArrayList;

    public void setArrayList(ArrayList<TravelCommentObject> arrayList) {
        mArrayList = arrayList;
    }

    @Override
    public TraveCommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_travel_comment, parent, false);
        return new TraveCommentHolder(view);
    }

    @Override
    public void onBindViewHolder(TraveCommentHolder holder, int position) {
        // getItemCount returns 0 for a null list; this check also covers a list set to null
        // without the view being notified.
        if (mArrayList != null) {
            TravelCommentObject item = mArrayList.get(position);
            holder.fill(item);
        }
    }

    @Override
    public int getItemCount() {
        return mArrayList == null ? 0 : mArrayList.size();
    }

    class TraveCommentHolder extends RecyclerView.ViewHolder {
        private Context mContext;
        private ImageView headImg;   //头像
        private TextView userNameText;
        private TextView timeText;
        private TextView contentText;

        public TraveCommentHolder(View itemView) {
            super(itemView);
            // The row's context is kept for the Glide requests made in fill.
            mContext = itemView.getContext();
            headImg = (ImageView) itemView.findViewById(R.id.img_headImg);
            userNameText = (TextView) itemView.findViewById(R.id.text_name);
            timeText = (TextView) itemView.findViewById(R.id.text_time);
            contentText = (TextView) itemView.findViewById(R.id.text_content);
        }

        public void fill(TravelCommentObject data) {
            // A null entry leaves the recycled row showing its previous contents.
            if (data != null) {
                // The placeholder shows while loading; the image is center-cropped to fill the
                // view and fades in once loaded.
                Glide.with(mContext).load(data.getHeadImg()).placeholder(R.drawable.default_image).centerCrop().crossFade().into(headImg);
                userNameText.setText(data.getNickName());
                timeText.setText(data.getTime());
                contentText.setText(data.getContent());
            }
        }
    }
}
