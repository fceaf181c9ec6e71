/*
 * Holds a station's code and name plus the sortLetters key that the station list is grouped by,
 * and carries all three through a Parcel so a station can pass between screens. The two-argument
 * constructor leaves sortLetters null until setSortLetters fills it.
 */
package com.caldedex.trucktribe.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One bus station (departure_stations, arrival_stations). sortLetters is filled on the phone from
 * the pinyin of its name.
 */
public class CityItemObject implements Parcelable {
    private String cityCode;
    private String cityName;
    private String sortLetters;

    public CityItemObject() {
    }

    public CityItemObject(String cityCode, String cityName) {
        this.cityCode = cityCode;
        this.cityName = cityName;
    }

    /**
     * Reads the three strings in the same order writeToParcel writes them; changing one order
     * without the other shifts every field.
     */
    protected CityItemObject(Parcel in) {
        cityCode = in.readString();
        cityName = in.readString();
        sortLetters = in.readString();
    }

    public static final Creator<CityItemObject> CREATOR = new Creator<CityItemObject>() {
        @Override
        public CityItemObject createFromParcel(Parcel in) {
            return new CityItemObject(in);
        }

        @Override
        public CityItemObject[] newArray(int size) {
            return new CityItemObject[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cityCode);
        dest.writeString(cityName);
        // sortLetters travels too, so a station read back keeps its key without recomputing it.
        dest.writeString(sortLetters);
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
