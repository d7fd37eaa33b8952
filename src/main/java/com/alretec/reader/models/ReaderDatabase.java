/*
 * Opens the app's SQLite file "reader.db" at schema version 1 through one shared helper, and
 * creates the table of opened books on first use.
 */
package com.alretec.reader.models;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alretec.reader.app.MainApplication;

/**
 * The app's local database: the books opened on this device.
 */
public class ReaderDatabase extends SQLiteOpenHelper {
    private static ReaderDatabase instance;

    private ReaderDatabase(Context context) {
        super(context, "reader.db", null, 1);
    }

    /** One per application. */
    public static synchronized ReaderDatabase getInstance() {
        // Built lazily from the application context; the lock keeps racing first calls from making
        // two helpers.
        if (instance == null) {
            instance = new ReaderDatabase(MainApplication.getContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The key is id and book_type together, so one id may appear once for each type.
        db.execSQL("CREATE TABLE book_info (id TEXT NOT NULL, book_type TEXT NOT NULL, title TEXT, author TEXT,"
                + " image_link TEXT, open_time INTEGER, PRIMARY KEY (id, book_type))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
