/*
 * Binds the station picker's eight views (title, side letter bar, letter overlay, list, pinned
 * header and its label, empty placeholder, contact layout) into the activity's fields and attaches
 * the back-button click handler. bind fills fields and the listener from one source, and unbind
 * clears the same eight fields afterwards.
 */
package com.caldedex.trucktribe.ui.activity.book;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldedex.lib.widgets.SlideBar;
import com.caldedex.trucktribe.R;

public class StationSelectActivity$$ViewBinder<T extends com.caldedex.trucktribe.ui.activity.book.StationSelectActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView reports the given description when an id is missing, so the layout must
   * contain every id listed here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_txt, "field 'titleText'");
    target.titleText = (TextView) finder.castView(view, R.id.title_txt, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.layout_linkman, "field 'linkLayout'");
    target.linkLayout = (LinearLayout) finder.castView(view, R.id.layout_linkman, "field 'linkLayout'");
    view = finder.findRequiredView(source, R.id.sidrbar, "field 'sideBar'");
    target.sideBar = (SlideBar) finder.castView(view, R.id.sidrbar, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.text_letter, "field 'letterText'");
    target.letterText = (TextView) finder.castView(view, R.id.text_letter, "field 'letterText'");
    view = finder.findRequiredView(source, R.id.contacts_list, "field 'sortListView'");
    target.sortListView = (ListView) finder.castView(view, R.id.contacts_list, "field 'sortListView'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = (LinearLayout) finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.title_layout_catalog, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title_layout_catalog, "field 'title'");
    view = finder.findRequiredView(source, R.id.empty_relative, "field 'emptyLayout'");
    target.emptyLayout = (RelativeLayout) finder.castView(view, R.id.empty_relative, "field 'emptyLayout'");
    // The back button gets only a debounced click listener that calls onBackClick, and no field is
    // stored for it.
    view = finder.findRequiredView(source, R.id.back_imgbtn, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onBackClick();
      }
    });
  }

  /**
   * Nulls the eight fields set in bind. The back listener is left on its view.
   */
  @Override public void unbind(T target) {
    target.titleText = null;
    target.linkLayout = null;
    target.sideBar = null;
    target.letterText = null;
    target.sortListView = null;
    target.titleLayout = null;
    target.title = null;
    target.emptyLayout = null;
  }
}
