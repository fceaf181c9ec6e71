/*
 * Wires MyPrizeActivity's views by resource id: bind finds each required view in the source, casts
 * three of them into the activity's fields and puts a debounced click listener on the back button
 * that calls onBackClick. unbind nulls those three fields, so they are only usable between the two
 * calls.
 */
package com.caldedex.trucktribe.ui.activity.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldedex.trucktribe.R;

public class MyPrizeActivity$$ViewBinder<T extends com.caldedex.trucktribe.ui.activity.personal.MyPrizeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_txt, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_txt, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.bga, "field 'bgaLayout'");
    target.bgaLayout = finder.castView(view, R.id.bga, "field 'bgaLayout'");
    view = finder.findRequiredView(source, R.id.prize_recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.prize_recycler, "field 'mRecyclerView'");
    // The back button is looked up only to receive a click listener, so no field holds it and
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back_imgbtn, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitleText = null;
    target.bgaLayout = null;
    target.mRecyclerView = null;
  }
}
