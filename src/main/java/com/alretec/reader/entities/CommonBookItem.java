/*
 * A book entry as the server lists it: id, title, author, cover link, comment, word and tags. With
 * no setters, its fields are filled by parsing, and SearchBookItem extends it.
 */
package com.alretec.reader.entities;

public class CommonBookItem {
    private String id;
    private String title;
    private String author;
    private String image_link;
    private String comment;
    private String word;
    /** Tags, separated by commas. */
    private String ptags;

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

    public String getComment() {
        return comment;
    }

    public String getWord() {
        return word;
    }

    public String getPtags() {
        return ptags;
    }
}
