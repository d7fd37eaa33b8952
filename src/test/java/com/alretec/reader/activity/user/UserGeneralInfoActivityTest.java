/*
 * Robolectric tests of the user information page and the full comment list, each run against a
 * local API server started from a fixture of three users. signIn writes the passid and nickname,
 * and open launches the page and waits for its loading view to hide. The tests check how read
 * minutes are split into hours and minutes, the five-comment cap with its more link, the
 * shortening of preference tags, fallback when the user is unknown or the server is down, live
 * updates from preferences and EventBus, and the screens each control starts. open and DATA are
 * reused by the recent-reading tests in this package.
 */
package com.alretec.reader.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alretec.reader.MainActivity;
import com.alretec.reader.R;
import com.alretec.reader.TestApi;
import com.alretec.reader.activity.BrowserFrgtActivity;
import com.alretec.reader.activity.booklist.GuideBookDetailActivityTest;
import com.alretec.reader.app.MainApplication;
import com.alretec.reader.bookcomment.activity.MyBookCommentActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class UserGeneralInfoActivityTest {
    private ApiServer server;

    /**
     * Builds a JSON array of count comments titled c0, c1 and so on, with a comma before every
     * item but the first. A count of 0 gives an empty array.
     */
    static String comments(int count) {
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < count; i++) {
            list.append(i == 0 ? "" : ",").append("{\"nickname\":\"n\",\"title\":\"c").append(i).append("\",\"content\":\"x\"}");
        }
        return "[" + list + "]";
    }

    /**
     * User 1001 has 135 minutes, 12 comments and six preference tags, one of which has a
     * four-character name; user 1002 has 59 minutes and 3 comments; user 1003 has nothing.
     */
    static final String DATA = "{\"guideBooks\":[],\"users\":["
            + "{\"passid\":\"1001\",\"nickname\":\"A\",\"readtime\":135,\"comments\":" + comments(12) + ",\"ptags\":["
            + "{\"id\":\"1\",\"name\":\"玄幻\"},{\"id\":\"2\",\"name\":\"科幻小说\"},{\"id\":\"3\",\"name\":\"史\"},"
            + "{\"id\":\"4\",\"name\":\"都市\"},{\"id\":\"5\",\"name\":\"武侠\"},{\"id\":\"6\",\"name\":\"言情\"}]},"
            + "{\"passid\":\"1002\",\"nickname\":\"B\",\"readtime\":59,\"comments\":" + comments(3) + ",\"ptags\":[]},"
            + "{\"passid\":\"1003\",\"nickname\":\"C\",\"readtime\":0,\"comments\":[],\"ptags\":[]}]}";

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
     * The page reads who is signed in from these shared preferences, so each call switches the
     * user for the next open.
     */
    static void signIn(String passid) {
        MainApplication.getSharePrefer().edit().putString("passid", passid).putString("nickname", "Nick").commit();
    }

    /**
     * setup runs the activity through its creation lifecycle. The wait lasts until the load-state
     * view stops being shown, so the asserts see the result of the server request rather than the
     * loading screen.
     */
    static UserGeneralInfoActivity open(Intent intent) throws InterruptedException {
        UserGeneralInfoActivity activity = Robolectric.buildActivity(UserGeneralInfoActivity.class, intent).setup().get();
        TestApi.waitUntil(() -> !TestApi.loadState(activity).isShown());
        TestApi.settle();
        return activity;
    }

    static UserGeneralInfoActivity open() throws InterruptedException {
        return open(new Intent(RuntimeEnvironment.getApplication(), UserGeneralInfoActivity.class));
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void showsReadTimeCommentsAndPreferences() throws Exception {
        signIn("1001");
        UserGeneralInfoActivity activity = open();
        // 135 minutes split into 2 hours and 15 minutes.
        assertEquals("2", text(activity.mTVReadTimeHour));
        assertEquals("15", text(activity.mTVReadTimeMinute));
        // Of the 12 comments only 5 are listed, and the more link appears.
        assertEquals(5, activity.mRVCommentList.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.mTVMoreComment.getVisibility());
        assertEquals("查看全部评论", text(activity.mTVMoreComment));
        RecyclerView.ViewHolder row = activity.mRVCommentList.findViewHolderForAdapterPosition(0);
        assertEquals("c0", text((TextView) row.itemView.findViewById(R.id.book_comment_item_reader_title)));
        // Tag names longer than two characters are shown cut to their first two, so the
        // four-character name becomes its first two characters. Each view also carries the tag's
        // id as its navigate_id tag.
        String[] shown = {"玄幻", "科幻", "史", "都市", "武侠", "言情"};
        for (int i = 0; i < 6; i++) {
            assertEquals(shown[i], text(activity.mTVReadPreferenceViews[i]));
            assertEquals(String.valueOf(i + 1), activity.mTVReadPreferenceViews[i].getTag(R.id.navigate_id));
        }
        // The shortened view still keeps the tag's full name under navigate_title.
        assertEquals("科幻小说", activity.mTVReadPreferenceViews[1].getTag(R.id.navigate_title));
        assertEquals("135", activity.getUserInfo().getUser().getReadtime());
        assertTrue(activity.mHeadUserPhoto.getHierarchy().hasPlaceholderImage());

        signIn("1002");
        activity = open();
        // Under an hour, 59 minutes give 0 hours and 59 minutes.
        assertEquals("0", text(activity.mTVReadTimeHour));
        assertEquals("59", text(activity.mTVReadTimeMinute));
        // With only 3 comments, all of them are listed and the more link is hidden.
        assertEquals(3, activity.mRVCommentList.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.mTVMoreComment.getVisibility());

        signIn("1003");
        activity = open();
        assertEquals(View.VISIBLE, activity.mLLNoCommentLayout.getVisibility());
        assertEquals(View.GONE, activity.mLLHasCommentLayout.getVisibility());
    }

    @Test
    public void showsTheSignedOutViewWhenTheInfoFails() throws Exception {
        // Passid 999 matches no fixture user. The read-time fields stay empty, the no-comment
        // layout shows, and no user info is kept.
        signIn("999");
        UserGeneralInfoActivity activity = open();
        assertEquals("", text(activity.mTVReadTimeHour));
        assertEquals(View.VISIBLE, activity.mLLNoCommentLayout.getVisibility());
        assertNull(activity.getUserInfo());

        // With the server stopped, a known user gets the same empty view. The server is restarted
        // at the end for the @After method.
        server.stop();
        signIn("1001");
        activity = open();
        assertEquals("", text(activity.mTVReadTimeMinute));
        assertEquals(View.VISIBLE, activity.mLLNoCommentLayout.getVisibility());
        server = TestApi.start(DATA);
    }

    @Test
    public void followsThePreferencesAndTheTagEvents() throws Exception {
        signIn("1001");
        UserGeneralInfoActivity activity = open();
        // The title updates with no wait, so the page reacts to the preference change as soon as
        // the commit returns.
        MainApplication.getSharePrefer().edit().putString("nickname", "Renamed").commit();
        assertEquals("Renamed", text(activity.mTVTitleName));

        // Changing the passid makes the page reload, so the test polls for user 1002's 59 minutes.
        MainApplication.getSharePrefer().edit().putString("passid", "1002").commit();
        TestApi.waitUntil(() -> "59".equals(text(activity.mTVReadTimeMinute)));

        Bundle bundle = new Bundle();
        // A taglist that is not JSON leaves the existing tags shown.
        bundle.putString("taglist", "not json");
        EventBus.getDefault().post(new UserGeneralInfoActivity.BundleEvent(bundle));
        assertEquals("玄幻", text(activity.mTVReadPreferenceViews[0]));
        // Six tags with ids 1 to 6, each named with the same two-character prefix followed by its
        // number.
        StringBuilder tags = new StringBuilder("[");
        for (int i = 1; i <= 6; i++) {
            tags.append(i == 1 ? "" : ",").append("{\"id\":\"").append(i).append("\",\"name\":\"标签").append(i).append("\"}");
        }
        bundle.putString("taglist", tags + "]");
        EventBus.getDefault().post(new UserGeneralInfoActivity.BundleEvent(bundle));
        // The three-character name is shortened to two characters, the id is kept, and the stored
        // user info now holds all six new tags.
        assertEquals("标签", text(activity.mTVReadPreferenceViews[5]));
        assertEquals("6", activity.mTVReadPreferenceViews[5].getTag(R.id.navigate_id));
        assertEquals(6, activity.getUserInfo().getPtags().size());
    }

    @Test
    public void opensTheUsersScreens() throws Exception {
        signIn("1001");
        UserGeneralInfoActivity activity = open();
        TestApi.click(activity.mHeadUserPhoto);
        // The avatar opens the profile editor.
        assertEquals(MyUserEditActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        TestApi.forgetClicks();
        TestApi.click(activity.mTVLookRanking);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserFrgtActivity.class.getName(), web.getComponent().getClassName());
        // The ranking link opens the in-app browser with a ranking address that carries the
        // signed-in passid and a version parameter.
        assertEquals("http://localhost:8089/readtime/rank?passid=1001&version=1", web.getStringExtra("url"));
        TestApi.forgetClicks();
        TestApi.click(activity.mTVMoreComment);
        assertEquals(MyBookCommentActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Passid 0 makes the following taps behave as signed out.
        MainApplication.getSharePrefer().edit().putString("passid", "0").commit();
        TestApi.forgetClicks();
        TestApi.click(activity.mTVEditMyInfo);
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // While signed out, the editor is reached through the login screen, which is given the
        // editor as its target.
        assertEquals(MyUserEditActivity.class.getName(), login.getStringExtra("login_intent_target"));
        TestApi.forgetClicks();
        TestApi.click(activity.mRLReadPreferenceGoSetting);
        login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The preference-settings row goes through the login screen with the browser as the
        // target. The settings address is passed along, and the flag says that extra parameters
        // follow.
        assertEquals("http://localhost:8089/preference/setPtag", login.getStringExtra("url"));
        assertTrue(login.getBooleanExtra("login_intent_hasExtraParams", false));
        assertEquals(BrowserFrgtActivity.class.getName(), login.getStringExtra("login_intent_target"));

        // The back key finishes the page.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());

        // When opened with fromMainActivity, the exit button starts MainActivity before finishing,
        // and the title bar's left button is not shown.
        activity = open(new Intent(RuntimeEnvironment.getApplication(), UserGeneralInfoActivity.class)
                .putExtra("fromMainActivity", true));
        TestApi.click(activity.mIBBlurExit);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertFalse(activity.title_bar.findViewById(R.id.title_bar_left).isShown());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void blursTheAvatarIntoTheHeader() throws Exception {
        server.stop();
        // The server is restarted so that it also serves the image file the photo preference
        // points to.
        server = TestApi.start(DATA, "p.png", GuideBookDetailActivityTest.png());
        signIn("1001");
        MainApplication.getSharePrefer().edit().putString("photo", "http://localhost:8089/files/p.png").commit();
        UserGeneralInfoActivity activity = open();
        TestApi.waitUntil(() -> "Nick".equals(text(activity.mTVTitleName)));
        TestApi.settle();
        // Once the avatar has loaded, the title bar is fully transparent, the exit button shows
        // and blur_bg is gone.
        assertEquals(0f, activity.title_bar.getAlpha(), 0f);
        assertEquals(View.VISIBLE, activity.mIBBlurExit.getVisibility());
        assertEquals(View.GONE, activity.blur_bg.getVisibility());
    }

    @Test
    public void listsAllTheUsersComments() throws Exception {
        signIn("1001");
        // The comment screen's first content child is its list. It shows all 12 of user 1001's
        // comments, where the user page shows only 5.
        MyBookCommentActivity activity = Robolectric.setupActivity(MyBookCommentActivity.class);
        RecyclerView list = (RecyclerView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        TestApi.waitUntil(() -> list.getAdapter().getItemCount() == 12);
    }
}
