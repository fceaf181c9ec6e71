/*
 * Connects the coupon list layout to PersonalQuanActivity: bind fills the title, refresh layout
 * and RecyclerView fields from required lookups and routes back-button taps to onBackClick, and
 * unbind nulls those three fields.
 */
package com.caldedex.trucktribe.ui.activity.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldedex.trucktribe.R;

public class PersonalQuanActivity$$ViewBinder<T extends com.caldedex.trucktribe.ui.activity.personal.PersonalQuanActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_txt, "field 'titleText'");
        target.titleText = finder.castView(view, R.id.title_txt, "field 'titleText'");
        view = finder.findRequiredView(source, R.id.bga_layout, "field 'bgaRefreshLayout'");
        target.bgaRefreshLayout = finder.castView(view, R.id.bga_layout, "field 'bgaRefreshLayout'");
        // The RecyclerView's id is recycle_card but it is stored as quanView; castView fails if
        // the found view's type does not match the field.
        view = finder.findRequiredView(source, R.id.recycle_card, "field 'quanView'");
        target.quanView = finder.castView(view, R.id.recycle_card, "field 'quanView'");
        // Kept only as a click target; unbind has no field of it to clear.
        view = finder.findRequiredView(source, R.id.back_imgbtn, "method 'onBackClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {target.onBackClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.titleText = null;
        target.bgaRefreshLayout = null;
        target.quanView = null;
    }
}
