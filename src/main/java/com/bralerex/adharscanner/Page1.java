/*
 * Start screen that initialises StartApp ads and shows an app-wall strip only when online. Its
 * start button triggers a random AdMob interstitial while moving on to Page2, and back leads to
 * the Exit screen.
 */
package com.bralerex.adharscanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import belvinex.justinappwall.mmsdk.AppWall.JustInAppWall;

public class Page1 extends Activity {

    TextView menu;
    LinearLayout rate, moreapp, group, strip_ad, layout_ad;
    AdClass ads = new AdClass();
    RelativeLayout touch;
    JustInAppWall justInAppWall = new JustInAppWall();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ads.StartAppAds(this);
        setContentView(R.layout.activity_select_layout);
        // Offline, the strip container is set GONE so no empty space is kept for it.
        if (AppStatus.getInstance(this).isOnline()) {
            justInAppWall.StartAppWall(this, "ASB");
            layout_ad = (LinearLayout) findViewById(R.id.recyclerView_layout);
            strip_ad = justInAppWall.layout_recycle(this);
            layout_ad.addView(strip_ad);
        } else {
            ((LinearLayout) findViewById(R.id.recyclerView_layout)).setVisibility(View.GONE);
        }

        touch = (RelativeLayout) findViewById(R.id.touch);


        findViewById(R.id.start_main).setOnClickListener(new View.OnClickListener() {
                                                             @Override
                                                             public void onClick(View v) {
                                                                 // The interstitial loads asynchronously, so Page2
                                                                 // starts at once and the ad shows over it when it
                                                                 // arrives.
                                                                 ads.randomAdmobAds(Page1.this);
                                                                 startActivity(new Intent(getApplicationContext(), Page2.class));
                                                             }
                                                         }
        );
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    public void onBackPressed() {
        // super finishes Page1 first; Exit is then started, and the flags reuse an existing Exit
        // instance if one is on the stack.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), Exit.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

}
