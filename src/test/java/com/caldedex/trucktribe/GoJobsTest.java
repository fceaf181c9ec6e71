/*
 * Exercises the Go tab's home list and the tour package screens end to end: each test opens a
 * screen from an intent, waits for network answers with waitFor, drives it with taps and drags,
 * and checks view text, started intents, toasts and data read back with post. Some tests repoint
 * static URLConstancts fields so that requests fail, then set them back. The private helpers at
 * the end load the home and detail screens, pick a booking date, tap with a short looper run
 * afterwards, and read text from a bound RecyclerView row.
 */
package com.caldedex.trucktribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.caldedex.lib.utils.GsonTools;
import com.caldedex.trucktribe.entity.OrderInfoObject;
import com.caldedex.trucktribe.entity.TravelTypeObject;
import com.caldedex.trucktribe.ui.activity.AdActivity;
import com.caldedex.trucktribe.ui.activity.LoginActivity;
import com.caldedex.trucktribe.ui.activity.MainActivity;
import com.caldedex.trucktribe.ui.activity.book.BookListActivity;
import com.caldedex.trucktribe.ui.activity.book.PayTravelDetailActivity;
import com.caldedex.trucktribe.ui.activity.book.TravelCommentActivity;
import com.caldedex.trucktribe.ui.activity.find.AddCommentActivity;
import com.caldedex.trucktribe.ui.activity.find.BookingActivity;
import com.caldedex.trucktribe.ui.activity.find.TravelDetailActivity;
import com.caldedex.trucktribe.ui.activity.find.TravellingActivity;
import com.caldedex.trucktribe.utils.URLConstancts;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * The Go tab's jobs and the tour package flow, each from its entry screen against the stand-in server.
 */
public class GoJobsTest extends AppTestBase {
    /**
     * An ID number the booking screen accepts; the booking test first enters one that differs only
     * in the final check character and expects it to be rejected.
     */
    private static final String ID_CARD = "510105198001011232";

