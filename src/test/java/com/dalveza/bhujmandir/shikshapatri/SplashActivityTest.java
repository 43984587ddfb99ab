/*
 * Tests the splash screen's two ways on to the list: its timer and a touch. Looper time is
 * advanced by hand, so the timer fires only when idleFor reaches it.
 */
package com.dalveza.bhujmandir.shikshapatri;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class SplashActivityTest extends ScreenDriver {

    @Test
    public void splashOpensTheListAfterThreeSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.findViewById(R.id.splace).isShown());
        // Nothing is started at 2900 ms; another 100 ms reaches 3000 and starts the list.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        follow(splash, ShikshapatriListActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aTouchOpensTheListAtOnceAndOnlyOnce() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        tap(splash.findViewById(R.id.splace));
        follow(splash, ShikshapatriListActivity.class);
        assertTrue(splash.isFinishing());
        // Five more seconds pass the timer's time, yet no second list is started.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
