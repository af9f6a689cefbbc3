/*
 * Stand-in for Facebook Audience Network's interstitial (see README): its request always answers
 * "no fill", so there is never anything to show.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    private final String placementId;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        NoFill.post(this, listener);
    }

    /**
     * Always false, unlike the SDK, which shows a loaded ad and returns true.
     */
    public boolean show() {
        return false;
    }
}
