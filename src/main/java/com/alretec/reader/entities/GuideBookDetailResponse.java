/*
 * Reply to the guide detail and visit requests: a status code and the detail entity.
 */
package com.alretec.reader.entities;

public class GuideBookDetailResponse {
    private int status;
    private GuideBookDetailEntity data;

    public int getStatus() {
        return status;
    }

    public GuideBookDetailEntity getData() {
        return data;
    }
}
