/*
 * Binds SnatchFragment's refresh layout and recycler view by id into its fields. It also sets
 * debounced click listeners on rule_text and my_actived_text that call onRuleClick and
 * onActivedClick. unbind nulls the two fields and leaves the listeners in place.
 */
package com.caldedex.trucktribe.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldedex.lib.widgets.BAG.BGARefreshLayout;
import com.caldedex.trucktribe.R;

public class SnatchFragment$$ViewBinder<T extends SnatchFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.bga_layout, "field 'mBGARefreshLayout'");
    target.mBGARefreshLayout = (BGARefreshLayout) finder.castView(view, R.id.bga_layout, "field 'mBGARefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.recycler_snatch, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_snatch, "field 'mRecyclerView'");
    // A missing id makes binding fail at once with the quoted method description.
    view = (View) finder.findRequiredView(source, R.id.rule_text, "method 'onRuleClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRuleClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.my_actived_text, "method 'onActivedClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onActivedClick();
      }
    });
  }

  /**
   * After this, mBGARefreshLayout and mRecyclerView are null until the next bind.
   */
  @Override public void unbind(T target) {
    target.mBGARefreshLayout = null;
    target.mRecyclerView = null;
  }
}
