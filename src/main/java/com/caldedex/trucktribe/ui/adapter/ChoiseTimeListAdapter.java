/*
 * Binds a RecyclerView of entries, each with a start and end title, a one-way time and an optional
 * return time. Each bind fills the holder's texts, sign button and arrow icon. It also replaces
 * the holder's click listeners so that they carry the current position and entry. Row taps go to
 * ChoiseItemClick.itemClick and sign-button taps go to onSignClick. setArrayList and setItemClick
 * only store their values.
 */
package com.caldedex.trucktribe.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldedex.lib.utils.CommonUtils;
import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.entity.ChoiseListObject;

import java.util.ArrayList;

public class ChoiseTimeListAdapter extends RecyclerView.Adapter {
    private ArrayList<ChoiseListObject> mArrayList;
    private ChoiseItemClick mItemClick;

    public void setItemClick(ChoiseItemClick itemClick) {
        mItemClick = itemClick;
    }

    /**
     * Stores the list without notifying the RecyclerView. A null list shows no rows.
     */
    public void setArrayList(ArrayList<ChoiseListObject> arrayList) {
        mArrayList = arrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choise_time_list, parent, false);
        return new ChoiseRecycleHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChoiseRecycleHolder viewHolder = (ChoiseRecycleHolder) holder;
        // getItemCount returns 0 for a null list, so this get only runs once a list is set.
        ChoiseListObject itemData = mArrayList.get(position);
        if (viewHolder != null && itemData != null) {
            viewHolder.fillData(itemData, mItemClick, position);
        }
    }

    @Override
    public int getItemCount() {
        return mArrayList == null ? 0 : mArrayList.size();
    }

    class ChoiseRecycleHolder extends RecyclerView.ViewHolder {
        private RelativeLayout contentLayout;
        private ImageView arrowImg;
        private TextView startText;
        private TextView endText;
        private TextView timeText, backTimeText;
        private Button signBtn;

        public ChoiseRecycleHolder(View itemView) {
            super(itemView);
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.layout_content);
            startText = (TextView) itemView.findViewById(R.id.txt_start);
            endText = (TextView) itemView.findViewById(R.id.txt_end);
            timeText = (TextView) itemView.findViewById(R.id.txt_time);
            signBtn = (Button) itemView.findViewById(R.id.btn_sign);
            arrowImg = (ImageView) itemView.findViewById(R.id.img_arrow);
            backTimeText = (TextView) itemView.findViewById(R.id.txt_time_back);
        }

        public void fillData(final ChoiseListObject data, final ChoiseItemClick onClick, final int position) {
            if (data != null) {
                startText.setText(data.getStartTitle());
                endText.setText(data.getEndTitle());
                String timeStr = data.getTime();
                if (!CommonUtils.isEmpty(data.getReturnTime())) {
                    timeStr = timeStr  + "  --  "+ data.getReturnTime();
                }
                // The time line always starts with the one-way time. A non-empty return time
                // selects the round-trip suffix and fills the second text; otherwise the one-way
                // suffix is used.
                String time = "单程:" +data.getTime();
                if (!CommonUtils.isEmpty(data.getReturnTime())) {
                    String backTime = "双程:"+ data.getReturnTime();
                    time = time +"(双程)";
                    backTimeText.setText(backTime);
                    // Visibility is set in both branches because a recycled holder may still show
                    // the return time of an earlier entry.
                    backTimeText.setVisibility(View.VISIBLE);
                }else {
                    time = time + "(单程)";
                    backTimeText.setVisibility(View.GONE);
                }
                timeText.setText(time);
                // The button is enabled only when getIsSign is true, and disabled otherwise, which
                // also resets a recycled holder.
                signBtn.setEnabled(data.getIsSign());
                // Fresh listeners on each bind replace those from the holder's previous entry, so
                // a tap reports the position and data bound last.
                contentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClick.itemClick(position, data);
                    }
                });
                signBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClick.onSignClick(position, data);
                    }
                });
                // Type 1 shows the single arrow. Any other type value shows the double arrow.
                if (data.getType() == 1) {
                    arrowImg.setImageResource(R.mipmap.single_arrow);
                }else {
                    arrowImg.setImageResource(R.mipmap.double_arrow);

                }
            }
        }
    }


    /**
     * Callback for the two tap targets. Both methods receive the position and the entry that were
     * bound when the tap happened.
     */
    public interface ChoiseItemClick {
        void itemClick(int position, ChoiseListObject data);

        void onSignClick(int position, ChoiseListObject data);
    }

}
