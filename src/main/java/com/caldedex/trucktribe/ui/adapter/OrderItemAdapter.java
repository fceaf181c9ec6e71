/*
 * Lists orders with an image, title, number, quantity and price, and gives each row a pay button.
 * The button's listener is attached once per holder, when the holder is created. fillData records
 * the bound order in the holder, so a tap passes the current order to OnPayClickListener. The
 * listener field is read at tap time, so setting it after the holders exist still takes effect.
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

import com.bumptech.glide.Glide;
import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.entity.OrderListObject;

import java.util.List;

public class OrderItemAdapter extends RecyclerView.Adapter<OrderItemAdapter.ViewHolder> {

    private List<OrderListObject> mValues;
    private OnPayClickListener  mOnPayClickListener;

    public void setOnPayClickListener(OnPayClickListener onPayClickListener) {
        mOnPayClickListener = onPayClickListener;
    }

    public void setValues(List<OrderListObject> values) {
        mValues = values;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (mValues != null) {
            final OrderListObject item = mValues.get(position);
            holder.fillData(item);
        }

    }

    @Override
    public int getItemCount() {
        return mValues == null ? 0 : mValues.size();
    }

    public interface OnPayClickListener {
        public void onPayClick(OrderListObject data);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private Context mContext;
        private ImageView mImageView;
        public TextView mTitleText;
        public TextView mNumberText;
        private OrderListObject itemData;
        public TextView mCountText;
        public TextView mPriceText;
        public Button mPayBtn;

        /**
         * The button listener is attached here, not in fillData, so each holder has exactly one.
         * itemData supplies the order, so a recycled holder reports the order it now shows.
         */
        public ViewHolder(View view) {
            super(view);
            mContext = view.getContext();
            mImageView = (ImageView) view.findViewById(R.id.img_head);
            mTitleText = (TextView) view.findViewById(R.id.txt_title);
            mNumberText = (TextView) view.findViewById(R.id.text_number);
            mCountText = (TextView) view.findViewById(R.id.text_count);
            mPriceText = (TextView) view.findViewById(R.id.price_text);
            mPayBtn = (Button) view.findViewById(R.id.commint_btn);
            mPayBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnPayClickListener != null) {
                        mOnPayClickListener.onPayClick(itemData);
                    }
                }
            });

        }

        /**
         * Quantity and price are shown after fixed label prefixes, and the price also gets a
         * currency sign. Glide loads the image with the holder's context. item must not be null,
         * because its getters are called without a check.
         */
        public void fillData(final OrderListObject item) {
            itemData = item;
            mTitleText.setText(item.getTitle());
            Glide.with(mContext).load(item.getImg()).into(mImageView);
            mNumberText.setText(item.getNumber());
            mCountText.setText("数量: " + item.getCount());
            mPriceText.setText("价格: ¥" + item.getPrice());
        }
    }
}
