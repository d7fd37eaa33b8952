/*
 * Drives the book detail screen against per-test server data built by the JSON helpers book, full
 * and data; GuideAppDownloadTest reuses these along with open and waitLoaded. Each test opens the
 * screen with a book id and type "0" and waits until either the title or the load-state view
 * appears. It then asserts directly on the activity's view fields: how details render, how the
 * description expands, which sections hide, how recommendations page, the error state, closing,
 * and how the header reacts to scrolling.
 */
package com.alretec.reader.activity.booklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alretec.reader.R;
import com.alretec.reader.TestApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuideBookDetailActivityTest {
    /**
     * Left null when a test runs with no server, which is why stop checks it.
     */
    private ApiServer server;

    @Before
    public void forgetClicks() throws Exception {
        TestApi.forgetClicks();
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Builds one entry with type 0, the id, km_url_id "k" plus the id, and app.apk as
     * download_file. extra is pasted raw before the closing brace, so it must start with a comma;
     * book("2", "") gives an entry with just those four fields.
     */
    static String book(String id, String extra) {
        return "{\"type\":\"0\",\"id\":\"" + id + "\",\"km_url_id\":\"k" + id + "\",\"download_file\":\"app.apk\"" + extra + "}";
    }

    /**
     * Adds a book object with title "T" plus the id, an empty author, a fixed category and word
     * "25000". chapter and recommend are inserted as raw JSON, so "null" and "[]" mean none.
     */
    static String full(String id, String over, String comment, String chapter, String recommend) {
        return book(id, ",\"book\":{\"title\":\"T" + id + "\",\"author\":\"\",\"category\":\"都市\",\"word\":\"25000\","
                + "\"over\":\"" + over + "\",\"comment\":\"" + comment + "\"},\"chapter\":" + chapter + ",\"recommend\":" + recommend);
    }

    /**
     * Wraps the entries in guideBooks next to an empty users list, the document that TestApi.start
     * writes as api.json.
     */
    static String data(String... books) {
        return "{\"guideBooks\":[" + String.join(",", books) + "],\"users\":[]}";
    }

    /**
     * Returns the controller after setup so callers can drive later lifecycle steps, as the
     * download test does.
     */
    static ActivityController<GuideBookDetailActivity> open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuideBookDetailActivity.class);
        intent.putExtra("detail_book_url_id", id).putExtra("book_type", "0");
        return Robolectric.buildActivity(GuideBookDetailActivity.class, intent).setup();
    }

    /**
     * Either the title or the load-state view counts as loaded; settle then lets follow-up replies
     * and posted work finish.
     */
    static void waitLoaded(GuideBookDetailActivity activity) throws InterruptedException {
        TestApi.waitUntil(() -> activity.mBookTitle.getText().length() > 0 || TestApi.loadState(activity).isShown());
        TestApi.settle();
    }

    private static int imageRes(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * The comment is 40 copies of a seven-character phrase, 280 characters, behind an escaped
     * newline that the screen must drop. That is long enough to collapse to 3 lines and show the
     * expand control. The empty author shows the no-author string, and the server must count
     * exactly one visit for type 0, id 1.
     */
    @Test
    public void showsTheBookAndExpandsItsDescription() throws Exception {
        StringBuilder longText = new StringBuilder();
        for (int i = 0; i < 40; i++) {
            longText.append("很长的简介文字");
        }
        server = TestApi.start(data(full("1", "2", "\\n" + longText, "{\"firstChapter\":[{\"chapter\":\"一\"},{\"chapter\":\"二\"}],"
                + "\"endChapter\":[{\"chapter\":\"终\"}]}", "[]")));
        GuideBookDetailActivity activity = open("1").get();
        waitLoaded(activity);

        assertEquals("T1", activity.mBookTitle.getText().toString());
        assertEquals(activity.getString(R.string.search_no_author), activity.mBookAuthor.getText().toString());
        assertEquals("都市", activity.mBookClassify.getText().toString());
        assertEquals("2", activity.mBookWordOrPrice.getText().toString());
        assertEquals(View.GONE, activity.mBookStatus.getVisibility());
        assertEquals(longText.toString(), activity.mBookDescription.getText().toString());
        assertEquals(3, activity.mBookDescription.getMaxLines());
        assertEquals(View.VISIBLE, activity.mDescriptionExpandLayout.getVisibility());
        assertEquals("一\n二", activity.mCatalogFirstPart.getText().toString());
        assertEquals("终", activity.mCatalogEndPart.getText().toString());
        assertEquals(View.GONE, activity.mRecommendLayout.getVisibility());
        TestApi.waitUntil(() -> server.getVisits("0", "1") == 1);

        TestApi.click(activity.mBookDescription);
        assertEquals(50, activity.mBookDescription.getMaxLines());
        assertEquals(R.drawable.ic_book_details_more_up, imageRes(activity.mBookDescExpandIcon));
        assertEquals(View.GONE, activity.mDescriptionExpandMargin.getVisibility());
        assertEquals(View.GONE, activity.mDescriptionExpandMask.getVisibility());
        // Advancing the clock between the two taps keeps the second from landing inside the click
        // window of the first.
        TestApi.settle();
        TestApi.click(activity.mBookDescription);
        assertEquals(3, activity.mBookDescription.getMaxLines());
        assertEquals(R.drawable.ic_book_details_more, imageRes(activity.mBookDescExpandIcon));
        assertEquals(View.VISIBLE, activity.mDescriptionExpandMargin.getVisibility());
        assertEquals(View.VISIBLE, activity.mDescriptionExpandMask.getVisibility());
    }

    @Test
    public void hidesWhatTheBookLacks() throws Exception {
        // Book 1 has status "0", a short comment and only first chapters. Book 2 has status "1",
        // no comment and null chapters. Book 3 has only a title and an empty word.
        server = TestApi.start(data(full("1", "0", "短", "{\"firstChapter\":[{\"chapter\":\"一\"}]}", "[]"),
                full("2", "1", "", "null", "[]"), book("3", ",\"book\":{\"title\":\"T3\",\"word\":\"\"}")));
        GuideBookDetailActivity activity = open("1").get();
        waitLoaded(activity);
        assertEquals(View.VISIBLE, activity.mBookStatus.getVisibility());
        assertEquals(View.GONE, activity.mDescriptionExpandLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.mCatalogLayout.getVisibility());
        assertEquals(View.GONE, activity.mCatalogEndPart.getVisibility());

        activity = open("2").get();
        waitLoaded(activity);
        assertEquals(View.GONE, activity.mDescriptionLayout.getVisibility());
        assertEquals(View.GONE, activity.mCatalogLayout.getVisibility());

        activity = open("3").get();
        waitLoaded(activity);
        assertEquals("T3", activity.mBookTitle.getText().toString());
        assertEquals(View.GONE, activity.mBookWordOrPrice.getVisibility());
    }

    /**
     * Collects the titles of the visible slots among the first four, in slot order.
     */
    private static List<String> shownTitles(GuideBookDetailActivity activity) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            if (activity.mRecommendBookLayout[i].getVisibility() == View.VISIBLE) {
                titles.add(activity.mRecommendBookTitle[i].getText().toString());
            }
        }
        return titles;
    }

    /**
     * Book 1 recommends six others, and the first shown title fixes the starting offset. For
     * example, if it is T5, start is 3 and the slots are T5, T6, T7, T2; the exchange then shows
     * (3 + 4 + i) % 6 + 2, so T3, T4, T5, T6, wrapping over the six.
     */
    @Test
    public void recommendsFourAndExchangesThem() throws Exception {
        String[] books = new String[7];
        books[0] = full("1", "0", "", "null", "[\"2\",\"3\",\"4\",\"5\",\"6\",\"7\"]");
        for (int i = 2; i <= 7; i++) {
            books[i - 1] = full(String.valueOf(i), "0", "", "null", "[]");
        }
        server = TestApi.start(data(books));
        GuideBookDetailActivity activity = open("1").get();
        waitLoaded(activity);

        List<String> shown = shownTitles(activity);
        assertEquals(4, shown.size());
        int start = Integer.parseInt(shown.get(0).substring(1)) - 2;
        for (int i = 0; i < 4; i++) {
            assertEquals("T" + ((start + i) % 6 + 2), shown.get(i));
        }
        TestApi.click(activity.mExchangeRecommend);
        shown = shownTitles(activity);
        for (int i = 0; i < 4; i++) {
            assertEquals("T" + ((start + 4 + i) % 6 + 2), shown.get(i));
        }

        TestApi.settle();
        // Tapping a cover finishes this screen and opens a new detail screen for that book, whose
        // id is its title without the leading T.
        TestApi.click(activity.mRecommendBookCover[1]);
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GuideBookDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(activity.mRecommendBookTitle[1].getText().toString().substring(1), next.getStringExtra("detail_book_url_id"));
        assertEquals("0", next.getStringExtra("book_type"));
    }

    @Test
    public void hidesTheEmptyRecommendSlots() throws Exception {
        server = TestApi.start(data(full("1", "0", "", "null", "[\"2\",\"3\"]"), full("2", "0", "", "null", "[]"),
                full("3", "0", "", "null", "[]")));
        GuideBookDetailActivity activity = open("1").get();
        waitLoaded(activity);
        assertEquals(2, shownTitles(activity).size());
        assertEquals(View.INVISIBLE, activity.mRecommendBookLayout[2].getVisibility());
        assertEquals(View.INVISIBLE, activity.mRecommendBookLayout[3].getVisibility());
        TestApi.click(activity.mExchangeRecommend);
        assertEquals(2, shownTitles(activity).size());
    }

    @Test
    public void showsTheErrorStateWhenTheBookCannotBeHad() throws Exception {
        // Id 9 is absent from the data, and book 1 here has no book object; both must show the
        // load state. The server is stopped each round so the next can take the port.
        for (String id : new String[]{"9", "1"}) {
            server = TestApi.start(data(book("1", "")));
            GuideBookDetailActivity activity = open(id).get();
            waitLoaded(activity);
            assertTrue(id, TestApi.loadState(activity).isShown());
            server.stop();
        }
        // With no server at all, the request fails and the load state shows again.
        server = null;
        GuideBookDetailActivity activity = open("1").get();
        waitLoaded(activity);
        assertTrue(TestApi.loadState(activity).isShown());
    }

    @Test
    public void backAndExitCloseTheScreen() throws Exception {
        server = TestApi.start(data(full("1", "0", "", "null", "[]")));
        GuideBookDetailActivity activity = open("1").get();
        waitLoaded(activity);
        // The back control is looked up inside the blurred title bar.
        activity.mBlurTitleBar.findViewById(R.id.title_bar_left).performClick();
        assertTrue(activity.isFinishing());

        activity = open("1").get();
        waitLoaded(activity);
        TestApi.click(activity.mBlurExitButton);
        assertTrue(activity.isFinishing());
    }

    /**
     * A solid red 40 by 60 PNG, served as the cover image.
     */
    public static byte[] png() {
        Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** What the window tells its views after a scroll (no frame is drawn here to tell it). */
    private static void scrolled(GuideBookDetailActivity activity) {
        ReflectionHelpers.callInstanceMethod(activity.mHeaderInfo.getViewTreeObserver(), "dispatchOnScrollChanged");
    }

    @Test
    public void blursTheHeaderAndSwapsTitleBarsOnScroll() throws Exception {
        StringBuilder longText = new StringBuilder();
        for (int i = 0; i < 200; i++) {
            longText.append("很长的简介文字");
        }
        server = TestApi.start(data(book("1", ",\"book\":{\"title\":\"T\",\"image_link\":\"/files/c.png\",\"comment\":\""
                + longText + "\"}")), "c.png", png());
        GuideBookDetailActivity activity = open("1").get();
        waitLoaded(activity);
        TestApi.waitUntil(() -> activity.mBlurTitleBar.getAlpha() == 0f);
        TestApi.settle();
        assertEquals(View.VISIBLE, activity.mBlurExitButton.getVisibility());
        assertEquals(View.GONE, activity.mBlurBackground.getVisibility());
        assertEquals(Color.WHITE, activity.mBookTitle.getCurrentTextColor());

        // Expanding first gives the content the height the 3000-pixel scroll needs.
        TestApi.click(activity.mBookDescription);
        TestApi.settle();
        activity.mNestedScrollView.scrollTo(0, 3000);
        // The scroll position alone changes nothing here until the scroll-changed listeners are
        // run.
        scrolled(activity);
        assertEquals(1f, activity.mBlurTitleBar.getAlpha(), 0f);
        assertEquals(View.GONE, activity.mBlurView.getVisibility());
        assertEquals(View.GONE, activity.mBlurExitButton.getVisibility());

        activity.mNestedScrollView.scrollTo(0, 0);
        scrolled(activity);
        assertEquals(0f, activity.mBlurTitleBar.getAlpha(), 0f);
        assertEquals(View.VISIBLE, activity.mBlurView.getVisibility());
    }
}
