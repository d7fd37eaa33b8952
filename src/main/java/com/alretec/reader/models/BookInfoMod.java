/*
 * Singleton that writes the book_info table through ReaderDatabase. saveBookToDB stores a whole
 * book row stamped with the current time. updateBookOpenTimeToDB changes only open_time on the row
 * that matches both id and type.
 */
package com.alretec.reader.models;

import android.content.ContentValues;

import com.alretec.reader.entities.BaseBook;

/**
 * The books of the local database.
 */
public class BookInfoMod {
    private static final BookInfoMod INSTANCE = new BookInfoMod();

    public static BookInfoMod getInstance() {
        return INSTANCE;
    }

    /** Keeps the book, opened now. */
    public void saveBookToDB(BaseBook book) {
        ContentValues values = new ContentValues();
        values.put("id", book.getId());
        values.put("book_type", book.getBookType());
        values.put("title", book.getTitle());
        values.put("author", book.getAuthor());
        values.put("image_link", book.getImage_link());
        values.put("open_time", System.currentTimeMillis());
        // SQLite replace inserts the row, or deletes and reinserts a row that clashes on a unique
        // key, so saving the book again refreshes it.
        ReaderDatabase.getInstance().getWritableDatabase().replace("book_info", null, values);
    }

    public void updateBookOpenTimeToDB(String id, String bookType, String time) {
        ContentValues values = new ContentValues();
        // The time must parse as a long; otherwise Long.parseLong throws NumberFormatException and
        // nothing is updated.
        values.put("open_time", Long.parseLong(time));
        ReaderDatabase.getInstance().getWritableDatabase()
                .update("book_info", values, "id = ? AND book_type = ?", new String[]{id, bookType});
    }
}
