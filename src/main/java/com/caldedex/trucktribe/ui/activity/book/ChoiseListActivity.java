/*
 * Shows a pull-to-refresh list of ChoiseListObject entries for the route whose ID arrives as sid,
 * and returns the entry the user signs up for to the caller. ChoiseTimePresenterImpl loads the
 * data and reports back through showData or showFail, both of which end any refresh or load-more
 * in progress. Tapping an entry's sign action puts it in the result under "data" and finishes,
 * which is what BookListActivity reads for its popular-route request.
 */
package com.caldedex.trucktribe.ui.activity.book;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.caldedex.lib.widgets.BAG.BGANormalRefreshViewHolder;
import com.caldedex.lib.widgets.BAG.BGARefreshLayout;
import com.caldedex.lib.widgets.recyclerviewdivider.HorizontalDividerItemDecoration;
import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.entity.ChoiseListObject;
import com.caldedex.trucktribe.presenter.impl.ChoiseTimePresenterImpl;
import com.caldedex.trucktribe.ui.adapter.ChoiseTimeListAdapter;
import com.caldedex.trucktribe.ui.base.BaseActivity;
import com.caldedex.trucktribe.ui.view.BaseUIView;
import com.caldedex.trucktribe.utils.HttpEntity;

import java.util.ArrayList;

// 选择列表,旅行选择列表
public class ChoiseListActivity extends BaseActivity implements BaseUIView {


    @Bind(R.id.recycle_list)
    protected RecyclerView mRecyclerView;

    @Bind(R.id.bga_layout)
    protected BGARefreshLayout mRefreshLayout;

    @Bind(R.id.title_txt)
    protected TextView titleText;

    private ChoiseTimeListAdapter mAdapter;

    private ChoiseTimePresenterImpl mPresenter;

    /**
     * Empty until getBundleExtras finds a "sid" extra; the presenter receives it only once, at
     * construction in initViewsAndEvents.
     */
    private String sid = "";

    @Override
    protected void initViewsAndEvents() {
        titleText.setText("选择列表");
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        mRefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pulling to refresh re-enables load-more, which may have been forbidden after the
                // last page, before calling initialized again.
                mRefreshLayout.releaseLoadMore();
                mPresenter.initialized();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // When the presenter reports no more data, load-more is switched off instead of
                // sending another request.
                if (mPresenter.isMore()) {
                    mPresenter.loadMoreInfo();
                } else {
                    mRefreshLayout.forbidLoadMore();
                }
                return true;
            }
        });

        mAdapter = new ChoiseTimeListAdapter();
        mAdapter.setItemClick(new ChoiseTimeListAdapter.ChoiseItemClick() {
            @Override
            public void itemClick(int index, ChoiseListObject object) {
            }

            @Override
            public void onSignClick(int index, ChoiseListObject object) {
                Intent intent = new Intent();
                // The chosen object travels back to the caller as a Parcelable extra under "data".
                intent.putExtra("data", object);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(this).
                size(getResources().getDimensionPixelSize(R.dimen.dimen_zero_5)).
                build();
        mRecyclerView.addItemDecoration(divider);

        mPresenter = new ChoiseTimePresenterImpl(this, sid);
        mPresenter.initialized();
        // The loading view is the refresh layout itself (see getLoadingTargetView); showData and
        // showFail hide it.
        showLoading();
    }


    public void showData(ArrayList<ChoiseListObject> listData) {
        hideLoading();
        // The adapter takes whatever list the presenter passes, replacing its previous list.
        mAdapter.setArrayList(listData);
        mAdapter.notifyDataSetChanged();
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }

    /**
     * On failure the current list stays and only the loading indicators stop.
     */
    public void showFail(HttpEntity.httpError type, String msg) {
        hideLoading();
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // getString would give null for a missing key, so the empty default is kept instead.
        if (extras.containsKey("sid")) {
            sid = extras.getString("sid");
        }
    }

    @OnClick(R.id.back_imgbtn)
    protected void onBackClick() {
        finish();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_choise_list;
    }

    @Override
    protected View getLoadingTargetView() {
        return mRefreshLayout;
    }

}
