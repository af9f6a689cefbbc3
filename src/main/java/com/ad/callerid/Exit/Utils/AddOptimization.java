/*
 * Loads a full-screen ad with the interstitial id from CommonUtilities and shows it as soon as the
 * load succeeds. The constructor keeps the activity in a static field, so an instance must be
 * built before loadAdAudience is called, and the most recently built instance decides which screen
 * the ad is loaded for.
 */
package com.ad.callerid.Exit.Utils;

import android.app.Activity;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Interstitial for a screen: the constructor takes the screen, loadAdAudience loads the ad for it
 * and shows it once loaded.
 */
public class AddOptimization {
    private static Activity activity;

    public AddOptimization(Activity activity) {
        AddOptimization.activity = activity;
    }

    public static void loadAdAudience() {
        final InterstitialAd interstitialAd = new InterstitialAd(activity, CommonUtilities.BG_INTERSTITIAL_KEY);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A failed load is only logged, so nothing is shown and no retry is made.
                Log.e("FB", "" + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        // The listener is set before this asynchronous load starts, so its onAdLoaded callback is
        // what triggers show().
        interstitialAd.loadAd();
    }
}
