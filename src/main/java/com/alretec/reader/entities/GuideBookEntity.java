/*
 * Groups a book's descriptive strings with its chapter lists, both held in nested types. The outer
 * entity exposes a book record and a chapter record, and the chapter record holds a first list and
 * an end list of chapter entries that each carry a single string. Nothing here assigns a field, so
 * every getter returns null until the fields are set from outside.
 */
package com.alretec.reader.entities;

import java.util.ArrayList;
import java.util.List;

public class GuideBookEntity {

    private BookEntity  book;
    private ChapterEntity chapter;

    public BookEntity getBook() {
        return book;
    }

    public ChapterEntity getChapterEntity() {
        return chapter;
    }

    public static class BookEntity {

        private String id;
        private String comment;
        private String image_link;
        private String word;
        private String category;
        private String author;
        private String title;
        private String over;
        private String web_name;

        public String getAuthor() {
            return author;
        }

        public String getCategory() {
            return category;
        }

        public String getComment() {
            return comment;
        }

        public String getId() {
            return id;
        }

        public String getImage_link() {
            return image_link;
        }

        public String getOver() {
            return over;
        }

        public String getTitle() {
            return title;
        }

        public String getWeb_name() {
            return web_name;
        }

        public String getWord() {
            return word;
        }
    }

    public static class GuideChapter {
        private String chapter;

        public String getChapter() {
            return chapter;
        }
    }

    public static class ChapterEntity {
        ArrayList<GuideChapter> firstChapter;
        ArrayList<GuideChapter> endChapter;

        public ArrayList<GuideChapter> getFirstChapter() {
            return firstChapter;
        }

        /**
         * Declared to return List although the field is an ArrayList, so callers of this getter
         * see only List methods, while getFirstChapter returns the ArrayList type.
         */
        public List<GuideChapter> getEndChapter() {
            return endChapter;
        }
    }

}
