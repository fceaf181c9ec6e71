/*
 * Header holder for a travel list that looks up the banner view with id go_banner once, when the
 * holder is created.
 */
package com.caldedex.trucktribe.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.view.BannerAdView;

public class TravelListHeaderHolder extends RecyclerView.ViewHolder {
    private BannerAdView bannerAdView;

    public TravelListHeaderHolder(View view) {
        super(view);
        bannerAdView = (BannerAdView) view.findViewById(R.id.go_banner);
    }
}
