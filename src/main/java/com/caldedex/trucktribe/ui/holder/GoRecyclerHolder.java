/*
 * Binds one news item in a RecyclerView list. The constructor caches the image and three text
 * views, and fillData fills them from a NewsObject and makes the whole content layout a tap
 * target. Taps pass through OnNoDoubleClickListener and hand the bound NewsObject to
 * GoAdapter.OnItemClickListener.
 */
package com.caldedex.trucktribe.ui.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.caldedex.lib.base.OnNoDoubleClickListener;
import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.entity.NewsObject;
import com.caldedex.trucktribe.ui.adapter.GoAdapter;

/**
 * 资讯列表项
 */

public class GoRecyclerHolder extends RecyclerView.ViewHolder {


    private LinearLayout contentLayout;
    private ImageView headImg;
    private TextView titleText;
    private TextView contentText;
    private TextView timeText;
    private Context mContext;

    public GoRecyclerHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        contentLayout = (LinearLayout) itemView.findViewById(R.id.layout_content);
        headImg = (ImageView) itemView.findViewById(R.id.news_image);
        titleText = (TextView) itemView.findViewById(R.id.title_text);
        contentText = (TextView) itemView.findViewById(R.id.content_text);
        timeText = (TextView) itemView.findViewById(R.id.time_text);
    }

    public void fillData(final NewsObject data, final GoAdapter.OnItemClickListener itemClickListener) {
        if (data != null) {
            // The handler holds the data from this call, so each rebind replaces it with the item
            // now shown. Null data skips the whole block, and the old handler and texts stay.
            contentLayout.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    itemClickListener.onItemClick(data);
                }
            });
            // The image URL comes from getSmeta. default_image shows until it loads, and unlike
            // the other holders there is no cross-fade.
            Glide.with(mContext).load(data.getSmeta()).placeholder(R.drawable.default_image).into(headImg);
            titleText.setText(data.getPost_title());
            contentText.setText(data.getPost_content());
            timeText.setText(data.getPost_modified());
        }
    }
}
