/*
 * Connects the detail activity's annotated view fields to views in its inflated layout and routes
 * clicks on eight of those views to five activity methods. bind creates a ViewBindingHolder whose
 * constructor does every lookup at once, so a missing or wrongly typed view fails during binding
 * rather than on first use. The holder keeps its own references to the clickable views so that
 * unbind can later clear the activity's fields and detach the listeners. unbind may run once; a
 * second call throws.
 */
package com.alretec.reader.activity.booklist;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.alretec.reader.R;
import com.alretec.reader.views.Base2345ImageView;
import com.alretec.reader.views.KmProgressBar;
import com.alretec.reader.views.TitleBarView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Butter Knife ViewBinder for GuideBookDetailActivity; the type bound allows subclasses of the
 * activity to reuse the same bindings.
 */
public class GuideBookDetailActivity$$ViewBinder<T extends GuideBookDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target,
      Object source) {
    // All lookups and listener wiring happen inside the holder's constructor, so the returned
    // Unbinder is already fully bound.
    return new ViewBindingHolder<>(target, finder, source);
  }

  protected static class ViewBindingHolder<T extends GuideBookDetailActivity> implements Unbinder {
    /**
     * Null after unbind, which unbind itself uses to detect a second call.
     */
    protected T target;

    /**
     * The clickable views are held here rather than read back from the target, because unbind
     * nulls the target's fields before detaching listeners, and the four recommend cover views
     * have no single target field of their own.
     */
    private View viewBlurExitButton;

    private View viewBookDescription;

    private View viewDescriptionBelow;

    private View viewExchangeRecommend;

    private View viewRecommendBook1Cover;

    private View viewRecommendBook2Cover;

    private View viewRecommendBook3Cover;

    private View viewRecommendBook4Cover;

    /**
     * Each lookup passes a description naming the field and/or method, which the finder reports if
     * the id is absent or the view has the wrong type; the order of lookups only matters in that
     * the first failure aborts binding.
     */
    protected ViewBindingHolder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mBlurTitleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'mBlurTitleBar'", TitleBarView.class);
      // The view is fetched untyped first because it serves both as the field value and as a click
      // source; castView then narrows it to ImageButton for the field.
      view = finder.findRequiredView(source, R.id.blur_exit_btn, "field 'mBlurExitButton' and method 'exit'");
      target.mBlurExitButton = (ImageButton) finder.castView(view, R.id.blur_exit_btn, "field 'mBlurExitButton'");
      viewBlurExitButton = view;
      // DebouncingOnClickListener is Butter Knife's shared guard against near-simultaneous
      // repeated clicks; the activity adds its own time-based guard in some handlers.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.exit();
        }
      });
      target.mBlurBackground = finder.findRequiredViewAsType(source, R.id.blur_bg, "field 'mBlurBackground'", LinearLayout.class);
      target.mHeaderInfo = finder.findRequiredViewAsType(source, R.id.header_info, "field 'mHeaderInfo'", LinearLayout.class);
      target.mBlurView = finder.findRequiredViewAsType(source, R.id.blur_view, "field 'mBlurView'", SimpleDraweeView.class);
      target.mBlurMask = finder.findRequiredViewAsType(source, R.id.blur_mask, "field 'mBlurMask'", ImageView.class);
      target.mBookCover = finder.findRequiredViewAsType(source, R.id.book_cover, "field 'mBookCover'", Base2345ImageView.class);
      target.mBookTitle = finder.findRequiredViewAsType(source, R.id.book_title, "field 'mBookTitle'", TextView.class);
      target.mBookAuthor = finder.findRequiredViewAsType(source, R.id.book_author, "field 'mBookAuthor'", TextView.class);
      target.mBookClassify = finder.findRequiredViewAsType(source, R.id.book_classify, "field 'mBookClassify'", TextView.class);
      target.mBookWordOrPrice = finder.findRequiredViewAsType(source, R.id.book_word_or_price, "field 'mBookWordOrPrice'", TextView.class);
      target.mBookStatus = finder.findRequiredViewAsType(source, R.id.book_status, "field 'mBookStatus'", TextView.class);
      target.mDescriptionExpandLayout = finder.findRequiredViewAsType(source, R.id.book_desc_expand_layout, "field 'mDescriptionExpandLayout'", LinearLayout.class);
      target.mDescriptionLayout = finder.findRequiredViewAsType(source, R.id.book_desc_layout, "field 'mDescriptionLayout'", RelativeLayout.class);
      target.mDescriptionExpandMask = finder.findRequiredViewAsType(source, R.id.book_desc_expand_mask, "field 'mDescriptionExpandMask'", ImageView.class);
      target.mDescriptionExpandMargin = finder.findRequiredViewAsType(source, R.id.book_desc_expand_margin, "field 'mDescriptionExpandMargin'", LinearLayout.class);
      // The description text is both a bound field and the expand/collapse click target.
      view = finder.findRequiredView(source, R.id.book_desc, "field 'mBookDescription' and method 'expandDesc'");
      target.mBookDescription = (TextView) finder.castView(view, R.id.book_desc, "field 'mBookDescription'");
      viewBookDescription = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.expandDesc(p0);
        }
      });
      target.mBookDescExpandIcon = finder.findRequiredViewAsType(source, R.id.book_desc_expand_icon, "field 'mBookDescExpandIcon'", ImageView.class);
      target.mDescriptionAbove = finder.findRequiredViewAsType(source, R.id.guide_detail_header_description_above, "field 'mDescriptionAbove'", TextView.class);
      // This text view doubles as the download/install/open button, so its click goes to
      // openGuideApp.
      view = finder.findRequiredView(source, R.id.guide_detail_header_description_below, "field 'mDescriptionBelow' and method 'openGuideApp'");
      target.mDescriptionBelow = (TextView) finder.castView(view, R.id.guide_detail_header_description_below, "field 'mDescriptionBelow'");
      viewDescriptionBelow = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.openGuideApp(p0);
        }
      });
      target.mDownloadProgress = finder.findRequiredViewAsType(source, R.id.guide_detail_header_description_below_progress, "field 'mDownloadProgress'", KmProgressBar.class);
      target.mCatalogLayout = finder.findRequiredViewAsType(source, R.id.chapterlist_entry, "field 'mCatalogLayout'", LinearLayout.class);
      target.mCatalogFirstPart = finder.findRequiredViewAsType(source, R.id.catalog_description_first, "field 'mCatalogFirstPart'", TextView.class);
      target.mCatalogEndPart = finder.findRequiredViewAsType(source, R.id.catalog_description_end, "field 'mCatalogEndPart'", TextView.class);
      target.mRecommendLayout = finder.findRequiredViewAsType(source, R.id.recommend_layout, "field 'mRecommendLayout'", LinearLayout.class);
      // The "exchange" row is both a field and the click source for cycling recommendations.
      view = finder.findRequiredView(source, R.id.exchange_recommend, "field 'mExchangeRecommend' and method 'onRecommendMoreClick'");
      target.mExchangeRecommend = (LinearLayout) finder.castView(view, R.id.exchange_recommend, "field 'mExchangeRecommend'");
      viewExchangeRecommend = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onRecommendMoreClick(p0);
        }
      });
      target.mMoreLink = finder.findRequiredViewAsType(source, R.id.more_link, "field 'mMoreLink'", ImageView.class);
      target.mMoreLinkText = finder.findRequiredViewAsType(source, R.id.more_link_txt, "field 'mMoreLinkText'", TextView.class);
      target.mNestedScrollView = finder.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
      // The cover views are bound here only as click sources; their typed references are looked up
      // again further down to fill the mRecommendBookCover array, so each cover view is found
      // twice.
      view = finder.findRequiredView(source, R.id.recommend_book1_cover, "method 'openOtherBookDetail'");
      viewRecommendBook1Cover = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.openOtherBookDetail(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.recommend_book2_cover, "method 'openOtherBookDetail'");
      viewRecommendBook2Cover = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.openOtherBookDetail(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.recommend_book3_cover, "method 'openOtherBookDetail'");
      viewRecommendBook3Cover = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.openOtherBookDetail(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.recommend_book4_cover, "method 'openOtherBookDetail'");
      viewRecommendBook4Cover = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.openOtherBookDetail(p0);
        }
      });
      // Arrays are built in id order book1..book4, so index i always matches recommend slot i+1;
      // showRecommendations and onRecommendMoreClick index all four arrays with the same i and
      // rely on this alignment.
      target.mRecommendBookLayout = Utils.arrayOf((LinearLayout) finder.findRequiredViewAsType(source, R.id.recommend_book1, "field 'mRecommendBookLayout'", LinearLayout.class), (LinearLayout) finder.findRequiredViewAsType(source, R.id.recommend_book2, "field 'mRecommendBookLayout'", LinearLayout.class), (LinearLayout) finder.findRequiredViewAsType(source, R.id.recommend_book3, "field 'mRecommendBookLayout'", LinearLayout.class), (LinearLayout) finder.findRequiredViewAsType(source, R.id.recommend_book4, "field 'mRecommendBookLayout'", LinearLayout.class));
      // The same cover views that received click listeners above, now typed as Base2345ImageView
      // so the activity can set images and tags on them.
      target.mRecommendBookCover = Utils.arrayOf((Base2345ImageView) finder.findRequiredViewAsType(source, R.id.recommend_book1_cover, "field 'mRecommendBookCover'", Base2345ImageView.class), (Base2345ImageView) finder.findRequiredViewAsType(source, R.id.recommend_book2_cover, "field 'mRecommendBookCover'", Base2345ImageView.class), (Base2345ImageView) finder.findRequiredViewAsType(source, R.id.recommend_book3_cover, "field 'mRecommendBookCover'", Base2345ImageView.class), (Base2345ImageView) finder.findRequiredViewAsType(source, R.id.recommend_book4_cover, "field 'mRecommendBookCover'", Base2345ImageView.class));
      target.mRecommendBookTitle = Utils.arrayOf((TextView) finder.findRequiredViewAsType(source, R.id.recommend_book1_title, "field 'mRecommendBookTitle'", TextView.class), (TextView) finder.findRequiredViewAsType(source, R.id.recommend_book2_title, "field 'mRecommendBookTitle'", TextView.class), (TextView) finder.findRequiredViewAsType(source, R.id.recommend_book3_title, "field 'mRecommendBookTitle'", TextView.class), (TextView) finder.findRequiredViewAsType(source, R.id.recommend_book4_title, "field 'mRecommendBookTitle'", TextView.class));
      target.mRecommendBookAuthor = Utils.arrayOf((TextView) finder.findRequiredViewAsType(source, R.id.recommend_book1_author, "field 'mRecommendBookAuthor'", TextView.class), (TextView) finder.findRequiredViewAsType(source, R.id.recommend_book2_author, "field 'mRecommendBookAuthor'", TextView.class), (TextView) finder.findRequiredViewAsType(source, R.id.recommend_book3_author, "field 'mRecommendBookAuthor'", TextView.class), (TextView) finder.findRequiredViewAsType(source, R.id.recommend_book4_author, "field 'mRecommendBookAuthor'", TextView.class));
    }

    @Override
    public void unbind() {
      // Copied to a local so the null check and the field clears use one stable reference.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // After these clears, any activity code that still reads these fields gets null, so
      // unbinding must come after the last UI access.
      target.mBlurTitleBar = null;
      target.mBlurExitButton = null;
      target.mBlurBackground = null;
      target.mHeaderInfo = null;
      target.mBlurView = null;
      target.mBlurMask = null;
      target.mBookCover = null;
      target.mBookTitle = null;
      target.mBookAuthor = null;
      target.mBookClassify = null;
      target.mBookWordOrPrice = null;
      target.mBookStatus = null;
      target.mDescriptionExpandLayout = null;
      target.mDescriptionLayout = null;
      target.mDescriptionExpandMask = null;
      target.mDescriptionExpandMargin = null;
      target.mBookDescription = null;
      target.mBookDescExpandIcon = null;
      target.mDescriptionAbove = null;
      target.mDescriptionBelow = null;
      target.mDownloadProgress = null;
      target.mCatalogLayout = null;
      target.mCatalogFirstPart = null;
      target.mCatalogEndPart = null;
      target.mRecommendLayout = null;
      target.mExchangeRecommend = null;
      target.mMoreLink = null;
      target.mMoreLinkText = null;
      target.mNestedScrollView = null;
      target.mRecommendBookLayout = null;
      target.mRecommendBookCover = null;
      target.mRecommendBookTitle = null;
      target.mRecommendBookAuthor = null;

      // Detaching each listener drops the anonymous listeners, which capture target, from the
      // views so the views no longer reference the activity.
      viewBlurExitButton.setOnClickListener(null);
      viewBlurExitButton = null;
      viewBookDescription.setOnClickListener(null);
      viewBookDescription = null;
      viewDescriptionBelow.setOnClickListener(null);
      viewDescriptionBelow = null;
      viewExchangeRecommend.setOnClickListener(null);
      viewExchangeRecommend = null;
      viewRecommendBook1Cover.setOnClickListener(null);
      viewRecommendBook1Cover = null;
      viewRecommendBook2Cover.setOnClickListener(null);
      viewRecommendBook2Cover = null;
      viewRecommendBook3Cover.setOnClickListener(null);
      viewRecommendBook3Cover = null;
      viewRecommendBook4Cover.setOnClickListener(null);
      viewRecommendBook4Cover = null;

      // Set last so a repeated unbind hits the IllegalStateException above instead of calling
      // setOnClickListener on the already-nulled view fields.
      this.target = null;
    }
  }
}
