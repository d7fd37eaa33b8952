/*
 * Parsed reply of the record upload and download requests: a status and the records.
 */
package com.alretec.reader.entities.response;

import com.alretec.reader.entities.RecentRecord;

import java.util.List;

/** Status 1 when done. */
public class RecentRecordRespone {
    private int status;
    private List<RecentRecord> data;

    public int getStatus() {
        return status;
    }

    public List<RecentRecord> getData() {
        return data;
    }
}
