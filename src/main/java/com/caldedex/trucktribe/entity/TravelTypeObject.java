/*
 * Holds one ticket kind of a package on a date: its price id, name and price string, plus number,
 * the count the user has chosen, which starts at 0. All four go through a Parcel so the picked
 * kinds and counts reach the next screen; setNumber and setPrice are the only ways to change them.
 */
package com.caldedex.trucktribe.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One ticket kind of a tour package on a date (package/price), with the count the user picked.
 */
public class TravelTypeObject implements Parcelable {
    private String priceId;
    private String name;
    private String price;
    private int number;

    public TravelTypeObject() {
    }

    /**
     * Three strings then an int, the same order writeToParcel uses.
     */
    protected TravelTypeObject(Parcel in) {
        priceId = in.readString();
        name = in.readString();
        price = in.readString();
        number = in.readInt();
    }

    public static final Creator<TravelTypeObject> CREATOR = new Creator<TravelTypeObject>() {
        @Override
        public TravelTypeObject createFromParcel(Parcel in) {
            return new TravelTypeObject(in);
        }

        @Override
        public TravelTypeObject[] newArray(int size) {
            return new TravelTypeObject[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(priceId);
        dest.writeString(name);
        dest.writeString(price);
        // number travels with the rest, so the chosen count survives being passed on.
        dest.writeInt(number);
    }

    public String getPriceId() {
        return priceId;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
