/*
 * Binds the header at the top of a RecyclerView list: an ad banner, nine shortcut tiles with a
 * link, and a grid of brand images. The constructor caches the views. fillData wires every tile
 * and the link to one GoAdapter.OnGoHeadClickListener, hands the ad list to BannerAdView, and
 * builds a BrandPicGridViewAdapter for the grid. The activity passed in supplies the screen width
 * that adapter needs.
 */
package com.caldedex.trucktribe.ui.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldedex.lib.base.OnNoDoubleClickListener;
import com.caldedex.lib.widgets.NoScrollGridview;
import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.entity.AdIndexObject;
import com.caldedex.trucktribe.entity.BrandListObject;
import com.caldedex.trucktribe.interfaces.ItemClickListener;
import com.caldedex.trucktribe.ui.adapter.BrandPicGridViewAdapter;
import com.caldedex.trucktribe.ui.adapter.GoAdapter;
import com.caldedex.trucktribe.ui.base.BaseActivity;
import com.caldedex.trucktribe.view.BannerAdView;

import java.util.ArrayList;

/**
 * 头部：广告轮播和品牌列表
 */

public class GoHeaderHolder extends RecyclerView.ViewHolder {
    private BannerAdView bannerAdView;
    private TextView productMore;
    private TextView brandMore;
    private NoScrollGridview mGridview;
    private BaseActivity mActivity;
    private Context mContext;
    private LinearLayout mTag1,mTag2,mTag3,mTag4,mTag5,mTag6,mTag7,mTag8,mTag9;

    public GoHeaderHolder(View itemView, BaseActivity activity) {
        super(itemView);
        mActivity = activity;
        mContext = itemView.getContext();
        bannerAdView = (BannerAdView) itemView.findViewById(R.id.go_banner);
        productMore = (TextView) itemView.findViewById(R.id.textView3);
        mTag1 = (LinearLayout) itemView.findViewById(R.id.tag_1);
        mTag2 = (LinearLayout) itemView.findViewById(R.id.tag_2);
        mTag3 = (LinearLayout) itemView.findViewById(R.id.tag_3);
        mTag4 = (LinearLayout) itemView.findViewById(R.id.tag_4);
        mTag5 = (LinearLayout) itemView.findViewById(R.id.tag_5);
        mTag6 = (LinearLayout) itemView.findViewById(R.id.tag_6);
        mTag7 = (LinearLayout) itemView.findViewById(R.id.tag_7);
        mTag8 = (LinearLayout) itemView.findViewById(R.id.tag_8);
        mTag9 = (LinearLayout) itemView.findViewById(R.id.tag_9);
        brandMore = (TextView) itemView.findViewById(R.id.more_brand);
        mGridview = (NoScrollGridview) itemView.findViewById(R.id.grid_brand);
    }

    public void fillData(ArrayList<AdIndexObject> list, ArrayList<BrandListObject> bList, final GoAdapter.OnGoHeadClickListener headClickListener) {

        // The first tile books tickets, the last tile and the services link show more, the others
        // go travelling.
        OnNoDoubleClickListener tagClick = new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Views are told apart by comparing identity with the cached fields. For example,
                // a tap on mTag5 matches neither mTag1, mTag9 nor productMore, so it falls through
                // to onTravelClick.
                if (view == mTag1) {
                    headClickListener.onBookClick();
                } else if (view == mTag9 || view == productMore) {
                    headClickListener.onMoreClick();
                } else {
                    headClickListener.onTravelClick();
                }
            }
        };
        // One listener instance serves all ten views, so the routing rule lives in one place. Each
        // fillData call sets these listeners again and replaces the earlier ones.
        for (View tag : new View[]{mTag1, mTag2, mTag3, mTag4, mTag5, mTag6, mTag7, mTag8, mTag9, productMore}) {
            tag.setOnClickListener(tagClick);
        }

        // With a null ad list the banner keeps what it had and gets no item click handler from
        // this call.
        if (list != null) {
            bannerAdView.setAdList(list);
            bannerAdView.setOnAdItemClick(new BannerAdView.AdItemClick() {
                @Override
                public void onItemClick(AdIndexObject data, int position) {
                    // Only the tapped ad is passed on; its position is dropped.
                    headClickListener.onHeadAdClick(data);
                }
            });
        }

        if (bList != null) {
            // The adapter gets the screen width from the activity. Each call with a non-null brand
            // list sets a new adapter in place of the grid's old one.
            BrandPicGridViewAdapter adapter = new BrandPicGridViewAdapter(bList,mContext,mActivity.getmScreenWidth(), new ItemClickListener() {
                @Override
                public void onItemClick(Object object) {

                }
            });
            mGridview.setAdapter(adapter);
        }


    }


}
