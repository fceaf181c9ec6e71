/*
 * Holds a user's id, nickname, picture URL, info text, sex and login token, and copies all six
 * through a Parcel. TalkComObject extends it to reuse these as a comment's author fields, and the
 * personal page builds one with only uid set as a placeholder header until the full user info
 * arrives.
 */
package com.caldedex.trucktribe.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The user as the server describes it (user/info) and as the app stores it after login.
 */
public class UserInfoObject implements Parcelable {
    private String uid;
    private String nickName;
    private String headImg;
    private String info;
    private String sex;
    private String token;

    public UserInfoObject() {
    }

    /**
     * Six strings in the exact order writeToParcel writes them; adding a field means adding it at
     * the same place in both.
     */
    protected UserInfoObject(Parcel in) {
        uid = in.readString();
        nickName = in.readString();
        headImg = in.readString();
        info = in.readString();
        sex = in.readString();
        token = in.readString();
    }

    public static final Creator<UserInfoObject> CREATOR = new Creator<UserInfoObject>() {
        @Override
        public UserInfoObject createFromParcel(Parcel in) {
            return new UserInfoObject(in);
        }

        @Override
        public UserInfoObject[] newArray(int size) {
            return new UserInfoObject[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(nickName);
        dest.writeString(headImg);
        dest.writeString(info);
        dest.writeString(sex);
        // The token is written with the rest, so a parcelled copy still carries it.
        dest.writeString(token);
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Null on objects never given a token, such as the header placeholder the personal page makes.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
