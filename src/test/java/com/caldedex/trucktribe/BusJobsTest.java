/*
 * Drives the bus-ticket screens under Robolectric, each test starting its screen with the extras
 * its caller would pass. Tests move through the screens by taps, wheel dialogs and hand-delivered
 * activity results. They check fields, toasts and next intents against answers fetched from the
 * server with post. Expected departure and return times are asked of the server rather than
 * written in, so the checks follow its schedule. The helpers at the end keep a shared order of
 * steps: tap runs the looper first, startForResult stores the child's intent in request for answer
 * to reuse, and nextDialog waits for a shown dialog that differs from the one seen before the tap.
 */
package com.caldedex.trucktribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.caldedex.lib.utils.GsonTools;
import com.caldedex.lib.utils.SharePrefUtil;
import com.caldedex.lib.widgets.WheelView;
import com.caldedex.trucktribe.entity.CityItemObject;
import com.caldedex.trucktribe.entity.ContactsObject;
import com.caldedex.trucktribe.entity.OrderInfoObject;
import com.caldedex.trucktribe.entity.SeatObject;
import com.caldedex.trucktribe.ui.activity.book.BookListActivity;
import com.caldedex.trucktribe.ui.activity.book.ChoiseListActivity;
import com.caldedex.trucktribe.ui.activity.book.ContactListActivity;
import com.caldedex.trucktribe.ui.activity.book.EditUserActivity;
import com.caldedex.trucktribe.ui.activity.book.JourneyInfoActivity;
import com.caldedex.trucktribe.ui.activity.book.PayDetailActivity;
import com.caldedex.trucktribe.ui.activity.book.SelectBackSeatActivity;
import com.caldedex.trucktribe.ui.activity.book.SelectSeatActivity;
import com.caldedex.trucktribe.ui.activity.book.StationSelectActivity;
import com.caldedex.trucktribe.ui.adapter.StationAdapter;
import com.caldedex.trucktribe.utils.ShareKey;
import com.caldedex.trucktribe.utils.URLConstancts;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * The bus-ticket jobs, each from its entry screen with the extras its caller passes, against the
 * stand-in server. Route 1 runs 成都(101) to 康定(201); its 07:30 shift costs 150, return runs 140,
 * insurance 10.
 */
public class BusJobsTest extends AppTestBase {
    /** Seed user 1001, who has two saved passengers. */
    private static final String MOBILE = "13800000001";

    /**
     * Intent of the last child started for a result, written by startForResult and pick. answer
     * replies with it, so no other startForResult may run between a child's start and its answer.
     */
    private Intent request;

    @Test
    public void stationsAreSortedByPinyinAndFillTheBooking() {
        BookListActivity book = bookList();
        tap(book, R.id.layout_end_station);
        // The end-station row must ask with request code 123, the start-station row below with
        // 122. startForResult fails on any other code.
        StationSelectActivity to = startForResult(book, 123);
        StationAdapter adapter = to.getStationAdapter();
        // Each row reads as its visible section letter, if any, then its name and a space, so the
        // destination list runs D, E, J and then K.
        assertEquals("D稻城 E峨眉山 J九寨沟 K康定 ", names(to));
        // The K section begins at index 3, the same position clicked next, so that click chooses
        // 康定.
        assertEquals(3, adapter.getPositionForSection('K'));
        ((ListView) to.findViewById(R.id.contacts_list)).performItemClick(null, 3, 3);
        // answer first checks that the picker finished itself on the click, then passes its result
        // code and intent back to the booking.
        answer(book, to);
        assertEquals("康定", text(book, R.id.txt_end_station));

        tap(book, R.id.layout_start_station);
        StationSelectActivity from = startForResult(book, 122);
        // names with no pinyin letter go last, in the server's order
        assertTrue(names(from).endsWith(" #318国道起点 317国道起点 "));
        ((ListView) from.findViewById(R.id.contacts_list)).performItemClick(null, 0, 0);
        answer(book, from);
        assertEquals("成都", text(book, R.id.txt_start_station));
    }

