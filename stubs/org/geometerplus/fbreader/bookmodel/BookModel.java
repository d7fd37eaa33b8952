// Stand-in for the reader engine (FBReader, as the maker rewrote it): the open book and its chapters.
package org.geometerplus.fbreader.bookmodel;

import com.alretec.reader.entities.ChapterInfo;

import org.geometerplus.fbreader.book.Book;

import java.util.List;

public class BookModel {
    public final Book Book;
    private final BookReader2FB reader;

    public BookModel(Book book) {
        Book = book;
        reader = new BookReader2FB(Integer.parseInt(book.baseBook.getId()));
    }

    public BookReader2FB getBookReader2FB() {
        return reader;
    }

    public List<ChapterInfo> getChapters() {
        return reader.chapters;
    }

    public void setChapters(List<ChapterInfo> chapters) {
        reader.chapters.clear();
        reader.chapters.addAll(chapters);
    }

    /** Opens the chapter of this id, when the book has it. */
    public void openChapter(String chapterId) {
        for (int i = 0; i < reader.chapters.size(); i++) {
            if (reader.chapters.get(i).getId().equals(chapterId)) {
                reader.chapterIndex = i;
            }
        }
    }
}
