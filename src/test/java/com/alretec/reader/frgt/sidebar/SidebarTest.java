/*
 * Robolectric tests of the reader sidebar's chapter catalogue and bookmark tab. Each test opens an
 * FBReader on a book built from JSON and then opens ReaderSidebarActivity on top of it. The local
 * server serves five chapters for book 12 only, and openReader keeps the reader's FBReaderApp
 * singleton in app so tests can inspect and change the reading state. Colours are checked for each
 * of five colour profiles, which are switched through ViewOptions before the sidebar is opened.
 * Separate cases cover pull-to-refresh results, opening a chapter, and opening or deleting
 * bookmarks.
 */
package com.alretec.reader.frgt.sidebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.ContextMenu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alretec.reader.R;
import com.alretec.reader.TestApi;
import com.alretec.reader.activity.read.ReaderSidebarActivity;
import com.alretec.reader.app.MainApplication;
import com.alretec.reader.entities.BaseBook;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Bookmark;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.fbreader.fbreader.options.ViewOptions;
import org.geometerplus.zlibrary.core.application.ZLApplication;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Date;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SidebarTest {
    /**
     * Parallel arrays: index p gives a profile name and the title colours that profile uses for
     * read and unread chapters.
     */
    private static final String[] PROFILES = {"defaultLight", "defaultEye", "defaultByFresh", "defaultDark", "defaultYellow"};
    private static final int[] READ = {R.color.color_3a342b, R.color.color_1e2b16, R.color.color_333333, R.color.color_3f4142, R.color.color_4c2625};
    private static final int[] UNREAD = {R.color.color_726a5d, R.color.color_90a484, R.color.color_999999, R.color.color_353738, R.color.color_725858};
    private ApiServer server;
    private FBReaderApp app;

    @Before
    public void start() throws Exception {
        // Chapters 300 to 304 titled C0 to C4. The first two are free (is_vip 0) and the other
        // three are VIP.
        StringBuilder chapters = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            chapters.append(i == 0 ? "" : ",").append("{\"id\":\"").append(300 + i).append("\",\"title\":\"C").append(i)
                    .append("\",\"is_vip\":").append(i < 2 ? 0 : 1).append("}");
        }
        server = TestApi.start("{\"guideBooks\":[],\"users\":[],\"chapters\":{\"12\":[" + chapters + "]}}");
        // The colour profile is a stored option, and one test switches it to dark. Each test
        // therefore starts from the light profile.
        new ViewOptions().ColorProfileName.setValue("defaultLight");
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * id, type and over become the book's id, book_type and over fields. The app singleton is
     * fetched only after setup, once the reader has been created.
     */
    private FBReader openReader(String id, String type, String over) throws InterruptedException {
        BaseBook book = MainApplication.getGson().fromJson("{\"id\":\"" + id + "\",\"book_type\":\"" + type
                + "\",\"over\":\"" + over + "\"}", BaseBook.class);
        FBReader reader = Robolectric.buildActivity(FBReader.class,
                new Intent(RuntimeEnvironment.getApplication(), FBReader.class).putExtra("book", book)).setup().get();
        app = (FBReaderApp) ZLApplication.Instance();
        if (id.equals("12")) { // the book with chapters
            // Chapters load in the background, so the sidebar would list nothing until all five
            // have arrived.
            TestApi.waitUntil(() -> app.Model.getChapters().size() == 5);
        }
        return reader;
    }

    /**
     * The sidebar opens on the catalogue. Passing true taps the bookmark tab and runs the looper
     * so that tab's list is shown.
     */
    private static ReaderSidebarActivity openSidebar(boolean bookmarks) {
        ReaderSidebarActivity sidebar = Robolectric.setupActivity(ReaderSidebarActivity.class);
        if (bookmarks) {
            sidebar.findViewById(R.id.sidebar_tab_bookmark).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        return sidebar;
    }

    /**
     * Builds a fresh row view for the position without recycling, so each check sees that row's
     * own binding.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static int color(View row, int id) {
        return ((TextView) row.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void listsTheChaptersInEachProfilesColours() throws Exception {
        openReader("12", "0", "0");
        // A file under books/12 named after chapter 301 marks that chapter as present on the
        // device.
        File cached = new File(RuntimeEnvironment.getApplication().getFilesDir(), "books/12/301.txt");
        cached.getParentFile().mkdirs();
        cached.createNewFile();
        for (int p = 0; p < PROFILES.length; p++) {
            new ViewOptions().ColorProfileName.setValue(PROFILES[p]);
            ListView list = openSidebar(false).findViewById(R.id.catalog_list);
            assertEquals(5, list.getAdapter().getCount());
            int highlight = list.getResources().getColor(R.color.color_ff6c10);
            // Row 0 takes the highlight colour rather than a read or unread colour.
            assertEquals(highlight, color(row(list, 0), R.id.chapter_title));
            // Row 1 is free and shows the free label in chapter_id. Row 2 is VIP and leaves
            // chapter_id empty.
            assertEquals("免费", ((TextView) row(list, 1).findViewById(R.id.chapter_id)).getText().toString());
            assertEquals("", ((TextView) row(list, 2).findViewById(R.id.chapter_id)).getText().toString());
            // Row 1, whose file exists, uses the profile's read colour, and row 2 uses the unread
            // colour. For example, in defaultDark they are color_3f4142 and color_353738.
            assertEquals(list.getResources().getColor(READ[p]), color(row(list, 1), R.id.chapter_title));
            assertEquals(list.getResources().getColor(UNREAD[p]), color(row(list, 2), R.id.chapter_title));
            // The VIP marker uses the highlight colour in every profile.
            assertEquals(highlight, color(row(list, 2), R.id.vip_id));
        }
        cached.delete();

        openReader("13", "0", "0");
        // Book 13 has no chapters on the server, so the catalogue shows its empty view.
        assertEquals(View.VISIBLE, openSidebar(false).findViewById(R.id.catalog_empty_view).getVisibility());
    }

    /**
     * Sends down, two moves and up at x 100, dragging from y 400 to 150, a 250-pixel upward pull.
     */
    private static void pullUp(View view) {
        long now = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        int[] ys = {400, 300, 150, 150};
        for (int i = 0; i < actions.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, actions[i], 100, ys[i], 0));
        }
    }

    @Test
    public void pullingUpReloadsTheChapters() throws Exception {
        openReader("12", "0", "0");
        ReaderSidebarActivity sidebar = openSidebar(false);
        ViewGroup pull = sidebar.findViewById(R.id.pull_refresh_view);
        pullUp(pull);
        // The footer is the pull view's last child. It shows while the refresh runs and hides when
        // the refresh ends.
        View footer = pull.getChildAt(pull.getChildCount() - 1);
        assertEquals(View.VISIBLE, footer.getVisibility());
        TestApi.waitUntil(() -> footer.getVisibility() == View.GONE);
        assertEquals("已更新为最新数据", ShadowToast.getTextOfLatestToast());

        // Book 13 with over set to 1 gets a different toast after an empty reload.
        openReader("13", "0", "1");
        // The toast record is cleared first, so an earlier toast cannot satisfy the next assert.
        ShadowToast.reset();
        pull = openSidebar(false).findViewById(R.id.pull_refresh_view);
        pullUp(pull);
        View emptyFooter = pull.getChildAt(pull.getChildCount() - 1);
        TestApi.waitUntil(() -> emptyFooter.getVisibility() == View.GONE);
        assertEquals("该书已完结", ShadowToast.getTextOfLatestToast());

        openReader("13", "0", "0");
        ShadowToast.reset();
        pull = openSidebar(false).findViewById(R.id.pull_refresh_view);
        pullUp(pull);
        View noListFooter = pull.getChildAt(pull.getChildCount() - 1);
        TestApi.waitUntil(() -> noListFooter.getVisibility() == View.GONE);
        // Book 13 with over set to 0 and no chapters ends the refresh without any toast.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void tappingAChapterOpensIt() throws Exception {
        FBReader reader = openReader("12", "0", "0");
        ReaderSidebarActivity sidebar = openSidebar(false);
        ListView list = sidebar.findViewById(R.id.catalog_list);
        // Tapping row 3 moves the reader to chapter index 3, marks the reader as opened from a
        // chapter, and closes the sidebar.
        list.performItemClick(row(list, 3), 3, 0);
        assertEquals(3, app.getCurrentChapterIndex());
        assertTrue(reader.isOpenFromChapter);
        assertTrue(sidebar.isFinishing());
    }

    @Test
    public void listsAndOpensAndDeletesTheBookmarks() throws Exception {
        openReader("12", "0", "0");
        assertEquals(View.VISIBLE, openSidebar(true).findViewById(R.id.bookmark_empty_view).getVisibility());
        // The first argument is the chapter index, as the later check that index 3 becomes current
        // shows. It is followed by the text and the progress shown in the row.
        Bookmark here = new Bookmark(0, "here", 35, new Date(0));
        Bookmark there = new Bookmark(3, "there", 80, new Date(0));
        app.addBookmark(here);
        app.addBookmark(there);
        new ViewOptions().ColorProfileName.setValue("defaultDark");
        ReaderSidebarActivity sidebar = openSidebar(true);
        ListView list = sidebar.findViewById(R.id.bookmark_list);
        View first = row(list, 0);
        assertEquals("here", ((TextView) first.findViewById(R.id.bookmark_title)).getText().toString());
        assertEquals("35", ((TextView) first.findViewById(R.id.progress)).getText().toString());
        // In the dark profile, a bookmark's title and time use the same colours as read and unread
        // chapters.
        assertEquals(list.getResources().getColor(R.color.color_3f4142), color(first, R.id.bookmark_title));
        assertEquals(list.getResources().getColor(R.color.color_353738), color(first, R.id.add_time));

        // The first row, clicked with id 0, starts a new FBReader carrying the bookmark and
        // finishes the sidebar.
        list.performItemClick(first, 0, 0);
        Intent open = shadowOf(sidebar).getNextStartedActivity();
        assertEquals(FBReader.class.getName(), open.getComponent().getClassName());
        assertEquals("here", ((Bookmark) open.getSerializableExtra("bookmark")).getText());
        assertTrue(sidebar.isFinishing());

        sidebar = openSidebar(true);
        list = sidebar.findViewById(R.id.bookmark_list);
        // The second row, clicked with id 1, hands the same bookmark object to the app and jumps
        // to chapter 3 without starting an activity.
        list.performItemClick(row(list, 1), 1, 1);
        assertSame(there, app.mBookmark);
        assertEquals(3, app.getCurrentChapterIndex());
        assertNull(shadowOf(sidebar).getNextStartedActivity());

        sidebar = openSidebar(true);
        final View target = sidebar.findViewById(R.id.bookmark_list);
        // The menu item gives a context-menu info pointing at position 0 of the list, as a long
        // press on the first bookmark would.
        RoboMenuItem delete = new RoboMenuItem(R.id.delete_bookmark) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(target, 0, 0);
            }
        };
        // The fragment in the sidebar container handles the delete and returns true. The app and
        // the list adapter then each hold one bookmark.
        assertTrue(sidebar.getSupportFragmentManager().findFragmentById(R.id.sidebar_container).onContextItemSelected(delete));
        assertEquals(1, app.getBookmarkList().size());
        assertEquals(1, ((ListView) target).getAdapter().getCount());
    }
}
