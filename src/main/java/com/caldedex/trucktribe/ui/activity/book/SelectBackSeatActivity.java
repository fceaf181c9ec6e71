/*
 * Lets the user pick return-trip seats for an order that already holds its outbound seats, and
 * shows the combined price. getBundleExtras takes the order under "data" and the sold seat ids
 * under "seats". initViewsAndEvents fills the adapter from TestData.getSeatList(13) after marking
 * the sold ids. Each seat tap either fetches that seat's price, when it is still 0, or recomputes
 * the total directly. onBuyTicket passes the order to JourneyInfoActivity once the return count
 * matches the outbound count.
 */
package com.caldedex.trucktribe.ui.activity.book;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.caldedex.trucktribe.DingbaApplication;
import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.entity.OrderInfoObject;
import com.caldedex.trucktribe.entity.SeatObject;
import com.caldedex.trucktribe.interfaces.HttpEntityInterface;
import com.caldedex.trucktribe.ui.adapter.SelectSeatAdapter;
import com.caldedex.trucktribe.ui.base.BaseActivity;
import com.caldedex.trucktribe.ui.view.BaseUIView;
import com.caldedex.trucktribe.utils.CommonUtil;
import com.caldedex.trucktribe.utils.HttpEntity;
import com.caldedex.trucktribe.utils.TestData;
import com.caldedex.trucktribe.utils.URLConstancts;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择返程座位界面
 */
public class SelectBackSeatActivity extends BaseActivity implements BaseUIView {

    @Bind(R.id.title_txt)
    protected TextView titleText;

    @Bind(R.id.recycler_view)
    protected RecyclerView seatView;

    @Bind(R.id.txt_total_price)
    protected TextView mPriceText;

    private SelectSeatAdapter mAdapter;

    private HttpEntity mHttpEntity;

    private OrderInfoObject mOrderInfoObject;

    //已经卖出去的座位
    private ArrayList<Integer> mBackSeat = null;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_select_back_seat;
    }

    @Override
    protected View getLoadingTargetView() {
        // The seat list is returned as this screen's loading target view.
        return seatView;
    }

    @Override
    protected void initViewsAndEvents() {
        titleText.setText("选择返程座位");
        mAdapter = new SelectSeatAdapter();
        mAdapter.setOnSeatClickListener(new SelectSeatAdapter.OnSeatClickListener() {
            @Override
            public void onSeatClick(SeatObject seatObject) {
                // A price of 0 means not yet fetched. The fetched price is stored on the
                // SeatObject, so the next tap on that seat recomputes without a request.
                if (seatObject.getPrice() == 0) {
                    requestSeatPrice(seatObject);
                } else {
                    changeTotalPrice();
                }
            }
        });
        seatView.setAdapter(mAdapter);
        if (mOrderInfoObject != null) {
            // updateData must run before the adapter gets the list, so that sold seats are already
            // marked when it is first drawn.
            ArrayList<SeatObject> seatList = TestData.getSeatList(13);
            updateData(seatList);
            mAdapter.setSeatArray(seatList);
            mAdapter.notifyDataSetChanged();
            mHttpEntity = new HttpEntity();
        }
    }

    /**
     * 请求座位的金额
     */
    private void requestSeatPrice(final SeatObject seatObject) {
        showDialogLoading("", true);
        JSONObject object = new JSONObject();
        try {
            // The seat price is keyed by the order's departure and arrival ids, its return time
            // and the tapped seat's id.
            object.put("token", DingbaApplication.getInstance().getToken());
            object.put("dId", mOrderInfoObject.getdId());
            object.put("aId", mOrderInfoObject.getaId());
            object.put("returnTime", mOrderInfoObject.getRtime());
            object.put("seat", seatObject.getSid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mHttpEntity.postNetwork(URLConstancts.GET_SEAT_PRICE, object, new HttpEntityInterface() {
            @Override
            public void onResponse(int state, String msg, String data, JSONObject response) {
                showDiadlogDismiss();
                if (state == 1) {
                    // data is parsed as a float. For example, "45" stores 45.0 on the seat and
                    // refreshes the total. Responses with a state other than 1 only close the
                    // dialog.
                    float price = Float.valueOf(data);
                    seatObject.setPrice(price);
                    changeTotalPrice();
                }
            }

            @Override
            public void onErrorResponse(HttpEntity.httpError type, String info) {
                showDiadlogDismiss();
                CommonUtil.toast("请求失败,请检查网络!");
            }
        });
    }

    @OnClick(R.id.txt_buy_ticket)
    protected void onBuyTicket() {
        // The checks run in order. There must be at least one return seat, and then as many as
        // there are outbound seats. For example, 2 outbound seats and 1 return seat gets the
        // second toast and stays on this screen.
        ArrayList<SeatObject> list = mAdapter.getSelectArray();
        if (list == null || list.size() == 0) {
            CommonUtil.toast("请选择返程车票");
            return;
        }
        ArrayList<SeatObject> goList = mOrderInfoObject.getGoSeats();
        if (goList == null || goList.size() != list.size()) {
            CommonUtil.toast("返程座位和去程座位数量不相同!");
            return;
        }
        // The order goes on under the same "data" key this screen reads it from.
        mOrderInfoObject.setReturnSeats(list);
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", mOrderInfoObject);
        readyGo(JourneyInfoActivity.class, bundle);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        if (extras.containsKey("data")) {
            // Either missing key leaves its field null. A null mBackSeat makes updateData mark
            // nothing.
            mOrderInfoObject = (OrderInfoObject) extras.get("data");
        }
        if (extras.containsKey("seats")) {
            mBackSeat = extras.getIntegerArrayList("seats");
        }
    }

    /**
     * 刷新座位数据
     *
     * @param list 原始list
     */
    private void updateData(ArrayList<SeatObject> list) {
        // Each sold id marks the first seat with a matching sid. The inner loop stops at that
        // seat, and ids with no matching seat are ignored.
        if (mBackSeat != null) {
            for (int i = 0; i < mBackSeat.size(); i++) {
                for (int j = 0; j < list.size(); j++) {
                    SeatObject seat = list.get(j);
                    if (seat.getSid() == mBackSeat.get(i).intValue()) {
                        seat.setSell(true);
                        break;
                    }
                }
            }
        }
    }

    @OnClick(R.id.back_imgbtn)
    protected void onBackClick() {
        finish();
    }

    /**
     * 计算去程和返程所选座位的总价格
     */
    private void changeTotalPrice() {
        // Sums the prices currently stored on the outbound seats and on the selected return seats.
        // Seats whose price is still unfetched count as 0. Example: outbound 50 + 50 with selected
        // returns 45 and 0 gives "总价:145.0元".
        ArrayList<SeatObject> goList = mOrderInfoObject.getGoSeats();
        ArrayList<SeatObject> list = mAdapter.getSelectArray();
        float totoal = 0;
        for (int i = 0; i < goList.size(); i++) {
            SeatObject item = goList.get(i);
            totoal = totoal + item.getPrice();
        }
        for (int i = 0; i < list.size(); i++) {
            SeatObject item = list.get(i);
            totoal = totoal + item.getPrice();
        }
        mPriceText.setText("总价:" + totoal + "元");
    }
}
