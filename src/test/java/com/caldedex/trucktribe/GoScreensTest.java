package com.caldedex.trucktribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.caldedex.lib.utils.GsonTools;
import com.caldedex.trucktribe.entity.AdIndexObject;
import com.caldedex.trucktribe.entity.OrderInfoObject;
import com.caldedex.trucktribe.entity.SeatObject;
import com.caldedex.trucktribe.entity.TravelTypeObject;
import com.caldedex.trucktribe.ui.base.BaseActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens every screen of the shell, the Go tab, bus tickets and tours with the extras its caller
 * passes, and finds its bound views. Screens named by class name are the ones whose files some
 * builds still leave out (utils/TestData, the find and personal screens they reach); those are
 * skipped, and the test reported as skipped, until they compile.
 */
public class GoScreensTest extends AppTestBase {
    private final List<String> notBuilt = new ArrayList<>();

    /** A plain page to hold the Go tab, as MainActivity's pager does. */
    public static class Host extends BaseActivity {
        @Override
        protected int getContentViewLayoutID() {
            return 0;
        }

        @Override
        protected void initViewsAndEvents() {
        }
    }

    @After
    public void allBuilt() {
        assumeTrue("not built yet: " + notBuilt, notBuilt.isEmpty());
    }

    @Test
    public void shellScreensOpen() {
        Activity guide = open("GuideActivity", null);
        assertEquals(3, ((ViewPager) guide.findViewById(R.id.guide_view)).getAdapter().getCount());
        assertTrue(((RadioButton) guide.findViewById(R.id.radio_first)).isChecked());

        Activity agreement = open("AgreementActivity", null);
        assertEquals("用户协议", text(agreement, R.id.title_txt));
        assertNotNull(agreement.findViewById(R.id.web_level_declare));

        AdIndexObject ad = GsonTools.changeGsonToBean(
                "{\"slide_id\":\"1\",\"slide_name\":\"川藏线包车季\",\"slide_url\":\"" + server.baseUrl() + "page/ad/1.html\"}",
                AdIndexObject.class);
        Bundle adExtras = new Bundle();
        adExtras.putParcelable("data", ad);
        Activity adPage = open("AdActivity", adExtras);
        assertEquals("川藏线包车季", text(adPage, R.id.title_txt));
        assertNotNull(adPage.findViewById(R.id.webview_ad));
    }

    @Test
    public void goTabAndTourScreensOpen() throws Exception {
        Fragment go = fragment("ui.fragment.GoFragment");
        if (go != null) {
            Host host = Robolectric.buildActivity(Host.class).setup().get();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, go).commitNow();
            assertEquals("卡车部落", ((TextView) go.getView().findViewById(R.id.title_txt)).getText().toString());
            // the home data comes a second later; then the list replaces the loading view
            advance(1100);
            RecyclerView list = (RecyclerView) go.getView().findViewById(R.id.recycle_go);
            assertTrue(list.getAdapter().getItemCount() > 1);
        }

        titled(open("find.TravellingActivity", null), "身边旅行");

        Bundle detail = new Bundle();
        detail.putString("tagId", "1");
        detail.putString("title", "稻城亚丁：最后的香格里拉");
        titled(open("find.TravelDetailActivity", detail), "新闻详情");

        Bundle comments = new Bundle();
        comments.putString("tagId", "101");
        titled(open("book.TravelCommentActivity", comments), "评论列表");

        OrderInfoObject tour = new OrderInfoObject();
        tour.setTravelId("101");
        tour.setProductTitle("稻城亚丁：最后的香格里拉");
        tour.setPrice(2380f);
        tour.setDidName("成都");
        Bundle booking = new Bundle();
        booking.putParcelable("data", tour);
        Activity book = titled(open("find.BookingActivity", booking), "旅行购票详情");
        assertEquals("稻城亚丁：最后的香格里拉", text(book, R.id.text_title));

