/*
 * Connects BookListActivity's annotated fields and click handlers to the views of the inflated
 * booking layout. bind looks up each required view by resource ID and casts it into the matching
 * target field. For clickable views it also installs a debouncing listener that forwards the click
 * to the activity's handler method. bind must run before the activity touches any bound field;
 * unbind later sets those same fields back to null, while the listeners stay attached to their
 * views.
 */
package com.caldedex.trucktribe.ui.activity.book;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldedex.trucktribe.R;

/**
 * It writes the target's fields and calls its handlers directly from another class, so these
 * members cannot be private in the activity.
 */
public class BookListActivity$$ViewBinder<T extends BookListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder hides how views are looked up in source; each description string is what gets reported
   * when an ID is missing or its view has an unexpected type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_txt, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_txt, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.listview_layout, "field 'hotListView'");
    target.hotListView = finder.castView(view, R.id.listview_layout, "field 'hotListView'");
    view = finder.findRequiredView(source, R.id.txt_start_station, "field 'mStartStation'");
    target.mStartStation = finder.castView(view, R.id.txt_start_station, "field 'mStartStation'");
    view = finder.findRequiredView(source, R.id.txt_end_station, "field 'mEndStation'");
    target.mEndStation = finder.castView(view, R.id.txt_end_station, "field 'mEndStation'");
    view = finder.findRequiredView(source, R.id.txt_start_time, "field 'mStartTime'");
    target.mStartTime = finder.castView(view, R.id.txt_start_time, "field 'mStartTime'");
    // The four layouts and the seat and buy-ticket views each get both a field and a click
    // handler; the same view reference is reused for the listener right after the cast.
    view = finder.findRequiredView(source, R.id.layout_start_station, "field 'mStartLayout' and method 'onBookStart'");
    target.mStartLayout = finder.castView(view, R.id.layout_start_station, "field 'mStartLayout'");
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled, so a quick double tap opens the station picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBookStart();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_end_station, "field 'mEndLayout' and method 'onBookEnd'");
    target.mEndLayout = finder.castView(view, R.id.layout_end_station, "field 'mEndLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBookEnd();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_select_time, "field 'mTimeLayout' and method 'onBookTime'");
    target.mTimeLayout = finder.castView(view, R.id.layout_select_time, "field 'mTimeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBookTime();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_select_seat, "field 'mSelectTxt' and method 'onSelectSeatClick'");
    target.mSelectTxt = finder.castView(view, R.id.txt_select_seat, "field 'mSelectTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSelectSeatClick();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_buy_ticket, "field 'mBuyTicket' and method 'onBuyTicket'");
    target.mBuyTicket = finder.castView(view, R.id.txt_buy_ticket, "field 'mBuyTicket'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBuyTicket();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_return_time, "field 'mReturnLayout' and method 'onBookReturnTime'");
    target.mReturnLayout = finder.castView(view, R.id.layout_return_time, "field 'mReturnLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBookReturnTime();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_return_time, "field 'mReturnTxt'");
    target.mReturnTxt = finder.castView(view, R.id.txt_return_time, "field 'mReturnTxt'");
    // The back button has a handler but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back_imgbtn, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBackClick();
      }
    });
  }

  /**
   * Clears every view field set in bind so the activity stops holding the views; listeners set on
   * the views are not removed here.
   */
  @Override public void unbind(T target) {
    target.titleText = null;
    target.hotListView = null;
    target.mStartStation = null;
    target.mEndStation = null;
    target.mStartTime = null;
    target.mStartLayout = null;
    target.mEndLayout = null;
    target.mTimeLayout = null;
    target.mSelectTxt = null;
    target.mBuyTicket = null;
    target.mReturnLayout = null;
    target.mReturnTxt = null;
  }
}
