// Stand-in for the reader engine (FBReader, as the maker rewrote it): an open book.
package org.geometerplus.fbreader.book;

import com.alretec.reader.entities.BaseBook;

import java.io.Serializable;

public class Book implements Serializable {
    public final BaseBook baseBook;

    public Book(BaseBook baseBook) {
        this.baseBook = baseBook;
    }
}
