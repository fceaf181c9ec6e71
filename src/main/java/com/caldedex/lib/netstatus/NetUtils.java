/*
 * Reads the active network from the system's ConnectivityManager and reduces it to a yes or no and
 * a NetType.
 */
package com.caldedex.lib.netstatus;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtils {
    public enum NetType {
        WIFI, CMNET, CMWAP, NONE
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * Not connected gives NONE and Wi-Fi gives WIFI; any other connected network is CMWAP when its
     * extra info contains "wap" in any case, otherwise CMNET.
     */
    public static NetType getAPNType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return NetType.NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetType.WIFI;
        }
        String extra = info.getExtraInfo();
        return extra != null && extra.toLowerCase().contains("wap") ? NetType.CMWAP : NetType.CMNET;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service yields null, which both public methods treat as no network.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
