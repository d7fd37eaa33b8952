/*
 * Parsed reply of BookApi.getFontList; FontSettingActivity fills in each font's local state and
 * then shows the list.
 */
package com.alretec.reader.entities.response;

import com.alretec.reader.entities.FontEntity;

import java.util.ArrayList;

public class FontListResponse {
    private ArrayList<FontEntity> data;

    public ArrayList<FontEntity> getData() {
        return data;
    }
}
