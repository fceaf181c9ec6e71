/*
 * Drives the login screen from start to end: an empty-mobile toast, the code button enabled only
 * for a full number, an SMS code requested from the test server, then an empty code, a wrong code
 * and finally the issued one. The screen then finishes with result code 99 and the token is kept
 * both in memory and in shared preferences. Every click is preceded by advance(600).
 */
package com.caldedex.trucktribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.EditText;

import com.caldedex.lib.utils.SharePrefUtil;
import com.caldedex.trucktribe.ui.activity.LoginActivity;
import com.caldedex.trucktribe.utils.ShareKey;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestBase {
    private static final String MOBILE = "13800138000";

    @Test
    public void smsCodeLogsInAndStoresToken() {
        LoginActivity login = start(intent(LoginActivity.class));
        EditText mobile = login.findViewById(R.id.edit_moblie);
        EditText code = login.findViewById(R.id.edit_code);
        Button codeBtn = login.findViewById(R.id.btn_verticode);
        Button loginBtn = login.findViewById(R.id.btn_login);

        loginBtn.performClick();
        assertEquals(login.getString(R.string.toast_mobile_empty), ShadowToast.getTextOfLatestToast());
        // Ten digits leave the code button disabled; the eleven-digit MOBILE enables it.
        mobile.setText("1380013800");
        assertFalse(codeBtn.isEnabled());
        mobile.setText(MOBILE);
        assertTrue(codeBtn.isEnabled());

        advance(600);
        codeBtn.performClick();
        waitFor(() -> "验证码获取成功，请注意查收！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse("countdown runs", codeBtn.isEnabled());

        advance(600);
        loginBtn.performClick();
        assertEquals("验证码不能为空!", ShadowToast.getTextOfLatestToast());
        String issued = server.lastSmsCode(MOBILE);
        // Types a code sure to differ from the issued one: if 000000 was issued, 111111 is typed,
        // otherwise 000000.
        code.setText(issued.equals("000000") ? "111111" : "000000");
        advance(600);
        loginBtn.performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        code.setText(issued);
        advance(600);
        loginBtn.performClick();
        waitFor(login::isFinishing);
        assertEquals(99, shadowOf(login).getResultCode());
        String token = DingbaApplication.getInstance().getToken();
        assertFalse(token.isEmpty());
        assertTrue(SharePrefUtil.getString(login, ShareKey.USER_INFO, "").contains(token));
        // the next start restores it
        DingbaApplication.getInstance().setToken("");
        // Clearing the in-memory token and running onCreate again checks that the token comes back
        // from what was stored under USER_INFO.
        DingbaApplication.getInstance().onCreate();
        assertEquals(token, DingbaApplication.getInstance().getToken());
    }
}
