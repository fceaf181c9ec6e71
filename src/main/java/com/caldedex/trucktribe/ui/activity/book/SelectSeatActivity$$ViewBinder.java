/*
 * Binds the seat-selection screen's five views into the activity's fields and hooks three
 * clickable views to its handlers. bind runs once against a source (the activity or its view) and
 * sets fields and listeners in one pass; unbind later clears the fields.
 */
package com.caldedex.trucktribe.ui.activity.book;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldedex.trucktribe.R;

public class SelectSeatActivity$$ViewBinder<T extends com.caldedex.trucktribe.ui.activity.book.SelectSeatActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call passes a description string that ButterKnife uses in its error when
   * the id is missing from the layout. Every listener is a DebouncingOnClickListener, so repeated
   * fast taps are dropped.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_txt, "field 'titleText'");
    target.titleText = (TextView) finder.castView(view, R.id.title_txt, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'seatView'");
    target.seatView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'seatView'");
    view = finder.findRequiredView(source, R.id.txt_total_price, "field 'mPriceText'");
    target.mPriceText = (TextView) finder.castView(view, R.id.txt_total_price, "field 'mPriceText'");
    // This one view is both stored as selectSeatTxt and given a click listener, so the same lookup
    // serves the field and the handler.
    view = finder.findRequiredView(source, R.id.txt_select_seat, "field 'selectSeatTxt' and method 'onSelectSeatClick'");
    target.selectSeatTxt = (TextView) finder.castView(view, R.id.txt_select_seat, "field 'selectSeatTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onSelectSeatClick();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_buy_ticket, "field 'buyTicketTxt' and method 'onBuyTicket'");
    target.buyTicketTxt = (TextView) finder.castView(view, R.id.txt_buy_ticket, "field 'buyTicketTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onBuyTicket();
      }
    });
    // The back button is looked up only to attach a click handler, so no field is set for it and
    // unbind has nothing to clear.
    view = finder.findRequiredView(source, R.id.back_imgbtn, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onBackClick();
      }
    });
  }

  /**
   * Only the five bound fields are nulled. The click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.titleText = null;
    target.seatView = null;
    target.mPriceText = null;
    target.selectSeatTxt = null;
    target.buyTicketTxt = null;
  }
}
