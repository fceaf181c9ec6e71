/*
 * Binds a TalkDetailActivity's views and click handlers. bind looks up each required view by
 * resource id in the source, casts it into the matching field of the target, and attaches click
 * listeners to the share, add-comment and back buttons that call the activity's handlers. unbind
 * clears only the three view fields.
 */
package com.caldedex.trucktribe.ui.activity.find;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldedex.lib.widgets.BAG.BGARefreshLayout;
import com.caldedex.trucktribe.R;

public class TalkDetailActivity$$ViewBinder<T extends TalkDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each assignment holds just the view from the lookup
    // before it.
    View view;
    view = finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    // castView casts the found view to the field's declared type; the description string is what
    // ButterKnife reports if the lookup or cast fails.
    target.titleTxt = finder.castView(view, R.id.title_txt, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycler_view, "field 'recycleView'");
    view = finder.findRequiredView(source, R.id.bga_layout, "field 'bga'");
    target.bga = finder.castView(view, R.id.bga_layout, "field 'bga'");
    view = finder.findRequiredView(source, R.id.imgbtn_share, "method 'onShareClick'");
    // DebouncingOnClickListener drops a click that arrives while a previous debounced click is
    // still being handled, so a fast double tap calls onShareClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
    view = finder.findRequiredView(source, R.id.imgbtn_comment, "method 'onAddCommentClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCommentClick();
      }
    });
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
    // The click listeners set in bind stay on their views; only the field references are dropped.
    target.titleTxt = null;
    target.recycleView = null;
    target.bga = null;
  }
}
