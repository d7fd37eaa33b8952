package com.alretec.reader.activity.booklist;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;
import butterknife.a.f_2;
import butterknife.a.g_2;

import com.alretec.reader.R;
import com.alretec.reader.views.Base2345ImageView;
import com.alretec.reader.views.KmProgressBar;
import com.alretec.reader.views.TitleBarView;
import com.facebook.drawee.view.SimpleDraweeView;

public class GuideBookDetailActivity$$ViewBinder<T extends GuideBookDetailActivity> implements g_2<T> {
  @Override public Unbinder a(b_2 finder, final T target,
      Object source) {
    return new ViewBindingHolder<>(target, finder, source);
  }

  protected static class ViewBindingHolder<T extends GuideBookDetailActivity> implements Unbinder {
    protected T target;

    private View viewBlurExitButton;

    private View viewBookDescription;

    private View viewDescriptionBelow;

    private View viewExchangeRecommend;

    private View viewRecommendBook1Cover;

    private View viewRecommendBook2Cover;

    private View viewRecommendBook3Cover;

    private View viewRecommendBook4Cover;

    protected ViewBindingHolder(final T target, b_2 finder, Object source) {
      this.target = target;

      View view;
      target.mBlurTitleBar = finder.b(source, R.id.title_bar, "field 'mBlurTitleBar'", TitleBarView.class);
      view = finder.a(source, R.id.blur_exit_btn, "field 'mBlurExitButton' and method 'exit'");
      target.mBlurExitButton = (ImageButton) finder.a(view, R.id.blur_exit_btn, "field 'mBlurExitButton'");
      viewBlurExitButton = view;
      view.setOnClickListener(new a_2() {
        @Override
        public void a(View p0) {
          target.exit();
        }
      });
      target.mBlurBackground = finder.b(source, R.id.blur_bg, "field 'mBlurBackground'", LinearLayout.class);
      target.mHeaderInfo = finder.b(source, R.id.header_info, "field 'mHeaderInfo'", LinearLayout.class);
      target.mBlurView = finder.b(source, R.id.blur_view, "field 'mBlurView'", SimpleDraweeView.class);
      target.mBlurMask = finder.b(source, R.id.blur_mask, "field 'mBlurMask'", ImageView.class);
      target.mBookCover = finder.b(source, R.id.book_cover, "field 'mBookCover'", Base2345ImageView.class);
      target.mBookTitle = finder.b(source, R.id.book_title, "field 'mBookTitle'", TextView.class);
      target.mBookAuthor = finder.b(source, R.id.book_author, "field 'mBookAuthor'", TextView.class);
      target.mBookClassify = finder.b(source, R.id.book_classify, "field 'mBookClassify'", TextView.class);
      target.mBookWordOrPrice = finder.b(source, R.id.book_word_or_price, "field 'mBookWordOrPrice'", TextView.class);
      target.mBookStatus = finder.b(source, R.id.book_status, "field 'mBookStatus'", TextView.class);
      target.mDescriptionExpandLayout = finder.b(source, R.id.book_desc_expand_layout, "field 'mDescriptionExpandLayout'", LinearLayout.class);
      target.mDescriptionLayout = finder.b(source, R.id.book_desc_layout, "field 'mDescriptionLayout'", RelativeLayout.class);
      target.mDescriptionExpandMask = finder.b(source, R.id.book_desc_expand_mask, "field 'mDescriptionExpandMask'", ImageView.class);
      target.mDescriptionExpandMargin = finder.b(source, R.id.book_desc_expand_margin, "field 'mDescriptionExpandMargin'", LinearLayout.class);
      view = finder.a(source, R.id.book_desc, "field 'mBookDescription' and method 'expandDesc'");
      target.mBookDescription = (TextView) finder.a(view, R.id.book_desc, "field 'mBookDescription'");
      viewBookDescription = view;
      view.setOnClickListener(new a_2() {
        @Override
        public void a(View p0) {
          target.expandDesc(p0);
        }
      });
      target.mBookDescExpandIcon = finder.b(source, R.id.book_desc_expand_icon, "field 'mBookDescExpandIcon'", ImageView.class);
      target.mDescriptionAbove = finder.b(source, R.id.guide_detail_header_description_above, "field 'mDescriptionAbove'", TextView.class);
      view = finder.a(source, R.id.guide_detail_header_description_below, "field 'mDescriptionBelow' and method 'openGuideApp'");
      target.mDescriptionBelow = (TextView) finder.a(view, R.id.guide_detail_header_description_below, "field 'mDescriptionBelow'");
      viewDescriptionBelow = view;
      view.setOnClickListener(new a_2() {
        @Override
        public void a(View p0) {
          target.openGuideApp(p0);
        }
      });
      target.mDownloadProgress = finder.b(source, R.id.guide_detail_header_description_below_progress, "field 'mDownloadProgress'", KmProgressBar.class);
      target.mCatalogLayout = finder.b(source, R.id.chapterlist_entry, "field 'mCatalogLayout'", LinearLayout.class);
      target.mCatalogFirstPart = finder.b(source, R.id.catalog_description_first, "field 'mCatalogFirstPart'", TextView.class);
      target.mCatalogEndPart = finder.b(source, R.id.catalog_description_end, "field 'mCatalogEndPart'", TextView.class);
      target.mRecommendLayout = finder.b(source, R.id.recommend_layout, "field 'mRecommendLayout'", LinearLayout.class);
      view = finder.a(source, R.id.exchange_recommend, "field 'mExchangeRecommend' and method 'onRecommendMoreClick'");
      target.mExchangeRecommend = (LinearLayout) finder.a(view, R.id.exchange_recommend, "field 'mExchangeRecommend'");
      viewExchangeRecommend = view;
      view.setOnClickListener(new a_2() {
        @Override
        public void a(View p0) {
          target.onRecommendMoreClick(p0);
        }
      });
      target.mMoreLink = finder.b(source, R.id.more_link, "field 'mMoreLink'", ImageView.class);
      target.mMoreLinkText = finder.b(source, R.id.more_link_txt, "field 'mMoreLinkText'", TextView.class);
      target.mNestedScrollView = finder.b(source, R.id.nested_scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
      view = finder.a(source, R.id.recommend_book1_cover, "method 'openOtherBookDetail'");
      viewRecommendBook1Cover = view;
      view.setOnClickListener(new a_2() {
        @Override
        public void a(View p0) {
          target.openOtherBookDetail(p0);
        }
      });
      view = finder.a(source, R.id.recommend_book2_cover, "method 'openOtherBookDetail'");
      viewRecommendBook2Cover = view;
      view.setOnClickListener(new a_2() {
        @Override
        public void a(View p0) {
          target.openOtherBookDetail(p0);
        }
      });
      view = finder.a(source, R.id.recommend_book3_cover, "method 'openOtherBookDetail'");
      viewRecommendBook3Cover = view;
      view.setOnClickListener(new a_2() {
        @Override
        public void a(View p0) {
          target.openOtherBookDetail(p0);
        }
      });
      view = finder.a(source, R.id.recommend_book4_cover, "method 'openOtherBookDetail'");
      viewRecommendBook4Cover = view;
      view.setOnClickListener(new a_2() {
        @Override
        public void a(View p0) {
          target.openOtherBookDetail(p0);
        }
      });
      target.mRecommendBookLayout = f_2.a((LinearLayout) finder.b(source, R.id.recommend_book1, "field 'mRecommendBookLayout'", LinearLayout.class), (LinearLayout) finder.b(source, R.id.recommend_book2, "field 'mRecommendBookLayout'", LinearLayout.class), (LinearLayout) finder.b(source, R.id.recommend_book3, "field 'mRecommendBookLayout'", LinearLayout.class), (LinearLayout) finder.b(source, R.id.recommend_book4, "field 'mRecommendBookLayout'", LinearLayout.class));
      target.mRecommendBookCover = f_2.a((Base2345ImageView) finder.b(source, R.id.recommend_book1_cover, "field 'mRecommendBookCover'", Base2345ImageView.class), (Base2345ImageView) finder.b(source, R.id.recommend_book2_cover, "field 'mRecommendBookCover'", Base2345ImageView.class), (Base2345ImageView) finder.b(source, R.id.recommend_book3_cover, "field 'mRecommendBookCover'", Base2345ImageView.class), (Base2345ImageView) finder.b(source, R.id.recommend_book4_cover, "field 'mRecommendBookCover'", Base2345ImageView.class));
      target.mRecommendBookTitle = f_2.a((TextView) finder.b(source, R.id.recommend_book1_title, "field 'mRecommendBookTitle'", TextView.class), (TextView) finder.b(source, R.id.recommend_book2_title, "field 'mRecommendBookTitle'", TextView.class), (TextView) finder.b(source, R.id.recommend_book3_title, "field 'mRecommendBookTitle'", TextView.class), (TextView) finder.b(source, R.id.recommend_book4_title, "field 'mRecommendBookTitle'", TextView.class));
      target.mRecommendBookAuthor = f_2.a((TextView) finder.b(source, R.id.recommend_book1_author, "field 'mRecommendBookAuthor'", TextView.class), (TextView) finder.b(source, R.id.recommend_book2_author, "field 'mRecommendBookAuthor'", TextView.class), (TextView) finder.b(source, R.id.recommend_book3_author, "field 'mRecommendBookAuthor'", TextView.class), (TextView) finder.b(source, R.id.recommend_book4_author, "field 'mRecommendBookAuthor'", TextView.class));
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

      this.target = null;
    }
  }
}
