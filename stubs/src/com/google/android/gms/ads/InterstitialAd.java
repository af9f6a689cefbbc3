/*
 * Stand-in for Google Mobile Ads' interstitial (see README): its request always answers "no
 * fill", so it is never loaded and shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private final NoFill request = new NoFill();

    public InterstitialAd(Context context) {
    }

    /**
     * Ignored here, and loadAd never checks it, unlike the SDK, which throws IllegalStateException
     * without a unit id.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        request.listener = listener;
    }

    public void loadAd(AdRequest adRequest) {
        request.post();
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
