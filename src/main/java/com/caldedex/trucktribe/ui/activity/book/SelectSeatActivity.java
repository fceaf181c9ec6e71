/*
 * Seat-selection step of a booking flow. getBundleExtras takes the order; initViewsAndEvents then
 * fetches which seats are sold and shows them. Each seat tap fetches that seat's price if it has
 * none and refreshes the total. One of two buttons then forwards the order, with the chosen
 * outbound seats, to the next screen. The adapter's selection list is the state shared by the tap
 * handler, the total and both buttons.
 */
package com.caldedex.trucktribe.ui.activity.book;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.caldedex.lib.utils.CommonUtils;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectSeatActivity extends BaseActivity implements BaseUIView {

    @Bind(R.id.title_txt)
    protected TextView titleText;

    @Bind(R.id.recycler_view)
    protected RecyclerView seatView;

    @Bind(R.id.txt_total_price)
    protected TextView mPriceText;

    @Bind(R.id.txt_select_seat)
    protected TextView selectSeatTxt;

    @Bind(R.id.txt_buy_ticket)
    protected TextView buyTicketTxt;

    /**
     * Holds the seat grid and the user's selection. getSelectArray feeds the total and both
     * forward buttons.
     */
    private SelectSeatAdapter mAdapter;

    /**
     * Arrives through extras under "data". It is filled with the chosen go seats and the ticket
     * price before being forwarded.
     */
    private OrderInfoObject mOrderInfoObject;
    private HttpEntity      mHttpEntity  = new HttpEntity();

    /**
     * Both arrays stay null until the seat information response arrives. mGoSeat marks sold
     * outbound seats, and mBackSeat is forwarded as a list of ids.
     */
    private JSONArray       mGoSeat      = null;
    private JSONArray       mBackSeat    = null;

    private int type = 0;               // set to 1 when a return time is given

    @Override
    protected void initViewsAndEvents() {
        titleText.setText("选择座位");
        mAdapter = new SelectSeatAdapter();
        // A price of exactly 0.0f marks a seat whose price has not been fetched yet. For such a
        // seat, the total is recomputed only after the price request returns.
        mAdapter.setOnSeatClickListener(new SelectSeatAdapter.OnSeatClickListener() {
            @Override
            public void onSeatClick(SeatObject seatObject) {
                if(seatObject.getPrice()==0.0f){
                    requestSeatPrice(seatObject);
                }else {
                    changeTotalPrice();
                }


            }
        });

        seatView.setAdapter(mAdapter);

        // Without an order, no request is made and the grid stays empty.
        if(mOrderInfoObject != null){
            // An empty return time means a one-way trip, so the buy button is shown directly.
            // Otherwise the user must go on to choose return seats.
            if(CommonUtils.isEmpty(mOrderInfoObject.getRtime())){
                selectSeatTxt.setVisibility(View.GONE);
                buyTicketTxt.setVisibility(View.VISIBLE);
            }else {
                selectSeatTxt.setVisibility(View.VISIBLE);
                buyTicketTxt.setVisibility(View.GONE);
                type = 1;
            }
            showDialogLoading("", false);
            // Replaces the field's instance. Later price requests in requestSeatPrice go through
            // this same object.
            mHttpEntity = new HttpEntity();
            JSONObject object = new JSONObject();
            // A JSONException is only printed, and the request is still sent with whatever keys
            // were added.
            try {
                object.put("dId", mOrderInfoObject.getdId());
                object.put("aId",mOrderInfoObject.getaId());
                object.put("time",mOrderInfoObject.getStartTime());
                object.put("returnTime",mOrderInfoObject.getRtime());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mHttpEntity.postNetwork(URLConstancts.SEAT_INFOMATION, object, new HttpEntityInterface() {
                @Override
                public void onResponse(int state, String msg, String data, JSONObject response) {
                    showDiadlogDismiss();
                    // Only state 1 is handled. Any other state just closes the dialog.
                    if(state==1){
                        try {
                            JSONObject seatData=response.getJSONObject("data");
                            mGoSeat = seatData.getJSONArray("go");
                            mBackSeat = seatData.getJSONArray("back");
                            float ticketPrice = (float)seatData.getDouble("price");
                            // The seat layout is a fixed 13-seat list from TestData. Only the sold
                            // flags come from the response, through updateData.
                            ArrayList<SeatObject> list = TestData.getSeatList(13);
                            updateData(list,mGoSeat);
                            mAdapter.setSeatArray(list);
                            mAdapter.notifyDataSetChanged();
                            // The ticket price is stored on the order that both buttons forward.
                            mOrderInfoObject.setPrice(ticketPrice);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onErrorResponse(HttpEntity.httpError type, String info) {
                    showDiadlogDismiss();
                    CommonUtil.toast("请求失败,请检查网络!");
                }
            });
        }
    }

    /**
     * Posts the token, route ids, start time and seat id. On state 1 the data string, for example
     * "35.5", is parsed with Float.valueOf and stored on the seat, so the next tap on that seat
     * skips the request. The total is then recomputed.
     */
    private void requestSeatPrice(final SeatObject seatObject){
        showDialogLoading("", true);
        JSONObject object = new JSONObject();
        try {
            object.put("token", DingbaApplication.getInstance().getToken());
            object.put("dId", mOrderInfoObject.getdId());
            object.put("aId",mOrderInfoObject.getaId());
            object.put("time",mOrderInfoObject.getStartTime());
            object.put("seat",seatObject.getSid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mHttpEntity.postNetwork(URLConstancts.GET_SEAT_PRICE, object, new HttpEntityInterface() {
            @Override
            public void onResponse(int state, String msg, String data, JSONObject response) {
                showDiadlogDismiss();
                if(state==1){
                    float price=Float.valueOf(data);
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

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_select_seat;
    }

    @Override
    protected View getLoadingTargetView() {
        // The seat list is the view the loading state covers.
        return seatView;
    }

    /**
     * Used for round trips. Needs at least one selected seat. Each entry of mBackSeat is copied
     * into an Integer list under "seats"; an entry that fails getInt is printed and skipped. The
     * order is passed under "data".
     */
    @OnClick(R.id.txt_select_seat)
    protected void onSelectSeatClick(){
        ArrayList<SeatObject> list = mAdapter.getSelectArray();
        if(list.size()==0){
            CommonUtil.toast("请选择座次");
            return;
        }
        mOrderInfoObject.setGoSeats(list);
        Bundle bundle=new Bundle();
        bundle.putParcelable("data", mOrderInfoObject);
        ArrayList<Integer> selectBackSeat=new ArrayList<Integer>();
        for(int i=0;i<mBackSeat.length();i++){
            try {
                selectBackSeat.add(mBackSeat.getInt(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        bundle.putIntegerArrayList("seats",selectBackSeat);
        readyGo(SelectBackSeatActivity.class,bundle);
    }

    /**
     * Used for one-way trips. Needs the same non-empty selection, but forwards only the order,
     * with no back-seat list.
     */
    @OnClick(R.id.txt_buy_ticket)
    protected void onBuyTicket(){
        ArrayList<SeatObject> list = mAdapter.getSelectArray();
        if(list.size()==0){
            CommonUtil.toast("请选择座次");
            return;
        }
        mOrderInfoObject.setGoSeats(list);
        Bundle bundle=new Bundle();
        bundle.putParcelable("data", mOrderInfoObject);
        readyGo(JourneyInfoActivity.class,bundle);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        if(extras.containsKey("data")){
            mOrderInfoObject= (OrderInfoObject) extras.get("data");
        }
    }

    /**
     * For each sold id, the first seat with that sid is marked sold and the inner loop stops
     * there. Ids with no matching seat are ignored. Example: ids [3, 7] mark the seats whose sid
     * is 3 and 7.
     */
    private void updateData(ArrayList<SeatObject> list,JSONArray seatArray){
        for(int i=0;i<seatArray.length();i++){
            for(int j=0;j<list.size();j++){
                SeatObject object=list.get(j);
                try {
                    if(object.getSid()==seatArray.getInt(i)){
                        object.setSell(true);
                        break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @OnClick(R.id.back_imgbtn)
    protected void onBackClick() {
        finish();
    }

    /**
     * Sums the prices of the selected seats; an unpriced seat adds 0. Example: 35.5 + 40.0 shows
     * "总价:75.5元".
     */
    private void changeTotalPrice(){
        ArrayList<SeatObject> list=mAdapter.getSelectArray();
        float totoal=0.0f;
        for(int i=0;i<list.size();i++){
            SeatObject seatObject=list.get(i);
            totoal+=seatObject.getPrice();
        }
        mPriceText.setText("总价:"+totoal+"元");
    }
}
