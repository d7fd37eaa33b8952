/*
 * Book requests sent as EasyHttp GETs. Each one builds its URL with UrlHelper.getUrl and passes
 * its query map and the response class; the callback then receives that type.
 */
package com.alretec.reader.api;

import com.alretec.reader.entities.response.ChapterListResponse;
import com.alretec.reader.entities.response.FontListResponse;
import com.km.easyhttp.EasyHttp;
import com.km.easyhttp.callback.HttpCallback;

import java.util.Collections;

public class BookApi {
    public static void getChapterList(String bookId, HttpCallback callback) {
        EasyHttp.get(UrlHelper.getUrl("book", "chapters"), Collections.singletonMap("id", bookId),
                ChapterListResponse.class, callback);
    }

    public static void getFontList(HttpCallback callback) {
        // A typed empty map, because the font list takes no parameters.
        EasyHttp.get(UrlHelper.getUrl("font", "list"), Collections.<String, String>emptyMap(),
                FontListResponse.class, callback);
    }
}
