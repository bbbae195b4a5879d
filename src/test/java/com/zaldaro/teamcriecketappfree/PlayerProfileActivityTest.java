/*
 * Opens PlayerProfileActivity directly with a playerkey extra after loading the config, then reads
 * its header and its BATTING and BOWLING tabs as text rows. Player 101 is served in full. Player
 * 999 has nothing, which must leave the header name blank and make each tab show its not-found
 * text instead of failing.
 */
package com.zaldaro.teamcriecketappfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubs.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class PlayerProfileActivityTest {

    @Before
    public void loadConfig() throws Exception {
        AppDriver.loadConfig();
    }

    private Activity open(String playerKey) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerProfileActivity.class);
        return AppDriver.start(intent.putExtra("playerkey", playerKey));
    }

    @Test
    public void aServedPlayerShowsNameCountryAndTheBattingAndBowlingTables() throws Exception {
        Activity profile = open("101");
        List<String> info = AppDriver.screen(profile);
        assertTrue(info.contains("Arjun Mehra"));
        assertTrue(info.contains("India"));
        assertTrue(info.contains("born: 12 March 1994"));

        AppDriver.tap(profile, "BATTING");
        List<String> batting = AppDriver.screen(profile);
        // The first row names the formats, and each stat row after it holds one value per format
        // in that same order.
        assertTrue(batting.contains("- Test | ODI | T20 | IPL"));
        assertTrue(batting.contains("- Runs | 3105 | 3620 | 1488 | 2911"));

        AppDriver.tap(profile, "BOWLING");
        List<String> bowling = AppDriver.screen(profile);
        assertTrue(bowling.contains("- Wickets | 6 | 11 | 3 | 4"));
        // The bowling tab must replace the batting rows, not add to them.
        assertFalse(bowling.contains("- Runs | 3105 | 3620 | 1488 | 2911"));
    }

    @Test
    public void aPlayerWithNoDataKeepsAnEmptyHeaderAndEachTabSaysNotFound() throws Exception {
        Activity profile = open("999");
        // An empty name is expected, not a placeholder, when no player data arrives.
        assertEquals("", ((TextView) profile.findViewById(R.id.p_name)).getText().toString());
        assertTrue(AppDriver.screen(profile).contains("No data found"));

        AppDriver.tap(profile, "BOWLING");
        assertTrue(AppDriver.screen(profile).contains("No data found"));
    }
}
