// Stand-in for the ad SDK's listener (no ad network here): only the callbacks that InterstitialAds
// overrides, each doing nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {

    /** An ad loaded. */
    public void onAdLoaded() {
    }

    /** An ad was closed. */
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
