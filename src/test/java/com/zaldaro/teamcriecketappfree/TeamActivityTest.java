package com.zaldaro.teamcriecketappfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubs.AppDriver;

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
        assertTrue(matches.get(matches.size() - 1).startsWith("- IND vs AUS | Upcoming | 2nd ODI • Border Trophy 2026"));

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
    public void aTeamWithNoMatchesShowsTeamNotFound() throws Exception {
        Activity team = open("t9");
        assertEquals(View.VISIBLE, team.findViewById(R.id.team_notfound).getVisibility());
    }
}
