// Stand-in for the StartApp SDK (an ad service, not rebuilt here): no ad network is reachable, so
// nothing loads and showing an ad is only logged as not shown.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
    public static final String TAG = "StartAppAd";

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public boolean showAd() {
        Log.i(TAG, "no ad to show");
        return false;
    }

    public void loadAd() {
    }
}
