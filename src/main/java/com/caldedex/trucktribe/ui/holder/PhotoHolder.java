/*
 * Draws one cell of a photo picker grid as a self-inflating LinearLayout holding a photo and a
 * selection button. fillData loads a local PhotoObject's image and shows whether it is checked. A
 * tap on the photo reaches a GridViewItemListener as onItemClick, and a tap on the button as
 * onCheckedChanged, each with the item and its grid position.
 */
package com.caldedex.trucktribe.ui.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.entity.PhotoObject;
import com.caldedex.trucktribe.listener.GridViewItemListener;

/**
 * 自定义Item类
 */

public class PhotoHolder extends LinearLayout {

    private ImageView photoImg;
    private ImageButton photoImgBtn;
    private GridViewItemListener itemListener;
    private PhotoObject photoObject;

    /**
     * The click handlers read this field only when tapped, so a listener set here also takes
     * effect for handlers already attached.
     */
    public void setItemListener(GridViewItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public PhotoHolder(Context context, GridViewItemListener listener, boolean singleMode) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_photo_grid_view, this, true);
        itemListener = listener;
        photoImg = (ImageView) findViewById(R.id.image_photo);
        photoImgBtn = (ImageButton) findViewById(R.id.imgbtn_photo);
        // In single mode the selection button is gone and only photo taps remain.
        if (singleMode) {
            photoImgBtn.setVisibility(GONE);
        } else {
            photoImg.setVisibility(VISIBLE);
        }
    }

    public void fillData(PhotoObject object, final int position) {
        if (object != null) {
            // The handlers read photoObject at tap time and so report the object from the latest
            // fillData call; position is fixed for each call.
            photoObject = object;
            photoImgBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.onCheckedChanged(photoObject, position);
                }
            });
            photoImg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.onItemClick(photoObject, position);
                }
            });
            Glide.with(getContext()).load("file://" + object.getOriginalPath()).placeholder(R.drawable.default_image).crossFade().into(photoImg);
            // A checked photo is dimmed by multiplying it with gray. The else branch clears the
            // filter so a reused cell doesn't stay dimmed.
            if (object.isChecked()) {
                setDrawingable();
                photoImg.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                photoImgBtn.setImageResource(R.mipmap.btn_photo_selected);
            } else {
                photoImg.clearColorFilter();
                photoImgBtn.setImageResource(R.mipmap.btn_photo_select);
            }
        }
    }

    private void setDrawingable() {
        photoImg.setDrawingCacheEnabled(true);
        photoImg.buildDrawingCache();
    }
}
