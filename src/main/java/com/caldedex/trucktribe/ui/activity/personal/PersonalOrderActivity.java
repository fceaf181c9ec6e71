/*
 * Shows the user's orders in a RecyclerView inside a pull-to-refresh layout and lets a row's pay
 * button start an Alipay payment. Pulling down restarts loading through mPresenter.initialized and
 * re-enables paging; pulling up asks for the next page while isMore holds and otherwise turns
 * paging off. showData and showFail stop both refresh indicators and the loading view started in
 * initViewsAndEvents. A successful payment sends the user to MainActivity.
 */
package com.caldedex.trucktribe.ui.activity.personal;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.caldedex.lib.base.Presenter;
import com.caldedex.lib.widgets.BAG.BGANormalRefreshViewHolder;
import com.caldedex.lib.widgets.BAG.BGARefreshLayout;
import com.caldedex.lib.widgets.recyclerviewdivider.HorizontalDividerItemDecoration;
import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.alipay.AlipayHelper;
import com.caldedex.trucktribe.alipay.PayCallBack;
import com.caldedex.trucktribe.entity.OrderInfoObject;
import com.caldedex.trucktribe.entity.OrderListObject;
import com.caldedex.trucktribe.entity.TravelTypeObject;
import com.caldedex.trucktribe.presenter.impl.OrderPresenterImpl;
import com.caldedex.trucktribe.ui.activity.MainActivity;
import com.caldedex.trucktribe.ui.adapter.OrderItemAdapter;
import com.caldedex.trucktribe.ui.base.BaseActivity;
import com.caldedex.trucktribe.ui.view.BaseUIView;
import com.caldedex.trucktribe.utils.CommonUtil;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Order list with pull-to-refresh and paging. OrderPresenterImpl loads the data and hands each
 * result back through showData, and each failure through showFail.
 */
public class PersonalOrderActivity extends BaseActivity implements BaseUIView {

    @Bind(R.id.list_recycler_view)
    protected RecyclerView mRecyclerView;
    @Bind(R.id.bga)
    protected BGARefreshLayout mBGARefreshLayout;
    @Bind(R.id.title_txt)
    protected TextView titleText;

    private OrderPresenterImpl mPresenter;

    private OrderItemAdapter mItemAdapter;
    /**
     * Passed to the presenter's constructor unchanged; nothing here reassigns it.
     */
    private int TYPE = 0;

    @Override
    protected void initViewsAndEvents() {
        titleText.setText("我的订单");
        BGANormalRefreshViewHolder bgaNormalRefreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mBGARefreshLayout.setRefreshViewHolder(bgaNormalRefreshViewHolder);
        mBGARefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                mPresenter.initialized();
                // Re-enables load-more, since a previous pull-up may have forbidden it once isMore
                // returned false.
                mBGARefreshLayout.releaseLoadMore();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                if (mPresenter.isMore()) {
                    mPresenter.reqMore();
                } else {
                    // Once the presenter reports no more pages, further pull-ups are blocked until
                    // the next refresh releases them.
                    mBGARefreshLayout.forbidLoadMore();

                }
                return true;
            }
        });
        mItemAdapter = new OrderItemAdapter();
        mItemAdapter.setOnPayClickListener(new OrderItemAdapter.OnPayClickListener() {
            @Override
            public void onPayClick(OrderListObject data) {
                // The row's order goes to Alipay as the pay screens send theirs: its id, its title
                // and its whole price as one ticket.
                TravelTypeObject whole = new TravelTypeObject();
                whole.setPrice(data.getPrice());
                whole.setNumber(1);
                OrderInfoObject order = new OrderInfoObject();
                order.setOrderId(data.getOrderId());
                order.setProductTitle(data.getTitle());
                order.setTravelArray(new ArrayList<>(Collections.singletonList(whole)));
                // payOrder also gets the row's type; its outcome is handled by OrderPayCallBack
                // below.
                new AlipayHelper(new OrderPayCallBack(), PersonalOrderActivity.this).payOrder(order, data.getType());
            }
        });
        mRecyclerView.setAdapter(mItemAdapter);
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(this)
                .size(getResources().getDimensionPixelSize(R.dimen.dimen_10))
                .color(getResources().getColor(R.color.bg_color))
                .build();
        mRecyclerView.addItemDecoration(divider);
        // The presenter is created last, but the refresh delegate reads mPresenter only when a
        // pull happens, so it finds this instance.
        mPresenter = new OrderPresenterImpl(this, TYPE);
        mPresenter.initialized();
        // The loading view is ended by whichever of showData or showFail the presenter calls for
        // this first load.
        showLoading();

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_list;
    }

    @Override
    protected View getLoadingTargetView() {
        // Hands the refresh layout to the base class as the view its loading display targets.
        return mBGARefreshLayout;
    }

    @OnClick(R.id.back_imgbtn)
    protected void onBackImgBtn() {
        this.finish();
    }

    /**
     * Replaces the adapter's list with what the presenter passes and redraws all rows; both
     * indicators are ended because this method cannot tell whether a refresh or a page request
     * produced the data.
     */
    public void showData(ArrayList<OrderListObject> data) {
        mItemAdapter.setValues(data);
        mItemAdapter.notifyDataSetChanged();
        mBGARefreshLayout.endLoadingMore();
        mBGARefreshLayout.endRefreshing();
        hideLoading();
    }

    /**
     * A failed load ends whichever indicator was running and shows why.
     */
    public void showFail(String msg) {
        mBGARefreshLayout.endLoadingMore();
        mBGARefreshLayout.endRefreshing();
        hideLoading();
        CommonUtil.toast(msg);
    }

    /**
     * Its onDestory clears the order requests still pending.
     */
    @Override
    protected Presenter getPresenter() {
        return mPresenter;
    }

    /**
     * Alipay result, answered as the pay screens answer it.
     */
    class OrderPayCallBack implements PayCallBack {
        @Override
        public void onPaySuccess() {
            CommonUtil.toast("订单支付成功!");
            // After a successful payment the user is sent to MainActivity through readyGo; this
            // screen is not finished here.
            readyGo(MainActivity.class);
        }

        @Override
        public void onPayFailed(String resultCode, String resultInfo) {
            // A failed payment only toasts resultInfo; the list stays as it is.
            CommonUtil.toast(resultInfo);
        }
    }
}
