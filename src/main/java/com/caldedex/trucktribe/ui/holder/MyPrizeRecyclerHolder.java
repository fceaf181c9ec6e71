/*
 * Binds one prize row in a RecyclerView list. The constructor caches the row layout, title, time
 * and button, and fillData sets the title and time from a MyPrizeObject. Taps on the row pass
 * through OnNoDoubleClickListener and hand the bound object to MyPrizeAdapter.OnItemClickListener.
 */
package com.caldedex.trucktribe.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldedex.lib.base.OnNoDoubleClickListener;
import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.entity.MyPrizeObject;
import com.caldedex.trucktribe.ui.adapter.MyPrizeAdapter;

public class MyPrizeRecyclerHolder extends RecyclerView.ViewHolder {


    private RelativeLayout contentLayout;
    private TextView titleText;
    private TextView timeText;
    private Button mButton;

    public MyPrizeRecyclerHolder(View itemView) {
        super(itemView);
        contentLayout = (RelativeLayout) itemView.findViewById(R.id.layout_item_travel);
        titleText = (TextView) itemView.findViewById(R.id.title_text);
        timeText = (TextView) itemView.findViewById(R.id.time_text);
        mButton = (Button) itemView.findViewById(R.id.content_btn);
    }

    /**
     * Does nothing for null data. The button found in the constructor gets neither text nor a
     * listener here.
     */
    public void fillData(final MyPrizeObject data, final MyPrizeAdapter.OnItemClickListener itemClickListener) {
        if (data != null) {
            contentLayout.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    itemClickListener.onItemClick(data);
                }
            });
            titleText.setText(data.getTitle());
            timeText.setText(data.getTime());
        }
    }
}
