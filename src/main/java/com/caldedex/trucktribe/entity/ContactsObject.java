/*
 * Holds one saved passenger (server id cid, name, ID card number and phone) plus a check flag for
 * whether it is ticked, and copies all five to and from a Parcel so a list of passengers can move
 * between screens.
 */
package com.caldedex.trucktribe.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One saved passenger (passenger/get): name, ID card and phone, and whether it is ticked.
 */
public class ContactsObject implements Parcelable {
    private String cid;
    private String name;
    private String cardID;
    private String phone;
    private boolean check;

    public ContactsObject() {
    }

    /**
     * Fields are read in the order writeToParcel writes them: four strings, then one byte for
     * check.
     */
    protected ContactsObject(Parcel in) {
        cid = in.readString();
        name = in.readString();
        cardID = in.readString();
        phone = in.readString();
        // Any non-zero byte reads as true; writeToParcel only ever writes 1 or 0.
        check = in.readByte() != 0;
    }

    public static final Creator<ContactsObject> CREATOR = new Creator<ContactsObject>() {
        @Override
        public ContactsObject createFromParcel(Parcel in) {
            return new ContactsObject(in);
        }

        @Override
        public ContactsObject[] newArray(int size) {
            return new ContactsObject[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cid);
        dest.writeString(name);
        dest.writeString(cardID);
        dest.writeString(phone);
        // check is stored as a single byte, 1 for ticked and 0 otherwise, which the Parcel
        // constructor turns back into a boolean.
        dest.writeByte(check ? (byte) 1 : (byte) 0);
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCardID() {
        return cardID;
    }

    public void setCardID(String cardID) {
        this.cardID = cardID;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
