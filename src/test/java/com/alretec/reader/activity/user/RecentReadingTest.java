/*
 * Robolectric tests of the recent-reading strip on the user page, run against a local API server
 * built from a JSON fixture before each test and stopped after it. read saves books locally, prefs
 * writes the sign-in and sync settings, and shows opens the page and polls until its four cover
 * slots spell an expected string. The tests cover local-only records, local records merged with
 * the server's, unsent read time added to the shown total, and a tapped cover opening the book in
 * FBReader.
 */
package com.alretec.reader.activity.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alretec.reader.TestApi;
import com.alretec.reader.app.MainApplication;
import com.alretec.reader.entities.BaseBook;
import com.alretec.reader.models.BookInfoMod;
import com.alretec.reader.models.RecentRecordMod;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class RecentReadingTest {
    /**
     * Fixture served by the test server: user 1001 has 135 minutes of read time and one server
     * record titled S1, and user 1003 has no read time and no records.
     */
    private static final String DATA = "{\"guideBooks\":[],\"users\":["
            + "{\"passid\":\"1001\",\"readtime\":135,\"ptags\":[],\"records\":[{\"id\":\"9\",\"book_type\":\"0\",\"title\":\"S1\"}]},"
            + "{\"passid\":\"1003\",\"readtime\":0,\"ptags\":[]}]}";
    private ApiServer server;

    @Before
    public void start() throws Exception {
        TestApi.forgetClicks();
        server = TestApi.start(DATA);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Each title is saved as a book whose id and title are both that title, so later asserts can
     * match on either; reading A then B makes B the newest.
     */
    private static void read(String... titles) throws InterruptedException {
        for (String title : titles) {
            BookInfoMod.getInstance().saveBookToDB(new BaseBook(title, "0", title, "a", ""));
            Thread.sleep(5); // the open time is the wall clock's
        }
    }

    /**
     * Writes passid, sync_mode and auto_menu_7 in one commit, so the page sees all three together.
     * The tests use sync_mode 1 where only local records appear and 0 where the server's records
     * are merged in.
     */
    private static void prefs(String passid, int syncMode, int param7) {
        MainApplication.getSharePrefer().edit().putString("passid", passid).putInt("sync_mode", syncMode)
                .putInt("auto_menu_7", param7).commit();
    }

    /** Opens the user page and waits for it to show these recent books. */
    private static UserGeneralInfoActivity shows(String titles) throws InterruptedException {
        UserGeneralInfoActivity activity = UserGeneralInfoActivityTest.open();
        TestApi.waitUntil(() -> titles.equals(shown(activity)));
        return activity;
    }

    /**
     * Encodes the strip as text: "none" when the empty-state layout is visible, otherwise the four
     * slots in order, each giving its title or a dash when hidden. For example, B, A and two empty
     * slots give BA--.
     */
    private static String shown(UserGeneralInfoActivity activity) {
        if (activity.mLLNoRecordLayout.getVisibility() == View.VISIBLE) {
            return "none";
        }
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            titles.append(activity.bookLayout[i].getVisibility() == View.VISIBLE ? activity.bookTitle[i].getText() : "-");
        }
        return titles.toString();
    }

    @Test
    public void showsTheLocalRecordsWithoutSync() throws Exception {
        prefs("1001", 1, 2);
        shows("none");
        read("A", "B");
        // Hidden slots are INVISIBLE rather than GONE, so the remaining covers keep their places.
        assertEquals(View.INVISIBLE, shows("BA--").bookLayout[2].getVisibility());
    }

    @Test
    public void uploadsThenShowsTheUsersRecords() throws Exception {
        prefs("1003", 0, 2);
        // User 1003 has no server records, so the strip starts empty.
        shows("none");
        prefs("1001", 0, 2);
        // With sync on, switching to user 1001 brings the server record S1 into the first slot,
        // followed by three empty slots.
        shows("S1---");
        read("A", "B");
        // Local books come before the server record, newest first: B, A, then S1.
        shows("BAS1-");
        // With the server down, only the two local books remain. The server is restarted
        // afterwards so that the @After method has one to stop.
        server.stop();
        prefs("1001", 0, 2);
        shows("BA--");
        server = TestApi.start(DATA);
    }

    @Test
    public void pushesTheUnsentReadTime() throws Exception {
        prefs("1001", 1, 0);
        // The 30 unsent minutes plus the server's 135 give 165 minutes, shown as 2 hours 45
        // minutes. The stored counter then reads 0 rather than the -1 default, so it was reset,
        // not removed.
        MainApplication.getSharePrefer().edit().putLong("unsent_read_time", 30).commit();
        UserGeneralInfoActivity activity = UserGeneralInfoActivityTest.open();
        assertEquals("2", activity.mTVReadTimeHour.getText().toString());
        assertEquals("45", activity.mTVReadTimeMinute.getText().toString());
        assertEquals(0, MainApplication.getSharePrefer().getLong("unsent_read_time", -1));
    }

    @Test
    public void opensTheTappedBookInTheReader() throws Exception {
        prefs("1001", 1, 0);
        read("A", "B");
        UserGeneralInfoActivity activity = UserGeneralInfoActivityTest.open();
        // Slot 1 holds A because B is the newest. Tapping it moves A to the head of the recent
        // records and starts FBReader with the shelf action and A as the book extra.
        TestApi.click(activity.bookCover[1]);
        assertEquals("A", RecentRecordMod.getInstance().loadRecentRecords().get(0).getTitle());
        Intent reader = shadowOf(activity).getNextStartedActivity();
        assertEquals(FBReader.class.getName(), reader.getComponent().getClassName());
        assertEquals("action.fromShelf", reader.getAction());
        assertEquals("A", ((BaseBook) reader.getSerializableExtra("book")).getId());
    }
}
