/*
 * Shows the splash layout and, when online, tries a Facebook interstitial, falling back to an
 * AdMob interstitial if that errors; offline it goes straight to callHome. The ad paths reach
 * callHome when an ad is closed or when AdMob fails to load, and callHome opens StarterActivity.
 * The static AdMob interstitial field is shared with the static displayInterstitial, which can
 * only show something after displayAdMobInAd has created and loaded it. pDialog is shared by every
 * callback that dismisses it, but only ProgressDialog assigns it.
 */
package com.ad.callerid.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ad.callerid.Exit.Utils.CommonUtilities;
import com.ad.callerid.Exit.services.ConnectionDetector;
import com.ad.callerid.R;
import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class SplashActivity1 extends Activity {
    /**
     * Static so that the static displayInterstitial can reach the ad that displayAdMobInAd
     * created.
     */
    private static InterstitialAd interstitial;
    com.facebook.ads.InterstitialAd interstitialAd;
    ConnectionDetector cd;
    SweetAlertDialog pDialog;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, CommonUtilities.startAppKey, true);
        setContentView(R.layout.activity_splash);
        FacebookSdk.sdkInitialize(getApplicationContext());
        // AppEventsLogger class must also be activated using the call
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);

        // The bar stays visible while the ad flow or the timer decides when to leave this screen.
        ProgressBar Progress_status_text = findViewById(R.id.Progress_status_text);
        Progress_status_text.setVisibility(View.VISIBLE);
        try {
            cd = new ConnectionDetector(SplashActivity1.this);
            // Online starts the ad chain, which opens the next screen only through its callbacks.
            // Offline skips ads and goes to callHome at once.
            if (cd.isConnectingToInternet()) {

                loadInterstitialAd();
            } else {
                callHome();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void callHome() {
        // Waits 100 ms on the main thread before leaving, so ad callbacks that call this method
        // finish first.
        new Handler().postDelayed(new Runnable() {

            /*
             * Showing splash screen with a timer. This will be useful when you
			 * want to show case your app logo / company
			 */

            @Override
            public void run() {
                // This method will be executed once the timer is over
                // Start your app main activity
                try {
                    // pDialog is set only by ProgressDialog, so if it is still null the exception
                    // is caught here and navigation still goes ahead.
                    pDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent i = new Intent(SplashActivity1.this, StarterActivity.class);

                startActivity(i);

                // close this activity
                finish();
                // Slide animation for the switch to StarterActivity, applied right after finish.
                overridePendingTransition(R.anim.right_in, R.anim.left_out);

            }
        }, 100);
    }

    /**
     * Builds a non-cancelable spinner dialog into the shared pDialog field, which callHome and the
     * ad callbacks later dismiss.
     */
    public void ProgressDialog() {
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText("Loading");
        pDialog.setCancelable(false);
        pDialog.show();
    }

    public void loadInterstitialAd() {
        interstitialAd = new com.facebook.ads.InterstitialAd(this, CommonUtilities.BG_INTERSTITIAL_KEY);
        // The listener is attached before loadAd, so every result of the request reaches these
        // callbacks.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                // Closing the Facebook ad is its only path to the next screen.
                callHome();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // An error does not call callHome here, so leaving this screen now depends on the
                // AdMob listener.
                Log.e("FB", "Add Error");
                Log.e("FB", "" + adError.getErrorMessage());

                // Fall back to an AdMob interstitial
                displayAdMobInAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                try {
                    pDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The ad is shown as soon as it loads, and the next screen opens only when it is
                // dismissed.
                interstitialAd.show();

                Log.e("FB", "Add Loaded");
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        interstitialAd.loadAd();
    }

    public void displayAdMobInAd() {
        try {
            // Overwrites the static field with a new AdMob interstitial each time this runs.
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(CommonUtilities.AM_INTERSTITIAL);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(CommonUtilities.TestDeviceID)
                .build();
        interstitial.loadAd(adRequest);

        interstitial.setAdListener(new AdListener() {

            public void onAdClosed() {
                super.onAdClosed();
                callHome();
            }

            // A failed AdMob load ends the chain: it dismisses the dialog, turns off the StartApp
            // splash and moves on.
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);

                try {
                    pDialog.dismiss();
                    StartAppAd.disableSplash();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callHome();
                Log.e("AM", "Add Error");
            }

            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            public void onAdLoaded() {
                super.onAdLoaded();

                Log.e("AM", "Add Loaded");
                try {
                    pDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The load has finished, so displayInterstitial's isLoaded check passes and the ad
                // shows. Closing it then calls callHome.
                displayInterstitial();
            }

            public void onAdOpened() {
                super.onAdOpened();
            }
        });
    }

    // show ad mob interstitial
    public static void displayInterstitial() {
        // Any exception, including a null field before displayAdMobInAd runs, is swallowed, so the
        // call then does nothing.
        try {
            if (interstitial.isLoaded()) {
                interstitial.show();
            }

        } catch (Exception e) {

        }
    }
}
