/*
 * Turns the button into a one-minute countdown. onClick() saves the current text, disables the
 * button and starts a timer ticking each second. Each tick shows the remaining whole seconds
 * before a fixed suffix. When the timer finishes, it restores the saved text and enables the
 * button. onDestroy() cancels a running timer.
 */
package com.caldedex.lib.widgets;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button that counts down a minute after onClick(), disabled meanwhile, then shows its text again.
 */
public class TimeButton extends Button {
    private static final long LENGTH = 60 * 1000;
    private CharSequence normalText;
    private CountDownTimer timer;

    public TimeButton(Context context) {
        super(context);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts the countdown.
     */
    public void onClick() {
        // While a countdown runs, further calls do nothing.
        if (timer != null) {
            return;
        }
        normalText = getText();
        setEnabled(false);
        timer = new CountDownTimer(LENGTH, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText(millisUntilFinished / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                // Clearing timer lets the next onClick() start a new countdown.
                timer = null;
                setText(normalText);
                setEnabled(true);
            }
        };
        timer.start();
    }

    /**
     * Stops the countdown.
     */
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
