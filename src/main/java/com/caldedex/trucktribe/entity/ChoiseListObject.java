/*
 * Holds one shift's stations, times, booking flag and kind as a Parcelable with read-only getters.
 * writeToParcel and the Parcel constructor handle the eight fields in one fixed order, which both
 * must keep.
 */
package com.caldedex.trucktribe.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One shift of a hot route (route/shifts): stations, departure and return time, whether it can
 * still be booked (isSign) and its kind (type 1 one way, else both ways).
 */
public class ChoiseListObject implements Parcelable {
    private String startId;
    private String startTitle;
    private String endId;
    private String endTitle;
    private String time;
    private String returnTime;
    private boolean isSign;
    private int type;

    public ChoiseListObject() {
    }

    protected ChoiseListObject(Parcel in) {
        startId = in.readString();
        startTitle = in.readString();
        endId = in.readString();
        endTitle = in.readString();
        time = in.readString();
        returnTime = in.readString();
        // The flag travels as one byte, written as 1 or 0, and any non-zero byte reads back as
        // true.
        isSign = in.readByte() != 0;
        // Each read must match the write at the same position in writeToParcel, including its
        // type; a mismatch reads the wrong bytes.
        type = in.readInt();
    }

    /**
     * Android calls this creator to rebuild single objects and arrays from a Parcel.
     */
    public static final Creator<ChoiseListObject> CREATOR = new Creator<ChoiseListObject>() {
        @Override
        public ChoiseListObject createFromParcel(Parcel in) {
            return new ChoiseListObject(in);
        }

        @Override
        public ChoiseListObject[] newArray(int size) {
            return new ChoiseListObject[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(startId);
        dest.writeString(startTitle);
        dest.writeString(endId);
        dest.writeString(endTitle);
        dest.writeString(time);
        dest.writeString(returnTime);
        dest.writeByte(isSign ? (byte) 1 : (byte) 0);
        dest.writeInt(type);
    }

    public String getStartId() {
        return startId;
    }

    public String getStartTitle() {
        return startTitle;
    }

    public String getEndId() {
        return endId;
    }

    public String getEndTitle() {
        return endTitle;
    }

    public String getTime() {
        return time;
    }

    public String getReturnTime() {
        return returnTime;
    }

    /**
     * The booking flag is read through the name getIsSign, not isSign.
     */
    public boolean getIsSign() {
        return isSign;
    }

    public int getType() {
        return type;
    }
}
