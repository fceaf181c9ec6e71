package com.caldedex.trucktribe.entity;

/**
 * One picture of a banner that is not a home slide (a tour package's pictures).
 */
public class AdObject {
    private String img;

    public AdObject() {
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
