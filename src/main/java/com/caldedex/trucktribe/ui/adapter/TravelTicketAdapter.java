/*
 * Lists ticket types, each row with a name, a price, a count and plus and minus buttons. Tapping a
 * button reads the count from the row's text, changes it by one and keeps it at zero or above. The
 * result is written back both to the text and to the bound TravelTypeObject. Because the objects
 * in mArrayList are changed in place, a caller can read the chosen counts through getArrayList.
 */
package com.caldedex.trucktribe.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.entity.TravelTypeObject;

import java.util.ArrayList;

/**
 * 车票类型 adapter
 */
public class TravelTicketAdapter extends RecyclerView.Adapter {
    private ArrayList<TravelTypeObject> mArrayList;

    public ArrayList<TravelTypeObject> getArrayList() {
        return mArrayList;
    }

    public void setArrayList(ArrayList<TravelTypeObject> arrayList) {
        mArrayList = arrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ticket_type_layout, parent, false);
        return new TicketViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TicketViewHolder viewHolder = (TicketViewHolder) holder;
        TravelTypeObject itemData = mArrayList.get(position);
        if (viewHolder != null && itemData != null) {
            viewHolder.fillData(itemData);
        }
    }

    @Override
    public int getItemCount() {
        return mArrayList == null ? 0 : mArrayList.size();
    }

    public class TicketViewHolder extends RecyclerView.ViewHolder {
        /**
         * The type object bound last; both buttons write the new count into it.
         */
        private TravelTypeObject mTypeObject;
        private TextView nameText;
        private TextView priceText;
        private TextView numberText;
        private TextView addBtn; //添加 按钮
        private TextView minusBtn; //减少 按钮

        public TicketViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.text_name);
            priceText = (TextView) itemView.findViewById(R.id.text_price);
            numberText = (TextView) itemView.findViewById(R.id.text_memeber);
            addBtn = (TextView) itemView.findViewById(R.id.text_add);
            minusBtn = (TextView) itemView.findViewById(R.id.text_minus);

            addBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count comes from the text rather than from mTypeObject, and parseInt
                    // needs that text to be an integer, which fillData writes.
                    int number = Integer.parseInt(numberText.getText().toString());
                    number += 1;
                    number = Math.max(0, number);
                    numberText.setText("" + number);
                    // With no bound type, the text still changes but nothing is stored.
                    if (mTypeObject != null) {
                        mTypeObject.setNumber(number);
                    }
                }
            });

            minusBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int number = Integer.parseInt(numberText.getText().toString());
                    number -= 1;
                    // Clamps at zero: from 0, a minus tap gives -1, which becomes 0, so both the
                    // text and the object stay at 0.
                    number = Math.max(0, number);
                    numberText.setText("" + number);
                    if (mTypeObject != null) {
                        mTypeObject.setNumber(number);
                    }
                }
            });
        }

        public void fillData(TravelTypeObject data) {
            mTypeObject = data;
            // Resets the count text from the object, so a recycled row shows this type's count
            // rather than the previous row's.
            numberText.setText("" + data.getNumber());
            nameText.setText(data.getName());
            priceText.setText(data.getPrice());
        }
    }
}
