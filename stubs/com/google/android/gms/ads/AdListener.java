// Stand-in for Google Mobile Ads, which no registry here serves: no ad network is reached.
package com.google.android.gms.ads;

/**
 * Told by InterstitialAd when a shown ad is closed.
 */
public class AdListener {

    public void onAdClosed() {
    }
}
