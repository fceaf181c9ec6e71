/*
 * Small shared helpers: an empty-string test, one app-wide click throttle and the like-icon
 * animation.
 */
package com.caldedex.lib.utils;

import android.content.Context;
import android.os.SystemClock;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

public class CommonUtils {
    private static final long DOUBLE_CLICK_TIME = 500;
    private static long lastClickTime;

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * True when the previous call was less than half a second ago; the first call is false.
     */
    public static synchronized boolean isFastDoubleClick() {
        // Uptime doesn't jump when the wall clock is changed.
        long time = SystemClock.uptimeMillis();
        // Only accepted clicks move lastClickTime. Example: calls at 1000, 1300 and 1600 ms: the
        // first passes and stores 1000, the second is 300 later and dropped, the third is 600
        // after 1000 and passes.
        if (lastClickTime != 0 && time - lastClickTime < DOUBLE_CLICK_TIME) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * The like icon grows and fades once.
     */
    public static AnimationSet getPraiseAnimation(Context context) {
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation scale = new ScaleAnimation(1f, 1.6f, 1f, 1.6f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        set.addAnimation(scale);
        set.addAnimation(new AlphaAnimation(1f, 0.3f));
        // The set's duration applies to both children: scale to 1.6 about the center and fade to
        // 0.3, together in 300 ms.
        set.setDuration(300);
        return set;
    }
}
