/*
 * Reads recent-reading rows from the local book_info table and moves recent-record data to and
 * from the server. Uploads and downloads share ReplyCallback, which turns each reply into a
 * message for the caller's handler, tagged with the kind of request.
 */
package com.alretec.reader.models;

import android.database.Cursor;
import android.os.Handler;

import com.alretec.reader.api.UserInfoApi;
import com.alretec.reader.entities.RecentRecord;
import com.alretec.reader.entities.response.RecentRecordRespone;
import com.km.easyhttp.callback.HttpCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Recent reading: from the local database, and kept in step with the server. The handler is told
 * 1 with arg1 UPLOADED when an upload is done, 1 with arg1 DOWNLOADED and the reply when a
 * download is, and 0 when a request failed.
 */
public class RecentRecordMod {
    private static final RecentRecordMod INSTANCE = new RecentRecordMod();
    /**
     * Distinct codes carried in arg1, so one handler can tell an upload reply from a download
     * reply.
     */
    public static final int UPLOADED = 2016070412;
    public static final int DOWNLOADED = 2016070411;

    public static RecentRecordMod getInstance() {
        return INSTANCE;
    }

    public List<RecentRecord> loadRecentRecords() {
        List<RecentRecord> records = new ArrayList<>();
        // Rows come newest first by open_time; try-with-resources closes the cursor even if
        // reading a row throws.
        try (Cursor cursor = ReaderDatabase.getInstance().getReadableDatabase().rawQuery(
                "SELECT id, book_type, title, author, image_link, open_time FROM book_info ORDER BY open_time DESC", null)) {
            while (cursor.moveToNext()) {
                // The column indexes follow the order of the SELECT list.
                records.add(new RecentRecord(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), cursor.getLong(5)));
            }
        }
        return records;
    }

    public void upLoadRecentRecordDatas(String data, final Handler handler) {
        UserInfoApi.uploadRecentRecords(data, new ReplyCallback(handler, UPLOADED));
    }

    public void downLoadRecentRecordDatas(int page, final Handler handler) {
        UserInfoApi.downloadRecentRecords(page, new ReplyCallback(handler, DOWNLOADED));
    }

    private static class ReplyCallback extends HttpCallback {
        private final Handler handler;
        private final int done;

        ReplyCallback(Handler handler, int done) {
            this.handler = handler;
            this.done = done;
        }

        @Override
        public void onSuccess(Object response) {
            RecentRecordRespone reply = (RecentRecordRespone) response;
            // Success needs status 1; a download must also carry data, while an upload needs none.
            if (reply != null && reply.getStatus() == 1 && (done == UPLOADED || reply.getData() != null)) {
                // The message has what 1, arg1 the request code, arg2 0 and the reply as obj.
                handler.obtainMessage(1, done, 0, reply).sendToTarget();
            } else {
                handler.sendEmptyMessage(0);
            }
        }

        @Override
        public void onFailure(Throwable t, String strMsg) {
            handler.sendEmptyMessage(0);
        }
    }
}
