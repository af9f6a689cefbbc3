/*
 * Builds a rectangle ad view 250 high with the large ad id and loads it. Only a successful load
 * empties the container and puts the ad in it, so a failed load leaves whatever the container
 * already held.
 */
package com.ad.callerid.Exit.Utils;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

/**
 * The large ad of a screen, put in the screen's container once it has loaded.
 */
public class LargeNativeAdsOptimization {

    public static void NativeBannerAdd(Activity activity, final FrameLayout container) {
        final AdView adView = new AdView(activity, CommonUtilities.BG_NATIVE_LARGE, AdSize.RECTANGLE_HEIGHT_250);
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("FB", "" + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The container is emptied first, so calling this twice on the same container ends
                // with only the newest ad in it.
                container.removeAllViews();
                container.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        adView.loadAd();
    }
}
