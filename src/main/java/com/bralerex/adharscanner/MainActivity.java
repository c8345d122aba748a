/*
 * Splash screen that shows a full-screen image; a background thread then waits three seconds,
 * opens Page1 and finishes this activity, so back never returns to the splash.
 */
package com.bralerex.adharscanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView splash_image = new ImageView(this);
        splash_image.setImageResource(R.drawable.splash);
        splash_image.setScaleType(ImageView.ScaleType.FIT_XY);
        setContentView(splash_image);
        Thread SplashThread = new Thread() {
            public void run() {
                try {
                    sleep(3000);
                    // After 3 secs redirect to another activity
                    Intent i = new Intent(getApplicationContext(), Page1.class);
                    // Not when the user has left the splash with back.
                    if (!isFinishing()) {
                        startActivity(i);
                    }
                } catch (Exception ex) {
                } finally {
                    // Runs even if sleep is interrupted, so the splash always closes, whether or
                    // not Page1 was opened.
                    finish();
                }
            }
        };
        SplashThread.start();
    }
}
