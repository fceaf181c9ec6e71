/*
 * Detail record for a posted talk; it extends UserInfoObject and is filled from JSON by Gson,
 * whose SerializedName annotations map server keys onto the fields. Counts and flags are kept as
 * strings and converted on read. Counts become ints, with an empty string meaning 0, and flags
 * become booleans by comparison with "1". Setters come in int and String forms that write the same
 * fields.
 */
package com.caldedex.trucktribe.entity;

import com.caldedex.lib.utils.CommonUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.json.JSONObject;

public class TalkDetailObject extends UserInfoObject {

    @SerializedName("id")
    private String talkId;
    @SerializedName("addtime")
    private String time;
    @SerializedName("content")
    private String content;
    /**
     * Has no SerializedName, so Gson matches it by its field name, as it does for mark.
     */
    private String shareUrl;
    @SerializedName("photo")
    private ArrayList<ImageItemObject> contentImgs;
    @SerializedName("mid")
    private String commentNum;
    @SerializedName("hit")
    private String praiseNum;
    /**
     * Defaults to "0", so the flag reads false before any value is set. The String setters must
     * not receive null, or isCollection() throws NullPointerException.
     */
    private String isCollection = "0";
    @SerializedName("lkstatus")
    private String isPraise = "0";
    private String mark;


    // The response is not read; an empty object is returned.
    public static TalkDetailObject parse(JSONObject response) {
        TalkDetailObject data = new TalkDetailObject();

        return data;
    }

    public String getTalkId() {
        return talkId;
    }

    public void setTalkId(String talkId) {
        this.talkId = talkId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public ArrayList<ImageItemObject> getContentImgs() {
        return contentImgs;
    }

    public void setContentImgs(ArrayList<ImageItemObject> contentImgs) {
        this.contentImgs = contentImgs;
    }

    public int getPraiseNum() {

        // An empty string reads as 0; any other non-numeric text makes Integer.valueOf throw
        // NumberFormatException.
        return CommonUtils.isEmpty(praiseNum) ? 0 : Integer.valueOf(praiseNum);
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = String.valueOf(praiseNum);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCommentNum() {
        return CommonUtils.isEmpty(commentNum) ? 0 : Integer.valueOf(commentNum);
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = String.valueOf(commentNum);
    }

    /**
     * Gives the same result as getIsPraise. Only the exact text "1" is true, so "2" or "true" read
     * as false.
     */
    public boolean isPraise() {
        return isPraise.equals("1");
    }

    public void setPraise(int praise) {
        this.isPraise = String.valueOf(praise);
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    /**
     * Numeric view of the flag that isCollection() tests: "1" gives 1 and an empty string gives 0.
     */
    public int getIsCollection() {

        return CommonUtils.isEmpty(isCollection) ? 0 : Integer.valueOf(isCollection);
    }

    public boolean isCollection() {
        return isCollection.equals("1");
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = String.valueOf(isCollection);
    }

    public boolean getIsPraise() {
        return isPraise.equals("1");
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public void setIsPraise(String isPraise) {
        this.isPraise = isPraise;
    }

    public void setIsCollection(String isCollection) {
        this.isCollection = isCollection;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = String.valueOf(isPraise);
    }

}
