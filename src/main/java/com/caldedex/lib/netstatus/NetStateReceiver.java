/*
 * Holds the network state in static fields that initState fills and each connectivity broadcast
 * refreshes, so isNetworkAvailable and getAPNType answer without asking the system. Until
 * initState runs they report unavailable and NONE. Observers hear only about flips in
 * availability; a type change while staying connected updates netType but notifies no one.
 */
package com.caldedex.lib.netstatus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the device's network state and tells the registered observers when it changes.
 */
public class NetStateReceiver extends BroadcastReceiver {
    private static boolean networkAvailable = false;
    private static NetUtils.NetType netType = NetUtils.NetType.NONE;
    private static final List<NetChangeObserver> observers = new ArrayList<>();
    private static NetStateReceiver receiver;

    /**
     * Reads the current state and listens for later changes.
     */
    public static void initState(Context context) {
        Context app = context.getApplicationContext();
        update(app);
        // Only one receiver is ever registered; calling initState again just rereads the state.
        if (receiver == null) {
            receiver = new NetStateReceiver();
            app.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Example: Wi-Fi to mobile leaves availability true before and after, so no observer is
        // called.
        boolean before = networkAvailable;
        update(context);
        if (before == networkAvailable) {
            return;
        }
        // Iterates over a copy so an observer may register or remove itself inside its callback.
        for (NetChangeObserver observer : new ArrayList<>(observers)) {
            if (networkAvailable) {
                observer.onNetConnected(netType);
            } else {
                observer.onNetDisConnect();
            }
        }
    }

    private static void update(Context context) {
        networkAvailable = NetUtils.isNetworkAvailable(context);
        netType = NetUtils.getAPNType(context);
    }

    public static boolean isNetworkAvailable() {
        return networkAvailable;
    }

    public static NetUtils.NetType getAPNType() {
        return netType;
    }

    public static void registerObserver(NetChangeObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public static void removeRegisterObserver(NetChangeObserver observer) {
        observers.remove(observer);
    }
}