    /** The picker's stations once in, each after its section letter where one starts. */
    private static String names(StationSelectActivity picker) {
        StationAdapter adapter = picker.getStationAdapter();
        // The stations arrive from the server after the screen starts, so the adapter is empty at
        // first.
        waitFor(() -> adapter.getCount() > 0);
        ListView list = picker.findViewById(R.id.contacts_list);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passing null as the recycled view builds a fresh row, so the letter's visibility
            // reflects this position alone.
            TextView letter = adapter.getView(i, null, list).findViewById(R.id.txt_catalog);
            names.append(letter.getVisibility() == View.VISIBLE ? letter.getText() : "")
                    .append(((CityItemObject) adapter.getItem(i)).getCityName()).append(' ');
        }
        return names.toString();
    }

    @Test
    public void timesComeFromTheServerOnTheWheel() {
        BookListActivity book = bookList();
        // Without both stations, the start-time tap only toasts. The return-time tap also needs a
        // start time.
        tap(book, R.id.layout_select_time);
        assertEquals("请选择出发地和目的地", ShadowToast.getTextOfLatestToast());
        tap(book, R.id.layout_return_time);
        assertEquals("请选择出发地,目的地和出发时间", ShadowToast.getTextOfLatestToast());

        String time = pickStationsAndTime(book);
        // Confirming the wheel untouched takes its first row, which must be the server's first
        // time for route 1.
        assertEquals(first("shift/time", route1()), time);
        assertTrue(book.findViewById(R.id.txt_select_seat).isEnabled());

        // Kept so that nextDialog waits for the return wheel, not this time wheel.
        Dialog timeWheel = ShadowDialog.getLatestDialog();
        tap(book, R.id.layout_return_time);
        AlertDialog wheel = nextDialog(timeWheel);
        WheelView returns = wheel.findViewById(R.id.wheel_view_wv);
        assertEquals("不选中", returns.getSelectedText());
        // Row 0 is 不选中 (no return), so row 1 is the server's first return for the chosen start
        // time.
        returns.setDefault(1);
        wheel.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();   // a dialog button's listener runs from the dialog's handler
        JsonObject withTime = route1();
        withTime.addProperty("time", time);
        assertEquals(first("shift/return", withTime), text(book, R.id.txt_return_time));
    }

    @Test
    public void changedChoicesDropTheTimesThatBelongedToThem() {
        BookListActivity book = bookList();
        pickStationsAndTime(book);
        // Picks a return, then row 0 to drop it. This shows the 不选中 row clears the field rather
        // than leaving the old return.
        pickTime(book, R.id.layout_return_time, 1);
        pickTime(book, R.id.layout_return_time, 0);   // 不选中: one way again
        assertEquals("", text(book, R.id.txt_return_time));
        pickTime(book, R.id.layout_return_time, 1);
        // the last start time: the return listed for the first one lies before it
        int last = post("shift/time", route1()).getAsJsonArray("data").size() - 1;
        // Changing the start time to the last one must clear the return picked for the first start
        // time.
        pickTime(book, R.id.layout_select_time, last);
        assertEquals("", text(book, R.id.txt_return_time));
        tap(book, R.id.txt_buy_ticket);
        // The activity starts only after the app's own request answers, hence the wait. Peeking
        // leaves the intent for startNext.
        waitFor(() -> shadowOf(book).peekNextStartedActivity().getComponent().getClassName()
                .equals(JourneyInfoActivity.class.getName()));
        OrderInfoObject order = startNext(book).getIntent().getParcelableExtra("data");
        assertEquals(text(book, R.id.txt_start_time), order.getStartTime());
        // An empty return time is how the order marks a one-way trip.
        assertEquals("", order.getRtime());

        // another destination drops the start time and locks buying till one is picked
        pick(book, R.id.layout_end_station, new CityItemObject("202", "九寨沟"));
        assertEquals("", text(book, R.id.txt_start_time));
        assertFalse(book.findViewById(R.id.txt_buy_ticket).isEnabled());
        assertFalse(book.findViewById(R.id.txt_select_seat).isEnabled());

        // a route with no times left: confirming the empty wheel says so
        Dialog before = ShadowDialog.getLatestDialog();
        // Called directly with no times, the wheel has nothing to select, and confirming it must
        // give the 暂无可选时间 toast.
        book.showStartTime(new ArrayList<>());
        nextDialog(before).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("暂无可选时间", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hotRouteShiftsPageAndFillTheBooking() {
        BookListActivity book = bookList();
        // route 6, 成都 to 峨眉山, runs ten shifts a day: more than one page of 19
        ((ListView) book.findViewById(R.id.listview_layout)).performItemClick(null, 4, 4);
        // Choosing a hot-route row opens the shift list with request code 125.
        ChoiseListActivity shifts = startForResult(book, 125);
        // the list is out of the window while the loading view stands in for it
        waitFor(() -> shifts.findViewById(R.id.recycle_list) != null);
        RecyclerView rows = shifts.findViewById(R.id.recycle_list);
        // The first page holds 19 shifts; the refresh and load-more steps below start from there.
        waitFor(() -> rows.getAdapter().getItemCount() == 19);
        // a failed load more and a failed refresh end their indicators, so the list pulls again
        ViewGroup bga = shifts.findViewById(R.id.bga_layout);
        // The pull layout's first child is the refresh header and its last is the load-more
        // footer. Each is hidden once its load ends.
        View header = bga.getChildAt(0), footer = bga.getChildAt(bga.getChildCount() - 1);
        // Any request now fails at once, so the load-more below ends in failure.
        URLConstancts.DING_URL = CLOSED;
        // The list must sit at its last row for an upward drag to ask for more.
        rows.scrollToPosition(18);
        advance(100);
        // Dragging from near the bottom to near the top is a pull up, which loads more.
        drag(bga, bga.getHeight() - 10, 10);
        waitFor(() -> footer.getVisibility() == View.GONE);
        URLConstancts.DING_URL = server.baseUrl();
        drag(bga, bga.getHeight() - 10, 10);   // the failed page is asked for again
        // More than 19 rows proves the page that failed before was fetched on this retry.
        waitFor(() -> rows.getAdapter().getItemCount() > 19);
        URLConstancts.DING_URL = CLOSED;
        rows.scrollToPosition(0);
        advance(100);
        // Dragging from top to bottom at row 0 is a pull down, which refreshes and fails against
        // the closed port.
        drag(bga, 10, bga.getHeight() - 10);
        waitFor(() -> header.getVisibility() == View.GONE);
        URLConstancts.DING_URL = server.baseUrl();
        // One holder is bound to every position in turn. Going from last to first leaves it bound
        // to row 0 for the click below.
        RecyclerView.ViewHolder row = rows.getAdapter().createViewHolder(rows, 0);
        Set<String> times = new HashSet<>();
        for (int i = rows.getAdapter().getItemCount() - 1; i >= 0; i--) {
            rows.getAdapter().bindViewHolder(row, i);
            // Set.add returns false for a time already seen, so a page added twice fails here.
            assertTrue("no row twice", times.add(((TextView) row.itemView.findViewById(R.id.txt_time)).getText().toString()));
        }
        row.itemView.findViewById(R.id.btn_sign).performClick();   // the first shift
        answer(book, shifts);
        assertEquals("成都", text(book, R.id.txt_start_station));
        assertEquals("峨眉山", text(book, R.id.txt_end_station));
        JsonObject route6 = new JsonObject();
        route6.addProperty("sId", "6");
        // The booking's start time must be the first shift the server lists for route 6.
        assertEquals(first("route/shifts", route6), text(book, R.id.txt_start_time));
        // Once a shift is chosen, its stations are fixed, and buying no longer waits for a time.
        assertFalse(book.findViewById(R.id.layout_start_station).isEnabled());
        assertTrue(book.findViewById(R.id.txt_buy_ticket).isEnabled());
    }

    /** Shifts closed while their page is on its way: the answer reaches no closed screen. */
    @Test
    public void shiftsClosedWhileLoadingTakeNoLateAnswer() throws IOException {
        BookListActivity book = bookList();
        // From here, the app's requests go to a port that accepts them but does not answer until
        // answer.run().
        Runnable answer = heldAnswer();
        ((ListView) book.findViewById(R.id.listview_layout)).performItemClick(null, 4, 4);
        // The controller is built here rather than through start() so the test can drive the
        // screen down to destroy.
        ActivityController<ChoiseListActivity> shifts = Robolectric.buildActivity(ChoiseListActivity.class,
                shadowOf(book).getNextStartedActivityForResult().intent).setup();
        shifts.get().finish();
        shifts.pause().stop().destroy();
        // Sends the late answer and runs the looper. There is no assertion: the test fails only if
        // delivering it throws.
        answer.run();
    }

    @Test
    public void buyWithoutSeatsTakesTheServerPrice() {
        BookListActivity book = bookList();
        String time = pickStationsAndTime(book);
        // No seats are chosen, so the price must come from the server's shift/price for the picked
        // time.
        tap(book, R.id.txt_buy_ticket);
        waitFor(() -> shadowOf(book).peekNextStartedActivity().getComponent().getClassName()
                .equals(JourneyInfoActivity.class.getName()));
        JourneyInfoActivity journey = startNext(book);
        OrderInfoObject order = journey.getIntent().getParcelableExtra("data");
        JsonObject ask = route1();
        ask.addProperty("time", time);
        assertEquals(post("shift/price", ask).getAsJsonObject("data").get("price").getAsFloat(), order.getPrice(), 0.001f);
        // Without chosen seats, the outbound seat list stays null.
        assertEquals(null, order.getGoSeats());
        // With no seats, the count starts at 1 and can be edited; with seats, it follows their
        // number.
        assertEquals("1", text(journey, R.id.number_edit));
        assertTrue(journey.findViewById(R.id.number_edit).isEnabled());

        // a cleared count reads as none: typing and the plus go on, and paying asks for the count
        EditText number = journey.findViewById(R.id.number_edit);
        number.setText("");
        number.setText("2");
        // The text watcher passes the typed count to the order, and the insurance line shows the
        // same multiplier.
        assertEquals(2, order.getMember());
        assertEquals("境内短途保险x2", text(journey, R.id.text_safe_title));
        number.setText("");
        tap(journey, R.id.txt_add);
        // An empty field counts as zero, so the plus brings it to 1.
        assertEquals("1", text(journey, R.id.number_edit));
        number.setText("");
        ((CheckBox) journey.findViewById(R.id.negotiate_check)).setChecked(true);
        payExpecting(journey, "请填写出行人数");
    }

    @Test
    public void seatsOutboundThenReturnWithTheCountCheck() {
        OrderInfoObject order = order(true);
        Bundle extras = new Bundle();
        extras.putParcelable("data", order);
        SelectSeatActivity out = start(intent(SelectSeatActivity.class).putExtras(extras));
        RecyclerView outSeats = out.findViewById(R.id.recycler_view);
        // The seat map's 53 seats fill 13 rows.
        waitFor(() -> outSeats.getAdapter().getItemCount() == 13);  // 53 seats
        seat(outSeats, 2, R.id.seat_1).performClick();               // seat 9
        // One outbound seat at 150.
        waitFor(() -> "总价:150.0元".equals(text(out, R.id.txt_total_price)));
        tap(out, R.id.txt_select_seat);

        SelectBackSeatActivity back = startNext(out);
        RecyclerView backSeats = back.findViewById(R.id.recycler_view);
        // The return map is already filled when the screen opens, so no wait is needed.
        assertEquals(13, backSeats.getAdapter().getItemCount());
        seat(backSeats, 2, R.id.seat_1).performClick();
        // 150 outbound plus 140 for one return seat gives 290.
        waitFor(() -> "总价:290.0元".equals(text(back, R.id.txt_total_price)));
        seat(backSeats, 2, R.id.seat_2).performClick();
        // A second return seat adds another 140, for 430.
        waitFor(() -> "总价:430.0元".equals(text(back, R.id.txt_total_price)));
        tap(back, R.id.txt_buy_ticket);
        // Two return seats against one outbound seat are refused.
        assertEquals("返程座位和去程座位数量不相同!", ShadowToast.getTextOfLatestToast());
        // Clicking the same seat again releases it, leaving one return seat to match the one
        // outbound seat.
        seat(backSeats, 2, R.id.seat_2).performClick();
        tap(back, R.id.txt_buy_ticket);

        JourneyInfoActivity journey = startNext(back);
        OrderInfoObject chosen = journey.getIntent().getParcelableExtra("data");
        assertEquals(9, chosen.getGoSeats().get(0).getSid());
        assertEquals(1, chosen.getReturnSeats().size());
        assertEquals(140f, chosen.getReturnSeats().get(0).getPrice(), 0.001f);
        assertEquals("1", text(journey, R.id.number_edit));
        // Seats fix the count at their number, 1 here, so the field is disabled.
        assertFalse(journey.findViewById(R.id.number_edit).isEnabled());
    }

    @Test
    public void travellerDetailsCheckInOrderAndAreRestored() {
        OrderInfoObject order = order(false);
        order.setPrice(150f);
        // journey() waits for the insurance price, which shows the screen's load has finished.
        JourneyInfoActivity journey = journey(order);
        EditText number = journey.findViewById(R.id.number_edit);
        // Paying checks its fields in a fixed order, starting with the agreement. Each step below
        // fills only the field the last toast asked for.
        payExpecting(journey, "请同意协议");
        ((CheckBox) journey.findViewById(R.id.negotiate_check)).setChecked(true);
        // A count of 0 fails the same way as an empty count.
        number.setText("0");
        payExpecting(journey, "请填写出行人数");
        number.setText("1");
        payExpecting(journey, "请填写联系电话");
        ((EditText) journey.findViewById(R.id.mobile_edit)).setText(MOBILE);
        payExpecting(journey, "请填写旅客信息");
        choosePassenger(journey);
        assertEquals("张建国", text(journey, R.id.txt_uids));
        answerPassengers(journey, new ArrayList<>());   // back with nobody chosen
        // Returning with no passengers chosen clears the name and brings back the placeholder.
        assertEquals("购买保险必填", text(journey, R.id.txt_uids));
        payExpecting(journey, "请填写旅客信息");
        choosePassenger(journey);
        payExpecting(journey, "请填写姓名");
        ((EditText) journey.findViewById(R.id.edit_username)).setText("张建国");
        payExpecting(journey, "请选择出生日期");
        tap(journey, R.id.birthday_layout);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so 0 is January and the field reads 1980-01-01.
        picker.updateDate(1980, 0, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("1980-01-01", text(journey, R.id.edit_brithday));
        tap(journey, R.id.btn_pay);
        PayDetailActivity pay = startNext(journey);
        assertEquals("160.0", text(pay, R.id.txt_total));   // 150 + insurance 10

        // the next visit restores the details, the birthday included, under the bus key only
        JourneyInfoActivity again = journey(order(false));
        // A fresh journey screen gets the mobile and birthday saved by the paid visit above.
        assertEquals(MOBILE, text(again, R.id.mobile_edit));
        assertEquals("1980-01-01", text(again, R.id.edit_brithday));
        ((CheckBox) again.findViewById(R.id.negotiate_check)).setChecked(true);
        choosePassenger(again);
        tap(again, R.id.btn_pay);
        assertEquals(PayDetailActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // The saved details are not under JOURNEY_USER_INFO, which stays empty.
        assertEquals("", SharePrefUtil.getString(again, ShareKey.JOURNEY_USER_INFO, ""));
    }

    @Test
    public void passengersListAndAddWithChecks() {
        // Logs in as the seed user whose two saved passengers the list should show.
        loginOnServer(MOBILE);
        ContactListActivity contacts = start(intent(ContactListActivity.class).putExtras(new Bundle()));
        RecyclerView rows = contacts.findViewById(R.id.recycle_contacts);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        advance(600);
        tap(contacts, R.id.txt_add_contacts);
        // The add button opens the editor with request code 126.
        EditUserActivity edit = startForResult(contacts, 126);
        EditText name = edit.findViewById(R.id.text_user_name);
        EditText card = edit.findViewById(R.id.text_user_number);
        EditText phone = edit.findViewById(R.id.text_user_phone);
        saveExpecting(edit, "请填写姓名");
        name.setText("王小明");
        saveExpecting(edit, "请填写身份证");
        card.setText("110101199003070012");
        // An 18-character number in the right form is still rejected; the one below, which differs
        // only in its last character, passes.
        saveExpecting(edit, "请填写正确身份证号码");
        card.setText("110101199003070011");
        // Seven digits are rejected as a mobile number.
        phone.setText("1380000");
        saveExpecting(edit, "请填写正确的手机号码");
        phone.setText("13900000009");
        tap(edit, R.id.btn_save);
        idle();
        touch(edit.findViewById(R.id.btn_save));   // a second tap while the first save is out
        waitFor(edit::isFinishing);
        long settled = System.currentTimeMillis() + 500;
        // Half a second of real time lets any second save request come back before the count is
        // checked.
        waitFor(() -> System.currentTimeMillis() > settled);

        // Two seed passengers plus exactly one new one: the second tap added nobody.
        assertEquals(3, rows.getAdapter().getItemCount());
        tap(contacts, R.id.btn_save);
        // 127 is the result code the journey screen reads as passengers chosen.
        assertEquals(127, shadowOf(contacts).getResultCode());
        ArrayList<ContactsObject> chosen = shadowOf(contacts).getResultIntent().getParcelableArrayListExtra("contactIds");
        // Only the newly added passenger comes back chosen, and with an id the server gave.
        assertEquals(1, chosen.size());
        assertEquals("王小明", chosen.get(0).getName());
        assertFalse(chosen.get(0).getCid().isEmpty());
    }

    @Test
    public void payWithVoucherAlipayAndWechatLeavesUnpaidOrders() {
        // The token lets pending() list this user's unpaid orders.
        String token = loginOnServer(MOBILE).getToken();
        OrderInfoObject order = order(false);
        ArrayList<SeatObject> seats = new ArrayList<>();
        for (int sid = 9; sid <= 10; sid++) {
            SeatObject seat = new SeatObject();
            seat.setSid(sid);
            seat.setPrice(150f);
            seats.add(seat);
        }
        order.setGoSeats(seats);
        order.setMember(2);
        order.setMobile(MOBILE);
        order.setIndentityName("张建国");
        order.setBirthday("1980-01-01");
        PayDetailActivity pay = payDetail(order);
        // Two seats at 150 each give 300.
        assertEquals("300.0", text(pay, R.id.txt_total));
        advance(600);
        tap(pay, R.id.layout_discount);
        waitFor(() -> "确认支付 280.0 元".equals(text(pay, R.id.btn_pay)));   // 班车满200减20
        // The voucher's 20 off 300 leaves 280 to pay.
        assertEquals("20.0", text(pay, R.id.txt_discount));

        tap(pay, R.id.layout_alipay);
        tap(pay, R.id.btn_pay);
        // The payment is cancelled partway, and the button is enabled again for another try.
        waitFor(() -> "用户中途取消".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(pay.findViewById(R.id.btn_pay).isEnabled());
        JsonArray pending = pending(token);
        assertEquals(1, pending.size());
        // An unpaid order is still created at the discounted 280.
        assertEquals("280", pending.get(0).getAsJsonObject().get("price").getAsString());

        // its seats now show as sold
        Bundle again = new Bundle();
        again.putParcelable("data", order(false));
        SelectSeatActivity seatMap = start(intent(SelectSeatActivity.class).putExtras(again));
        RecyclerView map = seatMap.findViewById(R.id.recycler_view);
        waitFor(() -> map.getAdapter().getItemCount() == 13);
        // Row 2's first two seats, 9 and 10, belong to that order and are disabled; the third
        // stays free.
        assertFalse(seat(map, 2, R.id.seat_1).isEnabled());
        assertFalse(seat(map, 2, R.id.seat_2).isEnabled());
        assertTrue(seat(map, 2, R.id.seat_3).isEnabled());

        // WeChat (the default) hands the prepay request on; the stand-in does not pay
        OrderInfoObject plain = order(false);
        plain.setPrice(150f);
        plain.setMember(1);
        plain.setMobile(MOBILE);
        PayDetailActivity wechat = payDetail(plain);
        tap(wechat, R.id.btn_pay);
        // The button stays disabled while the prepay request is out.
        assertFalse(wechat.findViewById(R.id.btn_pay).isEnabled());
        waitFor(() -> wechat.findViewById(R.id.btn_pay).isEnabled());
        // The WeChat attempt also leaves an unpaid order, the second one.
        assertEquals(2, pending(token).size());
    }

    @Test
    public void aFailedSeatPriceSaysSo() {
        Bundle extras = new Bundle();
        extras.putParcelable("data", order(false));
        SelectSeatActivity out = start(intent(SelectSeatActivity.class).putExtras(extras));
        RecyclerView outSeats = out.findViewById(R.id.recycler_view);
        waitFor(() -> outSeats.getAdapter().getItemCount() == 13);
        // The map is loaded first; only the seat's price request then meets the closed port.
        URLConstancts.DING_URL = CLOSED;
        seat(outSeats, 2, R.id.seat_1).performClick();
        waitFor(() -> "请求失败,请检查网络!".equals(ShadowToast.getTextOfLatestToast()));
        // The loading dialog must close after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        OrderInfoObject twoWay = order(true);
        // The return screen needs priced outbound seats to compare against.
        twoWay.setGoSeats(priced(150f));
        extras.putParcelable("data", twoWay);
        SelectBackSeatActivity back = start(intent(SelectBackSeatActivity.class).putExtras(extras));
        // Clears the first screen's toast so the wait below cannot match it.
        ShadowToast.reset();
        seat(back.findViewById(R.id.recycler_view), 2, R.id.seat_1).performClick();
        waitFor(() -> "请求失败,请检查网络!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Departures 成都, 西安 and 重庆 (zhong) each start a letter, the two 国道 under #; the short screen shows about one row. */
    @Test
    @Config(qualifiers = "h160dp")
    public void pinnedLetterMovesUpForTheNextLetter() {
        StationSelectActivity from = start(intent(StationSelectActivity.class).putExtra("type", 0));
        // Five departure stations, as in the javadoc above.
        waitFor(() -> from.getStationAdapter().getCount() == 5);
        advance(100);
        ListView list = from.findViewById(R.id.contacts_list);
        View pinned = from.findViewById(R.id.title_layout);
        // Scrolls measure in row heights, so the pinned header's position depends on this first
        // row.
        int row = list.getChildAt(0).getHeight();
        list.scrollListBy(row);
        list.scrollListBy(row - pinned.getHeight() / 2);   // 西安 half under its letter, 重庆 next
        advance(100);
        assertEquals(1, list.getFirstVisiblePosition());
        assertEquals("X", text(from, R.id.title_layout_catalog));
        // The next row starts a new letter, so the pinned X is pushed up by a negative top margin.
        assertTrue(((ViewGroup.MarginLayoutParams) pinned.getLayoutParams()).topMargin < 0);

        list.setSelectionFromTop(3, -pinned.getHeight() / 2);   // 318国道起点 half under #, 317 next in #
        advance(100);
        assertEquals(3, list.getFirstVisiblePosition());
        assertEquals("#", text(from, R.id.title_layout_catalog));
        // The next row is still under #, so nothing pushes the pinned letter and its margin is 0.
        assertEquals(0, ((ViewGroup.MarginLayoutParams) pinned.getLayoutParams()).topMargin);
    }

    @Test
    public void orderTotalRules() {
        OrderInfoObject seats = new OrderInfoObject();
        seats.setGoSeats(priced(150f, 160f));
        // The total is the sum of the seat prices: 150 + 160 = 310.
        assertEquals(310f, seats.getSeatTotalPrice(), 0.001f);
        seats.setReturnSeats(priced(140f, 140f));
        // Return seats add their own prices: 310 + 140 + 140 = 590.
        assertEquals(590f, seats.getSeatTotalPrice(), 0.001f);
        seats.setInsurancePrice(10f);
        assertEquals("insurance only when insured", 590f, seats.getSeatTotalPrice(), 0.001f);
        seats.setIsInsurance(1);   // 10 for each outbound seat
        seats.setDiscount(30f);
        // 590 plus 2 outbound seats × 10 insurance minus the 30 discount gives 580.
        assertEquals(580f, seats.getSeatTotalPrice(), 0.001f);

        OrderInfoObject count = new OrderInfoObject();
        count.setPrice(150f);
        count.setMember(2);
        // Without seats, the total is the price times the count: 150 × 2 = 300.
        assertEquals(300f, count.getSeatTotalPrice(), 0.001f);
        count.setRtime("2030-01-01 15:30");
        // A return time doubles the fare: 2 × 300 = 600.
        assertEquals(600f, count.getSeatTotalPrice(), 0.001f);
        count.setIsInsurance(1);   // 10 for each passenger
        count.setInsurancePrice(10f);
        count.setDiscount(30f);
        // 600 plus 2 passengers × 10 insurance minus 30 gives 590.
        assertEquals(590f, count.getSeatTotalPrice(), 0.001f);
    }

    // ---- helpers ----

    private static void idle() {
        // Runs whatever is queued on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view once the looper has run what an earlier tap left (ButterKnife lets one tap through a frame). */
    private static void tap(Activity activity, int id) {
        idle();
        activity.findViewById(id).performClick();
    }

    /** A finger's tap, which a disabled view does not take. */
    private static void touch(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 10, 10, 0));
        idle();
    }

    /** Opens the time wheel behind the layout and confirms the given row. */
    private static void pickTime(BookListActivity book, int layout, int row) {
        Dialog before = ShadowDialog.getLatestDialog();
        tap(book, layout);
        AlertDialog wheel = nextDialog(before);
        ((WheelView) wheel.findViewById(R.id.wheel_view_wv)).setDefault(row);
        wheel.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private BookListActivity bookList() {
        BookListActivity book = start(intent(BookListActivity.class));
        // the list is out of the window while the loading view stands in for it
        waitFor(() -> book.findViewById(R.id.listview_layout) != null
                && ((ListView) book.findViewById(R.id.listview_layout)).getAdapter().getCount() > 0);
        return book;
    }

    /** Starts what the activity asked for with the given request code. */
    private <T extends Activity> T startForResult(Activity from, int requestCode) {
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(requestCode, next.requestCode);
        // Stored for answer, which must reply with this same intent.
        request = next.intent;
        return start(request);
    }

    /** Hands the finished child's result back to the activity that asked for it. */
    private void answer(Activity to, Activity child) {
        // The child must have finished itself; a result from a screen still open would mean
        // nothing.
        assertTrue(child.isFinishing());
        shadowOf(to).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** A station picker's answer, as StationSelectActivity gives it. */
    private void pick(Activity book, int layout, Parcelable station) {
        tap(book, layout);
        // Replaces request so that answer cannot reuse an older child's intent.
        request = shadowOf(book).getNextStartedActivityForResult().intent;
        shadowOf(book).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("data", station));
        idle();
    }

    /** 成都 to 康定, then the first departure time on the wheel; returns it. */
    private String pickStationsAndTime(BookListActivity book) {
        pick(book, R.id.layout_start_station, new CityItemObject("101", "成都"));
        pick(book, R.id.layout_end_station, new CityItemObject("201", "康定"));
        Dialog before = ShadowDialog.getLatestDialog();
        tap(book, R.id.layout_select_time);
        nextDialog(before).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return text(book, R.id.txt_start_time);
    }

    private static AlertDialog nextDialog(Dialog before) {
        // The dialog must be new as well as showing. A lone isShowing check could return the wheel
        // seen before the tap.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static View seat(RecyclerView seats, int row, int id) {
        RecyclerView.ViewHolder holder = seats.findViewHolderForAdapterPosition(row);
        // Only laid-out rows have holders, so a row scrolled off screen fails here.
        assertNotNull(holder);
        return holder.itemView.findViewById(id);
    }

    /**
     * Seats carry only a price; their sid stays unset, which the total rules ignore.
     */
    private static ArrayList<SeatObject> priced(float... prices) {
        ArrayList<SeatObject> list = new ArrayList<>();
        for (float p : prices) {
            SeatObject seat = new SeatObject();
            seat.setPrice(p);
            list.add(seat);
        }
        return list;
    }

    /** Route 1 on its next 07:30 departure, with that run's first return when asked. */
    private OrderInfoObject order(boolean withReturn) {
        JsonObject ask = route1();
        String time = null;
        // Takes the first 07:30 departure in the server's order. If none is listed, the start time
        // stays null.
        for (JsonElement t : post("shift/time", ask).getAsJsonArray("data")) {
            String s = t.getAsJsonObject().get("time").getAsString();
            if (time == null && s.endsWith("07:30")) {
                time = s;
            }
        }
        OrderInfoObject order = new OrderInfoObject();
        order.setdId("101");
        order.setDidName("成都");
        order.setaId("201");
        order.setaName("康定");
        order.setStartTime(time);
        if (withReturn) {
            ask.addProperty("time", time);
            // The return is the server's first return for that start time.
            order.setRtime(first("shift/return", ask));
        }
        return order;
    }

    private JourneyInfoActivity journey(OrderInfoObject order) {
        Bundle extras = new Bundle();
        extras.putParcelable("data", order);
        JourneyInfoActivity journey = start(intent(JourneyInfoActivity.class).putExtras(extras));
        // The insurance price appears only once the screen has loaded.
        waitFor(() -> "10元".equals(text(journey, R.id.price_text)));
        return journey;
    }

    private void payExpecting(Activity journey, String toast) {
        tap(journey, R.id.btn_pay);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private void saveExpecting(Activity edit, String toast) {
        tap(edit, R.id.btn_save);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** The passenger list's answer, as ContactListActivity gives it. */
    private void choosePassenger(JourneyInfoActivity journey) {
        ArrayList<ContactsObject> chosen = new ArrayList<>();
        // One saved passenger, already checked, as the list would return it.
        chosen.add(GsonTools.changeGsonToBean("{\"cid\":\"1\",\"name\":\"张建国\",\"check\":true}", ContactsObject.class));
        answerPassengers(journey, chosen);
    }

    private void answerPassengers(JourneyInfoActivity journey, ArrayList<ContactsObject> chosen) {
        tap(journey, R.id.journey_layout);
        ShadowActivity.IntentForResult next = shadowOf(journey).getNextStartedActivityForResult();
        assertEquals(ContactListActivity.class.getName(), next.intent.getComponent().getClassName());
        // 127 with the contactIds list matches what ContactListActivity sets, as checked in
        // passengersListAndAddWithChecks.
        shadowOf(journey).receiveResult(next.intent, 127, new Intent().putParcelableArrayListExtra("contactIds", chosen));
        idle();
    }

    private PayDetailActivity payDetail(OrderInfoObject order) {
        Bundle extras = new Bundle();
        // The pay screen reads its order under the key order, not data.
        extras.putParcelable("order", order);
        return start(intent(PayDetailActivity.class).putExtras(extras));
    }

    private static JsonObject route1() {
        JsonObject body = new JsonObject();
        body.addProperty("dId", "101");
        body.addProperty("aId", "201");
        return body;
    }

    private String first(String path, JsonObject body) {
        // Fails if the server lists no times, since get(0) needs a first element.
        return post(path, body).getAsJsonArray("data").get(0).getAsJsonObject().get("time").getAsString();
    }

    private JsonArray pending(String token) {
        JsonObject body = new JsonObject();
        body.addProperty("token", token);
        return post("order/pending", body).getAsJsonArray("data");
    }
}
