/*
 * Test helpers over Robolectric. runUntil alternates virtual main-thread time with real sleeps,
 * offline removes the active network, and started pops a screen's next started intent.
 */
package com.bralerex.adharscanner;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** What the tests need of the Robolectric host: its main thread, its network, started screens. */
final class Host {
    private Host() {
    }

    /** Runs the main thread, as a device would, until done holds (background work may feed it). */
    static void runUntil(BooleanSupplier done) {
        // Ten seconds of real time, not of the looper's virtual clock.
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            // 20 ms of virtual time runs posted and delayed main-thread work; the real sleep below
            // lets background threads, such as HTTP calls, post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return;
            }
            // Checked after the condition, so a condition met in the last round still passes.
            if (System.currentTimeMillis() > deadline) {
                fail("condition not reached in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void offline() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    /** The screen that the activity started last, by class name. */
    static String started(Activity activity) {
        // Consumes the intent, so asking again gives the next one or null.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
