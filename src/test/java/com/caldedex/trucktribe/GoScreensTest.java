package com.caldedex.trucktribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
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
import com.caldedex.trucktribe.ui.activity.AdActivity;
import com.caldedex.trucktribe.ui.activity.AgreementActivity;
import com.caldedex.trucktribe.ui.activity.GuideActivity;
import com.caldedex.trucktribe.ui.activity.book.BookListActivity;
import com.caldedex.trucktribe.ui.activity.book.ChoiseListActivity;
import com.caldedex.trucktribe.ui.activity.book.ContactListActivity;
import com.caldedex.trucktribe.ui.activity.book.EditUserActivity;
import com.caldedex.trucktribe.ui.activity.book.JourneyInfoActivity;
import com.caldedex.trucktribe.ui.activity.book.PayDetailActivity;
import com.caldedex.trucktribe.ui.activity.book.PayTravelDetailActivity;
import com.caldedex.trucktribe.ui.activity.book.SelectBackSeatActivity;
import com.caldedex.trucktribe.ui.activity.book.SelectSeatActivity;
import com.caldedex.trucktribe.ui.activity.book.StationSelectActivity;
import com.caldedex.trucktribe.ui.activity.book.TravelCommentActivity;
import com.caldedex.trucktribe.ui.activity.find.BookingActivity;
import com.caldedex.trucktribe.ui.activity.find.TravelDetailActivity;
import com.caldedex.trucktribe.ui.activity.find.TravellingActivity;
import com.caldedex.trucktribe.ui.base.BaseActivity;
import com.caldedex.trucktribe.ui.fragment.GoFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

/**
 * Opens every screen of the shell, the Go tab, bus tickets and tours with the extras its caller
 * passes, and finds its bound views.
 */
public class GoScreensTest extends AppTestBase {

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

    @Test
    public void shellScreensOpen() {
        Activity guide = open(GuideActivity.class, null);
        assertEquals(3, ((ViewPager) guide.findViewById(R.id.guide_view)).getAdapter().getCount());
        assertTrue(((RadioButton) guide.findViewById(R.id.radio_first)).isChecked());

        assertNotNull(titled(AgreementActivity.class, null, "用户协议").findViewById(R.id.web_level_declare));

        AdIndexObject ad = GsonTools.changeGsonToBean(
                "{\"slide_id\":\"1\",\"slide_name\":\"川藏线包车季\",\"slide_url\":\"" + server.baseUrl() + "page/ad/1.html\"}",
                AdIndexObject.class);
        assertNotNull(titled(AdActivity.class, extras("data", ad), "川藏线包车季").findViewById(R.id.webview_ad));
    }

    @Test
    public void goTabAndTourScreensOpen() {
        GoFragment go = new GoFragment();
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, go).commitNow();
        assertEquals("卡车部落", ((TextView) go.getView().findViewById(R.id.title_txt)).getText().toString());
        // the list replaces the loading view once the server has answered
        waitFor(() -> go.getView().findViewById(R.id.recycle_go) != null
                && ((RecyclerView) go.getView().findViewById(R.id.recycle_go)).getAdapter().getItemCount() > 1);

        titled(TravellingActivity.class, null, "身边旅行");
        Bundle detail = extras("tagId", "1");
        detail.putString("title", "稻城亚丁：最后的香格里拉");
        titled(TravelDetailActivity.class, detail, "新闻详情");
        titled(TravelCommentActivity.class, extras("tagId", "101"), "评论列表");

        OrderInfoObject tour = new OrderInfoObject();
        tour.setTravelId("101");
        tour.setProductTitle("稻城亚丁：最后的香格里拉");
        tour.setPrice(2380f);
        tour.setDidName("成都");
        Activity book = titled(BookingActivity.class, extras("data", tour), "旅行购票详情");
        assertEquals("稻城亚丁：最后的香格里拉", text(book, R.id.text_title));

        ArrayList<TravelTypeObject> tickets = (ArrayList<TravelTypeObject>) GsonTools.changeGsonToList(
                "[{\"priceId\":\"1\",\"name\":\"成人票\",\"price\":\"2380\"},{\"priceId\":\"2\",\"name\":\"儿童票\",\"price\":\"1190\"}]",
                TravelTypeObject.class);
        tickets.get(0).setNumber(2);
        tour.setTravelArray(tickets);
        tour.setStartTime("2024-06-01");
        Activity payTravel = titled(PayTravelDetailActivity.class, extras("order", tour), "支付详情");
        assertEquals("确认支付 4760.0 元", text(payTravel, R.id.btn_pay));
    }

    @Test
    public void busTicketScreensOpen() {
        assertFalse(titled(BookListActivity.class, null, "在线订票").findViewById(R.id.txt_select_seat).isEnabled());
        Bundle station = new Bundle();
        station.putInt("type", 0);
        titled(StationSelectActivity.class, station, "选择车站");
        titled(ChoiseListActivity.class, extras("sid", "1"), "选择列表");

        OrderInfoObject order = new OrderInfoObject();
        order.setdId("101");
        order.setDidName("成都");
        order.setaId("201");
        order.setaName("康定");
        order.setStartTime("2024-06-01 07:30");
        Activity seat = titled(SelectSeatActivity.class, extras("data", order), "选择座位");
        assertEquals(View.VISIBLE, seat.findViewById(R.id.txt_buy_ticket).getVisibility());
        assertEquals(View.GONE, seat.findViewById(R.id.txt_select_seat).getVisibility());

        Bundle back = extras("data", order);
        back.putIntegerArrayList("seats", new ArrayList<Integer>());
        titled(SelectBackSeatActivity.class, back, "选择返程座位");

        ArrayList<SeatObject> chosen = new ArrayList<>();
        for (int sid = 9; sid <= 10; sid++) {
            SeatObject item = new SeatObject();
            item.setSid(sid);
            item.setPrice(150f);
            chosen.add(item);
        }
        order.setGoSeats(chosen);
        Activity info = titled(JourneyInfoActivity.class, extras("data", order), "出行信息");
        assertEquals("2024-06-01 07:30", text(info, R.id.txt_start_time));
        assertEquals("2", text(info, R.id.number_edit));

        titled(ContactListActivity.class, new Bundle(), "联系人列表");
        titled(EditUserActivity.class, null, "编辑旅客信息");

        order.setMember(2);
        order.setMobile("13800000001");
        order.setIndentityName("张建国");
        order.setBirthday("1980-01-01");
        order.setIsInsurance(0);   // the journey screen above shares this order and marks it insured
        Activity payDetail = titled(PayDetailActivity.class, extras("order", order), "支付详情");
        assertEquals("成都", text(payDetail, R.id.txt_start_station));
        assertEquals("单程票", text(payDetail, R.id.txt_type));
        assertEquals("确认支付 300.0 元", text(payDetail, R.id.btn_pay));
    }

    private static Bundle extras(String key, Object value) {
        Bundle bundle = new Bundle();
        if (value instanceof Parcelable) {
            bundle.putParcelable(key, (Parcelable) value);
        } else {
            bundle.putString(key, (String) value);
        }
        return bundle;
    }

    private static Activity open(Class<? extends Activity> screen, Bundle extras) {
        Intent intent = intent(screen);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return start(intent);
    }

    private static Activity titled(Class<? extends Activity> screen, Bundle extras, String title) {
        Activity activity = open(screen, extras);
        assertEquals(title, title(activity));
        return activity;
    }
}
