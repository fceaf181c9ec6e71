/*
 * Inflates the header and footer on first request and keeps them, so each getter hands back the
 * same view every time. The change methods switch the header's spinner and status text through
 * fields that getRefreshHeaderView fills, so they work only after it has run; BGARefreshLayout
 * calls it in setRefreshViewHolder. The header height is the threshold the layout compares a pull
 * against.
 */
package com.caldedex.lib.widgets.BAG;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldedex.lib.R;

/**
 * The header and footer a BGARefreshLayout shows: the pull state above its content and a loading
 * line below it. Pull-down refresh is on unless setmIsRefreshEnable(false); load-more is on when
 * the constructor says so.
 */
public class BGANormalRefreshViewHolder {
    /**
     * Used for inflating both views and for reading the header height.
     */
    private Context mContext;
    private boolean mIsLoadingMoreEnabled;
    private boolean mIsRefreshEnable = true;

    private View mRefreshHeaderView;
    private TextView mHeaderStatusTv;
    private ProgressBar mHeaderProgress;
    private View mLoadMoreFooterView;

    public BGANormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        mContext = context;
        mIsLoadingMoreEnabled = isLoadingMoreEnabled;
    }

    public void setmIsRefreshEnable(boolean isRefreshEnable) {
        mIsRefreshEnable = isRefreshEnable;
    }

    public boolean isRefreshEnable() {
        return mIsRefreshEnable;
    }

    public boolean isLoadingMoreEnabled() {
        return mIsLoadingMoreEnabled;
    }

    public View getRefreshHeaderView() {
        if (mRefreshHeaderView == null) {
            // Inflated with no parent; the refresh layout adds it with its own params, so the XML
            // root's size is ignored.
            mRefreshHeaderView = LayoutInflater.from(mContext).inflate(R.layout.bga_refresh_header, null);
            mHeaderStatusTv = (TextView) mRefreshHeaderView.findViewById(R.id.bga_header_status);
            mHeaderProgress = (ProgressBar) mRefreshHeaderView.findViewById(R.id.bga_header_progress);
        }
        return mRefreshHeaderView;
    }

    public View getLoadMoreFooterView() {
        if (mLoadMoreFooterView == null) {
            mLoadMoreFooterView = LayoutInflater.from(mContext).inflate(R.layout.bga_loadmore_footer, null);
        }
        return mLoadMoreFooterView;
    }

    /**
     * The height the header has while refreshing; pulling past it releases into a refresh.
     */
    public int getRefreshHeaderViewHeight() {
        // Reread from resources on each call and rounded to whole pixels.
        return mContext.getResources().getDimensionPixelSize(R.dimen.bga_header_height);
    }

    /**
     * Shown while the pull is still shorter than the threshold: spinner hidden, pull prompt.
     */
    public void changeToPullDown() {
        mHeaderProgress.setVisibility(View.GONE);
        mHeaderStatusTv.setText(R.string.bga_pull_down);
    }

    /**
     * Shown once the pull reaches the threshold, so letting go would refresh.
     */
    public void changeToReleaseRefresh() {
        mHeaderProgress.setVisibility(View.GONE);
        mHeaderStatusTv.setText(R.string.bga_release_refresh);
    }

    /**
     * Called by beginRefreshing after the header is opened to the threshold height.
     */
    public void changeToRefreshing() {
        mHeaderProgress.setVisibility(View.VISIBLE);
        mHeaderStatusTv.setText(R.string.bga_refreshing);
    }
}
