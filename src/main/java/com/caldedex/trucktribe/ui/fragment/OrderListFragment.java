/*
 * Shows one type of order in a list that can be pulled down to refresh and scrolled to load more.
 * The type arrives as an int argument and is read into TYPE when the views are set up.
 * onFirstUserVisible builds the adapter and the OrderPresenterImpl for that type, then calls
 * initialized and showLoading. Refresh and load-more go through the same presenter. showData and
 * showFail stop both indicators and hide the loading overlay.
 */
package com.caldedex.trucktribe.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldedex.lib.widgets.BAG.BGANormalRefreshViewHolder;
import com.caldedex.lib.widgets.BAG.BGARefreshLayout;
import com.caldedex.lib.widgets.recyclerviewdivider.HorizontalDividerItemDecoration;
import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.entity.OrderListObject;
import com.caldedex.trucktribe.presenter.impl.OrderPresenterImpl;
import com.caldedex.trucktribe.ui.adapter.OrderItemAdapter;
import com.caldedex.trucktribe.ui.base.BaseFragment;
import com.caldedex.trucktribe.ui.view.BaseUIView;
import com.caldedex.trucktribe.utils.CommonUtil;

import java.util.ArrayList;

/**
 * A fragment representing a list of orders of one type.
 */
public class OrderListFragment extends BaseFragment implements BaseUIView {

    /**
     * Bundle key under which newInstance stores the value that initViewsAndEvents reads back into
     * TYPE.
     */
    private static final String ARG_COLUMN_COUNT = "type";
    @Bind(R.id.list_recycler_view)
    protected RecyclerView mRecyclerView;
    @Bind(R.id.bga)
    protected BGARefreshLayout mBGARefreshLayout;
    /**
     * Stays 0 when the fragment has no arguments, and is passed to the presenter unchanged.
     */
    private int TYPE=0;
    private OrderItemAdapter mItemAdapter;
    private OrderPresenterImpl mPresenter;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public OrderListFragment() {
    }

    @SuppressWarnings("unused")
    public static OrderListFragment newInstance(int columnCount) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        // For example, newInstance(2) stores 2 under "type", and initViewsAndEvents then sets TYPE
        // to 2.
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViewsAndEvents() {
        if (getArguments() != null) {
            TYPE = getArguments().getInt(ARG_COLUMN_COUNT);

        }
        BGANormalRefreshViewHolder bgaNormalRefreshViewHolder = new BGANormalRefreshViewHolder(getContext(),true);
        mBGARefreshLayout.setRefreshViewHolder(bgaNormalRefreshViewHolder);
        // A refresh calls initialized again and then releaseLoadMore, so loading more works again
        // after an earlier forbidLoadMore.
        mBGARefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                mPresenter.initialized();
                mBGARefreshLayout.releaseLoadMore();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // When isMore is false, the layout is told to forbid loading more until the next
                // refresh. True is returned in both branches.
                if (mPresenter.isMore()){
                    mPresenter.reqMore();
                }else{
                    mBGARefreshLayout.forbidLoadMore();
                }
                return true;
            }
        });

    }



    @Override
    protected void onFirstUserVisible() {
        super.onFirstUserVisible();
        // mPresenter is assigned only here, so the refresh and load-more callbacks rely on this
        // having run.
        mItemAdapter=new OrderItemAdapter();
        mRecyclerView.setAdapter(mItemAdapter);
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(getActivity())
                .size(getResources().getDimensionPixelSize(R.dimen.dimen_5))
                .color(getActivity().getResources().getColor(R.color.bg_color))
                .build();
        mRecyclerView.addItemDecoration(divider);
        mPresenter=new OrderPresenterImpl(this,TYPE);
        mPresenter.initialized();
        // The overlay shown here is hidden again by showData or showFail.
        showLoading();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_item_list;
    }


    /**
     * Hands the list to setValues and redraws every row. It then stops the refresh and load-more
     * indicators, since either one may have started the request.
     */
    public void showData(ArrayList<OrderListObject> list){
        mItemAdapter.setValues(list);
        mItemAdapter.notifyDataSetChanged();
        mBGARefreshLayout.endLoadingMore();
        mBGARefreshLayout.endRefreshing();
        hideLoading();
    }

    /**
     * A failed load ends whichever indicator was running and shows why.
     */
    public void showFail(String msg){
        mBGARefreshLayout.endLoadingMore();
        mBGARefreshLayout.endRefreshing();
        hideLoading();
        CommonUtil.toast(msg);
    }

    @Override
    protected View getLoadingTargetView() {
        // The overlay target is looked up by main_layout in the activity's view tree, not in this
        // fragment's own layout.
        return ButterKnife.findById(getActivity(), R.id.main_layout);
    }

}
