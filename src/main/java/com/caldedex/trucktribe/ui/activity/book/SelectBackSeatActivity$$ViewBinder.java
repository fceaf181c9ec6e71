/*
 * Connects the return-seat screen's three fields and its two click handlers in
 * SelectBackSeatActivity. Each view is looked up by id through ButterKnife's Finder, and clicks go
 * through DebouncingOnClickListener so rapid repeats collapse into one call.
 */
package com.caldedex.trucktribe.ui.activity.book;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldedex.trucktribe.R;

public class SelectBackSeatActivity$$ViewBinder<T extends SelectBackSeatActivity> implements ButterKnife.ViewBinder<T> {
    @Override 
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_txt, "field 'titleText'");
        target.titleText = finder.castView(view, R.id.title_txt, "field 'titleText'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'seatView'");
        target.seatView = finder.castView(view, R.id.recycler_view, "field 'seatView'");
        view = finder.findRequiredView(source, R.id.txt_total_price, "field 'mPriceText'");
        target.mPriceText = finder.castView(view, R.id.txt_total_price, "field 'mPriceText'");
        // The buy and back views are not kept in fields. They are only wired to onBuyTicket and
        // onBackClick.
        view = finder.findRequiredView(source, R.id.txt_buy_ticket, "method 'onBuyTicket'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            target.onBuyTicket();
          }
        });
        view = finder.findRequiredView(source, R.id.back_imgbtn, "method 'onBackClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            target.onBackClick();
          }
        });
      }

      /**
       * Only the three stored fields are nulled. The click listeners remain on their views.
       */
      @Override public void unbind(T target) {
        target.titleText = null;
        target.seatView = null;
        target.mPriceText = null;
      }
    }