        ArrayList<TravelTypeObject> tickets = (ArrayList<TravelTypeObject>) GsonTools.changeGsonToList(
                "[{\"priceId\":\"1\",\"name\":\"成人票\",\"price\":\"2380\"},{\"priceId\":\"2\",\"name\":\"儿童票\",\"price\":\"1190\"}]",
                TravelTypeObject.class);
        tickets.get(0).setNumber(2);
        tour.setTravelArray(tickets);
        tour.setStartTime("2024-06-01");
        Bundle pay = new Bundle();
        pay.putParcelable("order", tour);
        Activity payTravel = titled(open("book.PayTravelDetailActivity", pay), "支付详情");
        assertEquals("确认支付 4760.0 元", text(payTravel, R.id.btn_pay));
    }

    @Test
    public void busTicketScreensOpen() {
        Activity list = titled(open("book.BookListActivity", null), "在线订票");
        if (list != null) {
            assertFalse(list.findViewById(R.id.txt_select_seat).isEnabled());
        }

        Bundle station = new Bundle();
        station.putInt("type", 0);
        titled(open("book.StationSelectActivity", station), "选择车站");

        Bundle shifts = new Bundle();
        shifts.putString("sid", "1");
        titled(open("book.ChoiseListActivity", shifts), "选择列表");

        OrderInfoObject order = new OrderInfoObject();
        order.setdId("101");
        order.setDidName("成都");
        order.setaId("201");
        order.setaName("康定");
        order.setStartTime("2024-06-01 07:30");
        Bundle seats = new Bundle();
        seats.putParcelable("data", order);
        Activity seat = titled(open("book.SelectSeatActivity", seats), "选择座位");
        if (seat != null) {
            assertEquals(View.VISIBLE, seat.findViewById(R.id.txt_buy_ticket).getVisibility());
            assertEquals(View.GONE, seat.findViewById(R.id.txt_select_seat).getVisibility());
        }

        Bundle back = new Bundle();
        back.putParcelable("data", order);
        back.putIntegerArrayList("seats", new ArrayList<Integer>());
        titled(open("book.SelectBackSeatActivity", back), "选择返程座位");

        ArrayList<SeatObject> chosen = new ArrayList<>();
        for (int sid = 9; sid <= 10; sid++) {
            SeatObject item = new SeatObject();
            item.setSid(sid);
            item.setPrice(150f);
            chosen.add(item);
        }
        order.setGoSeats(chosen);
        Bundle journey = new Bundle();
        journey.putParcelable("data", order);
        Activity info = titled(open("book.JourneyInfoActivity", journey), "出行信息");
        if (info != null) {
            assertEquals("2024-06-01 07:30", text(info, R.id.txt_start_time));
            assertEquals("2", text(info, R.id.number_edit));
        }

        titled(open("book.ContactListActivity", new Bundle()), "联系人列表");
        titled(open("book.EditUserActivity", null), "编辑旅客信息");

        order.setMember(2);
        order.setMobile("13800000001");
        order.setIndentityName("张建国");
        order.setBirthday("1980-01-01");
        order.setIsInsurance(0);   // the journey screen above shares this order and marks it insured
        Bundle pay = new Bundle();
        pay.putParcelable("order", order);
        Activity payDetail = titled(open("book.PayDetailActivity", pay), "支付详情");
        assertEquals("成都", text(payDetail, R.id.txt_start_station));
        assertEquals("单程票", text(payDetail, R.id.txt_type));
        assertEquals("确认支付 300.0 元", text(payDetail, R.id.btn_pay));
    }

    /**
     * Starts ui.activity.&lt;name&gt; with the extras, or notes it and gives null when it is not built.
     */
    private Activity open(String name, Bundle extras) {
        String className = "com.caldedex.trucktribe.ui.activity." + name;
        if (!built(className)) {
            return null;
        }
        Intent intent = new Intent().setClassName(BuildConfig.APPLICATION_ID, className);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return start(intent);
    }

    private Fragment fragment(String name) throws Exception {
        String className = "com.caldedex.trucktribe." + name;
        return built(className) ? (Fragment) Class.forName(className).newInstance() : null;
    }

    private boolean built(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            notBuilt.add(className.substring(className.lastIndexOf('.') + 1));
            return false;
        }
    }

    private static Activity titled(Activity activity, String title) {
        if (activity != null) {
            assertEquals(title, text(activity, R.id.title_txt));
        }
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
