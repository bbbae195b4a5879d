/*
 * Opens SeriesActivity directly with a series key and name after loading the config, then walks
 * its matches, teams, point table and stats tabs by tapping their labels. Series s1 is served,
 * while s9 has no point table. The refresh tests pull a SwipeRefreshLayout by its id while
 * StubServer gives an empty reply or fails. @After resets both static fields.
 */
package com.zaldaro.teamcriecketappfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubs.AppDriver;
import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SeriesActivityTest {

    @Before
    public void loadConfig() throws Exception {
        AppDriver.loadConfig();
    }

    private Activity open(String seriesKey) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeriesActivity.class);
        return AppDriver.start(intent.putExtra("serieskey", seriesKey).putExtra("seriesname", "Border Trophy"));
    }

    @Test
    public void aServedSeriesShowsItsFourTabsAndTapsReachTeamAndStats() throws Exception {
        Activity series = open("s1");
        // Only the start of the row is pinned, so the cells after the description are left
        // unchecked.
        assertTrue(AppDriver.screen(series).stream().anyMatch(row -> row.startsWith("- IND vs AUS | Inprogress | 1st ODI")));

        AppDriver.tap(series, "TEAMS");
        assertTrue(AppDriver.screen(series).contains("- Australia | Group A"));
        AppDriver.tap(series, "India");
        // A team row opens the team screen with the team key, its name and the series id as
        // teamsrsid.
        Intent team = AppDriver.follow().getIntent();
        assertEquals("t1", team.getStringExtra("teamkey"));
        assertEquals("India", team.getStringExtra("teamtitle"));
        assertEquals("s1", team.getStringExtra("teamsrsid"));

        AppDriver.tap(series, "POINT TABLE");
        assertTrue(AppDriver.screen(series).contains("- India | 1 | 1 | 0 | 0 | +0.812 | 2"));

        AppDriver.tap(series, "STATS");
        // Every stats item opens the same stats screen. That screen shows only the table for the
        // chosen stat, so sbball is visible and smrun is gone.
        AppDriver.tap(series, "Best Bowling");
        Activity stats = AppDriver.follow();
        List<String> rows = AppDriver.screen(stats);
        assertTrue(rows.contains("- Arjun Mehra | India | 2 | 2 | 60.00 | 3/48"));
        assertEquals(View.VISIBLE, stats.findViewById(R.id.sbball).getVisibility());
        assertEquals(View.GONE, stats.findViewById(R.id.smrun).getVisibility());
    }

    @Test
    public void aRefreshThatFailsOrBringsNothingEndsTheLoadingAndEmptiesTheShownList() throws Exception {
        Activity series = open("s1");
        SwipeRefreshLayout matchesSwipe = series.findViewById(R.id.seriesmatches_swipe);
        RecyclerView matches = series.findViewById(R.id.srsmatches_rcycler);
        // An empty matches array must both stop the spinner and clear the rows already shown.
        StubServer.reply = "{\"matches\":[]}";
        AppDriver.pull(series, R.id.seriesmatches_swipe);
        assertFalse(matchesSwipe.isRefreshing());
        assertEquals(0, matches.getChildCount());
        StubServer.reply = null;

        AppDriver.tap(series, "POINT TABLE");
        // The point table pull runs offline, so the spinner must stop on failure as well.
        StubServer.offline = true;
        AppDriver.pull(series, R.id.swiperefresh_srspointt);
        assertFalse(((SwipeRefreshLayout) series.findViewById(R.id.swiperefresh_srspointt)).isRefreshing());
    }

    @Test
    public void aSeriesWhoseMatchesFailToLoadEndsTheLoading() throws Exception {
        // Offline from the first load, the initial progress bar, not a swipe spinner, must still
        // be hidden.
        StubServer.offline = true;
        Activity series = open("s1");
        assertEquals(View.GONE, series.findViewById(R.id.srsmatches_progressbar).getVisibility());
    }

    @After
    public void serveTheDataAgain() {
        StubServer.offline = false;
        StubServer.reply = null;
    }

    @Test
    public void aSeriesWithNoPointTableShowsItsNotFoundView() throws Exception {
        Activity series = open("s9");
        AppDriver.tap(series, "POINT TABLE");
        assertEquals(View.VISIBLE, series.findViewById(R.id.srs_pointt_notfound).getVisibility());
    }
}
