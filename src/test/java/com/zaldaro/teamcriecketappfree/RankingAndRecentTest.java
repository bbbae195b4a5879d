/*
 * Starts at the main screen through the launcher before each test, then checks the Ranking and
 * Recent tabs. In Ranking, the team and all-rounder buttons pick the list, and the ODI and T20
 * buttons pick the format of whichever list is showing, so the order of taps decides which rows
 * are expected.
 */
package com.zaldaro.teamcriecketappfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.AppDriver;
import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RankingAndRecentTest {

    private Activity main;

    @Before
    public void openMainScreen() throws Exception {
        AppDriver.launch();
        main = AppDriver.follow();
    }

    @Test
    public void eachFormatButtonShowsItsServedTeamAndAllRounderRanking() throws Exception {
        AppDriver.tap(main, "Ranking");
        // Team rows read rank, team, matches and then two numbers, and the second is the first
        // over the matches: 3720/30 = 124, 5082/42 = 121, 9546/37 = 258.
        assertTrue(AppDriver.screen(main).contains("- 1 | Australia | Matches: 30 | 3720 | 124"));
        AppDriver.tap(main, "ODI");
        assertTrue(AppDriver.screen(main).contains("- 1 | India | Matches: 42 | 5082 | 121"));
        AppDriver.tap(main, "T20");
        assertTrue(AppDriver.screen(main).contains("- 2 | New Zealand | Matches: 37 | 9546 | 258"));

        AppDriver.tap(main, "ALL-ROUNDERS");
        assertTrue(AppDriver.screen(main).contains("- 1 | Vikram Rao | India | 412"));
        AppDriver.tap(main, "ODI");
        assertTrue(AppDriver.screen(main).contains("- 1 | Ish Patel | New Zealand | 298"));
        AppDriver.tap(main, "T20");
        assertTrue(AppDriver.screen(main).contains("- 1 | Tom Hale | Australia | 251"));
    }

    @Test
    public void aRankingThatFailsToLoadShowsNotFound() throws Exception {
        StubServer.offline = true;
        // The try/finally brings the server back even if the tap throws, because this class has no
        // @After.
        try {
            AppDriver.tap(main, "Ranking");
        } finally {
            StubServer.offline = false;
        }
        assertTrue(AppDriver.screen(main).contains("No data found"));
    }

    @Test
    public void recentMatchesShowAndATapOpensTheMatch() throws Exception {
        AppDriver.tap(main, "Recent");
        assertTrue(AppDriver.screen(main).contains(
                "- Border Trophy 2026 | 16 Dec 2026 | India | Australia | Australia need 41 runs in 36 balls"));

        // A recent row passes only the match description as mchDesc, unlike the home row, which
        // puts the team names in front.
        AppDriver.tap(main, "Southern Cup 2026");
        Intent live = AppDriver.follow().getIntent();
        assertEquals("m2", live.getStringExtra("matchid"));
        assertEquals("p2", live.getStringExtra("datapath"));
        assertEquals("s2", live.getStringExtra("seriesid"));
        assertEquals("2nd T20I", live.getStringExtra("mchDesc"));
    }
}