    @Test
    public void homeShowsAdsBrandsAndEveryArticleThenPagesAndRefreshes() {
        Activity main = home();
        RecyclerView list = main.findViewById(R.id.recycle_go);
        assertEquals(3, ((ViewPager) main.findViewById(R.id.banner_pager)).getAdapter().getCount());
        assertEquals(6, ((GridView) main.findViewById(R.id.grid_brand)).getAdapter().getCount());
        // One header row plus 19 articles on the first page.
        assertEquals(1 + 19, list.getAdapter().getItemCount());
        // rowText can only read bound rows, so the last row is scrolled into view and given time
        // to bind.
        list.scrollToPosition(19);
        advance(100);
        assertEquals("峨眉山素斋推荐", rowText(list, 19, R.id.title_text));

        View bga = main.findViewById(R.id.bga_layout);
        // The load-more footer is the layout's last child.
        View footer = ((ViewGroup) bga).getChildAt(((ViewGroup) bga).getChildCount() - 1);
        // a page that fails is asked for again by the next load more
        URLConstancts.DING_URL = server.baseUrl() + "gone/";
        // Dragging from near the bottom to near the top asks for the next page, which fails
        // against the "gone/" path.
        drag(bga, bga.getHeight() - 10, 10);
        advance(3000);   // the list comes to rest, which may ask once more
        // Once the failed load is handled, the footer hides.
        waitFor(() -> footer.getVisibility() == View.GONE);
        URLConstancts.DING_URL = server.baseUrl();
        // With the path restored, the same drag fetches the page again: 19 articles become 22.
        drag(bga, bga.getHeight() - 10, 10);
        waitFor(() -> list.getAdapter().getItemCount() == 1 + 22);
        list.scrollToPosition(0);
        advance(100);
        // Dragging downward from the top refreshes back to the first page of 19.
        drag(bga, 10, bga.getHeight() - 10);
        waitFor(() -> list.getAdapter().getItemCount() == 1 + 19);
        list.scrollToPosition(1);
        advance(100);
        // Row 1 is the first article after the header; its extras carry tagId "1" and its title.
        tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout_content));
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(TravelDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("1", article.getStringExtra("tagId"));
        assertEquals("稻城亚丁：最后的香格里拉", article.getStringExtra("title"));
    }

    /** A brand list the server refuses or cannot give leaves the header with no brands, its banner in. */
    @Test
    public void failedBrandListStillFillsTheHeader() {
        // Kept so the finally block can restore the path for the other tests.
        String brands = URLConstancts.BRAND_LIST;
        try {
            for (String path : new String[]{"moment/id", "gone"}) {   // refused (error 0), then not found
                URLConstancts.BRAND_LIST = path;
                Activity main = home();
                // No brands, yet the banner still has its 3 pages.
                assertEquals(0, ((GridView) main.findViewById(R.id.grid_brand)).getAdapter().getCount());
                assertEquals(3, ((ViewPager) main.findViewById(R.id.banner_pager)).getAdapter().getCount());
            }
        } finally {
            URLConstancts.BRAND_LIST = brands;
        }
    }

    @Test
    public void headerTilesAndBannerOpenTheirScreens() {
        Activity main = home();
        ShadowActivity shadow = shadowOf(main);
        // While logged out, the first tile asks for login with startActivityForResult.
        tap(main.findViewById(R.id.tag_1));
        ShadowActivity.IntentForResult toLogin = shadow.getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), toLogin.intent.getComponent().getClassName());
        // After logging in on the server and handing the login result back, the tile goes on to
        // BookListActivity.
        loginOnServer("13800000001");
        shadow.receiveResult(toLogin.intent, 99, new Intent());
        assertEquals(BookListActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // These four views all open the tour list.
        for (int id : new int[]{R.id.tag_2, R.id.tag_5, R.id.tag_9, R.id.textView3}) {
            advance(600);
            tap(main.findViewById(id));
            assertEquals(TravellingActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        }

        // The first banner page opens AdActivity, which loads page/ad/1.html from the server's
        // base URL.
        tap(((ViewPager) main.findViewById(R.id.banner_pager)).getChildAt(0));
        Activity ad = startNext(main);
        assertTrue(ad instanceof AdActivity);
        assertEquals("川藏线包车季", text(ad, R.id.title_txt));
        String url = shadowOf((WebView) ad.findViewById(R.id.webview_ad)).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "page/ad/1.html", url);
    }

    @Test
    public void tourListRowOpensItsDetail() {
        Activity tours = start(intent(TravellingActivity.class));
        // the loading view stands in for the list till the tours arrive
        waitFor(() -> tours.findViewById(R.id.recycler_travel) != null
                && ((RecyclerView) tours.findViewById(R.id.recycler_travel)).getAdapter().getItemCount() == 4);
        RecyclerView list = tours.findViewById(R.id.recycler_travel);
        advance(100);
        assertEquals("九寨沟·黄龙3日游", rowText(list, 1, R.id.title_text));
        // Tapping row 1 passes its package id "102" and title on to the detail screen.
        tap(list.findViewHolderForAdapterPosition(1).itemView);
        Intent detail = shadowOf(tours).getNextStartedActivity();
        assertEquals(TravelDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("102", detail.getStringExtra("tagId"));
        assertEquals("九寨沟·黄龙3日游", detail.getStringExtra("title"));
    }

    @Test
    public void articleOpensTheDetailOfItsPackage() {
        Activity detail = detail("1", "稻城亚丁：最后的香格里拉");
        assertEquals("1280", text(detail, R.id.text_price));
        assertEquals("2580", text(detail, R.id.text_now_price));
        assertEquals("326", text(detail, R.id.text_sell));
        assertEquals("成都", text(detail, R.id.text_start));
        assertTrue(text(detail, R.id.text_intro).startsWith("翻越折多山"));
        assertTrue(text(detail, R.id.text_notice).startsWith("高原地区"));
        assertEquals(6, ((ListView) detail.findViewById(R.id.detail_listview)).getAdapter().getCount());
        assertEquals("2条评论", text(detail, R.id.text_comment));
        assertEquals("自驾阿美", text(detail, R.id.text_comment_user));
        assertEquals("第四天爬牛奶海有点累，但值得", text(detail, R.id.text_comment_content));
        assertEquals(3, ((ViewPager) detail.findViewById(R.id.banner_pager)).getAdapter().getCount());
        // The comment area opens the comment list for the same tagId.
        tap(detail.findViewById(R.id.comment_layot));
        assertEquals("1", shadowOf(detail).getNextStartedActivity().getStringExtra("tagId"));
    }

    /** A package the server no longer has shows the error view, not an empty detail. */
    @Test
    public void missingPackageShowsTheError() {
        // tagId 999 is not a package the server has.
        Activity detail = start(intent(TravelDetailActivity.class).putExtra("tagId", "999").putExtra("title", "已下架"));
        waitFor(() -> detail.findViewById(R.id.message_info) != null);
        assertEquals(detail.getString(R.string.common_error_msg), text(detail, R.id.message_info));
    }

    @Test
    public void addedCommentShowsInTheList() {
        loginOnServer("13800000001");
        Intent intent = intent(TravelCommentActivity.class).putExtra("tagId", "101");
        // The controller is kept so the screen can be taken through its lifecycle later.
        ActivityController<TravelCommentActivity> controller = Robolectric.buildActivity(TravelCommentActivity.class, intent).setup();
        Activity comments = controller.get();
        RecyclerView list = comments.findViewById(R.id.recycle_comment);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        tap(comments.findViewById(R.id.layout_order));
        Activity add = startNext(comments);
        assertTrue(add instanceof AddCommentActivity);
        ((TextView) add.findViewById(R.id.txt_add_comment)).setText("司机师傅开得很稳");
        tap(add.findViewById(R.id.btn_submit));
        // A successful submit closes the add screen and shows a success toast.
        waitFor(add::isFinishing);
        assertEquals("评论成功!", ShadowToast.getTextOfLatestToast());

        // Going back to the list reloads it; the new comment appears first, at row 0.
        controller.pause().stop().restart().start().resume();
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        advance(100);
        assertEquals("司机师傅开得很稳", rowText(list, 0, R.id.text_content));
    }

    @Test
    public void bookingChecksDatesTicketCountsAndKeepsTheContact() {
        loginOnServer("13800000001");
        Activity detail = detail("101", "川西环线·稻城亚丁6日游");
        tap(detail.findViewById(R.id.layout_order));
        Intent toBooking = shadowOf(detail).getNextStartedActivity();
        Activity booking = start(toBooking);
        assertTrue(booking instanceof BookingActivity);
        assertEquals("川西环线·稻城亚丁6日游", text(booking, R.id.text_title));
        View pay = booking.findViewById(R.id.btn_pay);
        // Pay checks run in this order, each refusal shown as a toast: agreement, date, phone, ID,
        // tickets.
        tap(pay);
        assertEquals("请同意协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) booking.findViewById(R.id.check_agree)).setChecked(true);
        tap(pay);
        assertEquals("请选择出行时间", ShadowToast.getTextOfLatestToast());

        RecyclerView tickets = booking.findViewById(R.id.ticket_type_recycle);
        // A picked date loads that date's 2 ticket types.
        pickFirstDate(booking);
        waitFor(() -> tickets.getAdapter().getItemCount() == 2);
        advance(100);
        tap(pay);
        assertEquals("请填写联系电话", ShadowToast.getTextOfLatestToast());
        ((EditText) booking.findViewById(R.id.edit_mobile)).setText("13800000001");
        ((EditText) booking.findViewById(R.id.edit_username)).setText("张建国");
        ((EditText) booking.findViewById(R.id.edit_brithday)).setText("510105198001011230");
        tap(pay);
        assertEquals("请填写正确的身份证信息", ShadowToast.getTextOfLatestToast());
        ((EditText) booking.findViewById(R.id.edit_brithday)).setText(ID_CARD);
        tap(pay);
        assertEquals("请选择票务信息", ShadowToast.getTextOfLatestToast());

        View adult = tickets.findViewHolderForAdapterPosition(0).itemView;
        // One adult ticket; the row counter shows 1.
        tap(adult.findViewById(R.id.text_add));
        assertEquals("1", ((TextView) adult.findViewById(R.id.text_memeber)).getText().toString());
        // another date reloads the ticket types with no tickets chosen, and the rows say so
        pickFirstDate(booking);
        waitFor(() -> "0".equals(rowText(tickets, 0, R.id.text_memeber)));
        adult = tickets.findViewHolderForAdapterPosition(0).itemView;
        tap(adult.findViewById(R.id.text_add));
        tap(adult.findViewById(R.id.text_add));
        // The row price is read back, so the expected total does not depend on the server's data.
        float price = Float.valueOf(rowText(tickets, 0, R.id.text_price));
        tap(pay);
        Activity payScreen = startNext(booking);
        assertTrue(payScreen instanceof PayTravelDetailActivity);
        // The total is a float joined into the text, so a price of 1280 would read "确认支付 2560.0
        // 元".
        assertEquals("确认支付 " + (2 * price) + " 元", text(payScreen, R.id.btn_pay));

        // Reopening booking with the same intent finds the phone, ID and name from the last
        // booking filled in.
        Activity again = start(toBooking);
        assertEquals("13800000001", text(again, R.id.edit_mobile));
        assertEquals(ID_CARD, text(again, R.id.edit_brithday));
        assertEquals("张建国", text(again, R.id.edit_username));
    }

    /** Order does nothing till the detail has come; a booking screen opened without an order ignores input. */
    @Test
    public void orderWaitsForTheDetailAndBookingWithoutAnOrderIgnoresInput() {
        loginOnServer("13800000001");
        // With DING_URL pointing at CLOSED the detail fails and shows its error view, so Order has
        // nothing to act on.
        URLConstancts.DING_URL = CLOSED;
        Activity detail = start(intent(TravelDetailActivity.class).putExtra("tagId", "101").putExtra("title", "川西环线·稻城亚丁6日游"));
        waitFor(() -> detail.findViewById(R.id.message_info) != null);
        tap(detail.findViewById(R.id.layout_order));
        assertNull(shadowOf(detail).getNextStartedActivity());

        // Opened with no extras at all; filling every field, tapping the date row and paying start
        // nothing.
        Activity booking = start(intent(BookingActivity.class));
        ((EditText) booking.findViewById(R.id.edit_mobile)).setText("13800000001");
        ((EditText) booking.findViewById(R.id.edit_username)).setText("张建国");
        ((EditText) booking.findViewById(R.id.edit_brithday)).setText(ID_CARD);
        ((CheckBox) booking.findViewById(R.id.check_agree)).setChecked(true);
        tap(booking.findViewById(R.id.layout_start_time));
        tap(booking.findViewById(R.id.btn_pay));
        assertNull(shadowOf(booking).getNextStartedActivity());
    }

    @Test
    public void alipayAndWechatLeaveTheOrderUnpaid() {
        // The token is kept to list this user's pending orders at the end.
        String token = loginOnServer("13800000001").getToken();
        // Takes the first date package 103 offers, then that date's ticket types, and orders 2 of
        // the first type.
        String date = post("package/dates", "{\"pId\":\"103\"}").getAsJsonArray("data").get(0).getAsJsonObject().get("date").getAsString();
        JsonArray prices = post("package/price", "{\"pId\":\"103\",\"date\":\"" + date + "\"}").getAsJsonArray("data");
        ArrayList<TravelTypeObject> types = (ArrayList<TravelTypeObject>) GsonTools.changeGsonToList(prices.toString(), TravelTypeObject.class);
        types.get(0).setNumber(2);
        OrderInfoObject order = new OrderInfoObject();
        order.setTravelId("103");
        order.setProductTitle("峨眉山·乐山大佛2日游");
        order.setDidName("成都");
        order.setMember(1);
        order.setStartTime(date);
        order.setTravelArray(types);
        order.setMobile("13800000001");
        order.setIndentityCard(ID_CARD);
        // the server refuses an order with no name: the pay button comes back and says why
        Activity refused = start(intent(PayTravelDetailActivity.class).putExtra("order", order));
        tap(refused.findViewById(R.id.layout_alipay));
        tap(refused.findViewById(R.id.btn_pay));
        waitFor(() -> "请填写姓名".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the pay button is enabled again for another try.
        assertTrue(refused.findViewById(R.id.btn_pay).isEnabled());

        order.setIndentityName("张建国");
        Activity pay = start(intent(PayTravelDetailActivity.class).putExtra("order", order));
        // Same price times 2 as on the booking screen, e.g. 1280 gives "2560.0".
        float total = 2 * Float.valueOf(types.get(0).getPrice());
        assertEquals("确认支付 " + total + " 元", text(pay, R.id.btn_pay));

        // Applying the discount takes 10.0 off the displayed total.
        tap(pay.findViewById(R.id.layout_discount));
        waitFor(() -> text(pay, R.id.txt_discount).equals("10.0"));
        assertEquals("确认支付 " + (total - 10) + " 元", text(pay, R.id.btn_pay));

        View btn = pay.findViewById(R.id.btn_pay);
        tap(pay.findViewById(R.id.layout_alipay));
        // The Alipay attempt ends cancelled, with a toast, and the button comes back.
        tap(btn);
        waitFor(() -> "用户中途取消".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(btn.isEnabled());

        // The WeChat attempt ends without a toast check; the test only waits for the button to
        // come back.
        tap(pay.findViewById(R.id.layout_weixin));
        tap(btn);
        waitFor(btn::isEnabled);

        // Two pending orders are listed for this user, both with package 103's title.
        JsonArray pending = post("order/pending", "{\"token\":\"" + token + "\"}").getAsJsonArray("data");
        assertEquals(2, pending.size());
        for (int i = 0; i < 2; i++) {
            assertEquals("峨眉山·乐山大佛2日游", pending.get(i).getAsJsonObject().get("title").getAsString());
        }
    }

    /** MainActivity with the Go tab's header and first page of articles in. */
    private Activity home() {
        // Returns once the brand grid exists and has an adapter, then gives the list 100 ms to lay
        // out.
        Activity main = start(intent(MainActivity.class));
        // the loading view stands in for the list till the first answers are in
        waitFor(() -> main.findViewById(R.id.grid_brand) != null
                && ((GridView) main.findViewById(R.id.grid_brand)).getAdapter() != null);
        advance(100);
        return main;
    }

    private Activity detail(String tagId, String title) {
        // Waits until the price text is filled, since the screen fills its fields only once the
        // detail arrives.
        Activity detail = start(intent(TravelDetailActivity.class).putExtra("tagId", tagId).putExtra("title", title));
        waitFor(() -> detail.findViewById(R.id.text_price) != null && !text(detail, R.id.text_price).isEmpty());
        return detail;
    }

    private static void pickFirstDate(Activity booking) {
        // Remembers the current latest dialog, so the wait below ends only when a new date dialog
        // appears, not on one left over from an earlier pick.
        Dialog before = ShadowDialog.getLatestDialog();
        advance(600);
        tap(booking.findViewById(R.id.layout_start_time));
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        // The positive button accepts the date the dialog starts on.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** A tap; ButterKnife takes the next one only after the main looper has run. */
    private static void tap(View view) {
        view.performClick();
        advance(10);
    }

    private static String rowText(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        // Returns null when the row is not bound, e.g. scrolled off screen; callers scroll and
        // advance first, or compare with "0".equals so a null just keeps waitFor waiting.
        return row == null ? null : ((TextView) row.itemView.findViewById(id)).getText().toString();
    }
}
