/*
 * Album entry whose selection flag and picture count can change after creation, while its name and
 * cover are fixed.
 */
package com.caldedex.trucktribe.entity;

/**
 * 相册：名称、图片数目、封面图片路径，是否为当前选中的相册
 */
public class AlbumObject {
    private String name;
    private int count;
    private String recent;
    private boolean check;

    public AlbumObject(String name, int count, String recent) {
        // New albums start unselected.
        this(name, count, recent, false);
    }

    public AlbumObject(String name, int count, String recent, boolean check) {
        this.name = name;
        this.count = count;
        this.recent = recent;
        this.check = check;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public String getRecent() {
        return recent;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void increaseCount() {
        // Lets a caller tally an album's pictures one at a time.
        count++;
    }
}
