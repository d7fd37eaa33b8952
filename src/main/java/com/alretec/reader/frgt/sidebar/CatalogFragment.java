/*
 * Shows the chapter list of the book being read, loads more chapters when the list is pulled up at
 * its footer, and opens a tapped chapter. onCreateView reads the book id and current chapter from
 * the reader model and turns the color profile into an index. It then builds the views and starts
 * the first load. One ChapterListCallback, kept in a field, serves both the first request and
 * every footer request. Its onChaptersLoaded stores the newest list in chapters, refreshes the
 * adapter and empty view, and installs the tap handler. initViews must run before loadChapters,
 * because the callback uses the views and the footer listener uses the callback.
 */
package com.alretec.reader.frgt.sidebar;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alretec.reader.R;
import com.alretec.reader.adapter.read.ChapterAdapter;
import com.alretec.reader.entities.ChapterInfo;
import com.alretec.reader.callback.ChapterListCallback;
import com.alretec.reader.util.ToastUtil;
import com.alretec.reader.util.Logger;
import com.alretec.reader.util.NetworkUtil;
import com.alretec.reader.views.AbPullToRefreshView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.fbreader.fbreader.options.ViewOptions;

public class CatalogFragment extends Fragment {

    private AbPullToRefreshView pullRefreshView;
    /**
     * Holds a value from 0 to 4; for example defaultDark gives 3, and an unknown profile gives 0,
     * the same as defaultLight.
     */
    private int colorMode;
    private ChapterAdapter adapter;
    private int bookId;
    /**
     * Stays -1 when the model has no reader data; it is the row selected after the first load.
     */
    private int chapterIndex = -1;
    /**
     * Null until a load arrives; onChaptersLoaded uses null to detect the first load and to decide
     * which toasts to show.
     */
    private List<ChapterInfo> chapters;
    private ListView listView;
    private LinearLayout emptyView;
    /**
     * Null when FBReaderApp.Instance() is null; the load, the tap handler and the failure handler
     * check it, but the footer listener does not.
     */
    private FBReader reader;

    /**
     * The callback for both loads; it is set in loadChapters, after initViews has installed the
     * footer listener that reads it.
     */
    private ChapterListCallback callback;
    private static final String TAG = "CatalogFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FBReaderApp readerApp = (FBReaderApp) FBReaderApp.Instance();
        if (readerApp != null) {
            reader = (FBReader) readerApp.getWindow();
        }
        // Each link is checked because the model or its reader data may be absent, in which case
        // bookId stays 0 and chapterIndex stays -1.
        if (readerApp != null && readerApp.Model != null && readerApp.Model.getBookReader2FB() != null) {
            bookId = readerApp.Model.getBookReader2FB().getBookId();
            chapterIndex = readerApp.Model.getBookReader2FB().getChapterIndex();
        }
        // Reset on each view creation so the next delivered list counts as a first load and
        // selects the current chapter again.
        chapters = null;

        // Background index passed to the refresh view and the adapter
        String colorModeStr = new ViewOptions().ColorProfileName.getValue();
        if ("defaultLight".equals(colorModeStr)) {
            colorMode = 0;
        } else if ("defaultDark".equals(colorModeStr)) {
            colorMode = 3;
        } else if ("defaultByFresh".equals(colorModeStr)) {
            colorMode = 2;
        } else if ("defaultEye".equals(colorModeStr)) {
            colorMode = 1;
        } else if ("defaultYellow".equals(colorModeStr)) {
            colorMode = 4;
        } else {
            colorMode = 0;
        }

        View view = inflater.inflate(R.layout.catalog_frgt, null);
        // Both calls depend on colorMode being set above, because the refresh view and the adapter
        // receive it.
        initViews(view);
        applyDivider(listView);
        loadChapters();

