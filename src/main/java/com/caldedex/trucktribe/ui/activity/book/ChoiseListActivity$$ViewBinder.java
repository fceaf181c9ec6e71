/*
 * Binds ChoiseListActivity's refresh layout, title and list fields to their views by resource ID
 * and hooks the back button to onBackClick through a debouncing listener; unbind sets the three
 * fields to null but leaves the back listener in place.
 */
package com.caldedex.trucktribe.ui.activity.book;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldedex.trucktribe.R;

public class ChoiseListActivity$$ViewBinder<T extends ChoiseListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bga_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.bga_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.title_txt, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_txt, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.recycle_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycle_list, "field 'mRecyclerView'");
    // The back button is bound only for its click, so it has no field to clear.
    view = finder.findRequiredView(source, R.id.back_imgbtn, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBackClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRefreshLayout = null;
    target.titleText = null;
    target.mRecyclerView = null;
  }
}
