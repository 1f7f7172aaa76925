/*
 * Checks that InterstitialAds reports back once when no ad is loaded, and that later load failures
 * do not report again.
 */
package com.gym.fitness.workout.pack.trainer.ads;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import com.google.android.gms.ads.AdListener;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final AtomicInteger reports = new AtomicInteger();
    /**
     * Counts only true reports; each test gets a new instance, so the count starts at zero.
     */
    private final AdCallback callback = complete -> {
        if (complete) {
            reports.incrementAndGet();
        }
    };

    @Test
    public void reportsBackAtOnceWhileNoAdIsLoaded() {
        InterstitialAds.showInterstitial(context, callback);
        assertEquals(1, reports.get());
    }

    @Test
    public void failedLoadsAfterAnUnloadedShowDoNotReportAgain() {
        // failedLoads is static and shared between tests, so it is reset here.
        InterstitialAds.failedLoads = 0;
        InterstitialAds.showInterstitial(context, callback);
        // The listener is taken from the ad that InterstitialAds keeps for the context, so these
        // failures reach its real handler.
        AdListener listener = InterstitialAds.getInterstitialAd(context).getAdListener();
        for (int i = 0; i < 6; i++) {
            listener.onAdFailedToLoad(3);
        }
        assertEquals(1, reports.get());
    }
}
