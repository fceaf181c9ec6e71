/*
 * Connects the pay-detail layout to PayDetailActivity. bind looks up each view by resource id in
 * the given source and casts it into the matching activity field. It also attaches debounced click
 * listeners that forward taps to the activity's handler methods, and unbind later clears the field
 * references. The activity's @Bind and @OnClick annotations name the same ids and members, so both
 * sides must change together.
 */
package com.caldedex.trucktribe.ui.activity.book;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldedex.trucktribe.R;

public class PayDetailActivity$$ViewBinder<T extends PayDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: findRequiredView throws if the id is absent from the source, and the
   * description string such as "field 'titleText'" is used in that error message. castView
   * converts the view to the field's declared type, so a layout widget of a different class fails
   * here rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_txt, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_txt, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.txt_start_station, "field 'startStationText'");
    target.startStationText = finder.castView(view, R.id.txt_start_station, "field 'startStationText'");
    view = finder.findRequiredView(source, R.id.txt_end_station, "field 'endStationText'");
    target.endStationText = finder.castView(view, R.id.txt_end_station, "field 'endStationText'");
    view = finder.findRequiredView(source, R.id.txt_type, "field 'ticketTypeText'");
    target.ticketTypeText = finder.castView(view, R.id.txt_type, "field 'ticketTypeText'");
    view = finder.findRequiredView(source, R.id.txt_ticket_time, "field 'ticketTimeText'");
    target.ticketTimeText = finder.castView(view, R.id.txt_ticket_time, "field 'ticketTimeText'");
    view = finder.findRequiredView(source, R.id.txt_total, "field 'totalText'");
    target.totalText = finder.castView(view, R.id.txt_total, "field 'totalText'");
    view = finder.findRequiredView(source, R.id.txt_set_out_time, "field 'setOutTimeText'");
    target.setOutTimeText = finder.castView(view, R.id.txt_set_out_time, "field 'setOutTimeText'");
    view = finder.findRequiredView(source, R.id.txt_number, "field 'memberText'");
    target.memberText = finder.castView(view, R.id.txt_number, "field 'memberText'");
    view = finder.findRequiredView(source, R.id.txt_discount, "field 'discountText'");
    target.discountText = finder.castView(view, R.id.txt_discount, "field 'discountText'");
    // The discount row both fills a field and gets a click listener, and the single looked-up view
    // serves both, so the listener sits on the same object stored in discountLayout.
    view = finder.findRequiredView(source, R.id.layout_discount, "field 'discountLayout' and method 'onDiscountClick'");
    target.discountLayout = finder.castView(view, R.id.layout_discount, "field 'discountLayout'");
    // DebouncingOnClickListener drops repeat taps that arrive before it re-enables itself; doClick
    // ignores the tapped view and calls the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDiscountClick();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_weixin, "field 'wchatLayout' and method 'onWchatClick'");
    target.wchatLayout = finder.castView(view, R.id.layout_weixin, "field 'wchatLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onWchatClick();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_alipay, "field 'alipayLayout' and method 'onAlipayClick'");
    target.alipayLayout = finder.castView(view, R.id.layout_alipay, "field 'alipayLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAlipayClick();
      }
    });
    view = finder.findRequiredView(source, R.id.check_weixin, "field 'wchatCheck'");
    target.wchatCheck = finder.castView(view, R.id.check_weixin, "field 'wchatCheck'");
    view = finder.findRequiredView(source, R.id.check_alipay, "field 'alipayCheck'");
    target.alipayCheck = finder.castView(view, R.id.check_alipay, "field 'alipayCheck'");
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'payBtn' and method 'onPayBtnClick'");
    target.payBtn = finder.castView(view, R.id.btn_pay, "field 'payBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPayBtnClick();
      }
    });
    // The back button is only wired for clicks and no field holds it, so unbind has no matching
    // line.
    view = finder.findRequiredView(source, R.id.back_imgbtn, "method 'onBackClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackClickListener();
      }
    });
  }

  /**
   * Nulls the fifteen view fields set in bind so the activity no longer references the views; the
   * click listeners set on the views are left in place.
   */
  @Override public void unbind(T target) {
    target.titleText = null;
    target.startStationText = null;
    target.endStationText = null;
    target.ticketTypeText = null;
    target.ticketTimeText = null;
    target.totalText = null;
    target.setOutTimeText = null;
    target.memberText = null;
    target.discountText = null;
    target.discountLayout = null;
    target.wchatLayout = null;
    target.alipayLayout = null;
    target.wchatCheck = null;
    target.alipayCheck = null;
    target.payBtn = null;
  }
}
