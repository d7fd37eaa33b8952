/*
 * Shows the user's profile page: a blurred avatar header, reading time, up to four recently read
 * books, recent book comments and six reading-preference tags. Views are bound before
 * super.onCreate. loadData syncs the recent-reading records, either locally or through
 * RecordHandler, which is handed to RecentRecordMod; it also pushes read time and fetches the
 * profile, whose callback feeds showUserInfo, which redraws every section. Shared state (userInfo,
 * recentRecords, recentLoaded and the blur and pause flags) is changed by the HTTP callback, the
 * handler, the EventBus subscriber and a SharedPreferences listener that reloads everything when
 * the pass id changes. Header clicks pass a login check before they open editing, web pages or the
 * reader.
 */
package com.alretec.reader.activity.user;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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

import com.alretec.reader.MainActivity;
import com.alretec.reader.R;
import com.alretec.reader.activity.BaseActivity;
import com.alretec.reader.activity.BrowserFrgtActivity;
import com.alretec.reader.api.UrlHelper;
import com.alretec.reader.api.UserInfoApi;
import com.alretec.reader.app.MainApplication;
import com.alretec.reader.bookcomment.activity.MyBookCommentActivity;
import com.alretec.reader.bookcomment.adapter.MyBookCommentAdapter;
import com.alretec.reader.entities.BaseBook;
import com.alretec.reader.entities.RecentRecord;
import com.alretec.reader.entities.RecommendEntity;
import com.alretec.reader.entities.UserGeneralInfoEntity;
import com.alretec.reader.entities.response.RecentRecordRespone;
import com.alretec.reader.entities.response.UserGeneralInfoResponse;
import com.alretec.reader.listener.TitleBarListener;
import com.alretec.reader.util.BrightnessHelper;
import com.alretec.reader.util.ClickUtils;
import com.alretec.reader.util.Logger;
import com.alretec.reader.util.RecordConverter;
import com.alretec.reader.util.StatusBarUtils;
import com.alretec.reader.models.AutoMenuMod;
import com.alretec.reader.models.BookInfoMod;
import com.alretec.reader.models.ReadTimeMod;
import com.alretec.reader.models.RecentRecordMod;
import com.alretec.reader.views.Base2345ImageView;
import com.alretec.reader.views.PageState;
import com.alretec.reader.views.TitleBarView;
import com.alretec.reader.views.recyclerview.decoration.ListDividerDecoration;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.processor.BlurPostprocessor;
import com.facebook.fresco.util.FrescoUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.km.easyhttp.callback.HttpCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.geometerplus.android.fbreader.FBReader;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserGeneralInfoActivity extends BaseActivity implements MyBookCommentAdapter.CommentClickListener,
        BlurPostprocessor.OnProcessCompletedListener {

    private static final String logTag = "UserGeneralInfoActivity";
    @BindView(R.id.title_bar) TitleBarView title_bar;
    @BindView(R.id.blur_exit_btn) ImageButton mIBBlurExit;
    @BindView(R.id.tv_user_general_info_title_name) TextView mTVTitleName;
    @BindView(R.id.nested_scroll_view) NestedScrollView nested_scroll_view;
    @BindView(R.id.blur_bg) LinearLayout blur_bg;
    @BindView(R.id.blur_view) SimpleDraweeView blur_view;
    @BindView(R.id.blur_mask) ImageView blur_mask;
    @BindView(R.id.header_info) LinearLayout header_info;

    @BindView(R.id.user_general_info_head_user_photo) Base2345ImageView mHeadUserPhoto;
    @BindView(R.id.tv_user_general_info_head_edit_my_info) TextView mTVEditMyInfo;
    @BindView(R.id.tv_user_general_info_head_time_reward) TextView mTVTimeReward;
    @BindView(R.id.tv_user_general_info_head_read_time_hour) TextView mTVReadTimeHour;
    @BindView(R.id.tv_user_general_info_head_read_time_minute) TextView mTVReadTimeMinute;
    @BindView(R.id.tv_user_general_info_head_look_ranking) TextView mTVLookRanking;

    @BindView(R.id.ll_midele_recent_read_record_layout) LinearLayout mLLRecordLayout;
    @BindView(R.id.ll_midele_recent_read_no_record_layout) LinearLayout mLLNoRecordLayout;


    @BindView(R.id.ll_has_comment_layout) LinearLayout mLLHasCommentLayout;
    @BindView(R.id.rv_comment_list) RecyclerView mRVCommentList;
    @BindView(R.id.tv_more_comment) TextView mTVMoreComment;
    @BindView(R.id.ll_no_comment_layout) LinearLayout mLLNoCommentLayout;
    @BindView(R.id.ll_has_read_preference_layout) LinearLayout mLLHasReadPreferenceLayout;
    @BindView(R.id.rl_read_preference_go_setting) RelativeLayout mRLReadPreferenceGoSetting;

    /**
     * The initializer is replaced when binding assigns a new array in id order. Slot i in
     * bookLayout, bookCover and bookTitle is always the same book.
     */
    @BindViews({ R.id.ll_recent_read_book1_layout, R.id.ll_recent_read_book2_layout, R.id.ll_recent_read_book3_layout,
            R.id.ll_recent_read_book4_layout })
    LinearLayout[] bookLayout = new LinearLayout[4];
    @BindViews({ R.id.book1_cover, R.id.book2_cover, R.id.book3_cover, R.id.book4_cover })
    Base2345ImageView[] bookCover = new Base2345ImageView[4];
    @BindViews({ R.id.tv_book1_title, R.id.tv_book2_title, R.id.tv_book3_title, R.id.tv_book4_title })
    TextView[] bookTitle = new TextView[4];
    /**
     * Six tag views; showReadPreferences fills indexes 0 to 5 in list order.
     */
    @BindViews({
            R.id.tv_read_preference_1,
            R.id.tv_read_preference_2, R.id.tv_read_preference_3, R.id.tv_read_preference_4, R.id.tv_read_preference_5,
            R.id.tv_read_preference_6
    }) TextView[] mTVReadPreferenceViews = new TextView[6];
    private MyBookCommentAdapter commentAdapter;

    /**
     * Inflated in onCreate without a parent, then returned by createContentView.
     */
    private View rootView;
    /**
     * Read from the 'fromMainActivity' intent extra. When true, the back key, the title bar's left
     * button and the exit button all start MainActivity before finishing instead of calling
     * goBack, and the base back button is not requested.
     */
    private boolean fromMainActivity;
    /**
     * Holds the data from the last successful fetch. It is set to null after a failed fetch and
     * updated in place by the preference EventBus subscriber.
     */
    private UserGeneralInfoEntity userInfo;
    /**
     * Guard that makes syncRecentRecords run only once; a passid preference change resets it so
     * the sync runs again.
     */
    private boolean recentLoaded = false;
    /**
     * Shared by syncRecentRecords, RecordHandler and showUserInfo; it may be null until records
     * are loaded.
     */
    private List<RecentRecord> recentRecords;
    /**
     * The display loop stops at recentBookCount - 1, so at most four slots are shown.
     */
    private final int recentBookCount = 5;
    /**
     * Created when the activity is constructed; the handler keeps the activity only through a weak
     * reference.
     */
    private Handler recordHandler = new RecordHandler(this);
    /**
     * Set once the blur postprocessor finishes; until then the scroll listener ignores scrolling.
     */
    private boolean blurProcessed = false;
    private String passId;
    /**
     * Toggled by onResume and onPause. Together with passIdChanged, it makes the scroll listener
     * jump back to the top while the page is not in front.
     */
    private boolean paused = false;
    private boolean passIdChanged = false;
    /**
     * Kept so that onResume can detach the previous listener before it adds a new one.
     */
    private View.OnLayoutChangeListener titleLayoutListener;

    /**
     * Consumes the back key in both branches by returning true; any other key falls through to the
     * default handling.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (fromMainActivity) {
                    Intent intent = new Intent();
                    intent.setClass(UserGeneralInfoActivity.this, MainActivity.class);

                    startActivity(intent);
                    loadFinishAnim(true);
                    finish();
                } else {
                    goBack();
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The views are bound and fromMainActivity is read before super.onCreate. createContentView
     * depends on both, because it configures the bound title bar and exit button, returns rootView
     * and checks the flag. The EventBus and preference registrations made here are undone in
     * onDestroy. loadAvatar("") starts the blur from the package resource URI before any real
     * photo URL is known.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_user_general_info, null);
        ButterKnife.bind(this, rootView);

        readPassId();
        fromMainActivity = getIntent().getBooleanExtra("fromMainActivity", false);
        super.onCreate(savedInstanceState);

        //注册EventBus
        EventBus.getDefault().register(this);
        MainApplication.getSharePrefer().registerOnSharedPreferenceChangeListener(prefListener);
        loadAvatar("");
    }

    /**
     * Replaces the title's layout listener on every resume so that only one stays attached. On
     * each layout the title's top margin becomes half its height on KitKat and later, or 0
     * otherwise; a title 60px tall gets a 30px margin.
     */
    @Override protected void onResume() {
        super.onResume();
        paused = false;
        mTVTitleName.removeOnLayoutChangeListener(titleLayoutListener);
        titleLayoutListener = new View.OnLayoutChangeListener() {
            @Override public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                                                 int oldTop, int oldRight, int oldBottom) {
                // The cast requires the title's parent to supply FrameLayout parameters; any other
                // type would throw ClassCastException.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mTVTitleName.getLayoutParams();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    layoutParams.topMargin = mTVTitleName.getHeight() / 2;
                } else {
                    layoutParams.topMargin = 0;
                }
                mTVTitleName.setLayoutParams(layoutParams);
            }
        };
        mTVTitleName.addOnLayoutChangeListener(titleLayoutListener);

    }

    /**
     * The scroll listener reads this together with passIdChanged.
     */
    @Override protected void onPause() {
        super.onPause();
        paused = true;
    }

    /**
     * Unregisters what onCreate registered and clears the pass-id flag.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        passIdChanged = false;
        EventBus.getDefault().unregister(this);
        MainApplication.getSharePrefer().unregisterOnSharedPreferenceChangeListener(prefListener);
    }

    /**
     * Sets up the header and the comment list on the already bound views, then returns rootView.
     * The status-bar view is sized to the real status bar height. The exit button sits 20dp from
     * the left and 16dp from the top, plus the status bar height on KitKat and later. For example,
     * with a 72px status bar and 16dp converting to 48px, the top margin is 120px.
     */
    @Override protected View createContentView() {
        int statusHeight = BrightnessHelper.getStatusBarHeight(this);
        BrightnessHelper.setViewHeight(title_bar.getStatusBarView(), statusHeight);
        StatusBarUtils.adaptStatusBar(title_bar.getStatusBarView());
        title_bar.setCenterTitle(getNickname());
        title_bar.setBtnListener(new TitleBarListener() {
            @Override public void btnLeftListener(View view) {
                if (fromMainActivity) {
                    Intent intent = new Intent(UserGeneralInfoActivity.this, MainActivity.class);
                    startActivity(intent);
                    loadFinishAnim(true);
                    finish();
                } else {
                    goBack();
                }
            }

            @Override public void btnRightListener(View view) {

            }
        });

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            layoutParams.setMargins(BrightnessHelper.dip2px(this, 20), statusHeight + BrightnessHelper.dip2px(this, 16),
                    0, 0);
        } else {
            layoutParams.setMargins(BrightnessHelper.dip2px(this, 20), BrightnessHelper.dip2px(this, 16), 0, 0);
        }
        mIBBlurExit.setLayoutParams(layoutParams);

        // Does nothing until blurProcessed is set. getHitRect fills rect with the scroll view's
        // bounds, then getLocalVisibleRect reports whether any part of header_info is still on
        // screen. While it is, a transparent title bar lets the blurred header, exit button and
        // title name show. Once the header scrolls away, the opaque title bar takes over and those
        // three views are hidden.
        nested_scroll_view.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (blurProcessed) {
                    Logger.debug(logTag, "scrollY：" + nested_scroll_view.getScrollY());
                    Rect rect = new Rect();
                    nested_scroll_view.getHitRect(rect);
                    if (header_info.getLocalVisibleRect(rect)) {
                        //当前可见
                        title_bar.setAlpha(0);
                        mIBBlurExit.setVisibility(View.VISIBLE);
                        blur_view.setVisibility(View.VISIBLE);
                        mTVTitleName.setVisibility(View.VISIBLE);
                    } else {
                        //当前不可见
                        title_bar.setAlpha(1);
                        mIBBlurExit.setVisibility(View.GONE);
                        blur_view.setVisibility(View.GONE);
                        mTVTitleName.setVisibility(View.GONE);
                    }
                    // While the page is paused after a pass-id change, any scroll is reset to the
                    // top, so the page reopens at its header.
                    if (paused && passIdChanged) {
                        nested_scroll_view.scrollTo(0, 0);
                    }
                    Logger.debug(logTag, paused + "___scrollTo(0, 0)：" + nested_scroll_view.getScrollY());
                }
            }
        });

        // 我的书评
        commentAdapter = new MyBookCommentAdapter(this);
        commentAdapter.setOnCommentClickListener(this);
        mRVCommentList.setAdapter(commentAdapter);
        // With nested scrolling off, the comment list scrolls together with the outer
        // NestedScrollView instead of on its own.
        mRVCommentList.setNestedScrollingEnabled(false);
        mRVCommentList.addItemDecoration(new ListDividerDecoration(this, 1, 1));
        // Runs once, just before the list's first draw, to start the page at the top after the
        // list is laid out, then removes itself. Returning true lets that draw go ahead.
        mRVCommentList.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override public boolean onPreDraw() {
                nested_scroll_view.scrollTo(0, 0);
                mRVCommentList.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });

        if (fromMainActivity) {
            loadFinishAnim(false);
        }
        return rootView;
    }

    /**
     * Starts the recent-record sync, the read-time push and the profile fetch in this order,
     * without waiting on each other. Records already loaded are drawn by showUserInfo; records
     * that arrive later are drawn by RecordHandler.
     */
    @Override protected void loadData() {
        syncRecentRecords();
        pushReadTime();
        loadUserGeneralInfo();
    }

    @Override protected boolean shouldShowBackButton() {
        return !fromMainActivity;
    }

    /**
     * Returns an empty string when no nickname is stored.
     */
    @Override protected String getNickname() {
        return MainApplication.getSharePrefer().getString("nickname", "");
    }

    /**
     * Registered on each BlurPostprocessor in loadAvatar. runOnUiThread moves the work to the UI
     * thread, whatever thread makes the call. It switches the header to its blurred state, sets
     * blurProcessed so the scroll listener starts acting, and hides the blur_bg cover 600 ms
     * later.
     */
    @Override public void onProcessCompleted() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                title_bar.setAlpha(0);
                mIBBlurExit.setVisibility(View.VISIBLE);
                mTVTitleName.setText(getNickname());
                blur_view.getHierarchy().setOverlayImage(getResources().getDrawable(R.drawable.detail_blur_mask));
                new Handler().postDelayed(new Runnable() {
                    @Override public void run() {
                        blur_bg.setVisibility(View.GONE);
                    }
                }, 600);
                blurProcessed = true;
            }
        });

    }

    /**
     * Unlike the other click handlers, this one has no 500 ms double-click check and relies only
     * on the binder's debouncing listener.
     */
    @OnClick(R.id.blur_exit_btn)
    public void exit() {
        if (fromMainActivity) {
            startActivity(new Intent(this, MainActivity.class));
            loadFinishAnim(true);
            finish();
        } else {
            goBack();
        }
    }

    //点击编辑信息
    @OnClick({ R.id.user_general_info_head_user_photo, R.id.tv_user_general_info_head_edit_my_info })
    public void goMyUserEdit(View view) {
        if (ClickUtils.isFastDoubleClick(500)) return;
        if (R.id.user_general_info_head_user_photo == view.getId()) {
            ClickUtils.onEvent(this, "my_avatar");
        } else if (R.id.tv_user_general_info_head_edit_my_info == view.getId()) {
            ClickUtils.onEvent(this, "left_my_edit");
        }
        if (ClickUtils.isLogin() && ! ClickUtils.isVisitor()) { //已经登录，直接进入用户信息页面
            ClickUtils.onEvent(this, "editprofile_my");
            Intent intent = new Intent(this, MyUserEditActivity.class);
            startActivity(intent);
        } else { // 没有登录进入到登录界面
            ClickUtils.onEvent(this, "left_login");
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("login_intent_target", "com.alretec.reader.activity.user.MyUserEditActivity");
            startActivity(intent);
        }
    }

    //时长兑换
    @OnClick(R.id.tv_user_general_info_head_time_reward)
    public void goTimeReward() {
        if (ClickUtils.isFastDoubleClick(500)) return;
        ClickUtils.onEvent(this, "timereward");
        openWebPage("readtime", "exchange");
    }

    //时长排行榜
    @OnClick(R.id.tv_user_general_info_head_look_ranking)
    public void goLookRanking() {
        if (ClickUtils.isFastDoubleClick(500)) return;
        ClickUtils.onEvent(this, "photo_timerank");
        openWebPage("readtime", "rank");
    }

    //读书偏好设置
    @OnClick(R.id.rl_read_preference_go_setting)
    public void goReadPreferenceSetting() {
        if (ClickUtils.isFastDoubleClick(500)) return;
        ClickUtils.onEvent(this, "photo_readpreference");
        openWebPage("preference", "setPtag");
    }

    //查看更多书评
    @OnClick(R.id.tv_more_comment)
    public void goMyMoreComment() {
        // Opens the full comment list with no login check.
        if (ClickUtils.isFastDoubleClick(500)) return;
        startActivity(new Intent(this, MyBookCommentActivity.class));
    }

    //点击书评列表item
    @Override
    public void onCommentItemClick(View view, UserGeneralInfoEntity.CommentEntity entity) {
        if (ClickUtils.isFastDoubleClick(500)) {
            return;
        }
    }

    //图书点击事件
    @OnClick({ R.id.book1_cover, R.id.book2_cover, R.id.book3_cover, R.id.book4_cover })
    public void openBook(View view) {
        if (ClickUtils.isFastDoubleClick(500)) return;
        ClickUtils.onEvent(this, "my_book");
        openRecentBook((RecentRecord)view.getTag());
    }

    //在主线程执行
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateReadPreferenceDatas(BundleEvent event) {
        Bundle bundle = event.getBundle();
        if (bundle != null) {
            String dataString = bundle.getString("taglist");
            if (dataString != null) {
                Gson gson = MainApplication.getGson();
                ArrayList<RecommendEntity.Ptag> list;
                try {
                    list = gson.fromJson(dataString, new TypeToken<ArrayList<RecommendEntity.Ptag>>() {
                    }.getType());
                } catch (Exception e) {
                    return;
                }
                //检查之前是否有展示偏好，若有，将新的值赋到userInfo中
                if (userInfo != null) {
                    userInfo.setPtags(list);
                }
                if (list.size() == 6) {
                    showReadPreferences(list);
                }
            }
        }
    }

    /**
     * Every outcome sets the load state to SUCCEED and calls showUserInfo, so the page leaves its
     * loading state even on failure. A failure, or any status other than 1, clears userInfo and
     * shows the empty layout. Status 1 with no data also shows the empty layout but leaves
     * userInfo as it was.
     */
    public void loadUserGeneralInfo() {
        UserInfoApi.getUserGeneralInfo(new HttpCallback() {
            @Override public void onSuccess(Object response) {
                handleResponse((UserGeneralInfoResponse) response);
            }

            public void handleResponse(UserGeneralInfoResponse response) {
                Logger.debug(logTag, "getUserGeneralInfo onSuccess");
                if (response == null || response.getStatus() != 1) {
                    //回调失败
                    setLoadState(PageState.LoadState.SUCCEED);
                    userInfo = null;
                    showUserInfo(null);
                    return;
                }
                //回调成功
                UserGeneralInfoEntity data = response.getData();
                if (data == null) {
                    //登录之后，status=1,但是data为空，依然显示未登录的界面
                    setLoadState(PageState.LoadState.SUCCEED);
                    showUserInfo(null);
                } else {
                    setLoadState(PageState.LoadState.SUCCEED);
                    userInfo = data;
                    showUserInfo(data);
                }
            }

            // Same result as a response whose status is not 1.
            @Override public void onFailure(Throwable t, String errorMsg) {
                setLoadState(PageState.LoadState.SUCCEED);
                userInfo = null;
                showUserInfo(null);
            }
        });

    }

    public UserGeneralInfoEntity getUserInfo() {
        return userInfo;
    }

    private void readPassId() {
        passId = getIntent().getStringExtra("bbs_query_info_passid");
    }

    /**
     * Returns at once when the activity is finishing, so a late callback does not touch a closing
     * screen. Otherwise it resets the header to its unblurred state (opaque title bar, exit button
     * hidden) until the new blur completes. With null, the reading preferences are left as they
     * were. In both cases the avatar is reloaded from the stored photo and the current
     * recentRecords are redrawn.
     */
    private void showUserInfo(UserGeneralInfoEntity userInfo) {

        if (isFinishing()) {
            return;
        }

        mLoadStateView.setVisibility(View.GONE);
        title_bar.setAlpha(1);
        title_bar.setCenterTitle(getNickname());
        mIBBlurExit.setVisibility(View.GONE);

        if (userInfo == null) {
            showReadTime(null);
            showComments(null);
        } else {
            showReadTime(userInfo.getUser());
            showComments(userInfo.getComments());
            showReadPreferences(userInfo.getPtags());
        }
        loadAvatar(ClickUtils.getUserPhoto());
        showRecentRecords(recentRecords);
    }

    private void loadAvatar(String url) {
        mHeadUserPhoto.setImageURI(url);
        //加载背景图--虚化
        blur_view.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP); //重新设置类型
        int screenWidth = BrightnessHelper.getScreenWidth(this);
        int detailBlurBgHeight = BrightnessHelper.dip2px(this, 228);

        BlurPostprocessor blurPostprocessor = new BlurPostprocessor(this, 4, 4);
        blurPostprocessor.setOnProcessCompleterdListener(this);
        if (!TextUtils.isEmpty(url)) {
            FrescoUtils.loadUrl(url,
                    blur_view,
                    blurPostprocessor,
                    screenWidth / 4,
                    detailBlurBgHeight / 4,
                    null);
        } else {
            FrescoUtils.load(Uri.parse("res://" + getPackageName() + ""),
                    blur_view,
                    blurPostprocessor,
                    screenWidth / 4,
                    detailBlurBgHeight / 4,
                    null);
        }

    }

    /**
     * A null list and an empty list both show the no-record layout. Otherwise the loop covers
     * slots 0 to 3, because recentBookCount - 1 is 4. With two records, slots 0 and 1 are filled
     * and slots 2 and 3 are made INVISIBLE, which keeps their space in the row. A null entry
     * blanks its slot the same way.
     */
    private void showRecentRecords(List<RecentRecord> recentRecords) {
        if (recentRecords == null) {
            mLLRecordLayout.setVisibility(View.GONE);
            mLLNoRecordLayout.setVisibility(View.VISIBLE);
        } else {
            int recordsSize = recentRecords.size();
            if (recordsSize == 0) {
                mLLRecordLayout.setVisibility(View.GONE);
                mLLNoRecordLayout.setVisibility(View.VISIBLE);
            } else if (recordsSize >= 1) {
                mLLNoRecordLayout.setVisibility(View.GONE);
                mLLRecordLayout.setVisibility(View.VISIBLE);

                //最多显示4本图书，显示的次序从数据中来
                for (int i = 0; i < recentBookCount - 1; i++) {
                    if (i > recentRecords.size() - 1) {  //超出列表大小
                        bookLayout[i].setVisibility(View.INVISIBLE);
                    } else {
                        RecentRecord record = recentRecords.get(i);
                        if (record != null) {
                            bookLayout[i].setVisibility(View.VISIBLE);
                            bookCover[i].setImageURI(record.getImage_url());
                            // The record travels on the cover as its tag, so openBook can read it
                            // back on click.
                            bookCover[i].setTag(record);
                            bookTitle[i].setText(record.getTitle());
                        } else {
                            bookLayout[i].setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        }
    }

    /**
     * readtime is a number of minutes held as text: "135" shows 2 hours 15 minutes, and "45" shows
     * 0 and 45. Null or empty clears both fields. Text that is not an integer makes parseInt throw
     * NumberFormatException, which is not caught here.
     */
    private void showReadTime(UserGeneralInfoEntity.User user) {
        if (user == null || TextUtils.isEmpty(user.getReadtime())) {
            mTVReadTimeHour.setText("");
            mTVReadTimeMinute.setText("");
        } else {
            String readtime = user.getReadtime();
            int readMinutes = Integer.parseInt(readtime);

            int hour = 0;
            int minute = readMinutes;
            if (readMinutes >= 60) {
                hour = readMinutes / 60;
                minute = readMinutes % 60;
            }
            mTVReadTimeHour.setText(hour + "");
            mTVReadTimeMinute.setText(minute + "");
        }
    }

    /**
     * Shows the no-comment layout for a null holder, a null list or an empty list. When hasMore is
     * true, at most the first five entries go to the adapter, so 8 entries give entries 0 to 4
     * through a subList view of the same list, and the more-comments link appears. Otherwise the
     * whole list is shown and the link is hidden.
     */
    private void showComments(UserGeneralInfoEntity.MyBookComment comments) {
        if (comments == null || comments.getList() == null || comments.getList().isEmpty()) {
            mLLNoCommentLayout.setVisibility(View.VISIBLE);
            mLLHasCommentLayout.setVisibility(View.GONE);
        } else {
            List<UserGeneralInfoEntity.CommentEntity> commentEntities = comments.getList();
            mLLHasCommentLayout.setVisibility(View.VISIBLE);
            mLLNoCommentLayout.setVisibility(View.GONE);

            if (comments.hasMore()) {
                // 有更多评论 最多显示5条
                List<UserGeneralInfoEntity.CommentEntity> commentsOnlyFive = commentEntities.size() > 5 ? commentEntities.subList(0,
                        5) : commentEntities;
                commentAdapter.setData(commentsOnlyFive);
                mTVMoreComment.setVisibility(View.VISIBLE);
                mTVMoreComment.setText("查看全部评论");
            } else {
                commentAdapter.setData(commentEntities);
                mTVMoreComment.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Entries past index 5 are skipped, so only the six views are ever touched, and a null entry
     * leaves its view unchanged. Each filled view carries the tag's id and name under
     * R.id.navigate_id and R.id.navigate_title. Names of two characters or fewer are shown whole.
     */
    public void showReadPreferences(List<RecommendEntity.Ptag> ptags) {
        if (ptags == null || ptags.isEmpty()) {
            mLLHasReadPreferenceLayout.setVisibility(View.VISIBLE);

        } else {
            mLLHasReadPreferenceLayout.setVisibility(View.VISIBLE);
            int length = ptags.size();
            for (int i = 0; i < length; i++) {
                if (i <= 5) {
                    RecommendEntity.Ptag ptag = ptags.get(i);
                    if (ptag != null) {
                        mTVReadPreferenceViews[i].setTag(R.id.navigate_id, ptag.getId());
                        mTVReadPreferenceViews[i].setTag(R.id.navigate_title, ptag.getName());
                        String ptag_str = ptag.getName();
                        int size = ptag_str.length();
                        if (size <= 2) {
                            mTVReadPreferenceViews[i].setText(ptag_str);
                        } else {
                            Pattern pattern = Pattern.compile("");
                            if (pattern.matcher(ptag_str).matches()) {
                                if (size <= 6) {
                                    mTVReadPreferenceViews[i].setText(ptag_str);
                                } else {
                                    mTVReadPreferenceViews[i].setText(ptag_str.substring(0, 6));
                                }
                            } else {
                                mTVReadPreferenceViews[i].setText(ptag_str.substring(0, 2));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Updates both the blurred header title and the title bar, because either one may be showing
     * depending on the scroll position.
     */
    private void refreshNickname() {
        mTVTitleName.setText(getNickname());
        title_bar.setCenterTitle(getNickname());
    }

    /**
     * Converts the record to a BaseBook, clears its is_new and fromRecentReading values, and
     * stamps the open time in milliseconds when the book type is known. It then opens FBReader
     * with the book and the 'action.fromShelf' action. A null record or a failed conversion opens
     * nothing.
     */
    public void openRecentBook(RecentRecord recentRecord) {
        if (recentRecord != null) {
            BaseBook book = RecordConverter.toBaseBook(recentRecord);
            if (book != null) {
                book.setIs_new(0);
                book.setFromRecentReading(0);
                //更新书籍打开时间
                if (book.getBookType() != null) {
                    BookInfoMod.getInstance()
                            .updateBookOpenTimeToDB(book.getId(), book.getBookType(), "" + System.currentTimeMillis());
                }

                Intent intent = new Intent(this, FBReader.class);
                intent.putExtra("book", book);
                intent.setAction("action.fromShelf");
                startActivity(intent);
            }
        }
    }

    /**
     * Holds the activity through a WeakReference so that queued messages do not keep a finished
     * activity reachable; a message that arrives after the activity is collected is dropped. A
     * what value of 0 reloads the local records and shows them. A what value of 1 carries a
     * RecentRecordMod result code in arg1.
     */
    private static class RecordHandler extends Handler {
        private WeakReference<Context> activityRef;

        public RecordHandler(Context activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UserGeneralInfoActivity activity = (UserGeneralInfoActivity) activityRef.get();
            if (activity == null || msg == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    activity.loadLocalRecentRecords();
                    activity.showRecentRecords(activity.recentRecords);
                    break;
                case 1:
                    switch (msg.arg1) {
                        // Downloaded data is appended to a non-empty list and otherwise replaces
                        // it. If the result is still empty, the locally loaded records are used
                        // instead before drawing.
                        case RecentRecordMod.DOWNLOADED:
                            // 已有记录时追加，否则直接赋值
                            if (activity.recentRecords != null && activity.recentRecords.size() > 0) {
                                activity.recentRecords.addAll(((RecentRecordRespone) msg.obj).getData());
                            } else {
                                activity.recentRecords = ((RecentRecordRespone) msg.obj).getData();
                            }
                            if (activity.recentRecords.isEmpty()) {
                                activity.loadLocalRecentRecords();
                            }
                            activity.showRecentRecords(activity.recentRecords);
                            break;
                        // An upload result is followed by a download, so the list shown comes from
                        // the later DOWNLOADED message.
                        case RecentRecordMod.UPLOADED:
                            activity.downloadRecentRecords();
                            break;
                    }
                    break;
            }
        }
    }

    private void pushReadTime() {
        ReadTimeMod.getInstance().pushReadTimeAsync(false);
    }

    /**
     * Counts each changed field from its old value to its new one over 1000 ms; an unchanged hour
     * or minute value is not animated.
     */
    private void animateReadTime(int oldHour, int currentHour, int oldMinute, int currentMinute) {
        if (currentHour != oldHour) {
            ValueAnimator hourAnim = ValueAnimator.ofInt(oldHour, currentHour);
            hourAnim.setTarget(mTVReadTimeHour);
            hourAnim.setDuration(1000);
            hourAnim.start();
            hourAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override public void onAnimationUpdate(ValueAnimator animation) {
                    int animatedValue = (int) animation.getAnimatedValue();
                    mTVReadTimeHour.setText(animatedValue + "");
                }
            });
        }
        if (currentMinute != oldMinute) {
            ValueAnimator minuteAnim = ValueAnimator.ofInt(oldMinute, currentMinute);
            minuteAnim.setTarget(mTVReadTimeMinute);
            minuteAnim.setDuration(1000);
            minuteAnim.start();
            minuteAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override public void onAnimationUpdate(ValueAnimator animation) {
                    int animatedValue = (int) animation.getAnimatedValue();
                    mTVReadTimeMinute.setText(animatedValue + "");
                }
            });
        }
    }

    /**
     * Runs once for each reset of recentLoaded. Sync mode 1, or a logged-out user, loads the
     * records locally. Otherwise, when AutoMenuMod parameter "7" is 2, the stored records are
     * handed to upLoadRecentRecordDatas with recordHandler and the list is then emptied, so a
     * DOWNLOADED message that arrives afterwards replaces it instead of appending. An empty stored
     * list goes straight to downloadRecentRecords, and any other parameter value loads locally.
     */
    public void syncRecentRecords() {
        if (recentLoaded == true) {
            return;
        }
        this.recentLoaded = true;
        int syncValue = ClickUtils.getSyncMode();
        if (syncValue == 1 || !ClickUtils.isLogin()) {
            loadLocalRecentRecords();
        } else {
            int recentSetting = AutoMenuMod.getInstance().getParam("7");
            if (recentSetting == 2) {
                //同步最近阅读记录
                recentRecords = RecentRecordMod.getInstance().loadRecentRecords();
                if (recentRecords == null || recentRecords.size() != 0) {
                    RecentRecordMod.getInstance().upLoadRecentRecordDatas(RecordConverter.toUploadData(recentRecords),
                            recordHandler);
                    if (recentRecords != null) {
                        recentRecords.clear();
                    }
                } else {
                    downloadRecentRecords();
                }
            } else {
                loadLocalRecentRecords();
            }
        }
    }

    /**
     * The results come back to the activity through recordHandler.
     */
    private void downloadRecentRecords() {
        RecentRecordMod.getInstance().downLoadRecentRecordDatas(0, recordHandler);
    }

    private void loadLocalRecentRecords() {
        recentRecords = RecentRecordMod.getInstance().loadRecentRecords();
    }

    /**
     * Logged-in users who are not visitors get BrowserFrgtActivity, with the common parameters
     * appended to the URL. Everyone else goes to LoginActivity with the bare URL, the browser
     * named as the target and login_intent_hasExtraParams set.
     */
    private void openWebPage(String module, String action) {
        String url = UrlHelper.getUrl(module, action);
        Intent intent;
        //检查是否登录
        if (ClickUtils.isLogin() && ! ClickUtils.isVisitor()) {
            intent = new Intent(this, BrowserFrgtActivity.class);
            intent.putExtra("url", url + UrlHelper.getCommonParams());
            intent.putExtra("is_from_user_general_info", true);
        } else {
            intent = new Intent(this, LoginActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("login_intent_hasExtraParams", true);
            intent.putExtra("login_intent_target", "com.alretec.reader.activity.BrowserFrgtActivity");
        }
        startActivity(intent);
    }

    /**
     * Keeps the header in step with stored profile changes. A new photo reloads the avatar and its
     * blur, a nickname change updates both titles, and a non-zero pass id triggers a full reload.
     * It is registered in onCreate and removed in onDestroy.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener prefListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if ("photo".equals(key)) {
                String headerUrl = ClickUtils.getUserPhoto();
                if (!TextUtils.isEmpty(headerUrl)) {
                    loadAvatar(headerUrl);
                } else {
                    loadAvatar("");
                }
            } else if ("nickname".equals(key)) {
                refreshNickname();
            } else if ("passid".equals(key)) {
                if (ClickUtils.getPassId() != 0) {
                    //passId变化，需要重新加载数据
                    passIdChanged = true;
                    recentLoaded = false;
                    if (recentRecords != null) {
                        recentRecords.clear();
                    }
                    syncRecentRecords();
                    loadUserGeneralInfo();
                }
            }
        }
    };

    //eventBus对象
    public static class BundleEvent {
        /**
         * The Bundle carried by the event; it may be null, and updateReadPreferenceDatas checks
         * for that before reading 'taglist'.
         */
        private Bundle bundle;

        public BundleEvent(Bundle bundle) {
            super();
            this.bundle = bundle;
        }

        public Bundle getBundle() {
            return bundle;
        }
    }
}
