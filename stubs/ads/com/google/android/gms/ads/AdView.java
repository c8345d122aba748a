// Stand-in for the AdMob SDK (an ad service, not rebuilt here): a plain banner view that stays empty, as an unfilled banner does.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** No ad network is reachable: the banner stays empty. */
    public void loadAd(AdRequest request) {
    }
}
