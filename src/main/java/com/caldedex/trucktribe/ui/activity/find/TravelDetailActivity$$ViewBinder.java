/*
 * Binds a TravelDetailActivity's fifteen view fields and three click handlers. bind finds each
 * required view by id in the source and casts it into the target's field. It then attaches click
 * listeners that call onOrderClick, onBackClick and onCommentClick. unbind sets all fifteen fields
 * back to null.
 */
package com.caldedex.trucktribe.ui.activity.find;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldedex.lib.widgets.NoScrollListView;
import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.view.BannerAdView;

public class TravelDetailActivity$$ViewBinder<T extends TravelDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each field is assigned right after its own lookup,
    // before the variable is overwritten.
    View view;
    view = finder.findRequiredView(source, R.id.title_txt, "field 'titleText'");
    // castView casts to the field's declared type; the quoted description is what ButterKnife
    // reports when a view is missing or has the wrong type.
    target.titleText = finder.castView(view, R.id.title_txt, "field 'titleText'");
    // txt_buy_ticket is bound only as a field; the order click comes from layout_order below.
    view = finder.findRequiredView(source, R.id.txt_buy_ticket, "field 'buyText'");
    target.buyText = finder.castView(view, R.id.txt_buy_ticket, "field 'buyText'");
    view = finder.findRequiredView(source, R.id.banner_ad, "field 'mBannerAdView'");
    // BannerAdView is a custom view; showDetail later fills it with a picture list.
    target.mBannerAdView = finder.castView(view, R.id.banner_ad, "field 'mBannerAdView'");
    view = finder.findRequiredView(source, R.id.text_price, "field 'priceText'");
    target.priceText = finder.castView(view, R.id.text_price, "field 'priceText'");
    view = finder.findRequiredView(source, R.id.text_now_price, "field 'nowPriceText'");
    target.nowPriceText = finder.castView(view, R.id.text_now_price, "field 'nowPriceText'");
    view = finder.findRequiredView(source, R.id.text_sell, "field 'sellText'");
    target.sellText = finder.castView(view, R.id.text_sell, "field 'sellText'");
    view = finder.findRequiredView(source, R.id.text_start, "field 'startText'");
    target.startText = finder.castView(view, R.id.text_start, "field 'startText'");
    view = finder.findRequiredView(source, R.id.text_comment_content, "field 'commentText'");
    target.commentText = finder.castView(view, R.id.text_comment_content, "field 'commentText'");
    view = finder.findRequiredView(source, R.id.text_comment_user, "field 'commentUser'");
    target.commentUser = finder.castView(view, R.id.text_comment_user, "field 'commentUser'");
    view = finder.findRequiredView(source, R.id.text_comment_time, "field 'commentTime'");
    target.commentTime = finder.castView(view, R.id.text_comment_time, "field 'commentTime'");
    view = finder.findRequiredView(source, R.id.text_comment, "field 'countText'");
    target.countText = finder.castView(view, R.id.text_comment, "field 'countText'");
    view = finder.findRequiredView(source, R.id.text_intro, "field 'introText'");
    target.introText = finder.castView(view, R.id.text_intro, "field 'introText'");
    view = finder.findRequiredView(source, R.id.detail_listview, "field 'mListView'");
    // mListView is the NoScrollListView that showDetail gives a content adapter.
    target.mListView = finder.castView(view, R.id.detail_listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.text_notice, "field 'noticeText'");
    target.noticeText = finder.castView(view, R.id.text_notice, "field 'noticeText'");
    view = finder.findRequiredView(source, R.id.latest_comment_layout, "field 'mLatestCommentLayout'");
    // This RelativeLayout is the block that showDetail hides or shows depending on whether a
    // latest comment exists.
    target.mLatestCommentLayout = finder.castView(view, R.id.latest_comment_layout, "field 'mLatestCommentLayout'");
    view = finder.findRequiredView(source, R.id.layout_order, "method 'onOrderClick'");
    // A debounced listener, so a rapid double tap on the order row calls onOrderClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderClick();
      }
    });
    view = finder.findRequiredView(source, R.id.back_imgbtn, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // The click target uses the id comment_layot exactly as declared in R.
    view = finder.findRequiredView(source, R.id.comment_layot, "method 'onCommentClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared; the three click listeners stay attached to their views.
    target.titleText = null;
    target.buyText = null;
    target.mBannerAdView = null;
    target.priceText = null;
    target.nowPriceText = null;
    target.sellText = null;
    target.startText = null;
    target.commentText = null;
    target.commentUser = null;
    target.commentTime = null;
    target.countText = null;
    target.introText = null;
    target.mListView = null;
    target.noticeText = null;
    target.mLatestCommentLayout = null;
  }
}
