/*
 * Carries a banner slide's fields as nine strings that can pass between components as a
 * Parcelable. writeToParcel and the Parcel constructor handle them in one fixed order. Only the
 * name, picture and URL can be read, and only the picture can be set.
 */
package com.caldedex.trucktribe.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One slide of the home banner (slideall): its picture and the page it opens.
 */
public class AdIndexObject implements Parcelable {
    private String slide_id;
    private String slide_cid;
    private String slide_name;
    private String slide_pic;
    private String slide_url;
    private String slide_des;
    private String slide_content;
    private String slide_status;
    private String listorder;

    /**
     * Leaves every field null.
     */
    public AdIndexObject() {
    }

    protected AdIndexObject(Parcel in) {
        // Reads must follow writeToParcel's order exactly, since a Parcel holds values only by
        // position. A field added to one method must go at the same place in the other.
        slide_id = in.readString();
        slide_cid = in.readString();
        slide_name = in.readString();
        slide_pic = in.readString();
        slide_url = in.readString();
        slide_des = in.readString();
        slide_content = in.readString();
        slide_status = in.readString();
        listorder = in.readString();
    }

    /**
     * Android uses this creator to rebuild single objects and arrays from a Parcel.
     */
    public static final Creator<AdIndexObject> CREATOR = new Creator<AdIndexObject>() {
        @Override
        public AdIndexObject createFromParcel(Parcel in) {
            return new AdIndexObject(in);
        }

        @Override
        public AdIndexObject[] newArray(int size) {
            return new AdIndexObject[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(slide_id);
        dest.writeString(slide_cid);
        dest.writeString(slide_name);
        dest.writeString(slide_pic);
        dest.writeString(slide_url);
        dest.writeString(slide_des);
        dest.writeString(slide_content);
        dest.writeString(slide_status);
        dest.writeString(listorder);
    }

    public String getSlide_name() {
        return slide_name;
    }

    public String getSlide_pic() {
        return slide_pic;
    }

    public void setSlide_pic(String slide_pic) {
        this.slide_pic = slide_pic;
    }

    public String getSlide_url() {
        return slide_url;
    }
}
