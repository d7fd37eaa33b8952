// Stand-in for the reader engine (FBReader, as the maker rewrote it): where the reader is in a network book.
package org.geometerplus.fbreader.bookmodel;

import com.alretec.reader.entities.ChapterInfo;

import java.util.ArrayList;
import java.util.List;

public class BookReader2FB {
    private final int bookId;
    int chapterIndex;
    final List<ChapterInfo> chapters = new ArrayList<>();

    BookReader2FB(int bookId) {
        this.bookId = bookId;
    }

    public int getBookId() {
        return bookId;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }
}