        return view;
    }

    private void initViews(View view) {
        pullRefreshView = view.findViewById(R.id.pull_refresh_view);
        listView = view.findViewById(R.id.catalog_list);
        emptyView = view.findViewById(R.id.catalog_empty_view);

        // Only the pull-up footer load is enabled; pulling down does nothing.
        pullRefreshView.setPullRefresh(true);
        pullRefreshView.setPullDownRefresh(false);
        pullRefreshView.setBgIndex(colorMode);

        pullRefreshView.setOnFooterLoadListener(new AbPullToRefreshView.OnFooterLoadListener() {

            @Override
            public void onFooterLoad(AbPullToRefreshView refreshView) {
                // Repeats the request with true, where the first load in loadChapters passes
                // false; the result arrives in the same callback.
                reader.reader2345Book.getChapters(callback, true);
            }
        });

        adapter = new ChapterAdapter(getActivity(), bookId, chapterIndex, colorMode);
        listView.setAdapter(adapter);
        // The list is still empty here; the first load selects the chapter being read again.
        listView.setSelection(chapterIndex);
        updateEmptyView(chapters);
    }

    private void loadChapters() {
        callback = new ChapterListCallback() {

            @Override
            public void onLoadFailed(int errno, String errorMsg) {
                // When the base book's type is not "1" and it is marked over "1", the user sees
                // the finished-book toast, or a not-connected toast when offline. Other failures
                // show errorMsg unless it is the one no-chapter-list message. Both paths then stop
                // the footer loading.
                if (reader != null && reader.reader2345Book != null && reader.reader2345Book.getBasebook() != null && reader.reader2345Book.getBasebook().getOver() != null && reader.reader2345Book.getBasebook().getBookType() != null &&!reader.reader2345Book.getBasebook().getBookType().equals("1")&& reader.reader2345Book.getBasebook().getOver().equals("1")) {
                    if (NetworkUtil.isConnected()) {
                        ToastUtil.show("该书已完结");
                    } else {
                        ToastUtil.show("网络未连接，请连接");
                    }
                } else {
                    if (!errorMsg.equals("无章节列表")) {
                        ToastUtil.show(errorMsg);
                    }
                }
                if (pullRefreshView != null) {
                    pullRefreshView.finishFooterLoad();
                }

            }

            @Override
            public void onChaptersLoaded(ArrayList<ChapterInfo> chapterList) {
                if (chapterList != null) {
                    // These toasts appear only after a later load, never the first. Over "0" with
                    // a list at least as long gives the updated toast, for example 50 chapters
                    // before and 50 or more now. Over "1" with the same count gives the finished
                    // toast. When offline, each is replaced by the not-connected toast.
                    if (chapters != null && chapters.size() <= chapterList.size() && reader != null && reader.reader2345Book != null && reader.reader2345Book.getBasebook() != null && reader.reader2345Book.getBasebook().getOver() != null&& reader.reader2345Book.getBasebook().getOver().equals("0")) {
                        if (NetworkUtil.isConnected()) {
                            ToastUtil.show("已更新为最新数据");
                        } else {
                            ToastUtil.show("网络未连接，请连接");
                        }
                    } else if (chapters != null && chapters.size() == chapterList.size() && reader != null && reader.reader2345Book != null && reader.reader2345Book.getBasebook() != null && reader.reader2345Book.getBasebook().getOver() != null && reader.reader2345Book.getBasebook().getOver().equals("1")) {
                        if (NetworkUtil.isConnected()) {
                            ToastUtil.show("该书已完结");
                        } else {
                            ToastUtil.show("网络未连接，请连接");
                        }
                    }
                    // Computed before chapters is overwritten, because after the assignment it
                    // could no longer tell the first load apart.
                    boolean firstLoad = chapters == null;
                    chapters = chapterList;
                    if (adapter != null) {
                        adapter.setChapters(chapters);
                        updateEmptyView(chapters);
                    }
                    if (listView != null) {
                        if (firstLoad) {
                            // Jumps to the current chapter only once, so that footer loads don't
                            // pull the list back up.
                            listView.setSelection(chapterIndex);
                        }
                        // Installed again on each load; it reads the chapters field, so it always
                        // indexes the newest list.
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                                // An index outside the list does nothing, and the activity stays
                                // open.
                                if (chapters != null && chapters.size() > index) {
                                    if (reader != null && reader.reader2345Book != null) {
                                        reader.isOpenFromChapter = true;
                                        reader.isOpenFromChapters = true;
                                        Logger.debug("first", "chapter");
                                        reader.reader2345Book.setIReader2345(reader.iOpenReader);
                                        // Loads the chosen chapter by its id, after flags record
                                        // that the open came from the chapter list.
                                        reader.reader2345Book.setProgress(chapters.get(index).getId());
                                    }
                                    getActivity().finish();
                                }
                            }
                        });
                    }
                    if (pullRefreshView != null) {
                        pullRefreshView.finishFooterLoad();
                    }
                }
            }

            @Override
            public void onLoadDone() {
            }
        };
        // With no reader or book, nothing is requested and the empty view set by initViews stays
        // visible.
        if (reader != null && reader.reader2345Book != null) {
            reader.reader2345Book.getChapters(callback, false);
        }

    }

    /**
     * Uses the same color table as the bookmark list, except that defaultYellow maps to
     * color_4c2625; an unknown profile keeps color_726a5d.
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
            defaultColor = R.color.color_4c2625;
        }
        txtView.setTextColor(getResources().getColor(defaultColor));
    }

    private void applyDivider(ListView view) {
    	view.setDivider(getResources().getDrawable(R.drawable.bookmark_list_divider));
    }

    // Replaces the fast-scroll thumb drawable through reflection on AbsListView internals
    private void setScrollbarThumb(ListView view, int thumbId) {
        // Any exception, such as a missing field on a given platform build, is swallowed and
        // leaves the thumb unchanged.
        try {
            Field fastScrollerField = AbsListView.class.getDeclaredField("mFastScroller");
            fastScrollerField.setAccessible(true);
            Object fastScroller = fastScrollerField.get(view);
            Field thumbField = fastScrollerField.getType().getDeclaredField("mThumbDrawable");
            thumbField.setAccessible(true);
            thumbField.set(fastScroller, getResources().getDrawable(thumbId));
        } catch (Exception e) {
        }
    }

    /**
     * Called with null from initViews and with each delivered list. It recolors both texts every
     * time and hides the empty view only when the list has entries.
     */
    private void updateEmptyView(List<ChapterInfo> chapters) {
        if (emptyView != null) {
            TextView emptyViewTxt = emptyView.findViewById(R.id.no_catalog_txt_view);
            TextView emptyViewTipsTxt = emptyView.findViewById(R.id.no_catalog_tips_txt_view);
            applyTextColor(emptyViewTxt);
            applyTextColor(emptyViewTipsTxt);
            if (chapters != null && chapters.size() > 0) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }
}
