/*
 * Looks up TravelCommentActivity's views in the given source by id, stores the list and title
 * views in its fields, and routes clicks on the back button and the order layout to onBackClick
 * and onAddComment. unbind clears only the two fields; the click listeners stay on their views.
 */
package com.caldedex.trucktribe.ui.activity.book;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldedex.trucktribe.R;

public class TravelCommentActivity$$ViewBinder<T extends com.caldedex.trucktribe.ui.activity.book.TravelCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description in its message when the id is absent, so
    // each of these ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.recycle_comment, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycle_comment, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.title_txt, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_txt, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.back_imgbtn, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_order, "method 'onAddComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onAddComment();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.titleText = null;
  }
}
