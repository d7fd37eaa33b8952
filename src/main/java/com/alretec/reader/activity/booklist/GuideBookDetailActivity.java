/*
 * Shows the detail page for a book offered through a separate app and lets the user open, install
 * or download that app. createContentView reads the intent extras, inflates and binds the layout
 * and sets up the title bar, scroll and layout listeners; loadData then requests the detail using
 * those extras, and a successful response flows into showBookDetail, which fills the header,
 * description, chapter preview and recommendations and starts a blurred background load. When the
 * blur postprocessor reports completion, onProcessCompleted switches the header to its blurred
 * look and sets blurReady, after which onScrollChanged toggles between blurred header and plain
 * title bar. refreshDownloadState (on every resume) and openGuideApp both branch on the same three
 * conditions: app installed, final apk file present, or otherwise a download tracked in the shared
 * DownloadManager under the temp file key. The started flag, set between onStart and onStop, gates
 * every UI update made from download callbacks.
 */
package com.alretec.reader.activity.booklist;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretec.reader.R;
import com.alretec.reader.activity.BaseActivity;
import com.alretec.reader.api.UserInfoApi;
import com.alretec.reader.comic.event.ComicEvent;
import com.alretec.reader.entities.GuideBookDetailEntity;
import com.alretec.reader.entities.GuideBookDetailResponse;
import com.alretec.reader.entities.GuideBookEntity;
import com.alretec.reader.listener.TitleBarListener;
import com.alretec.reader.util.BrightnessHelper;
import com.alretec.reader.util.ClickUtils;
import com.alretec.reader.util.Logger;
import com.alretec.reader.util.ReaderConstants;
import com.alretec.reader.util.StatusBarUtils;
import com.alretec.reader.util.ToastUtil;
import com.alretec.reader.views.Base2345ImageView;
import com.alretec.reader.views.KmProgressBar;
import com.alretec.reader.views.PageState;
import com.alretec.reader.views.TitleBarView;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.processor.BlurPostprocessor;
import com.facebook.fresco.util.FrescoUtils;
import com.km.easyhttp.callback.HttpCallback;
import com.km.easyhttp.download.DownloadInfo;
import com.km.easyhttp.download.DownloadListener;
import com.km.easyhttp.download.DownloadManager;
import com.km.easyhttp.download.DownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 导流小说详情页
 */
