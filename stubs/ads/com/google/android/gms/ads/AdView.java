// Stand-in for the AdMob SDK (an ad service, not rebuilt here): a plain, empty banner view.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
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
