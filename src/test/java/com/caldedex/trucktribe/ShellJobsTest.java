/*
 * Drives MainActivity's tabs, its back-key exit, logged-out taps that go through LoginActivity,
 * and logout from SettingActivity, then checks the user state held by DingbaApplication. Each
 * login-gated tap is finished by completeLogin. It takes the login request off the host through
 * Robolectric's shadow, runs the SMS form against the test server, and hands the login's result
 * code back so the host carries on. nextStarted then passes over the login intent to find the
 * screen the host opened after it. completeLogin must run right after the gated tap, because it
 * reads the host's next started-for-result intent.
 */
package com.caldedex.trucktribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.RadioButton;

import com.caldedex.trucktribe.entity.UserInfoObject;
import com.caldedex.trucktribe.ui.activity.LoginActivity;
import com.caldedex.trucktribe.ui.activity.MainActivity;
import com.caldedex.trucktribe.ui.activity.find.AddTalkActivity;
import com.caldedex.trucktribe.ui.activity.personal.CompileUserActivity;
import com.caldedex.trucktribe.ui.activity.personal.PersonalOrderActivity;
import com.caldedex.trucktribe.ui.activity.personal.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ShellJobsTest extends AppTestBase {
    /**
     * The number whose SMS code completeLogin reads back from the server's record.
     */
    private static final String MOBILE = "13900139000";

    private MainActivity startMain() {
        // setup() takes the activity through create, start and resume, so its pager and tab
        // buttons are live before the first tap.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void completeLogin(Activity host) {
        completeLogin(host, MOBILE, false);
    }

    /**
     * Runs the SMS login on the login screen that the host asked for, or on the register screen
     * that it hands over to, then hands the result back as the system forwards it.
     */
    private void completeLogin(Activity host, String mobile, boolean register) {
        // The same intent object is passed to receiveResult at the end, so Robolectric can match
        // the result to the request the host made.
        ShadowActivity.IntentForResult forResult = shadowOf(host).getNextStartedActivityForResult();
        LoginActivity first = start(forResult.intent);
        LoginActivity login = first;
        if (register) {
            // The register link finishes this screen and starts the next one with
            // FLAG_ACTIVITY_FORWARD_RESULT, so the second screen's result code is what the host
            // receives.
            first.findViewById(R.id.regise_text).performClick();
            assertTrue(first.isFinishing());
            Intent next = shadowOf(first).getNextStartedActivity();
            assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
            login = start(next);
        }
        ((EditText) login.findViewById(R.id.edit_moblie)).setText(mobile);
        // Moves the clock past the half-second double-tap guard; otherwise the code-button tap
        // could be dropped.
        advance(600);
        login.findViewById(R.id.btn_verticode).performClick();
        // The code arrives on its own time: the test waits until the server has recorded one for
        // this number, then types it in.
        waitFor(() -> server.lastSmsCode(mobile) != null);
        ((EditText) login.findViewById(R.id.edit_code)).setText(server.lastSmsCode(mobile));
        // Keeps the login tap clear of the guard after the code-button tap.
        advance(600);
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);
        // The login's result code is passed on unchanged with no data, as the system would forward
        // it to the host.
        shadowOf(host).receiveResult(forResult.intent, shadowOf(login).getResultCode(), null);
    }

    /**
     * Pops the host's started intents, passing over any for skip's class, and returns the first
     * other one, or null once the queue runs dry.
     */
    private static Intent nextStarted(Activity from, Class<?> skip) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // The login request can still sit in this queue ahead of the screen opened after login, so
        // it is skipped rather than returned.
        while (next != null && next.getComponent().getClassName().equals(skip.getName())) {
            next = shadowOf(from).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void tabsSwitchAndBackTwiceExits() {
        MainActivity main = startMain();
        ViewPager pager = main.findViewById(R.id.main_viewpager);
        assertEquals(0, pager.getCurrentItem());
        // Tabs and pager stay in step both ways: the Find button moves the pager to page 1, and
        // moving the pager to page 2 checks the Personal button.
        main.findViewById(R.id.find_rbtn).performClick();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);
        assertTrue(((RadioButton) main.findViewById(R.id.personal_rbtn)).isChecked());

        // onKeyDown is called directly; the first press only shows the exit hint and leaves the
        // activity running.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.toast_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // A second press with no clock advance in between finishes MainActivity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    /**
     * A Personal row tapped while logged out registers first, then opens its screen; the app's user
     * is then the server's, uid and name included.
     */
    @Test
    public void gatedRowCarriesOnAfterRegisterWithServerUser() {
        MainActivity main = startMain();
        main.findViewById(R.id.personal_rbtn).performClick();
        // Logged out, the order row first asks for login instead of opening its screen.
        main.findViewById(R.id.layout_order).performClick();
        completeLogin(main, MOBILE, true);
        // After registering, the host goes on to the row's own screen.
        Intent next = nextStarted(main, LoginActivity.class);
        assertEquals(PersonalOrderActivity.class.getName(), next.getComponent().getClassName());
        // User info is filled in from the server only after the login result, so the uid is waited
        // for before the name and token are read.
        waitFor(() -> DingbaApplication.getInstance().getUserInfo().getUid() != null);
        UserInfoObject user = DingbaApplication.getInstance().getUserInfo();
        assertNotNull(user.getNickName());
        assertFalse(user.getToken().isEmpty());
    }

    /**
     * Logging in from the Find tab before the Personal tab was ever shown reaches the Personal tab
     * too, and the post screen opens.
     */
    @Test
    public void loginFromFindTabBeforePersonalWasShown() {
        MainActivity main = startMain();
        main.findViewById(R.id.find_rbtn).performClick();
        // The post button on the Find tab is gated the same way as the Personal rows.
        main.findViewById(R.id.talk_photo_img).performClick();
        completeLogin(main);
        assertEquals(AddTalkActivity.class.getName(), nextStarted(main, LoginActivity.class).getComponent().getClassName());
        waitFor(() -> DingbaApplication.getInstance().getUserInfo().getUid() != null);
    }

    @Test
    public void logoutClearsUserAndReturnsToGoTab() {
        MainActivity main = startMain();
        main.findViewById(R.id.personal_rbtn).performClick();
        main.findViewById(R.id.layout_order).performClick();
        completeLogin(main);
        // The header's name appearing shows that the Personal tab has loaded the logged-in user.
        waitFor(() -> text(main, R.id.text_user_name).length() > 0);
        String token = DingbaApplication.getInstance().getToken();

        SettingActivity setting = start(intent(SettingActivity.class));
        // Clears the double-tap guard after the login taps.
        advance(600);
        setting.findViewById(R.id.btn_set_cancel).performClick();
        // The logout button opens a confirm dialog rather than logging out at once.
        Dialog confirm = ShadowDialog.getLatestDialog();
        advance(600);
        confirm.findViewById(R.id.btn_select).performClick();
        waitFor(setting::isFinishing);
        // Logout leaves the token as an empty string, not null, while the user object itself is
        // null.
        assertEquals("", DingbaApplication.getInstance().getToken());
        assertNull(DingbaApplication.getInstance().getUserInfo());
        // Setting goes back to MainActivity, and the existing MainActivity instance is on the Go
        // tab, page 0.
        assertEquals(MainActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, ((ViewPager) main.findViewById(R.id.main_viewpager)).getCurrentItem());
        assertFalse(token.isEmpty());

        // the header shows nobody; its login opens the editor on the new user's server profile
        assertEquals("", text(main, R.id.text_user_name));
        assertEquals("", text(main, R.id.text_user_info));
        advance(600);
        // The header is gated too; after login it opens the profile editor.
        main.findViewById(R.id.head_layout).performClick();
        completeLogin(main, "13800000001", false);
        CompileUserActivity editor = start(nextStarted(main, LoginActivity.class));
        // The editor's fields come from the server profile of the newly logged-in number, which
        // arrives asynchronously.
        waitFor(() -> "老张跑川藏".equals(text(editor, R.id.txt_compile_nickName)));
        assertEquals("跑了十年川藏线的老司机", text(editor, R.id.txt_compile_userMsg));
    }
}
