/*
 * Callback for loading a chapter list: chapters on success, an error number and message on
 * failure, and onLoadDone.
 */
package com.alretec.reader.callback;

import com.alretec.reader.entities.ChapterInfo;

import java.util.ArrayList;

public interface ChapterListCallback {
    void onChaptersLoaded(ArrayList<ChapterInfo> chapters);

    void onLoadFailed(int errno, String errorMsg);

    void onLoadDone();
}
