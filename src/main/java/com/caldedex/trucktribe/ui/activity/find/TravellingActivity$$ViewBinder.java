/*
 * Binds three views of TravellingActivity's layout (title text, refresh layout, list) to its
 * fields and routes back-button taps to onBackClick; unbind clears those fields. Each lookup
 * requires the view to exist, and the description string names the field or method in the failure
 * message.
 */
package com.caldedex.trucktribe.ui.activity.find;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldedex.trucktribe.R;

public class TravellingActivity$$ViewBinder<T extends TravellingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_txt, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_txt, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.bga_layout, "field 'bgaLayout'");
    target.bgaLayout = finder.castView(view, R.id.bga_layout, "field 'bgaLayout'");
    view = finder.findRequiredView(source, R.id.recycler_travel, "field 'travelRecyeler'");
    target.travelRecyeler = finder.castView(view, R.id.recycler_travel, "field 'travelRecyeler'");
    view = finder.findRequiredView(source, R.id.back_imgbtn, "method 'onBackClick'");
    // Debounced listener, so a rapid second tap on the back button is dropped before onBackClick
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleText = null;
    target.bgaLayout = null;
    target.travelRecyeler = null;
  }
}
