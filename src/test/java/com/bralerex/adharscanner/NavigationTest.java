/*
 * Walks the screens offline or without a camera: splash to Page1, Page1's start and back buttons,
 * Page2's next and back, and Page3's scan and back. Each check reads the intent a screen started
 * through started, which consumes it.
 */
package com.bralerex.adharscanner;

import static com.bralerex.adharscanner.Host.offline;
import static com.bralerex.adharscanner.Host.runUntil;
import static com.bralerex.adharscanner.Host.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.revmob.RevMob;
import com.startapp.android.publish.adsCommon.StartAppAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @Test
    public void startShowsTheSplashThenOpensHomeAfterThreeSeconds() {
        MainActivity start = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The splash is the only view set as content: an ImageView of R.drawable.splash, with
        // nothing started yet.
        ImageView splash = (ImageView) ((ViewGroup) start.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(R.drawable.splash, shadowOf(splash.getDrawable()).getCreatedFromResId());
        assertNull(started(start));

        // runUntil advances virtual time until the delayed start of Page1 finishes the splash.
        runUntil(start::isFinishing);
        assertEquals(Page1.class.getName(), started(start));
    }

    @Test
    public void homeOfflineHidesTheWallAndStartAsksForAnAdThenOpensPage2() {
        offline();
        Page1 home = Robolectric.buildActivity(Page1.class).setup().get();
        // Offline, Page1 hides its wall container.
        assertEquals(View.GONE, home.findViewById(R.id.recyclerView_layout).getVisibility());

        // Cleared so that only logs from the click below count.
        ShadowLog.clear();
        home.findViewById(R.id.start_main).performClick();
        assertEquals(Page2.class.getName(), started(home));
        // The AdMob interstitial fails to load, so AdClass falls back to StartApp or RevMob.
        shadowOf(Looper.getMainLooper()).idle();
        // idle runs the callbacks posted after the click; a log line under either library's tag is
        // enough.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.tag.equals(StartAppAd.TAG) || log.tag.equals(RevMob.TAG)));

        home.onBackPressed();
        assertEquals(Exit.class.getName(), started(home));
    }

    @Test
    public void page2NextOpensPage3AndBackReturnsHome() {
        Page2 page2 = Robolectric.buildActivity(Page2.class).setup().get();
        // Page2's ad container holds one view once setup is done.
        assertEquals(1, ((ViewGroup) page2.findViewById(R.id.admobAD)).getChildCount());
        page2.findViewById(R.id.next).performClick();
        assertEquals(Page3.class.getName(), started(page2));

        page2.onBackPressed();
        Intent back = shadowOf(page2).getNextStartedActivity();
        assertEquals(Page1.class.getName(), back.getComponent().getClassName());
        // Back starts Page1 with the same flags as Exit's home button, and finishes Page2.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, back.getFlags());
        assertTrue(page2.isFinishing());
    }

    @Test
    public void page3WithoutACameraToastsAndBackReturnsToPage2() {
        // No camera feature is set here, unlike in ScanResultTest, so Page3 toasts instead of
        // starting the scanner.
        Page3 page3 = Robolectric.buildActivity(Page3.class).setup().get();
        page3.findViewById(R.id.scan).performClick();
        assertEquals("Rear Facing Camera Unavailable", ShadowToast.getTextOfLatestToast());
        assertNull(started(page3));

        page3.onBackPressed();
        assertEquals(Page2.class.getName(), started(page3));
    }
}
