/*
 * Holds one book and its chapter list, which is loaded from the server once and then served from
 * memory unless a reload is forced. Opening a chapter is passed on to a reader set with
 * setIReader2345; until one is set, setProgress does nothing.
 */
package com.alretec.reader.models;

import com.alretec.reader.api.BookApi;
import com.alretec.reader.callback.ChapterListCallback;
import com.alretec.reader.entities.BaseBook;
import com.alretec.reader.entities.ChapterInfo;
import com.alretec.reader.entities.response.ChapterListResponse;
import com.km.easyhttp.callback.HttpCallback;

import java.util.ArrayList;

/**
 * The book open in the reader: its chapters from the server, and the chapter to read.
 */
public class Reader2345Book {
    /** Opens a chapter in the reader. */
    public interface IReader2345 {
        void openChapter(String chapterId);
    }

    private final BaseBook basebook;
    private ArrayList<ChapterInfo> chapters;
    private IReader2345 reader;

    public Reader2345Book(BaseBook basebook) {
        this.basebook = basebook;
    }

    public BaseBook getBasebook() {
        return basebook;
    }

    public void setIReader2345(IReader2345 reader) {
        this.reader = reader;
    }

    public void setProgress(String chapterId) {
        if (reader != null) {
            reader.openChapter(chapterId);
        }
    }

    /** The chapters loaded before, unless force; else from the server. */
    public void getChapters(final ChapterListCallback callback, boolean force) {
        // A cached list answers at once with no request, calling onChaptersLoaded and then
        // onLoadDone.
        if (!force && chapters != null) {
            callback.onChaptersLoaded(chapters);
            callback.onLoadDone();
            return;
        }
        BookApi.getChapterList(basebook.getId(), new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                ChapterListResponse reply = (ChapterListResponse) response;
                // Here status 0 means success; a reply without data counts as a failure and leaves
                // the old list in place.
                if (reply != null && reply.getStatus() == 0 && reply.getData() != null) {
                    chapters = reply.getData();
                    callback.onChaptersLoaded(chapters);
                } else {
                    // A missing reply is reported as code -1 with an empty message.
                    callback.onLoadFailed(reply == null ? -1 : reply.getStatus(), reply == null ? "" : reply.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t, String strMsg) {
                callback.onLoadFailed(-1, "网络未连接，请连接");
            }

            @Override
            public void onFinish() {
                // The request path sends onLoadDone from onFinish, matching the final call of the
                // cached path.
                callback.onLoadDone();
            }
        });
    }
}
