/*
 * Shows a refreshable list backed by SnatchIndexAdapter, with two links that hand
 * SnatchRuleActivity and MyActivedActivity to readyGo. The adapter and divider are set up with the
 * views. SnatchPresenterImpl is created and initialized in onFirstUserVisible, which also shows
 * the loading overlay. A pull-down refresh calls initialized again.
 */
package com.caldedex.trucktribe.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.caldedex.lib.widgets.BAG.BGANormalRefreshViewHolder;
import com.caldedex.lib.widgets.BAG.BGARefreshLayout;
import com.caldedex.lib.widgets.recyclerviewdivider.HorizontalDividerItemDecoration;
import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.presenter.impl.SnatchPresenterImpl;
import com.caldedex.trucktribe.ui.activity.snatch.MyActivedActivity;
import com.caldedex.trucktribe.ui.activity.snatch.SnatchRuleActivity;
import com.caldedex.trucktribe.ui.adapter.SnatchIndexAdapter;
import com.caldedex.trucktribe.ui.base.BaseFragment;
import com.caldedex.trucktribe.ui.view.BaseUIView;

public class SnatchFragment extends BaseFragment implements BaseUIView {
    @Bind(R.id.recycler_snatch)
    protected RecyclerView mRecyclerView;
    @Bind(R.id.bga_layout)
    protected BGARefreshLayout mBGARefreshLayout;
    private SnatchPresenterImpl mPresenter;
    private SnatchIndexAdapter mAdapter;
    public SnatchFragment() {
    }
    /**
     * The arguments Bundle is empty, and nothing here reads it.
     */
    public static SnatchFragment newInstance() {
        SnatchFragment fragment = new SnatchFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViewsAndEvents() {
        BGANormalRefreshViewHolder bgaNormalRefreshViewHolder = new BGANormalRefreshViewHolder(getContext(),false);
        mBGARefreshLayout.setRefreshViewHolder(bgaNormalRefreshViewHolder);
        mBGARefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            // A refresh needs mPresenter, which only onFirstUserVisible assigns. releaseLoadMore
            // re-enables loading more after each refresh.
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                mPresenter.initialized();
                mBGARefreshLayout.releaseLoadMore();
            }

            // Nothing is requested when loading more; the callback only returns true.
            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {


                return true;
            }
        });

        // The adapter is attached while the views are set up, independently of the presenter.
        mAdapter=new SnatchIndexAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // Rows are separated by a dimen_10 strip in bg_color.
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(getContext())
                .size(getResources().getDimensionPixelSize(R.dimen.dimen_10))
                .color(getResources().getColor(R.color.bg_color))
                .build();
        mRecyclerView.addItemDecoration(divider);
    }

    @Override
    protected void onFirstUserVisible() {
        super.onFirstUserVisible();
        mPresenter=new SnatchPresenterImpl(this);
        mPresenter.initialized();
        showLoading();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_snatch;
    }

    /**
     * Neither link checks login, and both go straight to readyGo.
     */
    @OnClick(R.id.rule_text)
    protected void onRuleClick(){
        readyGo(SnatchRuleActivity.class);
    }
    @OnClick(R.id.my_actived_text)
    protected void onActivedClick(){
        readyGo(MyActivedActivity.class);
    }
}
