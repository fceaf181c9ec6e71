/*
 * Binds one row of seat checkboxes for seat selection: four seats in every row, plus a fifth when
 * a last item is given. fillData labels each box with its seat id. Sold seats show as checked and
 * disabled, and unsold ones follow their select flag. It then attaches click handlers that flip
 * the flag and report the seat to SelectSeatAdapter.onSeatListener.
 */
package com.caldedex.trucktribe.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.entity.SeatObject;
import com.caldedex.trucktribe.ui.adapter.SelectSeatAdapter;

/**
 * 选座-一排座位
 */

public class SeatViewHolder extends RecyclerView.ViewHolder {
    private CheckBox seat1, seat2, lastSeat, seat3, seat4;

    public SeatViewHolder(View itemView) {
        super(itemView);
        seat1 = (CheckBox) itemView.findViewById(R.id.seat_1);
        seat2 = (CheckBox) itemView.findViewById(R.id.seat_2);
        lastSeat = (CheckBox) itemView.findViewById(R.id.seat_last);
        seat3 = (CheckBox) itemView.findViewById(R.id.seat_3);
        seat4 = (CheckBox) itemView.findViewById(R.id.seat_4);
    }

    /**
     * item1 to item4 are read without checks and must be non-null; only lastItem may be null.
     */
    public void fillData(final SelectSeatAdapter.onSeatListener listener, final SeatObject item1, final SeatObject item2, final SeatObject item3, final SeatObject item4, final SeatObject lastItem) {
        seat1.setText(String.valueOf(item1.getSid()));
        seat2.setText(String.valueOf(item2.getSid()));
        seat3.setText(String.valueOf(item3.getSid()));
        seat4.setText(String.valueOf(item4.getSid()));
        // A sold seat shows checked and disabled, and a disabled CheckBox fires no clicks, so its
        // flag can't be flipped from this row. For example, isSell true with isSelect false still
        // shows as checked.
        if (item1.isSell()) {
            seat1.setEnabled(false);
            seat1.setChecked(true);
        } else {
            seat1.setEnabled(true);
            seat1.setChecked(item1.isSelect());
        }

        if (item2.isSell()) {
            seat2.setEnabled(false);
            seat2.setChecked(true);
        } else {
            seat2.setEnabled(true);
            seat2.setChecked(item2.isSelect());
        }

        if (item3.isSell()) {
            seat3.setEnabled(false);
            seat3.setChecked(true);
        } else {
            seat3.setEnabled(true);
            seat3.setChecked(item3.isSelect());
        }
        if (item4.isSell()) {
            seat4.setEnabled(false);
            seat4.setChecked(true);
        } else {
            seat4.setEnabled(true);
            seat4.setChecked(item4.isSelect());
        }
        // With no last item the fifth box is hidden as INVISIBLE, which keeps its space in the
        // layout instead of removing it.
        if (lastItem != null) {
            lastSeat.setVisibility(View.VISIBLE);
            lastSeat.setText(String.valueOf(lastItem.getSid()));
            if (lastItem.isSell()) {
                lastSeat.setEnabled(false);
                lastSeat.setChecked(true);
            } else {
                lastSeat.setEnabled(true);
                lastSeat.setChecked(lastItem.isSelect());
            }
        } else {
            lastSeat.setVisibility(View.INVISIBLE);
        }
        // With a null listener no handlers are set here. Each handler flips the model flag before
        // notifying. The CheckBox also toggles its own checked state on the same tap, so view and
        // model stay in step. For an unsold item with isSelect false, a tap checks the box, sets
        // isSelect true and passes the item to onSeatSelect.
        if (listener != null) {
            seat1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item1.setSelect(!item1.isSelect());
                    listener.onSeatSelect(item1);
                }
            });
            seat2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item2.setSelect(!item2.isSelect());
                    listener.onSeatSelect(item2);
                }
            });
            seat3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item3.setSelect(!item3.isSelect());
                    listener.onSeatSelect(item3);
                }
            });
            seat4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item4.setSelect(!item4.isSelect());
                    listener.onSeatSelect(item4);
                }
            });
            lastSeat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lastItem.setSelect(!lastItem.isSelect());
                    listener.onSeatSelect(lastItem);
                }
            });
        }

    }
}
