/*
 * Exit screen that Page1 opens when the user presses back there. On each visit a full-screen
 * rate-me dialog appears, until either of its buttons sets the RATEME flag to false in the default
 * shared preferences, a different store from AdClass's "MyPref". Connectivity decides which of two
 * view groups is visible and whether a more-apps strip is loaded into recyclerView_layout. Home
 * buttons return to Page1 and exit buttons finish this screen, while the system back key does
 * nothing here.
 */
package com.bralerex.adharscanner;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import belvinex.justinappwall.mmsdk.moreapps.JustInMoreApps;

public class Exit extends Activity {
    LinearLayout strip_ad, layout_ad;
    AdClass ads = new AdClass();
    SharedPreferences pref;
    boolean isfirest = true;
    Dialog dialog;
    JustInMoreApps justInMoreApps = new JustInMoreApps();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ads.StartAppAds(this);
        setContentView(R.layout.exit);
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        // Stays true until a dialog button writes false, so the dialog shows on every visit until
        // it is answered.
        isfirest = pref.getBoolean("RATEME", true);
        if (isfirest)
            customDailog();
        // Online: show the with_internet group and fill recyclerView_layout with the more-apps
        // strip. Offline: hide that container entirely with GONE and show without_internet.
        if (AppStatus.getInstance(this).isOnline()) {
            findViewById(R.id.with_internet).setVisibility(View.VISIBLE);
            findViewById(R.id.without_internet).setVisibility(View.INVISIBLE);
            justInMoreApps.MoreAppWall(this, "ASB");
            layout_ad = (LinearLayout) findViewById(R.id.recyclerView_layout);
            strip_ad = justInMoreApps.layout_recycle(this);
            layout_ad.addView(strip_ad);
        } else {
            layout_ad = (LinearLayout) findViewById(R.id.recyclerView_layout);
            layout_ad.setVisibility(View.GONE);
            findViewById(R.id.with_internet).setVisibility(View.INVISIBLE);
            findViewById(R.id.without_internet).setVisibility(View.VISIBLE);
        }
        findViewById(R.id.home).setOnClickListener(new View.OnClickListener() {
                                                       @Override
                                                       public void onClick(View v) {
                                                           // CLEAR_TOP with SINGLE_TOP brings an existing Page1
                                                           // to the front and removes activities above it,
                                                           // instead of stacking a new copy.
                                                           startActivity(new Intent(getApplicationContext(), Page1.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                                                   .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                                                       }
                                                   }
        );

        findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {
                                                       @Override
                                                       public void onClick(View v) {
                                                           finish();
                                                       }
                                                   }
        );

        // home1 and exit1 repeat the home and exit actions for the second view group, so both
        // actions work whichever group is visible.
        findViewById(R.id.home1).setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            startActivity(new Intent(getApplicationContext(), Page1.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                                                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                                                        }
                                                    }
        );
        findViewById(R.id.exit1).setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            finish();
                                                        }
                                                    }
        );
    }

    public void customDailog() {
        dialog = new Dialog(this, android.R.style.Theme_NoTitleBar_Fullscreen);
        // Android requires requestFeature before setContentView; the transparent background lets
        // the dialog layout's own shape show.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialogbox1);
        dialog.findViewById(R.id.NO_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = pref.edit();
                editor.putBoolean("RATEME", false);
                editor.commit();
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.YES_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store page first; the flag is still cleared even if the user comes
                // back without rating.
                ads.rateMe(Exit.this);
                SharedPreferences.Editor editor = pref.edit();
                editor.putBoolean("RATEME", false);
                editor.commit();
                dialog.dismiss();
            }
        });
        // Not cancelable, so back or an outside tap can't dismiss it; one of the two buttons must
        // be pressed.
        dialog.setCancelable(false);
        dialog.show();
    }

    protected void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
    }

    /**
     * The empty body replaces the default finish, so back is ignored and the user leaves through
     * the exit or home buttons.
     */
    public void onBackPressed() {

    }
}
