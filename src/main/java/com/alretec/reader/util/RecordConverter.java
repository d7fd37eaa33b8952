/*
 * Converts recent records into the JSON that is uploaded and into BaseBook objects.
 */
package com.alretec.reader.util;

import com.alretec.reader.app.MainApplication;
import com.alretec.reader.entities.BaseBook;
import com.alretec.reader.entities.RecentRecord;

import java.util.List;

public class RecordConverter {
    /** The records as the server takes them: a JSON array. */
    public static String toUploadData(List<RecentRecord> records) {
        // Gson serialises each record's fields, so the JSON keys by default follow RecentRecord's
        // field names.
        return MainApplication.getGson().toJson(records);
    }

    public static BaseBook toBaseBook(RecentRecord record) {
        return new BaseBook(record.getId(), record.getBook_type(), record.getTitle(), record.getAuthor(),
                record.getImage_url());
    }
}
