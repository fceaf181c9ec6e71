/*
 * Writes info, debug and error lines under one fixed tag; a null message logs as "null".
 */
package com.caldedex.lib.utils;

import android.util.Log;

public class Logger {
    private static final String TAG = "trucktribe";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
