/*
 * Lets the user switch call blocking on or off and open the block list screen. The checkbox state
 * is stored as the boolean "isenabled" in the "call_setings" preferences file; it is read back in
 * onCreate and rewritten on every toggle. The card button opens BlockSelection, and the back icon
 * finishes this screen. The banner area uses the same Facebook, then AdMob, then StartApp fallback
 * as the home screen, plus a native ad in llAdContainer.
 */
package com.ad.callerid.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ad.callerid.Exit.Utils.AddOptimization;
import com.ad.callerid.Exit.Utils.CommonUtilities;
import com.ad.callerid.Exit.Utils.LargeNativeAdsOptimization;
import com.ad.callerid.R;
import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    private Cursor cursor;
    private boolean cursorFlag = false;
    private ArrayList items = null;

    /**
     * Set in onCreate; the AdMob fallback banner uses it as its context.
     */
    AppCompatActivity activity;

    private CheckBox check_block_calls;

    /**
     * Shared with checkClick, which writes to it, so it must be assigned before the checkbox
     * listener can fire.
     */
    SharedPreferences sharedPref;

    FrameLayout frameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StartAppSDK.init(this, CommonUtilities.startAppKey, true);

        setContentView(R.layout.activity_main_1);

        activity = this;

        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);

        /*TEST DEVICE FOR FB*/
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);

        new AddOptimization(this);
        AddOptimization.loadAdAudience();

        ImageView backBtn = findViewById(R.id.back);
        backBtn.setOnClickListener(new backClick());

        CardView blockCallsBtn = findViewById(R.id.block_calls_btn);
        blockCallsBtn.setOnClickListener(new blockClick());

        // MODE_PRIVATE keeps the file readable only by this app. Reading it through the
        // application context gives the same file from any screen.
        sharedPref = getApplicationContext().getSharedPreferences("call_setings",MODE_PRIVATE);
        check_block_calls = findViewById(R.id.check_block_calls);

        // A missing key reads as false, so the box starts unchecked on first use.
        if (sharedPref.getBoolean("isenabled",false)){
            check_block_calls.setChecked(true);
        }
        // The listener is attached after the stored state is restored, so restoring does not
        // trigger a write.
        check_block_calls.setOnCheckedChangeListener(new checkClick());

        frameLayout = findViewById(R.id.llAdContainer);

        try {
            // A native ad failure is caught here, so BannerAdd still runs.
            LargeNativeAdsOptimization.NativeBannerAdd(this, frameLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
        BannerAdd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * No try block wraps this method, so any exception thrown while building the views propagates
     * to onCreate.
     */
    private void BannerAdd() {

        final RelativeLayout RL_BannerAd = findViewById(R.id.adViewContainer);
        AdView adView = new AdView(this, CommonUtilities.BG_BANNER_ON_HOME, AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Only an error for the home placement id leads to the AdMob fallback.
                if (ad.getPlacementId().equals(CommonUtilities.BG_BANNER_ON_HOME)) {

                    // This AdMob view shadows the Facebook adView, and the listener below adds
                    // this one.
                    com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(activity);
                    adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                    adView.setAdUnitId(CommonUtilities.AM_BANNER_ON_HOME);

                    AdRequest adRequest = new AdRequest.Builder()
                            .addTestDevice(CommonUtilities.TestDeviceID)
                            .build();

                    adView.loadAd(adRequest);

                    adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            try {
                                // removeAllViews comes first, so the AdMob view ends up as the
                                // container's only child.
                                RL_BannerAd.removeAllViews();
                                RL_BannerAd.addView(adView);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                            Log.e("ADD ", "StartAppAd ADD");

                            // If AdMob also fails, a StartApp banner is appended as the last
                            // fallback.
                            final Banner startAppBanner = new Banner(MainActivity.this);
                            RL_BannerAd.addView(startAppBanner);
                        }
                    });
                }

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // A successful Facebook load adds its own view directly.
                RL_BannerAd.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        // Request an ad
        adView.loadAd();
    }

    /**
     * Inner classes are non-static so they can reach sharedPref and the activity's startActivity
     * and finish.
     */
    class checkClick implements CompoundButton.OnCheckedChangeListener{

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            SharedPreferences.Editor editorCall = sharedPref.edit();
            editorCall.putBoolean("isenabled",isChecked);
            // Each toggle stores the new state; apply() writes it to disk in the background
            // without blocking the UI thread.
            editorCall.apply();
        }
    }

    class blockClick implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            startActivity(new Intent(getApplicationContext(),BlockSelection.class));
        }
    }

    class backClick implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            finish();
        }
    }
}
