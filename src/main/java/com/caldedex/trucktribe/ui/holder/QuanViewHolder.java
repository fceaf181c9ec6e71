/*
 * Binds one QuanObject row in a RecyclerView list. The constructor caches the row layout and four
 * text views, and fillData shows the object's number, name, time and condition. A tap on the row
 * reports the bound position and object to an OnRecycleViewClickListener.
 */
package com.caldedex.trucktribe.ui.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.entity.QuanObject;
import com.caldedex.trucktribe.listener.OnRecycleViewClickListener;

public class QuanViewHolder extends RecyclerView.ViewHolder {

    private TextView numberText;
    private TextView nameText;
    private TextView timeText;
    private TextView conditionText;

    private LinearLayout quanLayout;
    private Context mContext;

    public QuanViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        quanLayout = (LinearLayout) itemView.findViewById(R.id.quan_layout);
        numberText = (TextView) itemView.findViewById(R.id.text_number);
        nameText = (TextView) itemView.findViewById(R.id.text_name);
        timeText = (TextView) itemView.findViewById(R.id.text_time);
        conditionText = (TextView) itemView.findViewById(R.id.text_condition);
    }


    public void fillData(final QuanObject data, final int position, final OnRecycleViewClickListener listener) {
        if (data != null) {
            numberText.setText(data.getNumber());
            nameText.setText(data.getName());
            timeText.setText(data.getTime());
            conditionText.setText(data.getCondition());
            // A plain OnClickListener, so repeat taps are not filtered. The listener is
            // null-checked at tap time, and position is the value given at bind time.
            quanLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClickListener(position, data);
                    }
                }
            });
        }
    }
}
