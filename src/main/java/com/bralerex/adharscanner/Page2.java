/*
 * Middle step between Page1 and the scanner screen. When online it adds an AdMob banner strip; its
 * next button opens Page3, and back returns to Page1.
 */
package com.bralerex.adharscanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

public class Page2 extends Activity {
    AdClass ads = new AdClass();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ads.StartAppAds(this);
        setContentView(R.layout.page2);
        if (AppStatus.getInstance(this).isOnline()) {
            LinearLayout layout = (LinearLayout) findViewById(R.id.admobAD);
            // layout_strip must run before AdMobBanner1 on the same AdClass, because the banner is
            // added to the strip it creates.
            LinearLayout strip = ads.layout_strip(this);
            layout.addView(strip);
            ads.AdMobBanner1(this);
        }
        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
                                                       @Override
                                                       public void onClick(View v) {
                                                           startActivity(new Intent(getApplicationContext(), Page3.class) .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                                                   .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                                                       }
                                                   }
        );
    }

    public void onBackPressed() {
        // Finishes this screen, then brings Page1 forward and clears anything above it.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), Page1.class) .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
