/*
 * A section of books: a color, a title and its CommonBookItem list, read-only because the nested
 * type has only getters.
 */
package com.alretec.reader.entities.response;

import com.alretec.reader.entities.CommonBookItem;

import java.util.ArrayList;

public class BookBlockResponse {
    public static class BookBlock {
        private String color;
        private String title;
        private ArrayList<CommonBookItem> list;

        public String getColor() {
            return color;
        }

        public String getTitle() {
            return title;
        }

        public ArrayList<CommonBookItem> getList() {
            return list;
        }
    }
}
