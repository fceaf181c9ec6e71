/*
 * Binds LaunchActivity's mImageView to the main_img view on bind and nulls it on unbind.
 */
package com.caldedex.trucktribe.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.caldedex.trucktribe.R;

public class LaunchActivity$$ViewBinder<T extends com.caldedex.trucktribe.ui.activity.LaunchActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_img, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.main_img, "field 'mImageView'");
  }

  @Override public void unbind(T target) {
    target.mImageView = null;
  }
}
