// Stand-in for the reader engine (FBReader, as the maker rewrote it): the reader application, its options, actions and bookmarks.
package org.geometerplus.fbreader.fbreader;

import com.alretec.reader.entities.ChapterInfo;

import org.geometerplus.fbreader.book.Bookmark;
import org.geometerplus.fbreader.bookmodel.BookModel;
import org.geometerplus.fbreader.fbreader.options.PageTurningOptions;
import org.geometerplus.fbreader.fbreader.options.ViewOptions;
import org.geometerplus.zlibrary.core.application.ZLApplication;
import org.geometerplus.zlibrary.core.options.ZLIntegerRangeOption;
import org.geometerplus.zlibrary.core.view.ZLView;
import org.geometerplus.zlibrary.text.view.style.ZLTextBaseStyle;

import java.util.ArrayList;
import java.util.List;

public class FBReaderApp extends ZLApplication {
    private static final int FONT_STEP = 2;

    public final ViewOptions ViewOptions = new ViewOptions();
    public final PageTurningOptions PageTurningOptions = new PageTurningOptions();
    public BookModel Model;
    public Bookmark mBookmark;
    private final List<Bookmark> bookmarks = new ArrayList<>();

    public FBReaderApp() {
        setView(new ZLView(PageTurningOptions.CustomAnimation_2));
        final ZLTextBaseStyle style = ViewOptions.getTextStyleCollection().getBaseStyle();
        addAction("increaseFont", params -> changeSize(style.FontSizeOption, FONT_STEP));
        addAction("decreaseFont", params -> changeSize(style.FontSizeOption, -FONT_STEP));
        addAction("control_line_space_small", params -> style.LineSpaceOption.setValue(ZLTextBaseStyle.LineSpaceArray[0]));
        addAction("control_line_space_mid", params -> style.LineSpaceOption.setValue(ZLTextBaseStyle.LineSpaceArray[1]));
        addAction("control_line_space_large", params -> style.LineSpaceOption.setValue(ZLTextBaseStyle.LineSpaceArray[2]));
        addAction("day", params -> ViewOptions.ColorProfileName.setValue("defaultLight"));
        addAction("eye", params -> ViewOptions.ColorProfileName.setValue("defaultEye"));
        addAction("by_fresh", params -> ViewOptions.ColorProfileName.setValue("defaultByFresh"));
        addAction("yellowish", params -> ViewOptions.ColorProfileName.setValue("defaultYellow"));
        addAction("night", params -> ViewOptions.ColorProfileName.setValue("defaultDark"));
        addAction("control_switch_page_animation_action",
                params -> PageTurningOptions.CustomAnimation_2.setValue((ZLView.CustomAnimation) params[0]));
        addAction("changeFont", params -> style.FontFamilyOption.setValue((String) params[0]));
    }

    private static void changeSize(ZLIntegerRangeOption option, int step) {
        option.setValue(option.getValue() + step);
    }

    public BookModel getCurrentBookModel() {
        return Model;
    }

    /** A local book ("1") is read from its file, with no chapters to fetch. */
    public boolean isLocalBook() {
        return Model != null && "1".equals(Model.Book.baseBook.getBookType());
    }

    public int getCurrentChapterIndex() {
        return Model.getBookReader2FB().getChapterIndex();
    }

    public String getChapterIdFromIndex(int index) {
        List<ChapterInfo> chapters = Model.getChapters();
        return index >= 0 && index < chapters.size() ? chapters.get(index).getId() : null;
    }

    public List<Bookmark> getBookmarkList() {
        return new ArrayList<>(bookmarks);
    }

    public void addBookmark(Bookmark bookmark) {
        bookmarks.add(bookmark);
    }

    public void deleteBookmark(Bookmark bookmark) {
        bookmarks.remove(bookmark);
    }
}
