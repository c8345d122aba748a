// Stand-in for the RevMob SDK (an ad service, not rebuilt here): a plain, empty banner view.
package com.revmob.ads.banner;

import android.content.Context;
import android.view.View;

public class RevMobBanner extends View {
    public RevMobBanner(Context context) {
        super(context);
    }
}
