/*
 * One chapter entry of a chapter list response. Its fields have only getters, so they are filled
 * when the response is parsed.
 */
package com.alretec.reader.entities;

public class ChapterInfo {
    private String id;
    private String title;
    /** 0 free, 1 paid. */
    private int is_vip;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getIs_vip() {
        return is_vip;
    }
}
