/*
 * Reaches MainActivity the way a user does: launch the app, then follow the activity the launcher
 * starts. It then checks the home list, the bottom navigation, the drawer and the no-network
 * state. Every tap that opens a screen is paired with AppDriver.follow, which returns the activity
 * just started so its intent can be read. There is no @After here, so tests that change StubServer
 * restore it themselves in a finally block.
 */
package com.zaldaro.teamcriecketappfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import stubs.AppDriver;
import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The launcher's run loads the config, so no separate loadConfig is needed.
     */
    private Activity home() throws Exception {
        AppDriver.launch();
        return AppDriver.follow();
    }

    @Test
    public void theLauncherReachesHomeWithTheServedMatchesAndSeriesAndTapsOpenThem() throws Exception {
        Activity main = home();
        List<String> home = AppDriver.screen(main);
        // A home match row is one text row: description and series, time, state, then each team's
        // short name, score and overs, and finally the status line.
        assertTrue(home.contains("- 1st ODI • Border Trophy 2026 | 02:30 PM • 16 Dec 2026 | Inprogress | IND | 284/7"
                + " | 50.0 Overs | AUS | 244/5 | 44.0 Overs | Australia need 41 runs in 36 balls"));
        assertTrue(home.contains("- Southern Cup 2026"));

        // A series title opens the series screen with its key and name.
        AppDriver.tap(main, "Border Trophy 2026");
        Intent series = AppDriver.follow().getIntent();
        assertEquals("s1", series.getStringExtra("serieskey"));
        assertEquals("Border Trophy 2026", series.getStringExtra("seriesname"));

        // the row waits for the interstitial chain, which ends in no fill and opens the match
        AppDriver.tap(main, "2nd T20I • Southern Cup 2026");
        Intent live = AppDriver.follow().getIntent();
        assertEquals("m2", live.getStringExtra("matchid"));
        assertEquals("p2", live.getStringExtra("datapath"));
        assertEquals("s2", live.getStringExtra("seriesid"));
        // The home row builds mchDesc from both team names joined with vs, then the match
        // description.
        assertEquals("New Zealand vs Australia, 2nd T20I", live.getStringExtra("mchDesc"));
    }

    @Test
    public void aRefreshWithNoMatchesEmptiesTheShownListAndLeavingHomeEndsItsRefreshes() throws Exception {
        Activity main = home();
        RecyclerView matches = main.findViewById(R.id.homematch_recycler);
        // An empty array as the reply makes the next refresh find no matches. The finally puts
        // served data back even if settling throws.
        StubServer.reply = "[]";
        try {
            AppDriver.settle();
        } finally {
            StubServer.reply = null;
        }
        // This counts laid-out children, not adapter items, so it checks that the RecyclerView
        // itself was cleared.
        assertEquals(0, matches.getChildCount());

        AppDriver.tap(main, "More");
        // Leaving home for More must cancel the periodic refresh, so after ten idle seconds
        // nothing may be left queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void eachNavigationItemShowsItsFragmentAndBackOnHomeEndsInExitActivity() throws Exception {
        Activity main = home();
        AppDriver.tap(main, "More");
        assertTrue(AppDriver.screen(main).contains("Share app"));
        AppDriver.tap(main, "Share app");
        // Robolectric records the started chooser intent instead of showing it.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());

        AppDriver.tap(main, "Ranking");
        assertTrue(AppDriver.screen(main).contains("ALL-ROUNDERS"));
        AppDriver.tap(main, "Home");
        assertTrue(AppDriver.screen(main).contains("- Border Trophy 2026"));

        // Back on the home item must finish MainActivity and start ExitActivity, which is expected
        // to finish as well.
        main.onBackPressed();
        AppDriver.settle();
        assertTrue(main.isFinishing());
        Activity exit = AppDriver.follow();
        assertTrue(exit instanceof ExitActivity);
        assertTrue(exit.isFinishing());
    }

    @Test
    public void theDrawerOpensTheConnectDialogAndAsksForTheStorePage() throws Exception {
        Activity main = home();
        AppDriver.tap(main, "Menu");
        AppDriver.tap(main, "Advertise with us");
        // Dialog buttons show in the screen rows with a [dialog] prefix, and the OK tap must take
        // the dialog away.
        assertTrue(AppDriver.screen(main).contains("[dialog] OK"));
        AppDriver.tap(main, "OK");
        assertFalse(AppDriver.screen(main).contains("[dialog] OK"));

        // Rate us must ask for the store page of the app's own package.
        AppDriver.tap(main, "Rate us");
        assertEquals("market://details?id=com.zaldaro.teamcriecketappfree",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void noNetworkShowsTheRetrySnackbar() throws Exception {
        AppDriver.launch();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is removed between launch and follow. The test relies on that timing
        // so that MainActivity sees no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity main = AppDriver.follow();
        assertEquals(View.VISIBLE, main.findViewById(R.id.nointernet).getVisibility());
        assertTrue(AppDriver.screen(main).contains("Retry"));
    }
}
