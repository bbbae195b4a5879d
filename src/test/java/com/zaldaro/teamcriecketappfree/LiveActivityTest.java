/*
 * Drives LiveActivity through AppDriver with the same extras a home match row sends, reads the
 * screen back as text rows, and taps visible texts to switch tabs, teams and squads. Match m2 with
 * path p2 is served in full, while m9 with p9 gets nothing. StubServer.offline and
 * StubServer.reply are static, so every test here shares them. The @After method clears both, so a
 * test that fails halfway cannot leave the next one offline or fed a canned reply.
 */
package com.zaldaro.teamcriecketappfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdError;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import org.robolectric.android.controller.ActivityController;

import stubs.AppDriver;
import stubs.StubServer;
import unnamed.LiveInfoFragment;

@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {

    /**
     * Each test starts LiveActivity directly and skips the launcher, whose run fills the config
     * (see StActivityTest), so the config is loaded here first.
     */
    @Before
    public void loadConfig() throws Exception {
        AppDriver.loadConfig();
    }

    /**
     * Sends the four extras that MainActivityTest shows a match row passing: description, match
     * id, data path and series id. The series id is fixed at s1.
     */
    private Activity open(String matchId, String dataPath) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class);
        return AppDriver.start(intent.putExtra("mchDesc", "Test match").putExtra("matchid", matchId)
                .putExtra("datapath", dataPath).putExtra("seriesid", "s1"));
    }

    @Test
    public void aServedMatchShowsInfoScorecardAndBothSquads() throws Exception {
        Activity live = open("m2", "p2");
        List<String> info = AppDriver.screen(live);
        assertTrue(info.contains("Test match"));
        assertTrue(info.contains("2nd T20I"));
        assertTrue(info.contains("07:00 PM"));
        assertTrue(info.contains("Australia (Bowl)"));
        assertTrue(info.contains("Chris Gaffaney (NZ), Rod Tucker (AUS)"));

        // A tab label switches the pager. A team name then chooses whose innings card is shown, so
        // the New Zealand card lists its batters and the Australian bowlers.
        AppDriver.tap(live, "SCORECARD");
        AppDriver.tap(live, "New Zealand");
        List<String> scorecard = AppDriver.screen(live);
        assertTrue(scorecard.contains("Australia won by 6 wickets"));
        // The last cell matches 61 runs off 44 balls: 61*100/44 = 138.636..., cut rather than
        // rounded to two places.
        assertTrue(scorecard.contains("- Kane Foster | c Whitfield b Carter | 61 | 44 | 6 | 3 | 138.63"));
        // The economy cell is runs over overs: 24/4 = 6.00.
        assertTrue(scorecard.contains("- Liam Carter | 4 | 0 | 24 | 3 | 0 | 1 | 6.00"));
        // the refilled list shows its rows on the screen, not only in its adapter
        assertEquals(2, ((RecyclerView) live.findViewById(R.id.inning1_card_recycler)).getChildCount());

        AppDriver.tap(live, "Australia");
        // Again cut, not rounded: 70*100/49 = 142.857... shows as 142.85.
        assertTrue(AppDriver.screen(live).contains("- Sam Whitfield | not out | 70 | 49 | 7 | 3 | 142.85"));

        AppDriver.tap(live, "SQUADS");
        // The squads tab opens on New Zealand. The AUS tap must replace that list rather than
        // append to it, which the assertFalse below checks.
        assertTrue(AppDriver.screen(live).contains("- Kane Foster | Batsman (Captain)"));
        AppDriver.tap(live, "AUS");
        List<String> australia = AppDriver.screen(live);
        assertTrue(australia.contains("- Tom Hale | Wicket-keeper"));
        assertFalse(australia.contains("- Kane Foster | Batsman (Captain)"));

        AppDriver.tap(live, "Liam Carter");
        // A squad row opens the player profile with the player's id as playerkey.
        Activity profile = AppDriver.follow();
        assertEquals("102", profile.getIntent().getStringExtra("playerkey"));
    }

    @Test
    public void aTeamTapEndsItsLoadingAndShowsItsSquadWhateverTheOtherTeamLacks() throws Exception {
        Activity live = open("m2", "p2");
        AppDriver.tap(live, "SQUADS");
        // Going offline just before the team tap makes its squad load fail. The progress bar must
        // still end up hidden.
        StubServer.offline = true;
        AppDriver.tap(live, "AUS");
        assertEquals(View.GONE, live.findViewById(R.id.live_squad_progressbar2).getVisibility());
        StubServer.offline = false;

        // In this reply team2 has no squad arrays at all, yet the NZ list must show and the
        // not-found view stay hidden.
        StubServer.reply = "{\"team1\":{\"id\":\"1\",\"name\":\"New Zealand\",\"s_name\":\"NZ\",\"squad\":[\"7\"],"
                + "\"squad_bench\":[]},\"team2\":{\"id\":\"2\",\"name\":\"Australia\",\"s_name\":\"AUS\"},"
                + "\"players\":[{\"id\":\"7\",\"f_name\":\"Kane Foster\",\"speciality\":\"Batsman\"}]}";
        AppDriver.tap(live, "NZ");
        assertTrue(AppDriver.screen(live).contains("- Kane Foster | Batsman"));
        assertEquals(View.GONE, live.findViewById(R.id.live_squad_notfound).getVisibility());
    }

    @Test
    public void aClosedMatchStopsItsRefreshesAndIgnoresALateBannerFailure() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class).putExtra("mchDesc", "Test match")
                .putExtra("matchid", "m2").putExtra("datapath", "p2").putExtra("seriesid", "s1");
        // A controller is used instead of open, so the activity can be paused, stopped and
        // destroyed by hand.
        ActivityController<LiveActivity> controller = Robolectric.buildActivity(LiveActivity.class, intent).setup();
        AppDriver.settle();
        // The info fragment is kept so its banner can still be reached after the activity is gone.
        LiveInfoFragment info = (LiveInfoFragment) controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof LiveInfoFragment).findFirst().get();
        controller.pause().stop().destroy();

        // Calls the banner's listener by hand after destroy, as a load that finished late would.
        info.facebookBanner.loader.listener.onError(info.facebookBanner, AdError.NO_FILL);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // An empty looper queue reports Duration.ZERO. After ten idle seconds nothing may still be
        // posted, neither the refresh loop nor anything the late error scheduled.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @After
    public void serveTheDataAgain() {
        StubServer.offline = false;
        StubServer.reply = null;
    }

    @Test
    public void aMatchWithNoDataShowsEachFragmentsNotFoundView() throws Exception {
        Activity live = open("m9", "p9");
        // The info, scorecard and squads tabs must each show their own not-found text.
        assertTrue(AppDriver.screen(live).contains("No data found"));
        AppDriver.tap(live, "SCORECARD");
        assertTrue(AppDriver.screen(live).contains("No data found"));
        AppDriver.tap(live, "SQUADS");
        assertTrue(AppDriver.screen(live).contains("No data found"));
    }
}
