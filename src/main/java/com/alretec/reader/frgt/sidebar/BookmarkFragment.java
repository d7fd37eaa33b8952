/*
 * Lists the open book's bookmarks, opens the reader at a tapped bookmark, and deletes a bookmark
 * picked from the long-press menu. onCreate builds the adapter, and onCreateView fills it from
 * FBReaderApp's bookmark list and sets the empty view. A tap either opens the bookmark directly or
 * first asks reader2345Book to load the bookmark's chapter. A delete removes the entry from the
 * reader app and from the adapter's list. Both the tap path and the delete path read the adapter's
 * list by position.
 */
package com.alretec.reader.frgt.sidebar;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alretec.reader.R;
import com.alretec.reader.adapter.read.BookmarkAdapter;
import com.alretec.reader.util.Logger;
import com.alretec.reader.views.AbPullToRefreshView;

import java.util.List;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Bookmark;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.fbreader.fbreader.options.ViewOptions;

public class BookmarkFragment extends Fragment {

    /**
     * Owns the list that taps and deletes index into; it is created in onCreate so that
     * onCreateView can attach it.
     */
    private BookmarkAdapter adapter;
    private ListView listView;
    private LinearLayout emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        adapter = new BookmarkAdapter(getActivity());
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bookmark_frgt, null);
        AbPullToRefreshView refreshView = view.findViewById(R.id.bookmark_pulltorefresh_view);
        // All pull gestures are switched off because the whole bookmark list arrives in one call
        // below, so there is nothing more to load.
        refreshView.setPullRefresh(false);
        refreshView.setPullDownRefresh(false);
        refreshView.setIsConsumeTouchEvent(false);

        listView = view.findViewById(R.id.bookmark_list);
        emptyView = view.findViewById(R.id.bookmark_empty_view);
        // Lets a long press open the menu built in onCreateContextMenu and handled in
        // onContextItemSelected.
        registerForContextMenu(listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<Bookmark> bookmarkList = adapter.getBookmarks();
                // Checks that the position is still inside the current list; a position out of
                // range skips to finishing the activity.
                if (bookmarkList != null && position < bookmarkList.size()) {
                    Bookmark bookmark = bookmarkList.get(position);
                    FBReaderApp readerApp = (FBReaderApp) FBReaderApp.Instance();
                    FBReader reader = (FBReader) readerApp.getWindow();
                    // A local book, or a bookmark in the chapter already loaded, can be opened at
                    // once. Otherwise the bookmark is parked in mBookmark and the chapter is
                    // loaded by id, for example ChapterIndex 7 is turned into that chapter's id
                    // for setProgress.
                    if (readerApp.isLocalBook() || readerApp.getCurrentChapterIndex() == bookmark.ChapterIndex) {
                        openBookmark(bookmark);
                    } else {
                        reader.isOpenFromChapter = true;
                        readerApp.mBookmark = bookmark;
                        reader.reader2345Book.setIReader2345(reader.iOpenReader);
                        String chapterId = readerApp.getChapterIdFromIndex(bookmark.ChapterIndex);
                        reader.reader2345Book.setProgress(chapterId);
                    }
                }
                // Runs after every tap, whichever branch ran and even when the position was out of
                // range.
                getActivity().finish();
            }
        });
        listView.setAdapter(adapter);
        FBReaderApp readerApp = (FBReaderApp) FBReaderApp.Instance();
        List<Bookmark> bookmarks = null;
        // With no app instance the adapter gets null and updateEmptyView shows the empty view.
        if (readerApp != null) {
            bookmarks = readerApp.getBookmarkList();
        }
        adapter.setBookmarks(bookmarks);
        updateEmptyView(bookmarks);

        applyDivider();

        return view;
    }

    private void applyDivider() {
        listView.setDivider(getResources().getDrawable(R.drawable.bookmark_list_divider));
    }

    private void openBookmark(Bookmark bookmark) {
        FBReaderApp readerApp = (FBReaderApp) FBReaderApp.Instance();
        FBReader.openBookActivityFromBookmark(getActivity(), readerApp.getCurrentBookModel().Book, bookmark);
    }

    /**
     * Treats id as a position in the adapter list, so id 2 deletes the third bookmark. It removes
     * the bookmark from the reader app first, then from the same list, then hands the list back so
     * the adapter redraws and the empty view updates.
     */
    private void deleteBookmark(long id) {
        FBReaderApp readerApp = (FBReaderApp) FBReaderApp.Instance();
        List<Bookmark> bookmarks = adapter.getBookmarks();
        readerApp.deleteBookmark(bookmarks.get((int) id));
        bookmarks.remove((int) id);
        adapter.setBookmarks(bookmarks);

        updateEmptyView(bookmarks);
    }

    /**
     * Picks the empty-view text color from the color profile name; an unknown name keeps
     * color_726a5d, the same as defaultLight.
     */
    private void applyTextColor(TextView txtView) {
        int defaultColor = R.color.color_726a5d;
        String colorMode = new ViewOptions().ColorProfileName.getValue();
        if ("defaultLight".equals(colorMode)) {
            defaultColor = R.color.color_726a5d;
        } else if ("defaultDark".equals(colorMode)) {
            defaultColor = R.color.color_353738;
        } else if ("defaultByFresh".equals(colorMode)) {
            defaultColor = R.color.color_999999;
        } else if ("defaultEye".equals(colorMode)) {
            defaultColor = R.color.color_90a484;
        } else if ("defaultYellow".equals(colorMode)) {
            defaultColor = R.color.color_725858;
        }
        txtView.setTextColor(getResources().getColor(defaultColor));
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        Logger.debug("devtag", "context item seleted ID=" + info.id);
        // Only the delete item is handled here; any other item goes to the superclass.
        switch (item.getItemId()) {
            case R.id.delete_bookmark:
                deleteBookmark(info.id);
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        MenuInflater inflater = getActivity().getMenuInflater();
        inflater.inflate(R.menu.bookmark_menu, menu);
    }

    /**
     * Does nothing before the view exists. Otherwise it recolors both texts on each call and shows
     * the empty view for a null or zero-length list.
     */
    private void updateEmptyView(List<Bookmark> bookmarks) {
        if (emptyView != null) {
            TextView emptyViewTxt = emptyView.findViewById(R.id.no_bookmark_txt_view);
            TextView emptyViewTipsTxt = emptyView.findViewById(R.id.no_bookmark_tips_txt_view);
            applyTextColor(emptyViewTxt);
            applyTextColor(emptyViewTipsTxt);
            if (bookmarks != null && bookmarks.size() > 0) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }
}
