/*
 * Wraps several ad SDKs behind one object that each screen creates for itself. layout_strip builds
 * a horizontal strip that the banner methods then fill, so it must run first on the same instance
 * or layout is still null. Interstitial requests pick one of two AdMob units at random and show
 * the ad as soon as it loads. If loading fails, they hand off to randomAds, which picks either the
 * StartApp or the RevMob full-screen ad. The rest are small helpers for opening the store page,
 * starting activities, and reading or writing int and string values in the private "MyPref"
 * preferences file.
 */
package com.bralerex.adharscanner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.revmob.RevMob;
import com.revmob.ads.banner.RevMobBanner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.Random;

public class AdClass {
    public static final String app_ID = "YOUR_STARTAPP_APP_ID"; // StartApp application id
    public static final String developer_ID = "YOUR_STARTAPP_DEVELOPER_ID"; // StartApp developer id
    public static final String folder_name = "aadhar_scanner";
    /**
     * Banner views created by AdMobBanner and AdMobBanner1; each call replaces the reference, so
     * only the newest view is kept here while older ones stay inside layout.
     */
    AdView adView, adView1;
    RevMobBanner banner;
    RevMob revmob;
    /**
     * Strip built by layout_strip and filled by AdMobBanner, AdMobBanner1 and RevMobBanner; it is
     * null until layout_strip runs on this instance.
     */
    LinearLayout layout;
    InterstitialAd interstitial, interstitial1;
    String AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";
    String AD_UNIT_ID1 = "YOUR_BANNER_AD_UNIT_ID_1";
    String AD_UNIT_ID_full_page = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    String AD_UNIT_ID_full_page1 = "YOUR_INTERSTITIAL_AD_UNIT_ID_1";
    private StartAppAd startAppAd;
    /**
     * Context saved by layout_strip; the banner methods use their own Context parameter instead of
     * this one.
     */
    Context c;

    /**
     * Returns the strip so the caller can attach it to its own layout; a second call replaces
     * layout, and later banners go into the new strip only.
     */
    public LinearLayout layout_strip(Context context) {// call in oncreate
        c = context;
        Log.d("TASG", "entered layout code");
        layout = new LinearLayout(c);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(params);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        return layout;
    }

