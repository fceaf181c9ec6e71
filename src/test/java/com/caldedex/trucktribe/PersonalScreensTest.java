/*
 * Starts the Personal tab's remaining screens, either directly by intent or through the click
 * their caller makes, then checks their titles, the class that startNext returns and that their
 * bound views exist. PersonalFragment is tested inside a bare FragmentActivity built by host
 * rather than inside MainActivity. No test here logs in, and both submits checked finish their
 * screen at once, without any waiting.
 */
package com.caldedex.trucktribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.caldedex.trucktribe.ui.activity.personal.MyPrizeInfoActivity;
import com.caldedex.trucktribe.ui.activity.personal.MyYueActivity;
import com.caldedex.trucktribe.ui.activity.personal.TixianActivity;
import com.caldedex.trucktribe.ui.activity.personal.TixianInfoActivity;
import com.caldedex.trucktribe.ui.fragment.PersonalFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The Personal tab's screens that PersonalJobsTest does not reach open as their callers start
 * them and show their bound views.
 */
public class PersonalScreensTest extends AppTestBase {

    /**
     * Uses the id's resource entry name as the failure message, so a failure says which id found
     * no view.
     */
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
        // commitNow attaches the fragment synchronously under android.R.id.content, so its views
        // can be found as soon as host returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /** Logged out, the settings the tab opens have logout off. */
    @Test
    public void logoutIsOffWhileLoggedOut() {
        // No login() runs first, so the tab is in its logged-out state when img_setting is
        // clicked.
        FragmentActivity tab = host(new PersonalFragment());
        tab.findViewById(R.id.img_setting).performClick();
        assertFalse(startNext(tab).findViewById(R.id.btn_set_cancel).isEnabled());
    }

    @Test
    public void balanceOpensWithdrawThenAccountForm() {
        Activity yue = start(intent(MyYueActivity.class));
        assertEquals("我的余额", title(yue));
        // Each step clicks one view and takes the screen it started with startNext, going from
        // balance to withdraw and then to the account form.
        yue.findViewById(R.id.recharge).performClick();
        Activity tixian = startNext(yue);
        assertEquals(TixianActivity.class, tixian.getClass());
        assertEquals("提现", title(tixian));
        tixian.findViewById(R.id.doposit).performClick();
        Activity info = startNext(tixian);
        assertEquals(TixianInfoActivity.class, info.getClass());
        assertEquals("填写账号信息", title(info));
        assertViews(info, R.id.number_edit, R.id.name_edit);
        // Submitting the account form finishes it immediately, with nothing typed into either
        // field.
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
