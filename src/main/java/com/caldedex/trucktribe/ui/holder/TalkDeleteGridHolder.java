/*
 * A custom grid cell that inflates a photo thumbnail with a delete button into itself and shows
 * one PhotoObject. After construction, fillData loads the photo from its local file path and wires
 * the delete button so a tap reports the bound position to the item listener.
 */
package com.caldedex.trucktribe.ui.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.caldedex.lib.widgets.RoundImageView;
import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.entity.PhotoObject;
import com.caldedex.trucktribe.listener.RecyclerItemClickListener;

public class TalkDeleteGridHolder extends LinearLayout {
    private RoundImageView photoImg;
    private ImageView deleteBtn;
    private PhotoObject photoObject;
    private RecyclerItemClickListener itemListener;

    public TalkDeleteGridHolder(Context context) {
        this(context, null);
    }

    /**
     * The delete handler reads this field when it is clicked, so a listener set here is the one
     * that gets called, even if it is set after fillData.
     */
    public void setItemListener(RecyclerItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    public TalkDeleteGridHolder(Context context, RecyclerItemClickListener itemListener) {
        super(context);
        // attachToRoot is true, so the inflated layout becomes this view's child, and the
        // findViewById calls below search that layout.
        LayoutInflater.from(context).inflate(R.layout.item_talk_gridview_delete, this, true);
        this.itemListener = itemListener;
        photoImg = (RoundImageView) findViewById(R.id.img_pic);
        deleteBtn = (ImageView) findViewById(R.id.img_delete);

    }

    public void fillData(final PhotoObject object, final int position) {
        if (object != null) {
            photoObject = object;
            deleteBtn.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    itemListener.onItemClick(position);
                }
            });
            Glide.with(getContext()).load("file://" + object.getOriginalPath())
                    .placeholder(R.drawable.default_image).crossFade()
                    .into(photoImg);
        }
    }
}
