/*
 * Lists SnatchObject items, each row with an image, texts and a pay button. Binding only stores
 * the item in the row's holder. A tap on the pay button reports that stored item to the
 * OnPayClickListener set on the adapter. The holder is an inner class, so it reads the adapter's
 * current listener at the moment of the tap.
 */
package com.caldedex.trucktribe.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.entity.SnatchObject;

import java.util.List;

/**
 * 夺宝 index adapter
 */
public class SnatchIndexAdapter extends RecyclerView.Adapter<SnatchIndexAdapter.ViewHolder> {
    /**
     * Set through setValues; a new list appears only after the RecyclerView is told the data
     * changed.
     */
    private List<SnatchObject> mValues;
    private OnPayClickListener mOnPayClickListener;

    public SnatchIndexAdapter() {
    }

    public void setOnPayClickListener(OnPayClickListener onPayClickListener) {
        mOnPayClickListener = onPayClickListener;
    }

    public void setValues(List<SnatchObject> values) {
        mValues = values;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_snatch_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        if (mValues != null) {
            SnatchObject item = mValues.get(position);
            // Only the item reference is stored; the holder's text and image views are not updated
            // here.
            holder.fillData(item);
        }
    }

    @Override
    public int getItemCount() {
        return mValues == null ? 0 : mValues.size();
    }

    public interface OnPayClickListener {
        void onPayClick(SnatchObject item);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Item from the latest bind of this holder, so a pay tap reports the item most recently
         * bound to the row, or null before the first bind.
         */
        private SnatchObject itemData;
        private Context mContext;
        private ImageView mImageView;
        public TextView mTitleText;
        public TextView mNumberText;
        public TextView mCountText;
        public TextView mPriceText;
        public Button mPayBtn;

        public ViewHolder(View view) {
            super(view);
            mContext = view.getContext();
            mImageView = (ImageView) view.findViewById(R.id.img_head);
            mTitleText = (TextView) view.findViewById(R.id.txt_title);
            mNumberText = (TextView) view.findViewById(R.id.text_number);
            mCountText = (TextView) view.findViewById(R.id.text_count);
            mPriceText = (TextView) view.findViewById(R.id.price_text);
            mPayBtn = (Button) view.findViewById(R.id.commint_btn);
            // Attached once per holder rather than per bind, and it looks up mOnPayClickListener
            // when tapped, so a listener set after the rows are created still receives clicks.
            mPayBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnPayClickListener != null) {
                        mOnPayClickListener.onPayClick(itemData);
                    }
                }
            });
        }

        public void fillData(SnatchObject item) {
            this.itemData = item;

        }
    }
}
