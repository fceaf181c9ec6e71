/*
 * Shows a banner of ad pictures in a ViewPager, one ImageView per ad loaded with Glide, plus a row
 * of dots that tracks the selected page. setAdList replaces the list, rebuilds the pages and dots
 * together and highlights the current page. setPicList wraps bare pictures into ad objects and
 * goes through setAdList. Page taps reach the AdItemClick listener with the ad and its index, if a
 * listener is set.
 */
package com.caldedex.trucktribe.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.entity.AdIndexObject;
import com.caldedex.trucktribe.entity.AdObject;

import java.util.ArrayList;

/**
 * Ad banner: one page per ad picture, swiped sideways, with a dot per page below. A tap on a
 * page reports its ad and position.
 */
public class BannerAdView extends FrameLayout {
    private ViewPager mPager;
    private LinearLayout mDotsLayout;
    /**
     * Never null, because setAdList swaps null for an empty list, so getCount is always safe to
     * call.
     */
    private ArrayList<AdIndexObject> mAdList = new ArrayList<>();
    private AdItemClick mAdItemClick;

    public BannerAdView(Context context) {
        this(context, null);
    }

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_banner_ad, this, true);
        mPager = (ViewPager) findViewById(R.id.banner_pager);
        mDotsLayout = (LinearLayout) findViewById(R.id.banner_dots);
        mPager.setAdapter(new BannerAdapter());
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    public void setAdList(ArrayList<AdIndexObject> adList) {
        // The caller's list is kept as is, and setAdList must be called again after changing it so
        // the pages and dots are rebuilt.
        mAdList = adList == null ? new ArrayList<AdIndexObject>() : adList;
        mPager.getAdapter().notifyDataSetChanged();
        mDotsLayout.removeAllViews();
        int size = getResources().getDimensionPixelSize(R.dimen.banner_dot_size);
        for (int i = 0; i < mAdList.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // Half the dot size on each side, so neighbouring dots sit one dot size apart.
            // Example: a size of 8 px gives 4 px margins and an 8 px gap.
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            mDotsLayout.addView(dot, params);
        }
        // A single page needs no indicator, so the dots show only for two or more ads.
        mDotsLayout.setVisibility(mAdList.size() > 1 ? VISIBLE : GONE);
        // Recolours the new dots for the page the pager is on now, since no page-change event
        // fires for that page.
        selectDot(mPager.getCurrentItem());
    }

    /**
     * Pictures only (a tour package's): one page each, with no ad page behind it.
     */
    public void setPicList(ArrayList<AdObject> pics) {
        ArrayList<AdIndexObject> list = new ArrayList<>();
        // pics must not be null. An empty list clears the banner.
        for (AdObject pic : pics) {
            AdIndexObject ad = new AdIndexObject();
            ad.setSlide_pic(pic.getImg());
            list.add(ad);
        }
        setAdList(list);
    }

    public void setOnAdItemClick(AdItemClick adItemClick) {
        mAdItemClick = adItemClick;
    }

    private void selectDot(int position) {
        for (int i = 0; i < mDotsLayout.getChildCount(); i++) {
            mDotsLayout.getChildAt(i).setBackgroundResource(i == position ? R.color.banner_dot_on : R.color.banner_dot_off);
        }
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mAdList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged drop and recreate every page, so the
            // pictures follow a new list instead of keeping old views.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final AdIndexObject data = mAdList.get(position);
            // The placeholder shows until the picture loads.
            Glide.with(container.getContext()).load(data.getSlide_pic()).placeholder(R.drawable.default_image).into(imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAdItemClick != null) {
                        // Reports the index within the current list along with its ad.
                        mAdItemClick.onItemClick(data, position);
                    }
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are removed as the pager drops them, so it keeps only the pages near the
            // current one.
            container.removeView((View) object);
        }
    }

    public interface AdItemClick {
        void onItemClick(AdIndexObject data, int position);
    }
}
