/*
 * Stores OrderListFragment's two views, found by id in the given source, in its mRecyclerView and
 * mBGARefreshLayout fields. findRequiredView and castView fail with the quoted field name when an
 * id is absent or the view has the wrong type.
 */
package com.caldedex.trucktribe.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.caldedex.lib.widgets.BAG.BGARefreshLayout;
import com.caldedex.trucktribe.R;

public class OrderListFragment$$ViewBinder<T extends OrderListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.list_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.list_recycler_view, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.bga, "field 'mBGARefreshLayout'");
    target.mBGARefreshLayout = (BGARefreshLayout) finder.castView(view, R.id.bga, "field 'mBGARefreshLayout'");
  }

  /**
   * Both fields stay null from here until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mBGARefreshLayout = null;
  }
}
