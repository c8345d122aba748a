/*
 * Runs the app end to end in Robolectric with the wall server up, and prints what the first screen
 * after the splash shows. The launch intent comes from the package manager, so it follows the
 * manifest. The splash runs until it finishes, and its started intent opens the next screen. About
 * two seconds of mixed virtual and real time then let the wall's reply and icons arrive before the
 * view tree is printed.
 */
package com.bralerex.adharscanner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import wallserver.WallServer;

/**
 * Starts the app in its host (README: mvn test -Dtest=LaunchApp): the stand-in wall server, then the
 * manifest's launcher activity, then the screen it opens after the splash, whose views are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        WallServer server = WallServer.start();
        try {
            Context app = RuntimeEnvironment.getApplication();
            Activity splash = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            Host.runUntil(splash::isFinishing);
            Activity home = open(shadowOf(splash).getNextStartedActivity());
            // 40 rounds of 50 ms virtual time plus 50 ms real time; unlike runUntil, no condition
            // ends them early.
            for (int i = 0; i < 40; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(50);
            }
            System.out.println("Screen " + home.getClass().getSimpleName() + ":");
            print(home.findViewById(android.R.id.content), "  ");
        } finally {
            server.stop();
        }
    }

    /**
     * setup runs create, start and resume with the given intent, so its extras reach the screen.
     */
    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void print(View view, String indent) {
        // Invisible and gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = indent + view.getClass().getSimpleName();
        if (view instanceof TextView) {
            line += " \"" + ((TextView) view).getText() + "\"";
        } else if (view instanceof ImageView) {
            line += ((ImageView) view).getDrawable() != null ? " [image]" : " [no image]";
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
