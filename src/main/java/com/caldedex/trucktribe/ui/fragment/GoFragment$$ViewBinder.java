/*
 * Assigns GoFragment's title, list and refresh-layout fields by looking up their ids in its
 * layout, casting each view to its field type and failing at bind time if any required view is
 * missing. unbind nulls the same three fields so the fragment holds no views once its layout is
 * gone.
 */
package com.caldedex.trucktribe.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldedex.lib.widgets.BAG.BGARefreshLayout;
import com.caldedex.trucktribe.R;

// Generated code from Butter Knife. Do not modify!
public class GoFragment$$ViewBinder<T extends GoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_txt, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_txt, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.recycle_go, "field 'goRecycler'");
    target.goRecycler = finder.castView(view, R.id.recycle_go, "field 'goRecycler'");
    view = finder.findRequiredView(source, R.id.bga_layout, "field 'bga'");
    target.bga = finder.castView(view, R.id.bga_layout, "field 'bga'");
  }

  @Override public void unbind(T target) {
    target.titleText = null;
    target.goRecycler = null;
    target.bga = null;
  }
}
