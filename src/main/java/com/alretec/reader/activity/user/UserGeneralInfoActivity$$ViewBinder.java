/*
 * Connects a UserGeneralInfoActivity to its inflated layout. bind creates a ViewUnbinder, whose
 * constructor looks up each required view by id in source through the Finder and stores it, cast
 * to the field's type, on the activity. For views that have handlers, it also attaches debouncing
 * click listeners that call the activity's methods. The unbinder keeps its own reference to every
 * view that received a listener, so unbind can detach those listeners later. Calls must go bind,
 * then at most one unbind: a second unbind throws, and after unbind all of the activity's bound
 * view fields are null.
 */
package com.alretec.reader.activity.user;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.alretec.reader.R;
import com.alretec.reader.views.Base2345ImageView;
import com.alretec.reader.views.TitleBarView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Generic over the activity type, so any subclass of UserGeneralInfoActivity can be bound by the
 * same code.
 */
public class UserGeneralInfoActivity$$ViewBinder<T extends com.alretec.reader.activity.user.UserGeneralInfoActivity>
        implements ViewBinder<T> {
    /**
     * All the work happens inside the ViewUnbinder constructor, so when bind returns, every field
     * and listener is already set. The caller only has to keep the result so it can call unbind.
     */
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return new ViewUnbinder<>(target, finder, source);
    }

    protected static class ViewUnbinder<T extends com.alretec.reader.activity.user.UserGeneralInfoActivity>
            implements Unbinder {
        /**
         * Set to null by unbind; the null check at the start of unbind uses this to detect a
         * repeated call.
         */
        protected T target;

        /**
         * Each of these fields holds a view that got a click listener, so unbind can remove it.
         * They stay separate from the target's fields because those are cleared first, and the
         * four covers only reach the target inside an array.
         */
        private View viewBlurExit;

        private View viewUserPhoto;

        private View viewEditMyInfo;

        private View viewTimeReward;

        private View viewLookRanking;

        private View viewGoSetting;

        private View viewMoreComment;

        private View viewBook1Cover;

        private View viewBook2Cover;

        private View viewBook3Cover;

        private View viewBook4Cover;

        /**
         * The 'Required' lookups raise an error instead of returning null, so a layout missing any
         * of these ids fails binding at once rather than leaving a field null.
         */
        protected ViewUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // The quoted text names the field and, where there is one, the click method. It only
            // appears in the error raised for a missing or wrongly typed view.
            target.title_bar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBarView.class);
            // A view with a handler is found untyped first, then cast for the field, and then the
            // same view receives the listener. Because the local 'view' is reused, each such block
            // assigns it again.
            view = finder.findRequiredView(source, R.id.blur_exit_btn, "field 'mIBBlurExit' and method 'exit'");
            target.mIBBlurExit = finder.castView(view, R.id.blur_exit_btn, "field 'mIBBlurExit'");
            viewBlurExit = view;
            // DebouncingOnClickListener drops clicks that arrive too soon after a previous one,
            // before doClick runs. Every handler except exit adds its own 500 ms check on top.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.exit();
                }
            });
            target.mTVTitleName = finder.findRequiredViewAsType(source, R.id.tv_user_general_info_title_name, "field 'mTVTitleName'", TextView.class);
            target.nested_scroll_view = finder.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nested_scroll_view'", NestedScrollView.class);
            target.blur_bg = finder.findRequiredViewAsType(source, R.id.blur_bg, "field 'blur_bg'", LinearLayout.class);
            target.blur_view = finder.findRequiredViewAsType(source, R.id.blur_view, "field 'blur_view'", SimpleDraweeView.class);
            target.blur_mask = finder.findRequiredViewAsType(source, R.id.blur_mask, "field 'blur_mask'", ImageView.class);
            target.header_info = finder.findRequiredViewAsType(source, R.id.header_info, "field 'header_info'", LinearLayout.class);
            // The photo and the edit-info text both call goMyUserEdit. That method tells them
            // apart by the clicked view's id, so p0 has to be passed through.
            view = finder.findRequiredView(source, R.id.user_general_info_head_user_photo, "field 'mHeadUserPhoto' and method 'goMyUserEdit'");
            target.mHeadUserPhoto = finder.castView(view, R.id.user_general_info_head_user_photo, "field 'mHeadUserPhoto'");
            viewUserPhoto = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.goMyUserEdit(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_user_general_info_head_edit_my_info, "field 'mTVEditMyInfo' and method 'goMyUserEdit'");
            target.mTVEditMyInfo = finder.castView(view, R.id.tv_user_general_info_head_edit_my_info, "field 'mTVEditMyInfo'");
            viewEditMyInfo = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.goMyUserEdit(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_user_general_info_head_time_reward, "field 'mTVTimeReward' and method 'goTimeReward'");
            target.mTVTimeReward = finder.castView(view, R.id.tv_user_general_info_head_time_reward, "field 'mTVTimeReward'");
            viewTimeReward = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.goTimeReward();
                }
            });
            target.mTVReadTimeHour = finder.findRequiredViewAsType(source, R.id.tv_user_general_info_head_read_time_hour, "field 'mTVReadTimeHour'", TextView.class);
            target.mTVReadTimeMinute = finder.findRequiredViewAsType(source, R.id.tv_user_general_info_head_read_time_minute, "field 'mTVReadTimeMinute'", TextView.class);
            view = finder.findRequiredView(source, R.id.tv_user_general_info_head_look_ranking, "field 'mTVLookRanking' and method 'goLookRanking'");
            target.mTVLookRanking = finder.castView(view, R.id.tv_user_general_info_head_look_ranking, "field 'mTVLookRanking'");
            viewLookRanking = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.goLookRanking();
                }
            });
            target.mLLRecordLayout = finder.findRequiredViewAsType(source, R.id.ll_midele_recent_read_record_layout, "field 'mLLRecordLayout'", LinearLayout.class);
            target.mLLNoRecordLayout = finder.findRequiredViewAsType(source, R.id.ll_midele_recent_read_no_record_layout, "field 'mLLNoRecordLayout'", LinearLayout.class);
            target.mLLHasCommentLayout = finder.findRequiredViewAsType(source, R.id.ll_has_comment_layout, "field 'mLLHasCommentLayout'", LinearLayout.class);
            target.mRVCommentList = finder.findRequiredViewAsType(source, R.id.rv_comment_list, "field 'mRVCommentList'", RecyclerView.class);
            view = finder.findRequiredView(source, R.id.tv_more_comment, "field 'mTVMoreComment' and method 'goMyMoreComment'");
            target.mTVMoreComment = finder.castView(view, R.id.tv_more_comment, "field 'mTVMoreComment'");
            viewMoreComment = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.goMyMoreComment();
                }
            });
            target.mLLNoCommentLayout = finder.findRequiredViewAsType(source, R.id.ll_no_comment_layout, "field 'mLLNoCommentLayout'", LinearLayout.class);
            target.mLLHasReadPreferenceLayout = finder.findRequiredViewAsType(source, R.id.ll_has_read_preference_layout, "field 'mLLHasReadPreferenceLayout'", LinearLayout.class);
            view = finder.findRequiredView(source, R.id.rl_read_preference_go_setting, "field 'mRLReadPreferenceGoSetting' and method 'goReadPreferenceSetting'");
            target.mRLReadPreferenceGoSetting = finder.castView(view, R.id.rl_read_preference_go_setting, "field 'mRLReadPreferenceGoSetting'");
            viewGoSetting = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.goReadPreferenceSetting();
                }
            });
            // The covers get only a method binding here. Their typed references are collected into
            // target.bookCover further down, which looks up the same ids a second time.
            view = finder.findRequiredView(source, R.id.book1_cover, "method 'openBook'");
            viewBook1Cover = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.openBook(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.book2_cover, "method 'openBook'");
            viewBook2Cover = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.openBook(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.book3_cover, "method 'openBook'");
            viewBook3Cover = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.openBook(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.book4_cover, "method 'openBook'");
            viewBook4Cover = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.openBook(p0);
                }
            });
            // Utils.arrayOf packs the four lookups into a new array in id order, replacing the
            // array the activity's field initializer created. Index i of bookLayout, bookCover and
            // bookTitle refers to the same book slot, and showRecentRecords relies on that.
            target.bookLayout = Utils.arrayOf(finder.findRequiredViewAsType(source, R.id.ll_recent_read_book1_layout, "field 'bookLayout'", LinearLayout.class), finder.findRequiredViewAsType(source, R.id.ll_recent_read_book2_layout, "field 'bookLayout'", LinearLayout.class), finder.findRequiredViewAsType(source, R.id.ll_recent_read_book3_layout, "field 'bookLayout'", LinearLayout.class), finder.findRequiredViewAsType(source, R.id.ll_recent_read_book4_layout, "field 'bookLayout'", LinearLayout.class));
            target.bookCover = Utils.arrayOf(finder.findRequiredViewAsType(source, R.id.book1_cover, "field 'bookCover'", Base2345ImageView.class), finder.findRequiredViewAsType(source, R.id.book2_cover, "field 'bookCover'", Base2345ImageView.class), finder.findRequiredViewAsType(source, R.id.book3_cover, "field 'bookCover'", Base2345ImageView.class), finder.findRequiredViewAsType(source, R.id.book4_cover, "field 'bookCover'", Base2345ImageView.class));
            target.bookTitle = Utils.arrayOf(finder.findRequiredViewAsType(source, R.id.tv_book1_title, "field 'bookTitle'", TextView.class), finder.findRequiredViewAsType(source, R.id.tv_book2_title, "field 'bookTitle'", TextView.class), finder.findRequiredViewAsType(source, R.id.tv_book3_title, "field 'bookTitle'", TextView.class), finder.findRequiredViewAsType(source, R.id.tv_book4_title, "field 'bookTitle'", TextView.class));
            // Six preference views, matching the exactly-six check in updateReadPreferenceDatas
            // and the index limit of 5 in showReadPreferences.
            target.mTVReadPreferenceViews = Utils.arrayOf(finder.findRequiredViewAsType(source, R.id.tv_read_preference_1, "field 'mTVReadPreferenceViews'", TextView.class), finder.findRequiredViewAsType(source, R.id.tv_read_preference_2, "field 'mTVReadPreferenceViews'", TextView.class), finder.findRequiredViewAsType(source, R.id.tv_read_preference_3, "field 'mTVReadPreferenceViews'", TextView.class), finder.findRequiredViewAsType(source, R.id.tv_read_preference_4, "field 'mTVReadPreferenceViews'", TextView.class), finder.findRequiredViewAsType(source, R.id.tv_read_preference_5, "field 'mTVReadPreferenceViews'", TextView.class), finder.findRequiredViewAsType(source, R.id.tv_read_preference_6, "field 'mTVReadPreferenceViews'", TextView.class));
        }

        /**
         * Reverses the constructor. It clears the target's fields, detaches every click listener
         * and drops the saved views, then nulls target so that a second call throws
         * IllegalStateException.
         */
        @Override public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.title_bar = null;
            target.mIBBlurExit = null;
            target.mTVTitleName = null;
            target.nested_scroll_view = null;
            target.blur_bg = null;
            target.blur_view = null;
            target.blur_mask = null;
            target.header_info = null;
            target.mHeadUserPhoto = null;
            target.mTVEditMyInfo = null;
            target.mTVTimeReward = null;
            target.mTVReadTimeHour = null;
            target.mTVReadTimeMinute = null;
            target.mTVLookRanking = null;
            target.mLLRecordLayout = null;
            target.mLLNoRecordLayout = null;
            target.mLLHasCommentLayout = null;
            target.mRVCommentList = null;
            target.mTVMoreComment = null;
            target.mLLNoCommentLayout = null;
            target.mLLHasReadPreferenceLayout = null;
            target.mRLReadPreferenceGoSetting = null;
            target.bookLayout = null;
            target.bookCover = null;
            target.bookTitle = null;
            target.mTVReadPreferenceViews = null;

            // Listeners are removed through the saved views because the target's fields are
            // already null at this point, and the covers never had a field of their own.
            viewBlurExit.setOnClickListener(null);
            viewBlurExit = null;
            viewUserPhoto.setOnClickListener(null);
            viewUserPhoto = null;
            viewEditMyInfo.setOnClickListener(null);
            viewEditMyInfo = null;
            viewTimeReward.setOnClickListener(null);
            viewTimeReward = null;
            viewLookRanking.setOnClickListener(null);
            viewLookRanking = null;
            viewGoSetting.setOnClickListener(null);
            viewGoSetting = null;
            viewMoreComment.setOnClickListener(null);
            viewMoreComment = null;
            viewBook1Cover.setOnClickListener(null);
            viewBook1Cover = null;
            viewBook2Cover.setOnClickListener(null);
            viewBook2Cover = null;
            viewBook3Cover.setOnClickListener(null);
            viewBook3Cover = null;
            viewBook4Cover.setOnClickListener(null);
            viewBook4Cover = null;

            // This is the marker that the null check at the top of unbind tests.
            this.target = null;
        }
    }
}