public class GuideBookDetailActivity extends BaseActivity implements ViewTreeObserver.OnScrollChangedListener
        , BlurPostprocessor.OnProcessCompletedListener {
    private static final String TAG = "GuideBookDetailActivity";
    /**
     * Compared against the book's "over" value to pick the status branch; any other value,
     * including null, hides mBookStatus.
     */
    private static final String STATUS_FINISHED = "1";
    private static final String STATUS_ONGOING = "0";
    /**
     * Divisor for word counts of 10000 or more, using integer division: 86000 words gives 8, 9500
     * words is shown as 9500.
     */
    private static final int TEN_THOUSAND = 10000;
    /**
     * Also the threshold below which the expand control is hidden: a description that lays out in
     * 3 or fewer lines gets no expand button.
     */
    private static final int DESC_COLLAPSED_LINES = 3;              //简介折叠时可显示的最大行数
    /**
     * Slot count for the recommendation arrays and the step size of the "exchange" rotation.
     */
    private static final int RECOMMEND_COUNT = 4;                   //推荐书籍个数
    /**
     * Minimum gap in milliseconds that ClickUtils.isFastDoubleClick enforces between accepted
     * clicks in the guarded handlers.
     */
    private static final int CLICK_INTERVAL_MS = 500;               //防重复点击的时间间隔

    @BindView(R.id.title_bar)
    TitleBarView mBlurTitleBar;                                     //模糊背景不可见时显示的标题栏
    @BindView(R.id.blur_exit_btn)
    ImageButton mBlurExitButton;                                    //模糊背景时显示的退出按钮
    @BindView(R.id.blur_bg)
    LinearLayout mBlurBackground;                                   //模糊背景区域
    @BindView(R.id.header_info)
    LinearLayout mHeaderInfo;                                       //头部信息模块
    @BindView(R.id.blur_view)
    SimpleDraweeView mBlurView;                                      //模糊背景
    @BindView(R.id.blur_mask)
    ImageView mBlurMask;                                            //模糊背景上的蒙板效果
    @BindView(R.id.book_cover)
    Base2345ImageView mBookCover;                                   //小说封面
    @BindView(R.id.book_title)
    TextView mBookTitle;                                            //小说名称
    @BindView(R.id.book_author)
    TextView mBookAuthor;                                           //小说作者昵称
    @BindView(R.id.book_classify)
    TextView mBookClassify;                                         //小说分类
    @BindView(R.id.book_word_or_price)
    TextView mBookWordOrPrice;                                      //小说字数/售价
    @BindView(R.id.book_status)
    TextView mBookStatus;                                           //小说连载状态
    @BindView(R.id.book_desc_expand_layout)
    LinearLayout mDescriptionExpandLayout;                          //简介展开收起的外层布局，简介内容不足3行时隐藏
    @BindView(R.id.book_desc_layout)
    RelativeLayout mDescriptionLayout;                              //简介模块最外层布局
    @BindView(R.id.book_desc_expand_mask)
    ImageView mDescriptionExpandMask;                               //渐变蒙板
    @BindView(R.id.book_desc_expand_margin)
    LinearLayout mDescriptionExpandMargin;                          //简介展开后的底边距
    @BindView(R.id.book_desc)
    TextView mBookDescription;                                      //小说简介
    @BindView(R.id.book_desc_expand_icon)
    ImageView mBookDescExpandIcon;                                  //展开图标
    @BindView(R.id.guide_detail_header_description_above)
    TextView mDescriptionAbove;                                     //下载/安装区域上半部分文字
    @BindView(R.id.guide_detail_header_description_below)
    TextView mDescriptionBelow;                                     //下载/安装区域下半部分文字
    @BindView(R.id.guide_detail_header_description_below_progress)
    KmProgressBar mDownloadProgress;                                //下载进度条
    @BindView(R.id.chapterlist_entry)
    LinearLayout mCatalogLayout;                                    //目录模块最外层布局
    @BindView(R.id.catalog_description_first)
    TextView mCatalogFirstPart;                                     //预览目录
    @BindView(R.id.catalog_description_end)
    TextView mCatalogEndPart;                                       //最新目录
    @BindView(R.id.recommend_layout)
    LinearLayout mRecommendLayout;                                  //推荐书籍模块最外层布局
    @BindView(R.id.exchange_recommend)
    LinearLayout mExchangeRecommend;                                //换一换 图标和文字
    @BindView(R.id.more_link)
    ImageView mMoreLink;                                            //更多链接图标
    @BindView(R.id.more_link_txt)
    TextView mMoreLinkText;                                         //更多链接地址文字

    @BindView(R.id.nested_scroll_view)
    NestedScrollView mNestedScrollView;                             //详情页最外层容器
    @BindViews({R.id.recommend_book1, R.id.recommend_book2, R.id.recommend_book3, R.id.recommend_book4})
    LinearLayout[] mRecommendBookLayout = new LinearLayout[RECOMMEND_COUNT];      //推荐小说子模块
    @BindViews({R.id.recommend_book1_cover, R.id.recommend_book2_cover
            , R.id.recommend_book3_cover, R.id.recommend_book4_cover})
    Base2345ImageView[] mRecommendBookCover = new Base2345ImageView[RECOMMEND_COUNT];
    @BindViews({R.id.recommend_book1_title, R.id.recommend_book2_title
            , R.id.recommend_book3_title, R.id.recommend_book4_title})
    TextView[] mRecommendBookTitle = new TextView[RECOMMEND_COUNT];
    @BindViews({R.id.recommend_book1_author, R.id.recommend_book2_author
            , R.id.recommend_book3_author, R.id.recommend_book4_author})
    TextView[] mRecommendBookAuthor = new TextView[RECOMMEND_COUNT];

    /**
     * Both values come straight from intent extras and may be null if absent; they are passed to
     * the detail request, the visit report, the deep link and the recommended-book launch.
     */
    private String detailBookUrlId;                                 //详情页小说id
    private String bookType;                                        //详情页小说类型
    /**
     * Null until a response with non-null data and bookInfo arrives; openGuideApp reads it
     * unconditionally on its install-or-download paths.
     */
    private GuideBookDetailEntity bookDetail;                       //详情页小说数据
    /**
     * Index in recommendList of the first book currently shown; each exchange advances it by
     * RECOMMEND_COUNT modulo the list size.
     */
    private int recommendOffset = 0;                                //推荐书籍列表数据起点
    /**
     * Counts height changes of the scroll view; the layout listener removes itself once this
     * exceeds 1.
     */
    private int layoutChangeCount = 0;                              //布局刷新次数
    private boolean descExpanded;                                   //简介是否展开
    private boolean started;                                        //Activity是否已启动，在下载回调中用于检查Activity是否已经不可见
    private boolean blurReady = false;                              //模糊背景是否已生成完毕，在拉动scroll时判断是否显示模糊背景
    /**
     * Only assigned when the rotated list holds more than RECOMMEND_COUNT entries; with 4 or fewer
     * it keeps its previous value (null on first load), so exchange clicks return early.
     */
    private ArrayList<GuideBookDetailEntity.RecommendEntity> recommendList;     //推荐书籍数据，换一换时复用

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus rejects a subscriber with no @Subscribe method, so the empty onEventMainThread
        // handler is what lets this registration succeed; it is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        started = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-evaluated on every resume because the app may have been installed, or the apk
        // finished downloading, while this screen was in the background.
        refreshDownloadState();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Cleared before super.onStop so download callbacks stop touching views as soon as the
        // activity is no longer visible.
        started = false;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 根据是否可见显示/隐藏模糊背景和顶部导航栏
     */
    @Override
    public void onScrollChanged() {
        // Before the blur finishes, scrolling changes nothing, leaving the plain title bar state
        // set by showBookDetail.
        if (blurReady) {
            // The hit rect is only a buffer: getLocalVisibleRect overwrites it and returns true
            // while any part of the header is on screen.
            Rect scrollBounds = new Rect();
            mNestedScrollView.getHitRect(scrollBounds);
            if (mHeaderInfo.getLocalVisibleRect(scrollBounds)) {
                // Header still visible: same blurred look as set in onProcessCompleted
                // (transparent title bar, exit button, blur and mask shown).
                mBlurTitleBar.setAlpha(0);
                mBlurExitButton.setVisibility(View.VISIBLE);
                mBlurView.setVisibility(View.VISIBLE);
                mBlurMask.setVisibility(View.VISIBLE);
            } else {
                // Header scrolled away: opaque title bar takes over and the blurred elements are
                // removed from layout.
                mBlurTitleBar.setAlpha(1);
                mBlurExitButton.setVisibility(View.GONE);
                mBlurView.setVisibility(View.GONE);
                mBlurMask.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected View createContentView() {
        // Must run first because loadData uses the extras it reads.
        readIntentExtras();
        View root = LayoutInflater.from(this).inflate(R.layout.activity_guide_book_detail, null);
        // Fills every @BindView/@BindViews field through the generated ViewBinder; all field
        // access below depends on this call.
        ButterKnife.bind(this, root);

        //适配状态栏高度
        int statusBarHeight = BrightnessHelper.getStatusBarHeight(this);
        // The title bar's status bar spacer is sized to the real status bar height so the title
        // text sits below it.
        BrightnessHelper.setViewHeight(mBlurTitleBar.getStatusBarView(), statusBarHeight);
        StatusBarUtils.adaptStatusBar(mBlurTitleBar.getStatusBarView());

        //顶部导航栏初始化
        mBlurTitleBar.setCenterTitle(getTitleText());
        mBlurTitleBar.setBtnListener(new TitleBarListener() {
            @Override
            public void btnLeftListener(View view) {
                GuideBookDetailActivity.this.goBack();
            }

            @Override
            public void btnRightListener(View view) {
            }
        });

        //适配模糊背景退出按钮外间距
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // On KITKAT and newer the top margin also includes the status bar height, e.g. a 24 px
        // status bar at density 2 gives margins left 40 px, top 24 + 32 = 56 px; older versions
        // get only the 16 dp top margin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            params.setMargins(BrightnessHelper.dip2px(this, 20.0F), statusBarHeight
                    + BrightnessHelper.dip2px(this, 16.0F), 0, 0);
        } else {
            params.setMargins(BrightnessHelper.dip2px(this, 20.0F)
                    , BrightnessHelper.dip2px(this, 16.0F), 0, 0);
        }
        mBlurExitButton.setLayoutParams(params);

        //首次布局完成后移除布局监听，并注册滚动监听
        ViewTreeObserver headerInfoTreeObserver = mHeaderInfo.getViewTreeObserver();
        // The listener removes itself on the first global layout, so the scroll listener is added
        // exactly once, after the header has a size; the removal method name differs before
        // JELLY_BEAN.
        headerInfoTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver observer = mHeaderInfo.getViewTreeObserver();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    observer.removeOnGlobalLayoutListener(this);
                } else {
                    observer.removeGlobalOnLayoutListener(this);
                }
                // Registered on the tree observer, so onScrollChanged fires for scrolls anywhere
                // in the view tree, not just the header.
                observer.addOnScrollChangedListener(GuideBookDetailActivity.this);
            }
        });

        //重置nestedscroll的scrollY值
        mNestedScrollView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom
                    , int oldLeft, int oldTop, int oldRight, int oldBottom) {

                Logger.d(TAG, "nested_scroll_view onLayoutChange height >>>"
                        + (bottom - top) + " old height >>>" + (oldBottom - oldTop));
                // Only height changes count; each one resets the scroll to the top. The first
                // change (e.g. 0 to 1800 px on initial layout) makes the count 1, a second (e.g.
                // after data fills the page) makes it 2 and removes the listener, so later size
                // changes keep the user's scroll position.
                if ((bottom - top) != (oldBottom - oldTop)) {
                    mNestedScrollView.scrollTo(0, 0);
                    layoutChangeCount++;
                    if (layoutChangeCount > 1) {
                        mNestedScrollView.removeOnLayoutChangeListener(this);
                    }
                }
            }
        });

        //简介模块默认折叠收起
        descExpanded = false;
        // Starts in the collapsed state to match descExpanded = false, which expandDesc toggles
        // from.
        mBookDescription.setMaxLines(DESC_COLLAPSED_LINES);
        mBookDescExpandIcon.setImageResource(R.drawable.ic_book_details_more);

        return root;
    }

    @Override
    protected void loadData() {
        // Status 0 with non-null data and bookInfo is the only success path; every other outcome,
        // including a network failure, shows the error state.
        UserInfoApi.getGuideBookDetail(bookType, detailBookUrlId, new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((GuideBookDetailResponse) response);
            }

            public void handleResponse (GuideBookDetailResponse response) {
                if (response != null && response.getStatus() == 0) {
                    GuideBookDetailEntity bookDetailEntity = response.getData();
                    if (bookDetailEntity != null && bookDetailEntity.getBookInfo() != null) {
                        setLoadState(PageState.LoadState.SUCCEED);
                        // Stored before the views are filled so openGuideApp can use it once the
                        // page is shown.
                        bookDetail = bookDetailEntity;
                        showBookDetail(bookDetailEntity);
                    } else {
                        setLoadState(PageState.LoadState.ERROR);     //数据为空时展示加载失败
                    }
                } else {
                    setLoadState(PageState.LoadState.ERROR);
                }
            }

            @Override
            public void onFailure(Throwable t, String strMsg) {
                setLoadState(PageState.LoadState.ERROR);
            }
        });
        // Sent regardless of whether the detail request succeeds, with no callback.
        UserInfoApi.reportGuideBookVisit(bookType, detailBookUrlId, null);
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    /**
     * 模糊背景生成完毕，初始化模糊背景显示区域的UI
     * @PS 与onScrollChanged中模糊背景可见时的UI一一对应
     */
    @Override
    public void onProcessCompleted() {
        // Fresco runs postprocessors off the main thread, so the view changes are posted to the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBlurTitleBar.setAlpha(0f);
                mBlurExitButton.setVisibility(View.VISIBLE);
                mBlurView.getHierarchy().setOverlayImage(getResources().getDrawable(R.drawable.detail_blur_mask));
                mBlurMask.setVisibility(View.VISIBLE);
                mBookTitle.setTextColor(GuideBookDetailActivity.this.getResources().getColor(R.color.white));
                mBookTitle.setAlpha(0.9f);
                mBookTitle.setShadowLayer(14, 0, 0, GuideBookDetailActivity.this
                        .getResources().getColor(R.color.color_3a3a3a));
                //延时隐藏背景区域
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mBlurBackground.setVisibility(View.GONE);
                    }
                }, 600);
                // Set last, after the blurred header state is in place, so onScrollChanged only
                // toggles states that already exist.
                blurReady = true;
            }
        });
    }

    @OnClick(R.id.blur_exit_btn)
    public void exit() {
        goBack();
    }

    /**
     * 简介收起展开控制，点击后折叠/展开view
     */
    @OnClick(R.id.book_desc)
    public void expandDesc(View view) {
        // Collapsing restores the 3-line cap and shows the margin and gradient mask; expanding
        // allows up to 50 lines and hides both.
        if (descExpanded) {
            mBookDescription.setMaxLines(DESC_COLLAPSED_LINES);
            mBookDescExpandIcon.setImageResource(R.drawable.ic_book_details_more);
            mDescriptionExpandMargin.setVisibility(View.VISIBLE);
            mDescriptionExpandMask.setVisibility(View.VISIBLE);
        } else {
            mBookDescription.setMaxLines(50);
            mBookDescExpandIcon.setImageResource(R.drawable.ic_book_details_more_up);
            mDescriptionExpandMargin.setVisibility(View.GONE);
            mDescriptionExpandMask.setVisibility(View.GONE);
        }
        descExpanded = !descExpanded;
    }

    /**
     * 安装并打开导流的另一个app
     */
    @OnClick(R.id.guide_detail_header_description_below)
    public void openGuideApp(View view) {
        //点击频率控制
        if (ClickUtils.isFastDoubleClick(CLICK_INTERVAL_MS)) {
            return;
        }

        //已安装，直接打开
        if (ClickUtils.isAppInstalled(this, getResources().
                getString(R.string.guide_app_package_name))) {

            StringBuilder guideAppUrl = new StringBuilder(getResources().
                    getString(R.string.guide_app_package_data));

            guideAppUrl.append("type=")
                    .append(bookType)
                    .append("&")
                    .append("")
                    .append(bookDetail.getKm_url_id());
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(guideAppUrl.toString()));

            // resolveActivity checks that some installed activity handles the URI; if not, a
            // second URI from another resource is tried, and if that also fails the user is told
            // the installed version is too old.
            if (intent.resolveActivity(getPackageManager()) != null) {
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                // This screen is finished before the target app is started in a new task.
                finish();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                StringBuilder guideAppUrlNew = new StringBuilder(getResources().
                        getString(R.string.guide_app_package_data_new));

                guideAppUrlNew.append("type=")
                        .append(bookType)
                        .append("&")
                        .append("")
                        .append(bookDetail.getKm_url_id());
                Intent intentNew = new Intent(Intent.ACTION_VIEW, Uri.parse(guideAppUrlNew.toString()));

                if (intentNew.resolveActivity(getPackageManager()) != null) {

                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                    finish();
                    intentNew.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intentNew);
                } else {
                    ToastUtil.show(getResources().
                            getString(R.string.guide_app_package_version_old));
                }

            }
            // The installed branch always ends here, whether or not a launch happened.
            return;
        }

        //文件存在，直接安装
        if (ClickUtils.isFileExists(new File(ReaderConstants.DOWNLOAD_PATH,
                "KmOtherPlatform.apk").getPath())) {
            installApk(new File(ReaderConstants.DOWNLOAD_PATH,
                    "KmOtherPlatform.apk"));
            return;
        }

        //未安装，开始下载
        startDownload(bookDetail.getDownload_url());
    }

    /**
     * 推荐书籍换一换
     */
    @OnClick(R.id.exchange_recommend)
    public void onRecommendMoreClick(View view) {
        if (ClickUtils.isFastDoubleClick(CLICK_INTERVAL_MS)) {
            return;
        }

        ClickUtils.onEvent(this, "bookarea_changeguessyoulike");
        // A non-empty String tag on the clicked view turns the click into opening that link
        // instead of rotating the recommendations.
        String moreLinkAddress = (String) view.getTag();
        if (!TextUtils.isEmpty(moreLinkAddress)) {
            ClickUtils.openLink(this, moreLinkAddress);
            return;
        }

        // Rotation needs at least RECOMMEND_COUNT entries; in practice recommendList is only set
        // when it has more than that.
        if (recommendList == null || recommendList.size() < RECOMMEND_COUNT) {
            return;
        }

        int size = recommendList.size();
        for (int i = 0; i < RECOMMEND_COUNT; i++) {
            // Shows the next four books after the current window, wrapping around: with 6 books
            // and offset 0 the slots show indices 4, 5, 0, 1 and the offset becomes 4; the next
            // click shows 2, 3, 4, 5 with offset 2.
            int offset = (recommendOffset + RECOMMEND_COUNT + i) % size;
            mRecommendBookCover[i].setImageURI(recommendList.get(offset).getImage_link());
            mRecommendBookTitle[i].setText(recommendList.get(offset).getTitle());
            mRecommendBookAuthor[i].setText(recommendList.get(offset).getAuthor());
            // The tag carries the book id that openOtherBookDetail reads when the cover is tapped.
            mRecommendBookCover[i].setTag(recommendList.get(offset).getUrl_id());
        }
        recommendOffset = (recommendOffset + RECOMMEND_COUNT) % size;
    }

    /**
     * 跳转到推荐小说详情页
     */
    @OnClick({R.id.recommend_book1_cover, R.id.recommend_book2_cover
            , R.id.recommend_book3_cover, R.id.recommend_book4_cover})
    public void openOtherBookDetail(View view) {
        if (ClickUtils.isFastDoubleClick(CLICK_INTERVAL_MS)) {
            return;
        }

        ClickUtils.onEvent(this, "bookarea_guessyoulike");
        // Book id stored on the cover by showRecommendations or onRecommendMoreClick; the new
        // detail page gets the current bookType.
        String bookId = (String) view.getTag();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        finish();
        ClickUtils.openBookDetail(this, bookId, bookType);
    }

    /**
     * 事件订阅，当前不做处理
     */
    @Subscribe
    public void onEventMainThread(ComicEvent event) {

    }

    /**
     * Reads the two extras that identify the book; loadData sends both to the server.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        detailBookUrlId = intent.getStringExtra("detail_book_url_id");
        bookType = intent.getStringExtra("book_type");
    }

    /**
     * 填充小说详情信息到view
     */
    private void showBookDetail(GuideBookDetailEntity bookDetailEntity) {
        //加载动画隐藏
        loadingView.setVisibility(View.GONE);

        //模糊背景生成前，显示普通导航栏并隐藏退出按钮
        mBlurTitleBar.setAlpha(1f);
        // Until the blur completes, the plain title bar is shown and the blurred exit button is
        // hidden.
        mBlurExitButton.setVisibility(View.GONE);

        //填充数据
        GuideBookEntity bookInfo = bookDetailEntity.getBookInfo();
        // This local bookDetail is the nested book entity, separate from the field of the same
        // name that holds the whole response entity.
        GuideBookEntity.BookEntity bookDetail = bookInfo.getBook();
        GuideBookEntity.ChapterEntity chapters = bookInfo.getChapterEntity();

        //头部数据
        mBookCover.setImageURI(bookDetail.getImage_link());
        mBookTitle.setText(bookDetail.getTitle());
        // Only the two known status codes keep mBookStatus visible; anything else hides it.
        if (STATUS_FINISHED.equals(bookDetail.getOver())) {
            mBookStatus.setText("");
        } else if (STATUS_ONGOING.equals(bookDetail.getOver())) {
            mBookStatus.setText("");
        } else {
            mBookStatus.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(bookDetail.getAuthor())) {
            mBookAuthor.setText("" + bookDetail.getAuthor());
        } else {
            mBookAuthor.setText("" + this.getResources().getString(R.string.search_no_author));
        }

        mBookClassify.setText("" + bookDetail.getCategory());
        mBookWordOrPrice.setVisibility(View.VISIBLE);
        // Word count is only handled for bookType "0"; empty or non-digit values such as "12a"
        // hide the view, and Long.parseLong is only reached for digit-only strings.
        if ("0".equals(bookType)) {
            if (TextUtils.isEmpty(bookDetail.getWord()) || !TextUtils.isDigitsOnly(bookDetail.getWord())) {
                mBookWordOrPrice.setVisibility(View.GONE);
            } else {
                long wordNumber = Long.parseLong(bookDetail.getWord());
                if (wordNumber < TEN_THOUSAND) {
                    mBookWordOrPrice.setText("" + wordNumber + "");
                } else {
                    mBookWordOrPrice.setText("" + (wordNumber / TEN_THOUSAND) + "");
                }
            }
        }

        //简介内容
        if (!TextUtils.isEmpty(bookDetail.getComment())) {
            // Newlines are removed and the text trimmed so the collapsed line count reflects only
            // the wrapped text.
            String comment = bookDetail.getComment()
                    .replace("\n", "")
                    .replace("", "")
                    .trim();
            mBookDescription.setText(comment);
            // The pre-draw listener is never removed, so it runs on every draw of the description.
            mBookDescription.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    //当实际行数小于最大折叠行数时，隐藏展开按钮
                    if (mBookDescription.getLineCount() <= DESC_COLLAPSED_LINES) {
                        mDescriptionExpandLayout.setVisibility(View.GONE);
                    }
                    return true;
                }
            });
        } else {
            // No description text hides the whole description block.
            mDescriptionLayout.setVisibility(View.GONE);
        }

        //模糊化背景图片
        mBlurView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        // The blur is decoded at a quarter of the header size: a 1080 px wide screen with 228 dp
        // at density 3 (684 px) requests 270 x 171.
        int reqWidth = BrightnessHelper.getScreenWidth(this);
        int reqHeight = BrightnessHelper.dip2px(this, 228.0F);
        reqWidth = reqWidth / 4;
        reqHeight = reqHeight / 4;
        BlurPostprocessor blurPostprocessor = new BlurPostprocessor(this, 4, 4);
        // Registers this activity so onProcessCompleted switches on blurred mode once the blurred
        // bitmap is ready.
        blurPostprocessor.setOnProcessCompleterdListener(this);
        // With no image link no blur is requested, blurReady stays false, and the page keeps the
        // plain title bar for its lifetime.
        if (bookDetail.getImage_link() != null) {
            FrescoUtils.loadUrl(bookDetail.getImage_link(), mBlurView, blurPostprocessor
                            , reqWidth, reqHeight, null);
        }
        // The mask stays hidden until onScrollChanged or onProcessCompleted shows it.
        mBlurMask.setVisibility(View.GONE);

        //展示目录和猜你喜欢数据
        showChapters(chapters);
        showRecommendations(bookDetailEntity.getRecommendList());

        //滚动到顶部
        mNestedScrollView.scrollTo(0, 0);
    }

    /**
     * 刷新下载和安装状态显示
     */
    private void refreshDownloadState() {

        // Defaults for every branch: text button visible, progress hidden; the branches below only
        // change what they need.
        mDescriptionBelow.setVisibility(View.VISIBLE);
        mDownloadProgress.setVisibility(View.GONE);
        //已安装
        if (ClickUtils.isAppInstalled(this, getResources().
                getString(R.string.guide_app_package_name))) {
            // Installed and apk-present states show the same texts; openGuideApp decides whether a
            // tap opens the app or installs the file.
            mDescriptionAbove.setText(getResources().
                    getString(R.string.guide_text_has_install));
            mDescriptionBelow.setText(getResources().
                    getString(R.string.guide_text_open));
            return;
        }

        //文件存在
        if (ClickUtils.isFileExists(new File(ReaderConstants.DOWNLOAD_PATH,
                "KmOtherPlatform.apk").getPath())) {
            mDescriptionAbove.setText(getResources().
                    getString(R.string.guide_text_has_install));
            mDescriptionBelow.setText(getResources().
                    getString(R.string.guide_text_open));
            return;
        }

        mDescriptionAbove.setText(getResources().
                getString(R.string.guide_text_has_uninstall));

        //没有进行中的下载任务，显示下载按钮
        DownloadTask task = DownloadManager.getInstance().getTask("KmOtherPlatformTempt.apk");
        if (task == null || task.getInfo() == null) {
            mDescriptionBelow.setText(getResources().
                    getString(R.string.guide_text_download));
            return;
        }

        // An active task swaps the text button for the progress bar.
        mDescriptionBelow.setVisibility(View.GONE);
        mDownloadProgress.setVisibility(View.VISIBLE);
        //更新下载进度
        updateDownloadProgress(task.getInfo());
        //注册监听器
        bindDownloadListener(task);

        DownloadManager.getInstance().resumeTask(task);
    }


    /**
     * 显示预览目录和最新目录
     */
    private void showChapters(GuideBookEntity.ChapterEntity chapters) {
        // With no chapters, or an empty first list, the whole catalog block is hidden; an empty
        // end list hides only the end part.
        if (chapters == null) {
            mCatalogLayout.setVisibility(View.GONE);
            return;
        }

        List<GuideBookEntity.GuideChapter> firstPart = chapters.getFirstChapter();
        if (firstPart == null || firstPart.isEmpty()) {
            mCatalogLayout.setVisibility(View.GONE);
            return;
        }

        // Joins chapter names with newlines and no trailing newline: ["A", "B", "C"] gives
        // "A\nB\nC".
        StringBuilder chapterStringBuilder = new StringBuilder();
        for (int i = 0; i < firstPart.size(); i++) {
            chapterStringBuilder.append(firstPart.get(i).getChapter());
            if (i != firstPart.size() - 1) {
                chapterStringBuilder.append("\n");
            }
        }
        mCatalogFirstPart.setText(chapterStringBuilder.toString());

        List<GuideBookEntity.GuideChapter> endPart = chapters.getEndChapter();
        if (endPart == null || endPart.isEmpty()) {
            mCatalogEndPart.setVisibility(View.GONE);
            return;
        }

        chapterStringBuilder = new StringBuilder();
        for (int i = 0; i < endPart.size(); i++) {
            chapterStringBuilder.append(endPart.get(i).getChapter());
            if (i != endPart.size() - 1) {
                chapterStringBuilder.append("\n");
            }
        }
        mCatalogEndPart.setText(chapterStringBuilder.toString());
    }

    private void updateDownloadProgress(DownloadInfo info) {
        // Percent of bytes received: 3,000,000 of 12,000,000 gives 25.0.
        final long progress = info.getCurrentLength();
        final long max = info.getTotalLength();

        // A total of 0 means the size is not known yet, so the progress bar is left as it is.
        if (max == 0) {
            return;
        }

        float value = ((float) progress / (float) max) * 100;
        Logger.i(TAG, "progress=" + value);
        mDownloadProgress.setProgress(value);

    }

    /**
     * 展示猜你喜欢数据，从随机位置起取4条
     */
    private void showRecommendations(ArrayList<GuideBookDetailEntity.RecommendEntity> recommendList) {
        // No recommendations hides the whole recommendation block.
        if (recommendList == null || recommendList.isEmpty()) {
            mRecommendLayout.setVisibility(View.GONE);
            return;
        }

        mRecommendLayout.setVisibility(View.VISIBLE);
        int recommendSize = recommendList.size();
        // Rotates the list to start at a random index: 6 books with randomOffset 2 gives the order
        // 2, 3, 4, 5, 0, 1.
        int randomOffset = new Random().nextInt(recommendSize);
        ArrayList<GuideBookDetailEntity.RecommendEntity> shuffledList = new ArrayList<>();
        shuffledList.addAll(recommendList.subList(randomOffset, recommendSize));
        shuffledList.addAll(recommendList.subList(0, randomOffset));
        // Only lists longer than RECOMMEND_COUNT are kept for rotation; with 4 or fewer the field
        // is not assigned here.
        if (shuffledList.size() > RECOMMEND_COUNT) {
            this.recommendList = shuffledList;
        }

        for (int i = 0; i < RECOMMEND_COUNT; i++) {
            // With fewer books than slots, e.g. 2, slots 2 and 3 become INVISIBLE so the row keeps
            // its spacing.
            if (i > (recommendSize - 1)) {        //推荐书目不足时隐藏多余的位置
                mRecommendBookLayout[i].setVisibility(View.INVISIBLE);
                continue;
            }
            GuideBookDetailEntity.RecommendEntity recommendBook = shuffledList.get(i);
            // A null entry also leaves its slot invisible rather than showing stale content.
            if (recommendBook != null) {
                mRecommendBookLayout[i].setVisibility(View.VISIBLE);
                mRecommendBookCover[i].setImageURI(recommendBook.getImage_link());
                mRecommendBookCover[i].setTag(recommendBook.getUrl_id());
                mRecommendBookTitle[i].setText(recommendBook.getTitle());
                mRecommendBookAuthor[i].setText(recommendBook.getAuthor());
            } else {
                mRecommendBookLayout[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The task key and temp file name are the same string; refreshDownloadState finds the task by
     * that key, and onFinish renames the temp file to the final apk name.
     */
    private void startDownload(String url) {
        //创建下载任务
        DownloadTask task = new DownloadTask(new DownloadInfo.Builder()
                .key("KmOtherPlatformTempt.apk")
                .url(url)
                .saveDir(ReaderConstants.DOWNLOAD_PATH)
                .fileName("KmOtherPlatformTempt.apk")
                .build());
        //状态改变监听绑定
        bindDownloadListener(task);
        //加入下载管理器
        DownloadManager.getInstance().addTask(task);
    }

    /**
     * 绑定下载状态监听
     */
    private void bindDownloadListener(final DownloadTask task) {

        // Captured so progress and finish callbacks can confirm they belong to this task.
        final String taskKey = task.getInfo().getKey();

        task.setListener(new DownloadListener() {
            @Override
            public void onWait(DownloadTask download) {
            }

            @Override
            public void onStart(DownloadTask download) {
                // While the activity is stopped, callbacks skip UI work; refreshDownloadState
                // rebuilds the display on the next resume.
                if (!started) {
                    return;
                }
                mDescriptionBelow.setVisibility(View.GONE);
                mDownloadProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onProgress(DownloadTask download) {
                if (!started) {
                    return;
                }
                DownloadInfo info = download.getInfo();
                //判断一下，是不是当前更新的进度是否为当前界面的对应的任务
                if (info.getKey()!=null && info.getKey().equals(taskKey)) {
                    updateDownloadProgress(info);
                }
            }

            @Override
            public void onPause(DownloadTask download) {
            }

            @Override
            public void onCancel(DownloadTask download) {
                Logger.i(TAG, "download onCancel");
            }

            @Override
            public void onFinish(DownloadTask download) {
                Logger.i(TAG, "download onFinish: " + this);

                // On completion the temp file is renamed to the final apk name that openGuideApp
                // and refreshDownloadState check for.
                File downloadedTempFile = new File(task.getInfo().getSaveDir(),
                        task.getInfo().getFileName());

                File saveFile = new File(ReaderConstants.DOWNLOAD_PATH,
                        "KmOtherPlatform.apk");

                if (downloadedTempFile.renameTo(saveFile)) {
                    if (downloadedTempFile.exists()) {
                        downloadedTempFile.delete();
                    }
                }

                //判断一下，是不是当前更新的进度是否为当前界面的对应的任务
                DownloadInfo info = download.getInfo();
                // The task is removed even when the activity is stopped, but installing and
                // resetting progress only happen while it is visible.
                if (info.getKey()!=null && info.getKey().equals(taskKey)) {
                    //移除下载任务
                    DownloadManager.getInstance().removeTask(taskKey);
                    if (!started) {
                        return;
                    }
                    mDownloadProgress.setProgress(0);
                    // Installs whatever final apk exists, which after a successful rename is the
                    // file just downloaded.
                    if (saveFile != null && saveFile.exists()) {
                        installApk(saveFile);
                    }
                }

            }

            @Override
            public void onError(DownloadTask download, int errorCode) {
                Logger.i(TAG, "download onError: ");
                // UI reset only while visible; the temp file delete and task removal below always
                // run, so the next tap starts a fresh download.
                if (started) {
                    mDownloadProgress.setProgress(0);
                    mDownloadProgress.setVisibility(View.GONE);
                    mDescriptionBelow.setVisibility(View.VISIBLE);
                    ToastUtil.show("");
                }

                File downloadedTempFile = new File(task.getInfo().getSaveDir(),
                        task.getInfo().getFileName());

                if (downloadedTempFile != null && downloadedTempFile.exists()) {
                    downloadedTempFile.delete();
                }

                //移除下载任务
                DownloadManager.getInstance().removeTask(taskKey);
            }
        });

    }

    /**
     * 安装下载的apk
     */
    private void installApk(File apk){
        Intent install = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(apk);
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(install);
    }

}
