// Stand-in for the reader engine (FBReader, as the maker rewrote it): the reader activity. It opens the book of its
// "book" extra (kept among the books read), shows the page widget, the typeface popup on a tap and the sidebar on
// a long press, and keeps the minutes read.
package org.geometerplus.android.fbreader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alretec.reader.activity.read.ReaderSidebarActivity;
import com.alretec.reader.callback.ChapterListCallback;
import com.alretec.reader.entities.BaseBook;
import com.alretec.reader.entities.ChapterInfo;
import com.alretec.reader.models.BookInfoMod;
import com.alretec.reader.models.ReadTimeMod;
import com.alretec.reader.models.Reader2345Book;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.book.Bookmark;
import org.geometerplus.fbreader.bookmodel.BookModel;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.core.application.ZLApplication;
import org.geometerplus.zlibrary.core.application.ZLKeyBindings;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import java.util.ArrayList;

public class FBReader extends Activity {
    public Reader2345Book reader2345Book;
    public Reader2345Book.IReader2345 iOpenReader;
    public boolean isOpenFromChapter;
    public boolean isOpenFromChapters;
    private FBReaderApp app;
    private ZLAndroidWidget widget;
    private long resumedAt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = ZLApplication.Instance() instanceof FBReaderApp ? (FBReaderApp) ZLApplication.Instance() : new FBReaderApp();
        app.setWindow(this);
        BaseBook book = (BaseBook) getIntent().getSerializableExtra("book");
        BookInfoMod.getInstance().saveBookToDB(book);
        app.Model = new BookModel(new Book(book));
        reader2345Book = new Reader2345Book(book);
        iOpenReader = new Reader2345Book.IReader2345() {
            @Override
            public void openChapter(String chapterId) {
                app.Model.openChapter(chapterId);
                widget.reset();
            }
        };
        final Bookmark bookmark = (Bookmark) getIntent().getSerializableExtra("bookmark");
        reader2345Book.getChapters(new ChapterListCallback() {
            @Override
            public void onChaptersLoaded(ArrayList<ChapterInfo> chapters) {
                app.Model.setChapters(chapters);
                if (bookmark != null) {
                    app.Model.openChapter(app.getChapterIdFromIndex(bookmark.ChapterIndex));
                }
            }

            @Override
            public void onLoadFailed(int errno, String errorMsg) {
            }

            @Override
            public void onLoadDone() {
            }
        }, false);

        RelativeLayout root = new RelativeLayout(this);
        widget = new ZLAndroidWidget(this);
        root.addView(widget, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        setContentView(root);
        new TypeFacePopup(app).createControlPanel(this, root);
        widget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                app.showPopup(TypeFacePopup.ID);
            }
        });
        widget.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                startActivity(new Intent(FBReader.this, ReaderSidebarActivity.class));
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumedAt = SystemClock.elapsedRealtime();
    }

    /** The minutes read are kept for the server. */
    @Override
    protected void onPause() {
        super.onPause();
        ReadTimeMod.getInstance().addReadTime((SystemClock.elapsedRealtime() - resumedAt) / 60000);
    }

    public ZLAndroidWidget getViewWidget() {
        return widget;
    }

    public void shouldRepaintAfterResetAnimationMode(boolean repaint) {
        if (repaint) {
            widget.repaint();
        }
    }

    public static void openBookActivityFromBookmark(Activity activity, Book book, Bookmark bookmark) {
        Intent intent = new Intent(activity, FBReader.class);
        intent.putExtra("book", book.baseBook);
        intent.putExtra("bookmark", bookmark);
        activity.startActivity(intent);
    }

    /** The volume keys turn pages unless they are bound to "none". */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            if (!"none".equals(new ZLKeyBindings().getBinding(keyCode, false))) {
                widget.repaint();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
