/*
 * Runs the ticket-booking screen, where the user either picks a popular route from a list or
 * chooses departure and destination cities, then a departure time and an optional return time. All
 * choices accumulate in one OrderInfoObject. Clicks send requests through BookPresenterImpl, whose
 * answers come back through the public show methods, while station and route picks come back
 * through onActivityResult. Changing a city clears chosen times through clearTime, and the seat
 * and buy buttons are switched on where a departure time gets set and off where it is cleared.
 * Buying first fetches the price, then opens JourneyInfoActivity with the filled order.
 */
package com.caldedex.trucktribe.ui.activity.book;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldedex.lib.widgets.WheelView;
import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.entity.BookTimeObject;
import com.caldedex.trucktribe.entity.ChoiseListObject;
import com.caldedex.trucktribe.entity.CityItemObject;
import com.caldedex.trucktribe.entity.HotTravelObject;
import com.caldedex.trucktribe.entity.OrderInfoObject;
import com.caldedex.trucktribe.presenter.impl.BookPresenterImpl;
import com.caldedex.trucktribe.ui.adapter.HotTravelAdapter;
import com.caldedex.trucktribe.ui.base.BaseActivity;
import com.caldedex.trucktribe.ui.view.BaseUIView;
import com.caldedex.trucktribe.utils.CommonUtil;
import com.caldedex.trucktribe.utils.ResultCode;

import java.util.ArrayList;

// 预定车票
public class BookListActivity extends BaseActivity implements BaseUIView {

    @Bind(R.id.title_txt)
    protected TextView titleText;

    @Bind(R.id.listview_layout)
    protected ListView hotListView;

    /**
     * Holds the popular routes shown in hotListView; on click its items are read back as
     * HotTravelObject.
     */
    private HotTravelAdapter mHotTravelAdapter;

    @Bind(R.id.txt_start_station)
    protected TextView mStartStation;


    @Bind(R.id.txt_end_station)
    protected TextView mEndStation;

    @Bind(R.id.txt_start_time)
    protected TextView mStartTime;

    @Bind(R.id.layout_start_station)
    protected LinearLayout mStartLayout;

    @Bind(R.id.layout_end_station)
    protected LinearLayout mEndLayout;

    @Bind(R.id.layout_select_time)
    protected LinearLayout mTimeLayout;

    @Bind(R.id.txt_select_seat)
    protected TextView mSelectTxt;

    @Bind(R.id.txt_buy_ticket)
    protected TextView mBuyTicket;

    /**
     * Order being built on this screen: created in initViewsAndEvents, filled from cities, times,
     * route picks and finally the price, then passed on in a Bundle.
     */
    private OrderInfoObject mOrderInfoObject;

    @Bind(R.id.layout_return_time)
    protected LinearLayout mReturnLayout;

    @Bind(R.id.txt_return_time)
    protected TextView mReturnTxt;


    /**
     * Both must be non-null before departure times can be requested; a route pick replaces them
     * with cities built from the route's IDs and titles.
     */
    private CityItemObject mStartCity, mEndCity;

    private BookPresenterImpl mBookPresenter;

    /**
     * Last route returned by ChoiseListActivity; it is only read right after being stored.
     */
    private ChoiseListObject mChoiseTravel;

    // 出发时间,返回时间的时间对象
    private BookTimeObject startTime, endTime;

    /**
     * Label placed first in the return-time wheel; the dialog detects a choice of no return time
     * by comparing the selected text with this string.
     */
    private String noSelect = "不选中";

