/*
 * Pairs a device picture's file path with the picker's selected flag and copies both through a
 * Parcel, so the chosen pictures can be handed to another screen. The two-argument constructor
 * sets both at once, and setChecked changes the flag afterwards.
 */
package com.caldedex.trucktribe.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture on the device, with whether the picker has it selected.
 */
public class PhotoObject implements Parcelable {
    private String originalPath;
    private boolean checked;

    public PhotoObject() {
    }

    public PhotoObject(String originalPath, boolean checked) {
        this.originalPath = originalPath;
        this.checked = checked;
    }

    /**
     * Reads the path, then one byte for checked, matching the order writeToParcel uses.
     */
    protected PhotoObject(Parcel in) {
        originalPath = in.readString();
        checked = in.readByte() != 0;
    }

    public static final Creator<PhotoObject> CREATOR = new Creator<PhotoObject>() {
        @Override
        public PhotoObject createFromParcel(Parcel in) {
            return new PhotoObject(in);
        }

        @Override
        public PhotoObject[] newArray(int size) {
            return new PhotoObject[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(originalPath);
        // checked is kept as one byte, 1 or 0; the reader treats any non-zero byte as true.
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
