// Stand-in for the reader engine (FBReader, as the maker rewrote it): a bookmark in a book's chapter.
package org.geometerplus.fbreader.book;

import java.io.Serializable;
import java.util.Date;

public class Bookmark implements Serializable {
    public final int ChapterIndex;
    private final String text;
    private final int progress;
    private final Date creationDate;

    public Bookmark(int chapterIndex, String text, int progress, Date creationDate) {
        ChapterIndex = chapterIndex;
        this.text = text;
        this.progress = progress;
        this.creationDate = creationDate;
    }

    public String getText() {
        return text;
    }

    public int getProgress() {
        return progress;
    }

    public Date getCreationDate() {
        return creationDate;
    }
}