    /**
     * Adds a smart-size banner, whose width adapts to the screen, to the strip and starts loading
     * it; layout_strip must have run first.
     */
    public void AdMobBanner(Context c) {
        adView = new AdView(c);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(AD_UNIT_ID);
        layout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    public void AdMobBanner1(Context c) {
        adView1 = new AdView(c);
        adView1.setAdSize(AdSize.BANNER);
        adView1.setAdUnitId(AD_UNIT_ID1);
        layout.addView(adView1);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        adView1.loadAd(adRequest1);
    }

    /**
     * Loads the first full-page unit and shows it from onAdLoaded, so it appears whenever loading
     * finishes rather than when this method returns. On failure, the activity passed in goes to
     * randomAds as a fallback, and the interstitial field is replaced on every call.
     */
    public void AdMobInterstitial(Context c, final Activity activity) {
        interstitial = new InterstitialAd(c);
        interstitial.setAdUnitId(AD_UNIT_ID_full_page);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {
                super.onAdLoaded();
                interstitial.show();
            }

            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                randomAds(activity);
            }
        });
    }

    /**
     * Same flow as AdMobInterstitial, but with the second unit and the interstitial1 field.
     */
    public void AdMobInterstitial1(Context c, final Activity activity) {
        interstitial1 = new InterstitialAd(c);
        interstitial1.setAdUnitId(AD_UNIT_ID_full_page1);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial1.loadAd(adRequest);
        interstitial1.setAdListener(new AdListener() {
            public void onAdLoaded() {
                super.onAdLoaded();
                interstitial1.show();
            }

            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                randomAds(activity);
            }
        });
    }

    /**
     * nextInt(2) yields 0 or 1, so each call loads exactly one of the two units; for example, 1
     * loads AdMobInterstitial1, with the activity serving as both Context and fallback target.
     */
    public void randomAdmobAds(final Activity activity) {
        int index = new Random().nextInt(2);
        switch (index) {
            case 0:
                AdMobInterstitial(activity, activity);
                break;
            case 1:
                AdMobInterstitial1(activity, activity);
                break;
        }
    }

    /**
     * Fallback after an AdMob load failure, chosen with the same 0-or-1 draw; no further fallback
     * follows if the chosen network also fails.
     */
    public void randomAds(final Activity activity) {
        int index = new Random().nextInt(2);
        switch (index) {
            case 0:
                // Initialises the SDK and disables its splash ad before the full-page ad is
                // requested.
                StartAppAds(activity);
                StartAppFullPage(activity);
                break;
            case 1:
                RevMobFullPageAd(activity);
                break;
        }
    }

    /**
     * RevMob.start runs on each call, and the banner is appended to the strip, which must already
     * exist.
     */
    public void RevMobBanner(Activity activity) {
        revmob = RevMob.start(activity);
        banner = revmob.createBanner(activity);
        layout.addView(banner);
    }

    public void RevMobFullPageAd(Activity activity) {
        revmob = RevMob.start(activity);
        revmob.showFullscreen(activity);
    }

    public void StartAppAds(Activity activity) {// call in oncreate
        startAppAd = new StartAppAd(activity);
        StartAppSDK.init(activity, developer_ID, app_ID, false);
        StartAppAd.disableSplash();
    }

    /**
     * Shows an ad right away and then requests the next one with loadAd; the StartAppAd object is
     * recreated on every call, replacing the one set by StartAppAds.
     */
    public void StartAppFullPage(Activity activity) {
        startAppAd = new StartAppAd(activity);
        StartAppSDK.init(activity, developer_ID, app_ID, false);
        startAppAd.showAd();
        startAppAd.loadAd();
    }

    /**
     * Opens the store listing for the running app's own package name through an ACTION_VIEW
     * intent.
     */
    public void rateMe(Activity activity) {// call in any button event
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="
                + activity.getApplicationContext().getPackageName())));
    }

    /**
     * Values 1, 2 and 3 all start activity c from activity, and 4 only initialises the StartApp
     * SDK with its last flag true; any other value does nothing. The context parameter is not
     * read.
     */
    public void repetativeLines(int value, Context context, Activity activity, Class c) {
        switch (value) {
            case 1:
                activity.startActivity(new Intent(activity, c));
                break;
            case 2:
                activity.startActivity(new Intent(activity, c));
                break;
            case 3:
                activity.startActivity(new Intent(activity, c));
                break;
            case 4:
                StartAppSDK.init(activity, developer_ID, app_ID, true);
                break;
        }
    }

    /**
     * Writes key as an int in "MyPref" and commits synchronously; sharedPrefepenceReturning reads
     * the same file and returns 0 for a missing key.
     */
    public void sharedPrefepenceAcepting(Activity activity, int value, String key) {
        SharedPreferences pref = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public int sharedPrefepenceReturning(Activity activity, String key) {
        SharedPreferences pref = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        return pref.getInt(key, 0);
    }

    /**
     * The type name is matched case-insensitively, so "INT" and "int" both store an int.
     * Integer.parseInt throws NumberFormatException on a non-numeric value such as "1.5", and an
     * unknown type name writes nothing.
     */
    public void sharedPrefepenceAcceptingIntegerAndString(Activity current_class_name, String name_of_dataType, String key, String enter_value) {
        SharedPreferences pref = current_class_name.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        switch (name_of_dataType.toLowerCase()) {
            case "int":
                editor.putInt(key, Integer.parseInt(enter_value));
                editor.commit();
                break;
            case "string":
                editor.putString(key, enter_value);
                editor.commit();
                break;
        }
    }

    public int sharedPrefepenceReturningInteger(Activity current_class_name, String key) {
        SharedPreferences pref = current_class_name.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        return pref.getInt(key, 0);
    }

    /**
     * A missing key yields "1.0" rather than null, so callers can't tell an absent key from a
     * stored "1.0".
     */
    public String sharedPrefepenceReturningString(Activity current_class_name, String key) {
        SharedPreferences pref = current_class_name.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        return pref.getString(key, "1.0");
    }
}
