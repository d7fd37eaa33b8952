/*
 * Parsed reply of BookApi.getChapterList: status, message and the chapter list, read through
 * getters only.
 */
package com.alretec.reader.entities.response;

import com.alretec.reader.entities.ChapterInfo;

import java.util.ArrayList;

/** Status 0 with the chapters, else the server's message. */
public class ChapterListResponse {
    private int status;
    private String message;
    /**
     * An ArrayList, the same type that ChapterListCallback.onChaptersLoaded takes.
     */
    private ArrayList<ChapterInfo> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<ChapterInfo> getData() {
        return data;
    }
}
