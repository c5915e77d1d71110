package com.milavia.panno.http;

import static com.milavia.panno.http.EnnoHttpClient.checkGapInterval;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EnnoHttpClientTest {
    @Test
    public void syncGapHoldsBackForAMinuteUnlessForcedOrReset() {
        ShadowLooper clock = shadowOf(Looper.getMainLooper());
        EnnoHttpClient.reSetGapInterval();
        assertTrue(checkGapInterval(false));
        assertFalse(checkGapInterval(false));
        clock.idleFor(Duration.ofSeconds(59));
        assertFalse(checkGapInterval(false));
        clock.idleFor(Duration.ofSeconds(1));
        assertTrue(checkGapInterval(false));
        assertFalse(checkGapInterval(false));
        assertTrue(checkGapInterval(true));
        clock.idleFor(Duration.ofSeconds(30));
        assertFalse(checkGapInterval(false));
        EnnoHttpClient.reSetGapInterval();
        assertTrue(checkGapInterval(false));
    }
}
