/*
 * Runs the wall screens against a wall server started before and stopped after each test. The
 * screen tests wait with runUntil for the asynchronous reply and for every card's icon, then read
 * the cards through the views. wallOf finds the RecyclerView that holding wrapped inside
 * recyclerView_layout, and find searches a card depth first. The API test calls the interface
 * synchronously with execute, and the last test stops the server to see the wall stay empty.
 */
package com.bralerex.adharscanner;

import static com.bralerex.adharscanner.Host.runUntil;
import static com.bralerex.adharscanner.Host.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import belvinex.justinappwall.mmsdk.AppWall.JustInAppWall;
import belvinex.justinappwall.mmsdk.rest.ApiClient;
import belvinex.justinappwall.mmsdk.rest.ApiInterface;
import retrofit2.Response;
import wallserver.WallServer;

@RunWith(RobolectricTestRunner.class)
public class WallTest {
    private WallServer server;

    @Before
    public void startServer() throws IOException {
        server = WallServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void homeOnlineShowsACardWithNameAndIconPerStartAppOfTheAccount() {
        Page1 home = Robolectric.buildActivity(Page1.class).setup().get();
        RecyclerView wall = wallOf(home);
        // Waits for both cards and their icons; the icon check alone would hold for a wall with no
        // cards.
        runUntil(() -> wall.getChildCount() == 2 && iconsLoaded(wall));

        assertEquals(2, ((GridLayoutManager) wall.getLayoutManager()).getSpanCount());
        // Only these two of the account's apps come back for CATEGORY.
        assertEquals(List.of("QR Code Reader", "PDF Maker"), titles(wall));
        assertSpinnersGone(wall);
    }

    @Test
    public void exitOnlineShowsEveryAppOfTheAccountAndTheOnlineButtons() {
        Exit exit = Robolectric.buildActivity(Exit.class).setup().get();
        RecyclerView wall = wallOf(exit);
        // getAdapter is checked first because the wall has no adapter until the reply arrives.
        runUntil(() -> wall.getAdapter() != null && wall.getChildCount() > 0 && iconsLoaded(wall));

        // The cards that fit the screen are laid out; the list holds all three.
        assertEquals(3, wall.getAdapter().getItemCount());
        // subList keeps the comparison right however many cards the screen size lets fit.
        assertEquals(List.of("QR Code Reader", "PDF Maker", "Photo Editor").subList(0, wall.getChildCount()), titles(wall));
        assertEquals(View.VISIBLE, exit.findViewById(R.id.with_internet).getVisibility());
        assertEquals(View.INVISIBLE, exit.findViewById(R.id.without_internet).getVisibility());
    }

    @Test
    public void clicksSucceedOnlyForAKnownAppAndAWrongKeyIsRefused() throws IOException {
        ApiInterface api = ApiClient.getApiInterface(RuntimeEnvironment.getApplication());
        String key = ApiClient.getApiKey(RuntimeEnvironment.getApplication());
        // The synchronous execute runs the call on this thread, so no looper work is needed.
        assertEquals(1, api.Clicks(key, "2").execute().body().getSuccess());
        assertEquals(0, api.Clicks(key, "99").execute().body().getSuccess());

        // A wrong key gets HTTP 403, and Retrofit gives no body for a non-2xx reply; this is the
        // case WallCallback logs as refused.
        Response<?> refused = api.GetStartApps("wrong", "ASB", JustInAppWall.CATEGORY).execute();
        assertEquals(403, refused.code());
        assertNull(refused.body());
    }

    @Test
    public void withoutTheServerTheWallStaysEmptyAndHomeStillWorks() {
        // Stopped before the screen asks, so the request fails and onFailure logs once under
        // JustInAppWall.
        server.stop();
        ShadowLog.clear();
        Page1 home = Robolectric.buildActivity(Page1.class).setup().get();
        runUntil(() -> ShadowLog.getLogsForTag("JustInAppWall").size() == 1);

        assertNull(wallOf(home).getAdapter());
        home.findViewById(R.id.start_main).performClick();
        assertEquals(Page2.class.getName(), started(home));
    }

    private static RecyclerView wallOf(Activity screen) {
        // recyclerView_layout's first child is the LinearLayout from WallCallback.holding, and its
        // first child is the RecyclerView.
        ViewGroup strip = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.recyclerView_layout)).getChildAt(0);
        return (RecyclerView) strip.getChildAt(0);
    }

    private static List<String> titles(RecyclerView wall) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < wall.getChildCount(); i++) {
            // The first TextView in each card, depth first, is taken as its title.
            titles.add(find(wall.getChildAt(i), TextView.class).getText().toString());
        }
        return titles;
    }

    /** Each card's own progress bar is hidden once its icon is in. */
    private static void assertSpinnersGone(RecyclerView wall) {
        for (int i = 0; i < wall.getChildCount(); i++) {
            assertEquals(View.GONE, find(wall.getChildAt(i), ProgressBar.class).getVisibility());
        }
    }

    /**
     * True for a wall with no children, so callers also check the child count.
     */
    private static boolean iconsLoaded(RecyclerView wall) {
        for (int i = 0; i < wall.getChildCount(); i++) {
            if (find(wall.getChildAt(i), ImageView.class).getDrawable() == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Preorder search: the view itself, then each child's subtree in order; null when none
     * matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
