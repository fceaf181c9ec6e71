/*
 * Builds one album row as a self-inflating LinearLayout. The constructor inflates
 * item_album_layout into itself and caches its four child views. fillData then pushes an
 * AlbumObject's cover, check mark, name and count into them, so one view can be filled again for
 * each album it shows.
 */
package com.caldedex.trucktribe.ui.holder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.entity.AlbumObject;

/**
 * 相册数据
 */

public class AlbumHolder extends LinearLayout {

    private ImageView albumImg;
    private ImageView selectImg;
    private TextView nameTxt;
    private TextView countTxt;

    public AlbumHolder(Context context) {
        this(context, null);
    }

    public AlbumHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.item_album_layout, this, true);
        albumImg = (ImageView) findViewById(R.id.image_album);
        selectImg = (ImageView) findViewById(R.id.image_index);
        nameTxt = (TextView) findViewById(R.id.txt_name);
        countTxt = (TextView) findViewById(R.id.text_count);
    }

    public void fillData(AlbumObject data) {
        if (data != null) {
            // Loads the album's recent image and shows default_image until it arrives.
            Glide.with(getContext()).load(data.getRecent()).placeholder(R.drawable.default_image).crossFade().into(albumImg);
            // Both branches set the visibility, so a reused row never keeps the check mark of the
            // album it showed before.
            if (data.isCheck()) {
                selectImg.setVisibility(VISIBLE);
            } else {
                selectImg.setVisibility(GONE);
            }
            nameTxt.setText(data.getName());
            // The count is shown with a fixed suffix appended.
            countTxt.setText(data.getCount() + "张");
        }
    }
}
