/*
 * Holds one seat's number (sid), whether it is already sold (sell), whether the user has chosen it
 * (select) and its price, and copies all four through a Parcel so the chosen seats can move
 * between screens. price is 0 on a new object until setPrice runs.
 */
package com.caldedex.trucktribe.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One bus seat: its number, whether it is sold or chosen, and its price once asked for.
 */
public class SeatObject implements Parcelable {
    private int sid;
    private boolean sell;
    private boolean select;
    private float price;

    public SeatObject() {
    }

    /**
     * Reads int, byte, byte, float in exactly the order writeToParcel writes them; a mismatch
     * would mix up sell and select.
     */
    protected SeatObject(Parcel in) {
        sid = in.readInt();
        sell = in.readByte() != 0;
        select = in.readByte() != 0;
        price = in.readFloat();
    }

    public static final Creator<SeatObject> CREATOR = new Creator<SeatObject>() {
        @Override
        public SeatObject createFromParcel(Parcel in) {
            return new SeatObject(in);
        }

        @Override
        public SeatObject[] newArray(int size) {
            return new SeatObject[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sid);
        // Each flag takes one byte, 1 for true, since the reader tests for non-zero.
        dest.writeByte(sell ? (byte) 1 : (byte) 0);
        dest.writeByte(select ? (byte) 1 : (byte) 0);
        dest.writeFloat(price);
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public boolean isSell() {
        return sell;
    }

    public void setSell(boolean sell) {
        this.sell = sell;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }
}
