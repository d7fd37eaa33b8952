/*
 * A book that can ride in an intent extra, since it is Serializable. The constructor sets the id,
 * type, title, author and cover link. latest_chapter and over have no setters in this class, so
 * they stay null unless filled from outside.
 */
package com.alretec.reader.entities;

import java.io.Serializable;

/**
 * A book as the shelf and the reader know it; it travels as the reader's "book" extra.
 */
public class BaseBook implements Serializable {
    private String id;
    private String title;
    private String author;
    private String image_link;
    private String latest_chapter;
    /** "0" a network book, "1" a local one. */
    private String book_type;
    /** "1" finished, "0" ongoing. */
    private String over;
    private int is_new;
    private int fromRecentReading;

    /**
     * The book type is the second argument, before the title, which differs from the field order.
     */
    public BaseBook(String id, String bookType, String title, String author, String imageLink) {
        this.id = id;
        this.book_type = bookType;
        this.title = title;
        this.author = author;
        this.image_link = imageLink;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getImage_link() {
        return image_link;
    }

    public String getLatest_chapter() {
        return latest_chapter;
    }

    public String getBookType() {
        return book_type;
    }

    public String getOver() {
        return over;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public void setFromRecentReading(int fromRecentReading) {
        this.fromRecentReading = fromRecentReading;
    }
}
