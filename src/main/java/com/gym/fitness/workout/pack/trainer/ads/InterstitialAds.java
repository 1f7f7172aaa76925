package com.gym.fitness.workout.pack.trainer.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.gym.fitness.workout.pack.trainer.R;

public class InterstitialAds {

    private static InterstitialAd interstitialAd;
    static int failedLoads;

    public static AdCallback listener;

    /**
     * Builds one shared ad and starts its load; later calls return it whatever context is given.
     */
    static public InterstitialAd getInterstitialAd(Context baseContext) {
	if (interstitialAd == null) {
	    interstitialAd = new InterstitialAd(baseContext);
	    interstitialAd.setAdUnitId(baseContext.getResources().getString(
		    R.string.interstitial_id));
	    interstitialAd.loadAd(new AdRequest.Builder().build());
	}
	return interstitialAd;
    }

    public static void showInterstitial(Context baseContext, AdCallback listener) {
	// Static, so each call replaces the listener and only the latest caller hears results.
	InterstitialAds.listener = listener;

	final InterstitialAd ad = InterstitialAds.getInterstitialAd(baseContext);

	if (ad.isLoaded()) {
	    ad.show();
	} else {
	    Log.d("TAG", "The interstitial wasn't loaded yet.");
	    // Reported now, so the listener is dropped and the ongoing load can't report it again.
	    InterstitialAds.listener = null;
	    if (listener != null)
		listener.onResult(true);
	}

	ad.setAdListener(new AdListener() {
	    @Override
	    public void onAdLoaded() {
		// Resets the retry count; giving up below resets it too.
		InterstitialAds.failedLoads = 0;
		super.onAdLoaded();
	    }

	    @Override
	    public void onAdFailedToLoad(int error) {
		// Retry loading up to five times before reporting back
		if (InterstitialAds.failedLoads < 5) {
		    InterstitialAds.failedLoads++;
		    ad.loadAd(new AdRequest.Builder().build());
		} else {
		    // Dropped, so the next call builds a new ad and starts its load afresh.
		    InterstitialAds.failedLoads = 0;
		    interstitialAd = null;
		    if (InterstitialAds.listener != null)
			InterstitialAds.listener.onResult(true);
		}
		super.onAdFailedToLoad(error);
	    }

	    @Override
	    public void onAdClosed() {
		// Starts loading the next ad before reporting back, once: a failed load later reports
		// to nobody.
		ad.loadAd(new AdRequest.Builder().build());
		AdCallback callback = InterstitialAds.listener;
		InterstitialAds.listener = null;
		if (callback != null)
		    callback.onResult(true);
	    }
	});
    }
}
