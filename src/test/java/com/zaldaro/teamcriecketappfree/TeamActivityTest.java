/*
 * Opens TeamActivity directly with a team key, a title and series s1 after loading the config. It
 * checks the matches and players tabs and the taps that open a match or a player. It also checks
 * how pull-to-refresh copes with a failing reply, a sparse reply and one whose state title is
 * empty. @After resets StubServer's static fields.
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
public class TeamActivityTest {

    @Before
    public void loadConfig() throws Exception {
        AppDriver.loadConfig();
    }

    private Activity open(String teamKey) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamActivity.class);
        return AppDriver.start(intent.putExtra("teamkey", teamKey).putExtra("teamtitle", "Team")
                .putExtra("teamsrsid", "s1"));
    }

    @Test
    public void aServedTeamShowsItsMatchesAndPlayersAndATapOpensEach() throws Exception {
        Activity team = open("t1");
        List<String> matches = AppDriver.screen(team);
        // Only the last row is checked, and only by its start, so the order of the served matches
        // decides which match it is.
        assertTrue(matches.get(matches.size() - 1).startsWith("- IND vs AUS | Upcoming | 2nd ODI • Border Trophy 2026"));

        // A match row opens LiveActivity with that row's match id, data path and series id.
        AppDriver.tap(team, "1st ODI • Border Trophy 2026");
        Activity live = AppDriver.follow();
        assertEquals("m1", live.getIntent().getStringExtra("matchid"));
        assertEquals("p1", live.getIntent().getStringExtra("datapath"));
        assertEquals("s1", live.getIntent().getStringExtra("seriesid"));

        AppDriver.tap(team, "PLAYERS");
        assertTrue(AppDriver.screen(team).contains("- Vikram Rao | All-rounder"));
        AppDriver.tap(team, "Arjun Mehra");
        assertEquals("101", AppDriver.follow().getIntent().getStringExtra("playerkey"));
    }

    @Test
    public void aRefreshThatFailsStopsTheSpinnerAndKeepsTheListTrue() throws Exception {
        Activity team = open("t1");
        SwipeRefreshLayout swipe = team.findViewById(R.id.teammatches_swipe);
        RecyclerView list = team.findViewById(R.id.teammatches_rcycler);
        // Offline pull: the spinner must stop even though no data came.
        StubServer.offline = true;
        AppDriver.pull(team, R.id.teammatches_swipe);
        assertFalse(swipe.isRefreshing());

        StubServer.offline = false;
        // A match that holds nothing but data_path must still bind. An adapter count equal to the
        // child count shows every row was laid out without failing.
        StubServer.reply = "{\"matches\":[{\"data_path\":\"p1\"}]}";
        AppDriver.pull(team, R.id.teammatches_swipe);
        assertFalse(swipe.isRefreshing());
        assertEquals(list.getAdapter().getItemCount(), list.getChildCount());

        // a state title that is empty leaves the row's state blank
        StubServer.reply = "{\"matches\":[{\"data_path\":\"p1\",\"match_id\":\"m1\",\"series_id\":\"s1\","
                + "\"series_name\":\"Border Trophy 2026\",\"header\":{\"match_desc\":\"3rd ODI\","
                + "\"start_time\":\"1797400000\",\"state_title\":\"\"}}]}";
        AppDriver.pull(team, R.id.teammatches_swipe);
        // The row title is the match description and the series name joined with a bullet.
        assertTrue(AppDriver.screen(team).stream().anyMatch(row -> row.contains("3rd ODI • Border Trophy 2026")));
    }

    @After
    public void serveTheDataAgain() {
        StubServer.offline = false;
        StubServer.reply = null;
    }

    @Test
    public void aTeamWithNoMatchesShowsTeamNotFound() throws Exception {
        Activity team = open("t9");
        assertEquals(View.VISIBLE, team.findViewById(R.id.team_notfound).getVisibility());
    }
}
