/*
 * Checks the splash screen's two-second hand-off: a positive CAMERA_WIDTH, nothing started at 1900
 * ms, and at 2000 ms Neev_StartPip started and the splash finishing.
 */
package com.brimeria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class Neev_SplashTest {

    @Test
    public void opensTheStartScreenAfterTwoSecondsAndFinishes() {
        Neev_Splash splash = Robolectric.buildActivity(Neev_Splash.class).setup().get();
        assertTrue(Neev_Splash.CAMERA_WIDTH > 0);

        // Looper time only moves when the test advances it, so 1900 ms stays just under the delay.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // The extra 100 ms brings the total to exactly 2000 ms, the delay boundary.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(Neev_StartPip.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
