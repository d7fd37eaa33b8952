package com.alretec.reader.entities;

public class SearchBookItem extends CommonBookItem {
    /** 2: found on another platform. */
    private int type;

    public int getType() {
        return type;
    }
}
