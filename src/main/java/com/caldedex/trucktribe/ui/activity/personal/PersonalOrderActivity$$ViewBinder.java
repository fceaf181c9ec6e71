/*
 * Connects the order list layout to PersonalOrderActivity: bind fills the title, RecyclerView and
 * refresh layout fields from required lookups and sends back-button taps to onBackImgBtn, and
 * unbind nulls those three fields. A missing id makes bind fail instead of leaving a field null.
 */
package com.caldedex.trucktribe.ui.activity.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldedex.trucktribe.R;

public class PersonalOrderActivity$$ViewBinder<T extends com.caldedex.trucktribe.ui.activity.personal.PersonalOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_txt, "field 'titleText'");
        target.titleText = finder.castView(view, R.id.title_txt, "field 'titleText'");
        view = finder.findRequiredView(source, R.id.list_recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.list_recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.bga, "field 'mBGARefreshLayout'");
        target.mBGARefreshLayout = finder.castView(view, R.id.bga, "field 'mBGARefreshLayout'");
        // The back button is only given a handler, not kept in a field, so unbind skips it.
        view = finder.findRequiredView(source, R.id.back_imgbtn, "method 'onBackImgBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {target.onBackImgBtn();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.titleText = null;
        target.mRecyclerView = null;
        target.mBGARefreshLayout = null;
    }
}
