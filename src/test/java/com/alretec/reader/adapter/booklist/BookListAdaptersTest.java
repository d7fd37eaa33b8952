/*
 * Robolectric tests of the book-list adapters, each bound in a plain Activity to data parsed with
 * the app's Gson. show puts an adapter in a RecyclerView with a vertical layout and runs the main
 * looper so rows are laid out. row scrolls to a position and runs the looper again before fetching
 * its holder. Click listeners append strings to clicks, so one list equality checks both what was
 * reported and how often. The cases cover block icons, the formatting of book rows, platform
 * labels in search results, duplicate tag taps and auto-purchase rows.
 */
package com.alretec.reader.adapter.booklist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alretec.reader.R;
import com.alretec.reader.TestApi;
import com.alretec.reader.adapter.read.AutoPurchaseAdapter;
import com.alretec.reader.app.MainApplication;
import com.alretec.reader.entities.BaseBook;
import com.alretec.reader.entities.response.BookBlockResponse;
import com.alretec.reader.entities.response.TagResponse;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BookListAdaptersTest {
    private Activity activity;
    /**
     * Collects whatever each adapter's click listener reports. It is a new list for each test
     * instance.
     */
    private final List<String> clicks = new ArrayList<>();

    @Before
    public void open() throws Exception {
        TestApi.forgetClicks();
        activity = Robolectric.setupActivity(Activity.class);
    }

    /**
     * Parses with the app's own Gson, so the field mapping matches what the app reads from the
     * server.
     */
    private static <T> T json(String text, Type type) {
        return MainApplication.getGson().fromJson(text, type);
    }

    /**
     * The adapter is only bound when the list is attached and the looper runs. Without the idle
     * call, the lists would have no children yet.
     */
    private RecyclerView show(RecyclerView.Adapter adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /**
     * Rows off screen have no view holder, so the list scrolls to the position and lets the layout
     * pass run before looking it up.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int textColor(View row, int id) {
        return ((TextView) row.findViewById(id)).getCurrentTextColor();
    }

    /**
     * Returns the resource id the view's background was inflated from, so drawables can be
     * compared by id.
     */
    private static int background(View row, int id) {
        return shadowOf(row.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void blocksShowTheirIconTitleAndBooks() {
        BookBlockAdapter adapter = new BookBlockAdapter(activity);
        // The first block's color is lowercase green. The second is capitalized Green and has an
        // empty book list.
        adapter.setBlocks(json("[{\"color\":\"green\",\"title\":\"B1\",\"list\":[{\"id\":\"b1\",\"title\":\"T1\"}]},"
                + "{\"color\":\"Green\",\"title\":\"B2\",\"list\":[]}]", new TypeToken<ArrayList<BookBlockResponse.BookBlock>>() { }.getType()));
        adapter.setOnBlockClickListener(clicks::add);
        RecyclerView list = show(adapter);
        View block = row(list, 0);
        // green maps to the list_green icon.
        assertEquals(R.drawable.list_green, shadowOf(((ImageView) block.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
        assertEquals("B1", text(block, R.id.title));
        RecyclerView books = block.findViewById(R.id.list);
        assertEquals("T1", text(books.getChildAt(0), R.id.title));
        // Tapping a nested book reports that book's id, not the block's.
        books.getChildAt(0).performClick();
        assertEquals(Arrays.asList("b1"), clicks);
        // Capitalized Green does not count as green, so that block gets the list_blue icon.
        assertEquals(R.drawable.list_blue, shadowOf(((ImageView) row(list, 1).findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void bookRowsFormatTheirFields() {
        // Row 0 has an HTML title, a comment with a newline, an ideographic space and a trailing
        // space, an empty author, 9999 words and one tag. Row 1 has 25000 words and three tags.
        // Row 2 has a non-numeric word count.
        StringBuilder items = new StringBuilder("[{\"id\":\"b0\",\"title\":\"<b>X</b>\",\"comment\":\"a\\nb\\u3000c \",\"author\":\"\","
                + "\"word\":\"9999\",\"ptags\":\"t1\"},{\"id\":\"b1\",\"title\":\"Y\",\"author\":\"au\",\"word\":\"25000\",\"ptags\":\"a,b,c\"},"
                + "{\"id\":\"b2\",\"word\":\"many\"}");
        // Rows b3 to b10 bring the list to 11 rows, so position 10 exists for the rank check.
        for (int i = 3; i <= 10; i++) {
            items.append(",{\"id\":\"b").append(i).append("\"}");
        }
        SimpleBookAdapter adapter = new SimpleBookAdapter(activity);
        adapter.setListAdapter(adapter);
        adapter.enableHtml();
        adapter.enableRank();
        adapter.setOnBookClickListener((position, id) -> clicks.add(position + id));
        adapter.setItems(json(items + "]", new TypeToken<ArrayList<com.alretec.reader.entities.CommonBookItem>>() { }.getType()));
        RecyclerView list = show(adapter);

        View first = row(list, 0);
        // With HTML enabled, the markup is stripped from the title.
        assertEquals("X", text(first, R.id.title));
        // Line breaks and spaces, including the ideographic space, are removed from the comment,
        // turning it into abc.
        assertEquals("abc", text(first, R.id.comment));
        // An empty author is replaced by the no-author string in the default author colour.
        assertEquals(activity.getString(R.string.search_no_author), text(first, R.id.author));
        assertEquals(activity.getResources().getColor(R.color.global_author_name_color), textColor(first, R.id.author));
        // Counts under ten thousand are shown as they are, with the word-count suffix.
        assertEquals("9999字", text(first, R.id.word));
        // A single tag leaves tag_one hidden and goes into tag_two with the tag_bg_one background.
        assertEquals(View.GONE, first.findViewById(R.id.tag_one).getVisibility());
        assertEquals("t1", text(first, R.id.tag_two));
        assertEquals(R.drawable.tag_bg_one, background(first, R.id.tag_two));
        // With rank on, position 0 shows rank 1 on the ic_list_subscripts background.
        assertEquals("1", text(first, R.id.rank));
        assertEquals(R.drawable.ic_list_subscripts, background(first, R.id.rank));
        first.performClick();
        // The listener gets the position and the id, so the entry reads 0b0.
        assertEquals(Arrays.asList("0b0"), clicks);

        // After the dark-author switch and a rebind, author names use color_999999.
        adapter.setDarkAuthor(true);
        adapter.notifyDataSetChanged();
        View second = row(list, 1);
        assertEquals("au", text(second, R.id.author));
        assertEquals(activity.getResources().getColor(R.color.color_999999), textColor(second, R.id.author));
        // 25000 words are shown in units of ten thousand, truncated to 2 rather than rounded.
        assertEquals("2万字", text(second, R.id.word));
        // Of the three tags only a and b are shown, and tag_two switches to the tag_bg_two
        // background.
        assertEquals("a", text(second, R.id.tag_one));
        assertEquals("b", text(second, R.id.tag_two));
        assertEquals(R.drawable.tag_bg_two, background(second, R.id.tag_two));
        // A word count that is not a number leaves the field empty.
        assertEquals("", text(row(list, 2), R.id.word));
        View eleventh = row(list, 10);
        assertEquals("11", text(eleventh, R.id.rank));
        // Position 10 shows rank 11 on the ic_list_subscripts_group background.
        assertEquals(R.drawable.ic_list_subscripts_group, background(eleventh, R.id.rank));
    }

    @Test
    public void searchRowsShowTheSourceOfOtherPlatforms() {
        SearchResultBookAdapter adapter = new SearchResultBookAdapter(activity);
        adapter.setListAdapter(adapter);
        // The listener gets position, id and type, and the test records id plus type.
        adapter.setOnSearchBookClickListener((position, id, type) -> clicks.add(id + type));
        adapter.setItems(json("[{\"id\":\"s0\",\"title\":\"A\",\"type\":2},{\"id\":\"s1\",\"title\":\"B\",\"type\":1}]",
                new TypeToken<ArrayList<com.alretec.reader.entities.SearchBookItem>>() { }.getType()));
        RecyclerView list = show(adapter);
        View other = row(list, 0);
        assertEquals("A", text(other, R.id.title));
        // A type 2 result shows both the source label and the platform name.
        assertEquals(View.VISIBLE, other.findViewById(R.id.left_resource_tv).getVisibility());
        assertEquals(View.VISIBLE, other.findViewById(R.id.from_platform_name).getVisibility());
        View own = row(list, 1);
        // A type 1 result hides the platform name.
        assertEquals(View.GONE, own.findViewById(R.id.from_platform_name).getVisibility());
        own.performClick();
        // Id s1 followed by type 1 gives s11.
        assertEquals(Arrays.asList("s11"), clicks);
    }

    @Test
    public void tagsReportTheirIdAndNameOncePerFastTaps() {
        BookTagAdapter adapter = new BookTagAdapter(activity);
        adapter.setTags(json("[{\"id\":\"7\",\"name\":\"科幻\"}]", new TypeToken<ArrayList<TagResponse.Tag>>() { }.getType()));
        adapter.setOnTagClickListener((id, name) -> clicks.add(id + name));
        View tag = row(show(adapter), 0);
        assertEquals("科幻", ((TextView) tag).getText().toString());
        // Two taps in a row produce only one report of id and name.
        tag.performClick();
        tag.performClick();
        assertEquals(Arrays.asList("7科幻"), clicks);
    }

    @Test
    public void autoPurchaseRowsShowTheBookAndItsLatestChapter() {
        ListView list = new ListView(activity);
        List<BaseBook> books = json("[{\"title\":\"A\",\"author\":\"au\",\"latest_chapter\":\"c9\"},{\"title\":\"B\",\"author\":\"bu\"}]",
                new TypeToken<ArrayList<BaseBook>>() { }.getType());
        list.setAdapter(new AutoPurchaseAdapter(activity, books));
        activity.setContentView(list);
        // A ListView adapter is asked for each row directly, with no view to recycle.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("A", text(first, R.id.book_name));
        // Author and latest chapter are shown with fixed prefixes.
        assertEquals("作者：au", text(first, R.id.book_auth));
        assertEquals("最新章节：c9", text(first, R.id.book_progress));
        View cover = first.findViewById(R.id.shelf_icon);
        // The cover's second child is visible on these rows.
        assertEquals(View.VISIBLE, ((android.view.ViewGroup) cover).getChildAt(1).getVisibility());
        View second = list.getAdapter().getView(1, null, list);
        // A book without latest_chapter has its progress line hidden.
        assertEquals(View.GONE, second.findViewById(R.id.book_progress).getVisibility());
    }
}
