// Stand-in for Google Mobile Ads, which no registry here serves: no ad network is reached.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A full-screen ad. It counts as loaded once loadAd was called; show() uses the ad up and tells
 * the listener that it was closed.
 */
public class InterstitialAd {

    private boolean loaded;
    private AdListener adListener = new AdListener();

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Calls onAdClosed at once; the library waits until the user closes the ad.
     */
    public void show() {
        loaded = false;
        adListener.onAdClosed();
    }
}
