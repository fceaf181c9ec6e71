/*
 * Wires FindFragment's annotated fields to views in its layout and routes taps on the photo button
 * to onTalkPhoto. bind looks up each id as a required view, so a layout lacking any of them fails
 * at bind time, then casts it to the field's type. unbind clears only the three fields; the click
 * listener stays attached to its view.
 */
package com.caldedex.trucktribe.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldedex.lib.widgets.BAG.BGARefreshLayout;
import com.caldedex.trucktribe.R;

// Generated code from Butter Knife. Do not modify!
public class FindFragment$$ViewBinder<T extends FindFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_find, "field 'findRecycler'");
    target.findRecycler = finder.castView(view, R.id.recycle_find, "field 'findRecycler'");
    view = finder.findRequiredView(source, R.id.bga_layout, "field 'bga'");
    target.bga = finder.castView(view, R.id.bga_layout, "field 'bga'");
    view = finder.findRequiredView(source, R.id.title_txt, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_txt, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.talk_photo_img, "method 'onTalkPhoto'");
    // The debouncing listener suppresses rapid repeat taps, so a double tap does not open the
    // add-talk screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTalkPhoto();
      }
    });
  }

  @Override public void unbind(T target) {
    target.findRecycler = null;
    target.bga = null;
    target.titleText = null;
  }
}
