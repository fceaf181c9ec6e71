package com.caldedex.trucktribe.ui.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.caldedex.lib.base.OnNoDoubleClickListener;
import com.caldedex.trucktribe.R;

public class TalkAddGridHolder extends LinearLayout {

    private ImageView photoImg;
    private OnClickListener clickListener;

    public TalkAddGridHolder(Context context) {
        this(context, null);
    }


    /**
     * Inflates item_talk_add_grad into this view. Image taps pass through OnNoDoubleClickListener
     * and then reach the listener field, which is read at tap time and called only when set.
     */
    public TalkAddGridHolder(Context context, OnClickListener listener) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_talk_add_grad, this, true);
        clickListener = listener;
        photoImg = (ImageView) findViewById(R.id.image_graph);
        photoImg.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
            }
        });
    }


}
