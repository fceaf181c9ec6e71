/*
 * Wraps one picture URL in a Parcelable so lists of pictures can be put in a Bundle, as the
 * personal page does when it opens the picture viewer.
 */
package com.caldedex.trucktribe.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture of a talk or a tour package, by its URL.
 */
public class ImageItemObject implements Parcelable {
    private String img;

    public ImageItemObject() {
    }

    protected ImageItemObject(Parcel in) {
        // The only field, so reading and writing share nothing but this one string.
        img = in.readString();
    }

    public static final Creator<ImageItemObject> CREATOR = new Creator<ImageItemObject>() {
        @Override
        public ImageItemObject createFromParcel(Parcel in) {
            return new ImageItemObject(in);
        }

        @Override
        public ImageItemObject[] newArray(int size) {
            return new ImageItemObject[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(img);
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
