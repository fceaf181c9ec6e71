/*
 * Lays out a flat list of seats as rows of four for picking seats. getItemCount turns the seat
 * count into a row count, getSeatArrayByPosition cuts out the slice for one row, and
 * onBindViewHolder hands that slice to SeatViewHolder together with the internal mSeatListener.
 * That listener keeps selectArray in step with each seat's selected flag and then forwards the
 * click to the outside OnSeatClickListener.
 */
package com.caldedex.trucktribe.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.entity.SeatObject;
import com.caldedex.trucktribe.ui.holder.SeatViewHolder;

import java.util.ArrayList;

/**
 * 车票选座adapter
 */
public class SelectSeatAdapter extends RecyclerView.Adapter {
    private OnSeatClickListener mOnSeatClickListener;
    private ArrayList<SeatObject> seatArray;
    private int seatType = 0;
    /**
     * Seats the user has picked, in the order they were picked; getSelectArray returns this same
     * list.
     */
    private ArrayList<SeatObject> selectArray = new ArrayList<>();

    public static final int LINE_SEAT = 4;  //  一行座位数

    public void setOnSeatClickListener(OnSeatClickListener onSeatClickListener) {
        mOnSeatClickListener = onSeatClickListener;
    }

    public void setSeatArray(ArrayList<SeatObject> seatArray) {
        this.seatArray = seatArray;
    }

    public void setSeatType(int type) {
        seatType = type;
    }

    public ArrayList<SeatObject> getSelectArray() {
        return selectArray;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_seat, parent, false);
        return new SeatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SeatViewHolder viewHolder = (SeatViewHolder) holder;
        if (viewHolder != null) {
            ArrayList<SeatObject> tempArrayList = getSeatArrayByPosition(position);
            // A row of four fills the holder's first four slots; a five-seat row passes its third
            // seat as the last argument, so seats 16 to 20 go in as 16, 17, 19, 20 and then 18.
            if (tempArrayList.size() == LINE_SEAT) {
                viewHolder.fillData(mSeatListener, tempArrayList.get(0),
                        tempArrayList.get(1),
                        tempArrayList.get(2),
                        tempArrayList.get(3), null);
            } else if (tempArrayList.size() == LINE_SEAT + 1) {
                viewHolder.fillData(mSeatListener, tempArrayList.get(0),
                        tempArrayList.get(1),
                        tempArrayList.get(3),
                        tempArrayList.get(4),
                        tempArrayList.get(2));
            }
        }
    }

    private ArrayList<SeatObject> getSeatArrayByPosition(int position) {
        ArrayList<SeatObject> objectArrayList = new ArrayList<>();
        int totalNumber = this.seatArray.size();
        int totalLine = this.getItemCount();
        // Start index of this row in the flat list; row 3 starts at seat 12.
        int tempPosition = position * LINE_SEAT;
        /**
         * 0  普通座位模式
         */
        if (seatType == 0 && tempPosition + LINE_SEAT < totalNumber) {
            // The guard above requires at least one seat after this row's four, so with 21 seats
            // row 4 (start 16) passes because 20 < 21.
            objectArrayList.add(this.seatArray.get(position * LINE_SEAT)); //  A
            objectArrayList.add(this.seatArray.get(position * LINE_SEAT + 1));   //B
            objectArrayList.add(this.seatArray.get(position * LINE_SEAT + 2));   //C
            objectArrayList.add(this.seatArray.get(position * LINE_SEAT + 3));   //D
            // The last row also takes the seat after its four; with 21 seats there are 5 rows, and
            // row 4 takes seats 16 to 20.
            if (position + 1 == totalLine) {    //说明是最后一排
                objectArrayList.add(this.seatArray.get(position * LINE_SEAT + 4));   //E
            }
        } else if (seatType == 1) {
        }
        // For a seatType other than 0, or when the guard fails, this list is empty and
        // onBindViewHolder fills nothing.
        return objectArrayList;
    }

    @Override
    public int getItemCount() {
        // One seat is left out before dividing by four and the remainder is dropped: 21 seats give
        // 5 rows, 20 seats give 4 rows, and fewer than 5 seats give none.
        return seatArray == null || seatArray.size() == 0 ? 0 : (seatArray.size() - 1) / LINE_SEAT;
    }

    /**
     * 设置已选车票的回调
     */
    public interface onSeatListener {
        void onSeatSelect(SeatObject object);
    }

    private onSeatListener mSeatListener = new onSeatListener() {
        @Override
        public void onSeatSelect(SeatObject object) {
            // A seat reported as selected is appended; one reported as unselected is removed only
            // if it is present, so an unlisted seat changes nothing.
            if (object.isSelect()) {
                selectArray.add(object);
            } else if (selectArray.contains(object)) {
                selectArray.remove(object);
            }
            //  点击事件回调  更新UI
            if (mOnSeatClickListener != null) {
                // The outer listener runs after selectArray has been updated, so it can read the
                // new selection.
                mOnSeatClickListener.onSeatClick(object);
            }
        }
    };


    public interface OnSeatClickListener {
        void onSeatClick(SeatObject object);
    }
}
