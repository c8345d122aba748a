// Stand-in for the RevMob SDK (an ad service, not rebuilt here): a plain banner view that stays empty, as an unfilled banner does.
package com.revmob.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

public class RevMobBanner extends FrameLayout {
    public RevMobBanner(Context context) {
        super(context);
    }
}
