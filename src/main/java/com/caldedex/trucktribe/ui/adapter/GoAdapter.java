/*
 * Supplies HeaderRecyclerViewAdapter with three view kinds: a GoHeaderHolder for the header, a
 * GoRecyclerHolder per news item and an empty-view holder for the footer. The header data (ads and
 * brand list) and both listeners are stored by setters and read only when a holder is bound. News
 * rows take their NewsObject from the base class's getItem. getItemCount adds one row each for the
 * header and the footer to the base class's items.
 */
package com.caldedex.trucktribe.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.entity.AdIndexObject;
import com.caldedex.trucktribe.entity.BrandListObject;
import com.caldedex.trucktribe.entity.NewsObject;
import com.caldedex.trucktribe.ui.base.BaseActivity;
import com.caldedex.trucktribe.ui.holder.GoHeaderHolder;
import com.caldedex.trucktribe.ui.holder.GoRecyclerHolder;
import com.caldedex.trucktribe.ui.holder.PersonalEmptyHolder;

import java.util.ArrayList;

/**
 * Home list: a header with ads and brands, one news item per row, and an optional empty-view
 * footer.
 */
public class GoAdapter extends HeaderRecyclerViewAdapter {
    private ArrayList<AdIndexObject> adArray;
    private ArrayList<BrandListObject> mBrandList;
    private OnItemClickListener onItemClickListener;
    private OnGoHeadClickListener headClickListener;
    private ArrayList<NewsObject> travelArray;
    private BaseActivity mActivity;

    /**
     * These setters only store their values. The header picks up new data on its next bind.
     */
    public void setBrandList(ArrayList<BrandListObject> brandList) {
        mBrandList = brandList;
    }

    public void setAdArray(ArrayList<AdIndexObject> adArray) {
        this.adArray = adArray;
    }


    public void setTravelArray(ArrayList<NewsObject> travelArray) {
        this.travelArray = travelArray;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setHeadClickListener(OnGoHeadClickListener headClickListener) {
        this.headClickListener = headClickListener;
    }

    /**
     * The activity is kept because every header holder is built with it.
     */
    public GoAdapter(BaseActivity activity ){
        super();
        mActivity = activity;
    }


    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_go_header, parent, false);
        return new GoHeaderHolder(view, mActivity);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_go_layout, parent, false);
        return new GoRecyclerHolder(view);

    }

    @Override
    protected RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        // The footer image is set once, when the holder is created, and onBindFooterViewHolder
        // leaves it unchanged.
        View footerView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_empty_view, parent, false);
        ((ImageView) footerView.findViewById(R.id.img_empty)).setImageResource(R.drawable.default_image);
        return new PersonalEmptyHolder(footerView);

    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        GoHeaderHolder goHeadHolder = (GoHeaderHolder) holder;
        // The header is filled only once both the ad list and the brand list are set. Otherwise it
        // keeps whatever it showed before, or stays as inflated.
        if (goHeadHolder != null && adArray != null && mBrandList != null) {
            goHeadHolder.fillData(adArray, mBrandList, headClickListener);
        }

    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        GoRecyclerHolder goHolder = (GoRecyclerHolder) holder;
        // The cast assumes the base class's items are NewsObject instances. The listener is passed
        // on every bind, so rows use the current one.
        NewsObject data = (NewsObject) getItem(position);
        if (goHolder != null) {
            goHolder.fillData(data, onItemClickListener);
        }

    }

    @Override
    protected void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // For example, five news items with both a header and a footer give 5 + 1 + 1 = 7 rows.
        int size = getItems().size();
        if (hasHeader()) {
            size = size + 1;
        }
        if (hasFooter()) {
            size = size + 1;
        }
        return size;
    }

    /**
     * Header callbacks: an ad tap passes its AdIndexObject, and the other three carry no data.
     */
    public interface OnGoHeadClickListener {
        void onHeadAdClick(AdIndexObject data);

        void onBookClick();

        void onTravelClick();

        void onMoreClick();
    }

    public interface OnItemClickListener {
        void onItemClick(NewsObject data);
    }

}
