// Stand-in for the RevMob SDK (an ad service, not rebuilt here): no ad network is reachable, so
// banners stay empty and a full-screen ad is only logged as not shown.
package com.revmob;

import android.app.Activity;
import android.util.Log;

import com.revmob.ads.banner.RevMobBanner;

public final class RevMob {
    public static final String TAG = "RevMob";

    private RevMob() {
    }

    public static RevMob start(Activity activity) {
        return new RevMob();
    }

    public RevMobBanner createBanner(Activity activity) {
        return new RevMobBanner(activity);
    }

    public void showFullscreen(Activity activity) {
        Log.i(TAG, "no fullscreen ad to show");
    }
}
