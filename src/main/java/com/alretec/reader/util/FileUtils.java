package com.alretec.reader.util;

import com.alretec.reader.app.MainApplication;

import java.io.File;

public class FileUtils {
    /** Whether the file is in the book cache, where chapters are kept as bookId/chapterId.txt. */
    public static boolean fileExists(String name) {
        return new File(MainApplication.getContext().getFilesDir(), "books/" + name).exists();
    }
}
