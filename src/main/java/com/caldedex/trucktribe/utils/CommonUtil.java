/*
 * Static helpers for the app: short toasts through the application instance, a login check against
 * the stored user and token, mobile and ID number checks, keyboard show and hide, a text share
 * chooser, a character filter and opening the dialer.
 */
package com.caldedex.trucktribe.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.caldedex.lib.utils.CommonUtils;
import com.caldedex.trucktribe.DingbaApplication;

import java.util.regex.Pattern;

/**
 * App-wide helpers: toasts, the login state, input checks, the soft keyboard, sharing and calls.
 */
public class CommonUtil {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Weights for the 17 leading digits in the ID check sum. ID_CHECK_CODES maps the sum mod 11 to
     * the expected last character.
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

    public static void toast(String msg) {
        // Uses the application instance, so no Activity is needed.
        Toast.makeText(DingbaApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Logged in means a stored user with a token.
     */
    public static boolean isLogin() {
        DingbaApplication app = DingbaApplication.getInstance();
        return app.getUserInfo() != null && !CommonUtils.isEmpty(app.getToken());
    }

    /**
     * An 11-digit mainland mobile number: 1, then 3-9, then nine digits.
     */
    public static boolean mobilePatten(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * An 18-character resident ID card whose last character is the check code of the first 17.
     */
    public static boolean getValidateCode(String idCard) {
        // The input must be eighteen characters: 17 digits, then a last digit or X in either case.
        // Anything else fails before the sum is computed.
        if (idCard == null || !idCard.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // Example: a sum of 189 gives 189 % 11 = 2, and charAt(2) is 'X', so the ID must end in X
        // or x.
        return ID_CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(idCard.charAt(17));
    }

    public static void hideSoftInput(Context context, IBinder token) {
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void openSoftInput(Context context, TextView editText) {
        editText.requestFocus();
        // Focus is requested first because the input method shows only for the focused view.
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * True when the touch falls outside the focused EditText, so the keyboard should close.
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            // The comparisons are strict, so a touch exactly on an edge counts as outside. The
            // location is in window coordinates, so the event's x and y must be in window
            // coordinates too.
            return !(event.getX() > left && event.getX() < left + v.getWidth()
                    && event.getY() > top && event.getY() < top + v.getHeight());
        }
        // Views that are not an EditText never ask to hide the keyboard.
        return false;
    }

    public static void setTitleTypeface(Context context, TextView textView) {
        textView.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /**
     * Hands the text and its link to the platform's share chooser.
     */
    public static void showShare(Context context, String title, String content, String imgUrl, String shareUrl) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // The link follows the content after a space. Example: content "Hi" and link u give "Hi
        // u", and a null content with no link gives "".
        intent.putExtra(Intent.EXTRA_TEXT, (content == null ? "" : content) + (CommonUtils.isEmpty(shareUrl) ? "" : " " + shareUrl));
        Intent chooser = Intent.createChooser(intent, title);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    /**
     * Keeps only Chinese characters, letters and digits.
     */
    public static String stringFilter(String str) {
        // Example: "a-b 中!" becomes "ab中". A null str throws.
        return str.replaceAll("[^a-zA-Z0-9\\u4E00-\\u9FA5]", "");
    }

    public static void callPhone(Activity activity, String phone) {
        // ACTION_DIAL fills in the dialer without placing the call.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
