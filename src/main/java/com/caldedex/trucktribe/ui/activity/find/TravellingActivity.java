/*
 * Shows a list of MyPrizeObject items in a RecyclerView inside a pull-to-refresh layout, with
 * loading driven by MyPrizePresenterImpl, which reports back through showItemData, showItemFail,
 * showAdData and onShowAdFail. Pulling down reloads from the start, reaching the end asks for the
 * next page while the presenter reports more, and tapping an item opens TravelDetailActivity. The
 * adapter is created and attached before the presenter starts, so the first results have somewhere
 * to go.
 */
package com.caldedex.trucktribe.ui.activity.find;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldedex.lib.widgets.BAG.BGANormalRefreshViewHolder;
import com.caldedex.lib.widgets.BAG.BGARefreshLayout;
import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.entity.AdObject;
import com.caldedex.trucktribe.entity.MyPrizeObject;
import com.caldedex.trucktribe.presenter.impl.MyPrizePresenterImpl;
import com.caldedex.trucktribe.ui.adapter.MyPrizeAdapter;
import com.caldedex.trucktribe.ui.base.BaseActivity;
import com.caldedex.trucktribe.ui.base.IloginView;
import com.caldedex.trucktribe.ui.view.BaseUIView;
import com.caldedex.trucktribe.utils.CommonUtil;
import com.caldedex.trucktribe.utils.HttpEntity;

import java.util.ArrayList;

public class TravellingActivity extends BaseActivity implements BaseUIView, IloginView {
    @Bind(R.id.title_txt)
    protected TextView titleText;
    @Bind(R.id.bga_layout)
    protected BGARefreshLayout bgaLayout;
    @Bind(R.id.recycler_travel)
    protected RecyclerView travelRecyeler;

    private MyPrizePresenterImpl presenter;
    private MyPrizeAdapter adapter;

    @Override
    protected void initViewsAndEvents() {
        titleText.setText("身边旅行");

        bgaLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        // Refresh restarts loading through presenter.initialized(); releaseLoadMore re-enables
        // paging that an earlier forbidLoadMore may have switched off after the last page.
        bgaLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                presenter.initialized();
                bgaLayout.releaseLoadMore();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // When isMore is false, forbidLoadMore stops further page requests until the next
                // refresh releases it; true is returned in both branches.
                if (presenter.isMore()) {
                    presenter.loadMoreInfo();
                } else {
                    bgaLayout.forbidLoadMore();
                }
                return true;
            }
        });

        adapter = new MyPrizeAdapter();
        adapter.setOnItemClickListener(new MyPrizeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyPrizeObject data) {
                // The detail screen receives the item's id under "tagId" and its title under
                // "title".
                Bundle bundle = new Bundle();
                bundle.putString("tagId", data.getId());
                bundle.putString("title", data.getTitle());
                readyGo(TravelDetailActivity.class, bundle);
            }
        });
        travelRecyeler.setAdapter(adapter);

        // initialized() starts the first load; showLoading covers bgaLayout, the view from
        // getLoadingTargetView, until showItemData or showItemFail hides it.
        presenter = new MyPrizePresenterImpl(this);
        presenter.initialized();
        showLoading();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_travelling;
    }

    @Override
    protected View getLoadingTargetView() {
        return bgaLayout;
    }

    /**
     * Replaces the whole list with dataList, then ends both refreshing and loading-more, because
     * this one callback answers a refresh and a page request alike.
     */
    public void showItemData(ArrayList<MyPrizeObject> dataList) {
        adapter.setArrayList(dataList);
        adapter.notifyDataSetChanged();


        hideLoading();
        bgaLayout.endLoadingMore();
        bgaLayout.endRefreshing();
    }

    public void showItemFail(HttpEntity.httpError type, String info) {
        bgaLayout.endRefreshing();
        bgaLayout.endLoadingMore();
        hideLoading();
    }

    public void showAdData(ArrayList<AdObject> dataList) {
        adapter.notifyItemChanged(0);
    }

    /**
     * NETWORK errors show the message given; STATE and VOLLEY show a fixed retry prompt; any other
     * type shows nothing.
     */
    public void onShowAdFail(HttpEntity.httpError type, String msg) {
        if (type == HttpEntity.httpError.NETWORK) {
            CommonUtil.toast(msg);
        } else if (type == HttpEntity.httpError.STATE || type == HttpEntity.httpError.VOLLEY) {
            CommonUtil.toast("请求失败，请重试!");
        }
    }

    @OnClick(R.id.back_imgbtn)
    protected void onBackClick() {
        finish();
    }

    @Override
    protected LinearLayout getTopLayout() {
        return ButterKnife.findById(this, R.id.top_layout);
    }
}
