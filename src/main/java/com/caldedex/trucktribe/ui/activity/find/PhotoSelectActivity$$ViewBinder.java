/*
 * Connects PhotoSelectActivity to its layout. bind finds each required view by id and stores it in
 * the activity field named in the description. It attaches debounced click listeners that forward
 * to the activity's handlers, passing the clicked view to onSelectClick and onPreviewClick. unbind
 * nulls the eight stored view fields.
 */
package com.caldedex.trucktribe.ui.activity.find;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldedex.trucktribe.R;

public class PhotoSelectActivity$$ViewBinder<T extends com.caldedex.trucktribe.ui.activity.find.PhotoSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.title_txt, "field 'titleTxt'");
    // Views that are both fields and click targets are looked up once. The description names both,
    // so a missing id reports which field and handler needed it.
    view = finder.findRequiredView(source, R.id.finish_btn, "field 'finishBtn' and method 'onFinishClick'");
    target.finishBtn = finder.castView(view, R.id.finish_btn, "field 'finishBtn'");
    // Debouncing drops a click that arrives right after another, so a fast double tap does not run
    // the finish handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFinishClick();
      }
    });
    view = finder.findRequiredView(source, R.id.gv_photos, "field 'photoGridview'");
    target.photoGridview = finder.castView(view, R.id.gv_photos, "field 'photoGridview'");
    view = finder.findRequiredView(source, R.id.lv_ablum_ar, "field 'albumList'");
    target.albumList = finder.castView(view, R.id.lv_ablum_ar, "field 'albumList'");
    view = finder.findRequiredView(source, R.id.txt_select_photo, "field 'selectTxt' and method 'onSelectClick'");
    target.selectTxt = finder.castView(view, R.id.txt_select_photo, "field 'selectTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSelectClick(p0);
      }
    });
    // The album overlay has its own click handler, so a tap outside the album list closes it.
    view = finder.findRequiredView(source, R.id.rlayout_photo_list, "field 'albumRlayout' and method 'onAlbumListOutSideClick'");
    target.albumRlayout = finder.castView(view, R.id.rlayout_photo_list, "field 'albumRlayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAlbumListOutSideClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_preview_ar, "field 'previewTxt' and method 'onPreviewClick'");
    target.previewTxt = finder.castView(view, R.id.tv_preview_ar, "field 'previewTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPreviewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_line_ar, "field 'divisionText'");
    target.divisionText = finder.castView(view, R.id.tv_line_ar, "field 'divisionText'");
    // The back button only has a handler, so it is neither stored nor cleared.
    view = finder.findRequiredView(source, R.id.back_imgbtn, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  /**
   * Listeners set in bind stay on the views; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.titleTxt = null;
    target.finishBtn = null;
    target.photoGridview = null;
    target.albumList = null;
    target.selectTxt = null;
    target.albumRlayout = null;
    target.previewTxt = null;
    target.divisionText = null;
  }
}
