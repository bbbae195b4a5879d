/*
 * Launches the app's first activity and checks that the config it fetches lands in
 * SplashFragment's static fields before it hands over to MainActivity. coolConfig is cleared
 * first, so a value left by an earlier test in the same process cannot make the check pass.
 */
package com.zaldaro.teamcriecketappfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.AppDriver;
import stubs.StubServer;
import unnamed.SplashFragment;

@RunWith(RobolectricTestRunner.class)
public class StActivityTest {

    @Test
    public void theLauncherLoadsTheServedConfigIntoTheStaticsAndHandsOverToTheMainScreen() throws Exception {
        SplashFragment.coolConfig = null;
        Activity launcher = AppDriver.launch();

        assertEquals("cool.stub/", SplashFragment.coolConfig);
        assertEquals("cooli.stub/", SplashFragment.cooliConfig);
        assertEquals("1", SplashFragment.facebookStatus);
        assertEquals("com.zaldaro.teamcriecketappfree", SplashFragment.remotePackageName);
        assertTrue(launcher.isFinishing());
        assertTrue(AppDriver.follow() instanceof MainActivity);
    }

    @Test
    public void aConfigThatFailsShowsTheFailureAndARetryThatLoadsIt() throws Exception {
        SplashFragment.coolConfig = null;
        // Only the launch runs offline. The Retry tap then runs with the server back, so it must
        // load the config.
        StubServer.offline = true;
        Activity launcher;
        try {
            launcher = AppDriver.launch();
        } finally {
            StubServer.offline = false;
        }
        assertTrue(AppDriver.screen(launcher).contains("Could not load the app's settings."));
        assertEquals(null, SplashFragment.coolConfig);

        AppDriver.tap(launcher, "Retry");
        assertEquals("cool.stub/", SplashFragment.coolConfig);
    }
}
