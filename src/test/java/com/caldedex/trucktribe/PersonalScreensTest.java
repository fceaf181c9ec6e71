package com.caldedex.trucktribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.caldedex.lib.webview.ProgressWebView;
import com.caldedex.trucktribe.entity.UserInfoObject;
import com.caldedex.trucktribe.ui.activity.LoginActivity;
import com.caldedex.trucktribe.ui.activity.personal.AboutActivity;
import com.caldedex.trucktribe.ui.activity.personal.CallCenterActivity;
import com.caldedex.trucktribe.ui.activity.personal.MessageActivity;
import com.caldedex.trucktribe.ui.activity.personal.MyPrizeInfoActivity;
import com.caldedex.trucktribe.ui.activity.personal.MySellCenterActivity;
import com.caldedex.trucktribe.ui.activity.personal.MyYueActivity;
import com.caldedex.trucktribe.ui.activity.personal.OpinionActivity;
import com.caldedex.trucktribe.ui.activity.personal.PersonalCarActivity;
import com.caldedex.trucktribe.ui.activity.personal.SettingActivity;
import com.caldedex.trucktribe.ui.activity.personal.TixianActivity;
import com.caldedex.trucktribe.ui.activity.personal.TixianInfoActivity;
import com.caldedex.trucktribe.ui.activity.snatch.MyActivedActivity;
import com.caldedex.trucktribe.ui.activity.snatch.SnatchRuleActivity;
import com.caldedex.trucktribe.ui.fragment.SnatchFragment;

import org.junit.Assume;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Each screen of the Personal tab opens as its caller starts it and shows its bound views.
 */
public class PersonalScreensTest extends AppTestBase {

