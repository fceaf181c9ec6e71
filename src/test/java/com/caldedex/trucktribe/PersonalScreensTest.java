package com.caldedex.trucktribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.caldedex.trucktribe.ui.activity.LoginActivity;
import com.caldedex.trucktribe.ui.activity.personal.MyPrizeInfoActivity;
import com.caldedex.trucktribe.ui.activity.personal.MyYueActivity;
import com.caldedex.trucktribe.ui.activity.personal.OpinionActivity;
import com.caldedex.trucktribe.ui.activity.personal.SettingActivity;
import com.caldedex.trucktribe.ui.activity.personal.TixianActivity;
import com.caldedex.trucktribe.ui.activity.personal.TixianInfoActivity;
import com.caldedex.trucktribe.ui.activity.snatch.MyActivedActivity;
import com.caldedex.trucktribe.ui.activity.snatch.SnatchRuleActivity;
import com.caldedex.trucktribe.ui.fragment.OrderListFragment;
import com.caldedex.trucktribe.ui.fragment.PersonalFragment;
import com.caldedex.trucktribe.ui.fragment.SnatchFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The Personal tab's screens that PersonalJobsTest does not reach open as their callers start
 * them and show their bound views.
 */
public class PersonalScreensTest extends AppTestBase {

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

    /** Logged out: settings (logout off) and feedback open, the header asks for login. */
    @Test
    public void personalTabOpensItsRowsAndAsksForLogin() {
        FragmentActivity tab = host(new PersonalFragment());
        assertViews(tab, R.id.img_headImg, R.id.text_user_name, R.id.text_user_info, R.id.state_text);
        tab.findViewById(R.id.img_setting).performClick();
        Activity settings = startNext(tab);
        assertEquals(SettingActivity.class, settings.getClass());
        assertEquals("设置", title(settings));
        assertFalse(settings.findViewById(R.id.btn_set_cancel).isEnabled());
        tab.findViewById(R.id.layout_feedback).performClick();
        assertEquals(OpinionActivity.class, startNext(tab).getClass());
        tab.findViewById(R.id.head_layout).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
        advance(0);
    }

    @Test
    public void orderListFragmentShowsItsList() {
        assertTrue(host(OrderListFragment.newInstance(1)).findViewById(R.id.list_recycler_view) instanceof RecyclerView);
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
    public void balanceOpensWithdrawThenAccountForm() {
        Activity yue = start(intent(MyYueActivity.class));
        assertEquals("我的余额", title(yue));
        yue.findViewById(R.id.recharge).performClick();
        Activity tixian = startNext(yue);
        assertEquals(TixianActivity.class, tixian.getClass());
        assertEquals("提现", title(tixian));
        tixian.findViewById(R.id.doposit).performClick();
        Activity info = startNext(tixian);
        assertEquals(TixianInfoActivity.class, info.getClass());
        assertEquals("填写账号信息", title(info));
        assertViews(info, R.id.number_edit, R.id.name_edit);
        info.findViewById(R.id.submit_btn).performClick();
        assertTrue(info.isFinishing());
    }

    @Test
    public void prizeFormSubmits() {
        Activity prizeInfo = start(intent(MyPrizeInfoActivity.class));
        assertEquals("填写资料", title(prizeInfo));
        assertViews(prizeInfo, R.id.number_edit, R.id.name_edit);
        prizeInfo.findViewById(R.id.submit_btn).performClick();
        assertTrue(prizeInfo.isFinishing());
    }
}
