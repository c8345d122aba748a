/*
 * Checks AdClass's preference helpers against the "MyPref" store and which screen repetativeLines
 * starts. An uncreated Page2 serves only as the context.
 */
package com.bralerex.adharscanner;

import static com.bralerex.adharscanner.Host.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdClassTest {
    private final AdClass ads = new AdClass();
    private final Activity screen = Robolectric.buildActivity(Page2.class).get();

    @Test
    public void preferenceHelpersShareMyPrefAndStoreOnlyIntOrStringTypes() {
        // A missing int key reads as 0.
        assertEquals(0, ads.sharedPrefepenceReturning(screen, "count"));
        ads.sharedPrefepenceAcepting(screen, 5, "count");
        assertEquals(5, ads.sharedPrefepenceReturningInteger(screen, "count"));

        // The type name matches in any case: "INT" here and "int" below both parse the value as an
        // int, so "seven" throws.
        ads.sharedPrefepenceAcceptingIntegerAndString(screen, "INT", "count", "7");
        assertEquals(7, ads.sharedPrefepenceReturning(screen, "count"));
        ads.sharedPrefepenceAcceptingIntegerAndString(screen, "String", "version", "2.1");
        assertEquals("2.1", ads.sharedPrefepenceReturningString(screen, "version"));
        // A missing string key reads as "1.0".
        assertEquals("1.0", ads.sharedPrefepenceReturningString(screen, "missing"));

        // A type other than int or String stores nothing.
        ads.sharedPrefepenceAcceptingIntegerAndString(screen, "float", "other", "1");
        assertFalse(screen.getSharedPreferences("MyPref", 0).contains("other"));
        assertThrows(NumberFormatException.class,
                () -> ads.sharedPrefepenceAcceptingIntegerAndString(screen, "int", "count", "seven"));
    }

    @Test
    public void repetativeLinesStartsTheScreenForOneToThreeOnly() {
        ads.repetativeLines(3, screen, screen, Page3.class);
        assertEquals(Page3.class.getName(), started(screen));
        // started consumed the Page3 intent above, so null here shows that neither 4 nor 0 started
        // anything.
        ads.repetativeLines(4, screen, screen, Page3.class);
        ads.repetativeLines(0, screen, screen, Page3.class);
        assertNull(started(screen));
    }
}
