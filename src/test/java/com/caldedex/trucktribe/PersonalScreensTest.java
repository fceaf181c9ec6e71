package com.caldedex.trucktribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.caldedex.lib.webview.ProgressWebView;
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