    private static <T extends Activity> T open(Class<T> cls, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return start(intent);
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.title_txt)).getText().toString();
    }

    private static void assertViews(Activity activity, int... ids) {
        for (int id : ids) {
            assertNotNull(activity.getResources().getResourceEntryName(id), activity.findViewById(id));
        }
    }

    /**
     * Hosts a tab page in a plain activity, shown as the pager shows it.
     */
    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    private static final String PERSONAL = "com.caldedex.trucktribe.ui.activity.personal.";
    private static final String FRAGMENT = "com.caldedex.trucktribe.ui.fragment.";

    /**
     * Screens whose classes this branch cannot build yet (they wait for TestData, the Go screens'
     * prize classes and the Find screens) are named, not imported: their test is skipped until
     * they are in the build.
     */
    private static void assumeBuilt(String... classNames) {
        for (String name : classNames) {
            try {
                Class.forName(name);
            } catch (ClassNotFoundException e) {
                Assume.assumeNoException(e);
            }
        }
    }

    private static Activity open(String className, Bundle extras) {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), className);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return start(intent);
    }

    private static FragmentActivity host(String className, Bundle args) {
        return host(Fragment.instantiate(RuntimeEnvironment.getApplication(), className, args));
    }

    @Test
    public void personalTabOpensItsRowsAndAsksForLogin() {
        assumeBuilt(FRAGMENT + "PersonalFragment");
        FragmentActivity tab = host(FRAGMENT + "PersonalFragment", null);
        assertViews(tab, R.id.img_headImg, R.id.text_user_name, R.id.text_user_info, R.id.state_text);
        tab.findViewById(R.id.img_setting).performClick();
        assertEquals(SettingActivity.class, startNext(tab).getClass());
        tab.findViewById(R.id.layout_feedback).performClick();
        assertEquals(OpinionActivity.class, startNext(tab).getClass());
        // Logged out, the profile header opens the login screen instead of the editor.
        tab.findViewById(R.id.head_layout).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
        advance(0);
    }

    @Test
    public void profileEditorShowsTheUserItIsGiven() {
        assumeBuilt(PERSONAL + "CompileUserActivity");
        UserInfoObject user = new UserInfoObject();
        user.setNickName("老司机");
        user.setInfo("跑长途");
        user.setHeadImg("");
        Bundle extras = new Bundle();
        extras.putParcelable("userInfo", user);
        Activity editor = open(PERSONAL + "CompileUserActivity", extras);
        assertEquals("编辑个人资料", title(editor));
        assertEquals("老司机", ((TextView) editor.findViewById(R.id.txt_compile_nickName)).getText().toString());
        assertEquals("跑长途", ((TextView) editor.findViewById(R.id.txt_compile_userMsg)).getText().toString());
        assertViews(editor, R.id.img_compile_headPhoto, R.id.txt_top_text);
    }

    @Test
    public void orderVoucherAndPrizeListsOpen() {
        assumeBuilt(PERSONAL + "PersonalOrderActivity", PERSONAL + "PersonalQuanActivity",
                PERSONAL + "MyPrizeActivity", FRAGMENT + "OrderListFragment");
        Activity orders = open(PERSONAL + "PersonalOrderActivity", null);
        assertEquals("我的订单", title(orders));
        Activity prizes = open(PERSONAL + "MyPrizeActivity", null);
        assertEquals("我的抽奖", title(prizes));
        // Both lists sit under their loading view until the first page arrives.
        advance(1100);
        // the prize list comes from the stand-in server (package/all)
        waitFor(() -> prizes.findViewById(R.id.prize_recycler) != null);
        assertTrue(orders.findViewById(R.id.list_recycler_view) instanceof RecyclerView);
        assertTrue(prizes.findViewById(R.id.prize_recycler) instanceof RecyclerView);
        Activity vouchers = open(PERSONAL + "PersonalQuanActivity", null);
        assertEquals("我的优惠券", title(vouchers));
        assertTrue(vouchers.findViewById(R.id.recycle_card) instanceof RecyclerView);
        Bundle args = new Bundle();
        args.putInt("type", 1);
        FragmentActivity tab = host(FRAGMENT + "OrderListFragment", args);
        assertTrue(tab.findViewById(R.id.list_recycler_view) instanceof RecyclerView);
    }

    @Test
    public void headPhotoCropOpensThePickerForOnePhoto() {
        assumeBuilt(PERSONAL + "PhotoTailorActivity");
        Activity crop = open(PERSONAL + "PhotoTailorActivity", null);
        assertViews(crop, R.id.clipImageLayout, R.id.btn_submit, R.id.imgbtn_back);
        Intent picker = shadowOf(crop).getNextStartedActivityForResult().intent;
        assertEquals("com.caldedex.trucktribe.ui.activity.find.PhotoSelectActivity", picker.getComponent().getClassName());
        assertEquals(1, picker.getIntExtra("selectNumber", 0));
        assertTrue(picker.getBooleanExtra("singleModel", false));
    }

    @Test
    public void snatchPageOpensRulesAndMyEntries() {
        FragmentActivity activity = host(SnatchFragment.newInstance());
        assertTrue(activity.findViewById(R.id.recycler_snatch) instanceof RecyclerView);
        activity.findViewById(R.id.rule_text).performClick();
        Activity rule = startNext(activity);
        assertEquals(SnatchRuleActivity.class, rule.getClass());
        assertEquals("夺宝规则", title(rule));
        activity.findViewById(R.id.my_actived_text).performClick();
        Activity mine = startNext(activity);
        assertEquals(MyActivedActivity.class, mine.getClass());
        assertEquals("我的夺宝", title(mine));
    }

    @Test
    public void settingsOpenAbout() {
        Activity settings = open(SettingActivity.class, null);
        assertEquals("设置", title(settings));
        assertFalse(settings.findViewById(R.id.btn_set_cancel).isEnabled());
        settings.findViewById(R.id.rlayout_set_about).performClick();
        Activity about = startNext(settings);
        assertEquals(AboutActivity.class, about.getClass());
        assertEquals("关于", title(about));
        assertTrue(about.findViewById(R.id.web_level_declare) instanceof ProgressWebView);
    }

    @Test
    public void balanceOpensWithdrawThenAccountForm() {
        Activity yue = open(MyYueActivity.class, null);
        assertEquals("我的余额", title(yue));
        yue.findViewById(R.id.recharge).performClick();
        Activity tixian = startNext(yue);
        assertEquals(TixianActivity.class, tixian.getClass());
        assertEquals("提现", title(tixian));
        tixian.findViewById(R.id.doposit).performClick();
        Activity info = startNext(tixian);
        assertEquals(TixianInfoActivity.class, info.getClass());
        assertEquals("填写账号信息", title(info));
        assertViews(info, R.id.number_edit, R.id.name_edit, R.id.submit_btn);
    }

    @Test
    public void formsAndPlainScreensOpen() {
        Activity prizeInfo = open(MyPrizeInfoActivity.class, null);
        assertEquals("填写资料", title(prizeInfo));
        assertViews(prizeInfo, R.id.number_edit, R.id.name_edit, R.id.submit_btn);

        Activity opinion = open(OpinionActivity.class, null);
        assertEquals("意见反馈", title(opinion));
        assertViews(opinion, R.id.edt_opinion_write, R.id.txt_opinion_info, R.id.btn_opinion_submit);

        Activity car = open(PersonalCarActivity.class, null);
        assertEquals("我要租车", title(car));
        assertViews(car, R.id.edit_start, R.id.edit_location, R.id.text_start_time, R.id.text_location_time,
                R.id.edit_member, R.id.edit_mobile, R.id.edit_brief, R.id.btn_submit);

        open(CallCenterActivity.class, null);
        open(MessageActivity.class, null);
        open(MySellCenterActivity.class, null);
    }
}
