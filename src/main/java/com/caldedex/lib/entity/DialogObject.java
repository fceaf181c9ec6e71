package com.caldedex.lib.entity;

/**
 * One row of a list dialog: an id the caller switches on and the title shown.
 */
public class DialogObject {
    private String id;
    private String title;

    public DialogObject(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
