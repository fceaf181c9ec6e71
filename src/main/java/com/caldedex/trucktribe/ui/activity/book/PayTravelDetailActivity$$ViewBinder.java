/*
 * Connects the payment-detail screen's views to PayTravelDetailActivity's fields and routes its
 * clicks to the activity's handler methods through ButterKnife's Finder. bind looks up each
 * required view by id and casts it to the field's type. For clickable views it also attaches a
 * DebouncingOnClickListener that calls the matching target method. unbind clears the stored
 * references. The fields are usable only between bind and unbind.
 */
package com.caldedex.trucktribe.ui.activity.book;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldedex.trucktribe.R;

public class PayTravelDetailActivity$$ViewBinder<T extends PayTravelDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override 
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local view is reused for every lookup. The description strings are used only in the
        // message ButterKnife reports when a required id is absent from the layout.
        View view;
        view = finder.findRequiredView(source, R.id.title_txt, "field 'titleText'");
        target.titleText = finder.castView(view, R.id.title_txt, "field 'titleText'");
        view = finder.findRequiredView(source, R.id.txt_discount, "field 'discountText'");
        target.discountText = finder.castView(view, R.id.txt_discount, "field 'discountText'");
        // This same view serves as both the stored field and the click source. target is final so
        // the anonymous listeners can capture it.
        view = finder.findRequiredView(source, R.id.layout_weixin, "field 'wchatLayout' and method 'onWchatClick'");
        target.wchatLayout = finder.castView(view, R.id.layout_weixin, "field 'wchatLayout'");
        // DebouncingOnClickListener collapses clicks that arrive in quick succession, so a double
        // tap reaches onWchatClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            target.onWchatClick();
          }
        });
        view = finder.findRequiredView(source, R.id.layout_alipay, "field 'alipayLayout' and method 'onAlipayClick'");
        target.alipayLayout = finder.castView(view, R.id.layout_alipay, "field 'alipayLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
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
          @Override
          public void doClick(
            View p0
          ) {
            target.onPayBtnClick();
          }
        });
        view = finder.findRequiredView(source, R.id.ticket_type_scroll, "field 'mTicketList'");
        target.mTicketList = finder.castView(view, R.id.ticket_type_scroll, "field 'mTicketList'");
        // The discount row and the back button are never stored in fields; they only get click
        // listeners that forward to the activity.
        view = finder.findRequiredView(source, R.id.layout_discount, "method 'onDiscountClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            target.onDiscountClick();
          }
        });
        view = finder.findRequiredView(source, R.id.back_imgbtn, "method 'onBackClickListener'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            target.onBackClickListener();
          }
        });
      }

      /**
       * Only the eight stored fields are cleared. The click listeners set in bind stay on their
       * views.
       */
      @Override public void unbind(T target) {
        target.titleText = null;
        target.discountText = null;
        target.wchatLayout = null;
        target.alipayLayout = null;
        target.wchatCheck = null;
        target.alipayCheck = null;
        target.payBtn = null;
        target.mTicketList = null;
      }
    }
