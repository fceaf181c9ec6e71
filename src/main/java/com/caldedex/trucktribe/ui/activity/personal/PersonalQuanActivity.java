/*
 * Shows the user's coupons in a RecyclerView inside a pull-to-refresh layout, loaded through
 * QuanPresenterImpl. The first load runs under a loading dialog; later pulls use the layout's own
 * indicators. Pull-down restarts loading and re-enables paging, and pull-up fetches the next page
 * while isMore holds and otherwise blocks paging. Results come back through showList and errors
 * through showListFail, and both close the dialog and both indicators.
 */
package com.caldedex.trucktribe.ui.activity.personal;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.caldedex.lib.widgets.BAG.BGANormalRefreshViewHolder;
import com.caldedex.lib.widgets.BAG.BGARefreshLayout;
import com.caldedex.lib.widgets.recyclerviewdivider.HorizontalDividerItemDecoration;
import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.entity.QuanObject;
import com.caldedex.trucktribe.listener.OnRecycleViewClickListener;
import com.caldedex.trucktribe.presenter.impl.QuanPresenterImpl;
import com.caldedex.trucktribe.ui.adapter.QuanListAdapter;
import com.caldedex.trucktribe.ui.base.BaseActivity;
import com.caldedex.trucktribe.ui.view.BaseUIView;
import com.caldedex.trucktribe.utils.CommonUtil;
import com.caldedex.trucktribe.utils.HttpEntity;

import java.util.ArrayList;

public class PersonalQuanActivity extends BaseActivity implements BaseUIView {

    @Bind(R.id.title_txt)
    protected TextView titleText;
    @Bind(R.id.bga_layout)
    protected BGARefreshLayout bgaRefreshLayout;
    @Bind(R.id.recycle_card)
    protected RecyclerView quanView;

    private QuanListAdapter adapter;
    private QuanPresenterImpl presenter;

    @Override
    protected void initViewsAndEvents() {
        titleText.setText("我的优惠券");
        BGANormalRefreshViewHolder bgaNormalRefreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        bgaRefreshLayout.setRefreshViewHolder(bgaNormalRefreshViewHolder);
        bgaRefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                presenter.initialized();
                // Undoes a forbidLoadMore left by an earlier pull-up that found no more pages.
                bgaRefreshLayout.releaseLoadMore();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                if (presenter.isMore()) {
                    presenter.loadMoreData();
                } else {
                    bgaRefreshLayout.forbidLoadMore();
                }
                return true;
            }
        });
        adapter = new QuanListAdapter();
        quanView.setAdapter(adapter);
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(this)
                .size(getResources().getDimensionPixelSize(R.dimen.dimen_5))
                .color(getResources().getColor(R.color.division_line_color))
                .build();
        quanView.addItemDecoration(divider);
        adapter.setClickListener(new OnRecycleViewClickListener() {
            @Override
            public void onItemClickListener(int postion, Object data) {
            }
        });
        // Created after the delegate is set; the delegate reads presenter only when a pull
        // happens, so it sees this instance.
        presenter = new QuanPresenterImpl(this);
        presenter.initialized();
        // The dialog stays up until showList or showListFail dismisses it.
        showDialogLoading("", false);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_quan;
    }

    /**
     * Hands the whole list to the adapter and redraws every row, then ends both indicators, since
     * the caller may be answering a refresh, a page or the first load.
     */
    public void showList(ArrayList<QuanObject> quanObjects) {
        adapter.setArrayList(quanObjects);
        adapter.notifyDataSetChanged();
        bgaRefreshLayout.endLoadingMore();
        bgaRefreshLayout.endRefreshing();
        showDiadlogDismiss();
    }


    @OnClick(R.id.back_imgbtn)
    protected void onBackClick() {
        this.finish();
    }

    /**
     * Ends the same indicators and dialog as showList but leaves the current rows in place,
     * toasting the error text.
     */
    public void showListFail(HttpEntity.httpError opration, String errorMessage) {
        showDiadlogDismiss();
        bgaRefreshLayout.endLoadingMore();
        bgaRefreshLayout.endRefreshing();
        CommonUtil.toast(errorMessage);
    }
}