    @Override
    protected void initViewsAndEvents() {
        titleText.setText("在线订票");
        mHotTravelAdapter = new HotTravelAdapter();
        hotListView.setAdapter(mHotTravelAdapter);
        hotListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Bundle bundle = new Bundle();
                // The tapped route's title ID goes to ChoiseListActivity as sid; that screen
                // returns a ChoiseListObject under "data", handled in the SELECT_HOT_TRAVEL case
                // of onActivityResult.
                bundle.putString("sid", ((HotTravelObject) mHotTravelAdapter.getItem(position)).getTitleId());
                readyGoForResult(ChoiseListActivity.class, ResultCode.SELECT_HOT_TRAVEL, bundle);
                // 跳转再去选择,返回数据的时候,跳转
            }
        });
        mBookPresenter = new BookPresenterImpl(this);
        mBookPresenter.initialized();
        // The loading view shown here is hidden again only by showHotTravel or showHotFail.
        showLoading();
        mOrderInfoObject = new OrderInfoObject();
    }

    /**
     * 显示热门线路列表
     *
     * @param listData listData
     */
    public void showHotTravel(ArrayList<HotTravelObject> listData) {
        hideLoading();
        // The new list replaces the adapter's data before the redraw; on failure the old data is
        // kept and only redrawn.
        mHotTravelAdapter.setArrayList(listData);
        mHotTravelAdapter.notifyDataSetChanged();
    }

    /**
     * 显示热门线路失败
     */
    public void showHotFail() {
        hideLoading();
        mHotTravelAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_book_list;
    }

    @OnClick(R.id.back_imgbtn)
    protected void onBackClick() {
        finish();
    }

    @OnClick(R.id.txt_buy_ticket)
    protected void onBuyTicket() {
        // The loading dialog stays up until showTicktPrice or showTicketPriceFail dismisses it;
        // the request uses both city codes and both times, and the return time is an empty string
        // after clearTime.
        showDialogLoading("", true);
        mBookPresenter.reqPrice(mOrderInfoObject.getdId(), mOrderInfoObject.getaId(),
                mOrderInfoObject.getStartTime(), mOrderInfoObject.getRtime());
    }

    @OnClick(R.id.txt_select_seat)
    protected void onSelectSeatClick() {
        Bundle bundle = new Bundle();
        // SelectSeatActivity receives the order as it stands, with the current cities and times.
        bundle.putParcelable("data", mOrderInfoObject);
        readyGo(SelectSeatActivity.class, bundle);
    }

    // 选出发地
    @OnClick(R.id.layout_start_station)
    protected void onBookStart() {
        Bundle bundle = new Bundle();
        // type 0 marks the departure pick and onBookEnd sends 1; the request code decides which
        // onActivityResult case handles the returned city.
        bundle.putInt("type", 0);
        readyGoForResult(StationSelectActivity.class, ResultCode.BOOK_SELECT_START_STATION, bundle);
    }

    // 选择目的地
    @OnClick(R.id.layout_end_station)
    protected void onBookEnd() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        readyGoForResult(StationSelectActivity.class, ResultCode.BOOK_SELECT_END_STATION, bundle);
    }

    /**
     * 选取出发时间
     */
    @OnClick(R.id.layout_select_time)
    protected void onBookTime() {

        // Departure times depend on both city codes, so nothing is requested until both are
        // chosen; the list arrives in showStartTime.
        if (mStartCity == null || mEndCity == null) {
            CommonUtil.toast("请选择出发地和目的地");
        } else {
            mBookPresenter.reqStartTime(mStartCity.getCityCode(), mEndCity.getCityCode());
        }

    }

    /**
     * 选取返回时间
     */
    @OnClick(R.id.layout_return_time)
    protected void onBookReturnTime() {
        // Return times also depend on the chosen departure time string; the list arrives in
        // showReturnTime.
        if (mStartCity == null || mEndCity == null || startTime == null) {
            CommonUtil.toast("请选择出发地,目的地和出发时间");
        } else {
            mBookPresenter.reqReturnTime(mStartCity.getCityCode(), mEndCity.getCityCode(), startTime.getTime());
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return ButterKnife.findById(this, R.id.layout_loading);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode & resultCode) {
            case ResultCode.BOOK_SELECT_START_STATION:        // 选出发城市
                // The picked city arrives as a Parcelable under "data"; a null extra leaves the
                // current choice unchanged.
                CityItemObject itemObject = data.getParcelableExtra("data");
                if (itemObject != null) {
                    mStartCity = itemObject;
                    mStartStation.setText(mStartCity.getCityName());
                    mOrderInfoObject.setdId(itemObject.getCityCode());
                    mOrderInfoObject.setDidName(itemObject.getCityName());
                    // Times chosen for the old city pair no longer apply, so clearTime(0) drops
                    // both and disables seat and buy until a new departure time is chosen.
                    clearTime(0);
                }
                break;
            case ResultCode.BOOK_SELECT_END_STATION:        // 选目的地城市
                CityItemObject endItem = data.getParcelableExtra("data");
                if (endItem != null) {
                    mEndCity = endItem;
                    mEndStation.setText(mEndCity.getCityName());
                    mOrderInfoObject.setaId(endItem.getCityCode());
                    mOrderInfoObject.setaName(endItem.getCityName());
                    clearTime(0);
                }
                break;
            case ResultCode.SELECT_HOT_TRAVEL:        // 选择热门路线后跳转的界面
                ChoiseListObject listObject = data.getParcelableExtra("data");
                if (listObject != null) {
                    mChoiseTravel = listObject;
                    // A route fixes cities and times, so the four pickers are disabled and the
                    // cities, start time and order fields are all taken from the route.
                    mStartLayout.setEnabled(false);
                    mEndLayout.setEnabled(false);
                    mTimeLayout.setEnabled(false);
                    mReturnLayout.setEnabled(false);
                    mStartCity = new CityItemObject(mChoiseTravel.getStartId(), mChoiseTravel.getStartTitle());
                    mEndCity = new CityItemObject(mChoiseTravel.getEndId(), mChoiseTravel.getEndTitle());
                    // startTime is rebuilt from the route's time string alone; endTime is not
                    // touched here.
                    startTime = new BookTimeObject(mChoiseTravel.getTime());

                    mOrderInfoObject.setdId(mChoiseTravel.getStartId());
                    mOrderInfoObject.setDidName(mChoiseTravel.getStartTitle());
                    mOrderInfoObject.setaId(mChoiseTravel.getEndId());
                    mOrderInfoObject.setaName(mChoiseTravel.getEndTitle());
                    mOrderInfoObject.setStartTime(mChoiseTravel.getTime());
                    mOrderInfoObject.setRtime(mChoiseTravel.getReturnTime());

                    mStartStation.setText(listObject.getStartTitle());
                    mEndStation.setText(listObject.getEndTitle());
                    mStartTime.setText(listObject.getTime());

                    mReturnTxt.setText(listObject.getReturnTime());
                    // With a complete route, seat selection and buying become available at once.
                    mSelectTxt.setEnabled(true);
                    mBuyTicket.setEnabled(true);
                }

                break;
        }
    }

    /**
     * 显示出发时间列表
     *
     * @param listData listData
     */
    public void showStartTime(ArrayList<BookTimeObject> listData) {
        timeSelectDialog(listData, 0);

    }

    /**
     * 显示返回时间列表
     *
     * @param listData listData
     */
    public void showReturnTime(ArrayList<BookTimeObject> listData) {
        timeSelectDialog(listData, 1);

    }

    /**
     * type 0 builds the departure-time dialog and type 1 the return-time dialog; the wheel shows
     * the strings from objectToString, and on confirm the selected wheel index is mapped back to
     * the matching BookTimeObject in listData.
     */
    private void timeSelectDialog(final ArrayList<BookTimeObject> listData, final int type) {
        View view = LayoutInflater.from(this).inflate(R.layout.wheel_time_view, null);
        final WheelView wv = (WheelView) view.findViewById(R.id.wheel_view_wv);
        // 设置数据
        wv.setData(objectToString(listData, type));
        // 默认选中第一项
        wv.setDefault(0);

        String s = type == 0 ? "请选择出发时间" : "请选择返回时间";
        new AlertDialog.Builder(this).setTitle(s).setView(view)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {

                        try {
                            String text = wv.getSelectedText();
                            // The wheel index matches listData directly for departure times but is
                            // one ahead for return times.
                            int id = wv.getSelected();
                            // Picking noSelect clears an earlier return time, so the trip is one way.
                            if (!text.equals(noSelect)) {
                                if (type == 0) {
                                    // A return time belongs to the start time it was listed for.
                                    if (!text.equals(mOrderInfoObject.getStartTime())) {
                                        // Choosing a different departure time makes the old return
                                        // time invalid, so only the return fields are cleared;
                                        // picking the same time keeps the return time.
                                        clearTime(1);
                                    }
                                    mStartTime.setText(text);
                                    startTime = listData.get(id);
                                    mOrderInfoObject.setStartTime(startTime.getTime());
                                    // Setting a departure time is what makes seat selection and
                                    // buying possible.
                                    mSelectTxt.setEnabled(true);
                                    mBuyTicket.setEnabled(true);
                                } else {
                                    // 返回时间列表首项是"不选中",下标需减一
                                    mReturnTxt.setText(text);
                                    // Example: the wheel shows noSelect, 08:00 and 12:00; choosing
                                    // 12:00 gives id 2, so listData.get(1) is the 12:00 entry.
                                    endTime = listData.get(id - 1);
                                    mOrderInfoObject.setRtime(endTime.getTime());
                                }

                            } else {
                                // noSelect is only added to the return list, so this clears the
                                // return time and keeps the departure.
                                clearTime(1);
                            }
                        } catch (IndexOutOfBoundsException e) {
                            // An empty time list leaves nothing to pick.
                            CommonUtil.toast("暂无可选时间");
                        }
                    }
                }).show();

    }


    /**
     * Result of the price request started in onBuyTicket: closes its loading dialog, stores the
     * price and passes the completed order to JourneyInfoActivity.
     */
    public void showTicktPrice(float price) {
        showDiadlogDismiss();
        mOrderInfoObject.setPrice(price);
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", mOrderInfoObject);
        readyGo(JourneyInfoActivity.class, bundle);
    }

    /**
     * Failure path of the same request; the order is left as it was, so the user can tap buy
     * again.
     */
    public void showTicketPriceFail() {
        showDiadlogDismiss();
        CommonUtil.toast("网络原因,获取数据失败,请重试!");
    }

    /**
     * 清除已选时间: type 0 出发时间和返回时间, type 1 只清返回时间
     */
    private void clearTime(int type) {
        // Any type other than 0 behaves like 1; here the start time is reset to null, while below
        // the return time becomes an empty string.
        if (type == 0) {
            startTime = null;
            mOrderInfoObject.setStartTime(null);
            mStartTime.setText("");
            mSelectTxt.setEnabled(false);
            mBuyTicket.setEnabled(false);
        }
        // The return time is cleared for every type because it was requested for a given departure
        // time.
        endTime = null;
        mOrderInfoObject.setRtime("");
        mReturnTxt.setText("");
    }

    /**
     * 类转换为String
     */
    private ArrayList<String> objectToString(ArrayList<BookTimeObject> listData, int type) {
        // For type 1 the list starts with noSelect, so each time string sits one index after its
        // object in listData; an empty listData gives an empty wheel for departures and only
        // noSelect for returns.
        ArrayList<String> temp = new ArrayList<>();
        if (type == 1)
            temp.add(noSelect);
        for (int ii = 0; ii < listData.size(); ii++) {
            temp.add(listData.get(ii).getTime());
        }
        return temp;
    }

}
