/*
 * Answers isOnline from the system's active network. getInstance makes a new object each time,
 * holding the application context so that no screen is kept alive.
 */
package com.bralerex.adharscanner;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells every screen whether the device has a connected active network.
 */
public class AppStatus {
    private final Context context;

    private AppStatus(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AppStatus getInstance(Context context) {
        return new AppStatus(context);
    }

    public boolean isOnline() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // With no network at all the active info is null, which gives false.
        return networkInfo != null && networkInfo.isConnected();
    }
}
