package com.caldedex.trucktribe.ui.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.caldedex.trucktribe.R;

public class PhotographHolder extends LinearLayout {

    private ImageView photoImg;
    private OnClickListener clickListener;

    public PhotographHolder(Context context){
        this(context, null);
    }


    /**
     * Inflates item_photo_graph_layout into this view. The listener field is read at tap time and
     * is called only when set, without repeat-tap filtering.
     */
    public PhotographHolder(Context context,OnClickListener listener) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_photo_graph_layout, this, true);
        clickListener = listener;
        photoImg = (ImageView) findViewById(R.id.image_graph);
        photoImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
    }



}
