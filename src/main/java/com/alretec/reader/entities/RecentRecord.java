/*
 * A recent reading entry, either built with the constructor or parsed from the server's record
 * list.
 */
package com.alretec.reader.entities;

/**
 * A book read lately, on this device or as the server keeps it for the user.
 */
public class RecentRecord {
    private String id;
    private String book_type;
    private String title;
    private String author;
    private String image_url;
    private long open_time;

    /**
     * bookType comes second, right after id, and openTime is passed as a long.
     */
    public RecentRecord(String id, String bookType, String title, String author, String imageUrl, long openTime) {
        this.id = id;
        this.book_type = bookType;
        this.title = title;
        this.author = author;
        this.image_url = imageUrl;
        this.open_time = openTime;
    }

    public String getId() {
        return id;
    }

    public String getBook_type() {
        return book_type;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getImage_url() {
        return image_url;
    }
}
