/*
 * Checks that Robolectric builds the manifest's MyApplication, and that its startup gives
 * CipherKeys that very context and a MyApplication.ConfigListener and leaves CipherKeys enabled.
 */
package com.zaldaro.teamcriecketappfree;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.CipherKeys;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void theManifestsApplicationStartsAndRegistersWithThePushService() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // assertSame requires the same application instance, not just an equal context.
        assertSame(RuntimeEnvironment.getApplication(), CipherKeys.appContext);
        assertTrue(CipherKeys.callback instanceof MyApplication.ConfigListener);
        assertTrue(CipherKeys.enabled);
    }
}
