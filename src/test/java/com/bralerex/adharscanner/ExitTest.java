/*
 * Drives the Exit screen offline: the rate dialog it shows on creation, the Yes and No answers
 * stored under RATEME in the default preferences, and the buttons shown without a network.
 * Robolectric gives each test fresh preferences, so every test starts with the dialog due.
 */
package com.bralerex.adharscanner;

import static com.bralerex.adharscanner.Host.offline;
import static com.bralerex.adharscanner.Host.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    @Before
    public void goOffline() {
        // Offline, Exit shows its no-network buttons instead of the wall.
        offline();
    }

    @Test
    public void rateYesOpensTheStorePageAndTheDialogDoesNotComeBack() {
        Exit exit = Robolectric.buildActivity(Exit.class).setup().get();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());

        rate.findViewById(R.id.YES_button).performClick();
        Intent store = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Yes opens the app's store page with a VIEW intent and closes the dialog.
        assertEquals("https://play.google.com/store/apps/details?id=com.bralerex.adharscanner", store.getDataString());
        assertFalse(rate.isShowing());
        assertFalse(rateMe());

        // A second Exit, with RATEME now false, shows no new dialog: only the first one was ever
        // shown.
        Robolectric.buildActivity(Exit.class).setup();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void rateNoStoresTheAnswerWithoutOpeningTheStore() {
        Exit exit = Robolectric.buildActivity(Exit.class).setup().get();
        assertTrue(rateMe());
        ShadowDialog.getLatestDialog().findViewById(R.id.NO_button).performClick();
        // No opens nothing, yet still sets RATEME to false.
        assertNull(started(exit));
        assertFalse(rateMe());
    }

    @Test
    public void offlineButtonsGoHomeOrCloseAndBackDoesNothing() {
        Exit exit = Robolectric.buildActivity(Exit.class).setup().get();
        assertEquals(View.GONE, exit.findViewById(R.id.recyclerView_layout).getVisibility());
        assertEquals(View.INVISIBLE, exit.findViewById(R.id.with_internet).getVisibility());
        assertEquals(View.VISIBLE, exit.findViewById(R.id.without_internet).getVisibility());

        // Back is swallowed: the screen doesn't finish.
        exit.onBackPressed();
        assertFalse(exit.isFinishing());

        exit.findViewById(R.id.home1).performClick();
        Intent home = shadowOf(exit).getNextStartedActivity();
        assertEquals(Page1.class.getName(), home.getComponent().getClassName());
        // Flags are compared exactly: Page1 is brought back by clearing the screens above it, and
        // no other flag is set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());

        exit.findViewById(R.id.exit1).performClick();
        assertTrue(exit.isFinishing());
    }

    /**
     * Reads RATEME as Exit keeps it; an absent key counts as still to ask.
     */
    private static boolean rateMe() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("RATEME", true);
    }
}
