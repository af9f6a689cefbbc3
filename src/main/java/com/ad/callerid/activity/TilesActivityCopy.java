/*
 * Shows a home screen of five tiles, each of which starts another screen, and fills two ad slots
 * around them. onCreate first sets up the StartApp, Facebook and ad-audience helpers. It then
 * finds the views and loads a large native ad into one container. Next it loads a banner that
 * falls back from a Facebook placement to an AdMob banner and then to a StartApp banner. Last it
 * wires the click listeners. The activity field is set before BannerAdd runs, so the AdMob
 * fallback can use it as its context.
 */
package com.ad.callerid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ad.callerid.Exit.Utils.AddOptimization;
import com.ad.callerid.Exit.Utils.CommonUtilities;
import com.ad.callerid.Exit.Utils.LargeNativeAdsOptimization;
import com.ad.callerid.R;
import com.ad.callerid.Slidemenu.ContactsFragment;
import com.ad.callerid.Slidemenu.ISDCodesFragment;
import com.ad.callerid.Slidemenu.STDCodesFragment;
import com.ad.callerid.activity.mobilelocator.NumberLocatorFragment;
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

public class TilesActivityCopy extends AppCompatActivity {
    private LinearLayout Tiles_ll_calllocation, Tiles_ll_contact, Tiles_ll_block_Call, Tiles_ll_area_code, Tiles_ll_country_code;
    /**
     * Holds this activity once onCreate assigns it. The AdMob fallback inside BannerAdd builds its
     * view with it, so it must be set before BannerAdd is called.
     */
    AppCompatActivity activity;
    CardView card_view;
    FrameLayout frameLayout;
    @Override
    public void onBackPressed() {
        // Closes the activity directly, the same as the back image in backClick.
        finish();
    }

    /**
     * Tries the Facebook home banner first and adds it to the container on success. On a Facebook
     * error it requests an AdMob smart banner. If that also fails, it adds a StartApp banner, so
     * each level only runs when the one before it has failed.
     */
    private void BannerAdd() {
        final RelativeLayout RL_BannerAd = findViewById(R.id.adViewContainer);
        final AdView adView = new AdView(this, CommonUtilities.BG_BANNER_ON_HOME, AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // The fallback only runs when the failing ad carries the home banner placement
                // this view was created with.
                if (ad.getPlacementId().equals(CommonUtilities.BG_BANNER_ON_HOME)) {
                    final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(activity);
                    adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                    adView.setAdUnitId(CommonUtilities.AM_BANNER_ON_HOME);
                    // The request registers the test device from CommonUtilities.
                    AdRequest adRequest = new AdRequest.Builder().addTestDevice(CommonUtilities.TestDeviceID).build();
                    adView.loadAd(adRequest);

                    adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            try {
                                // Clears the container first so the AdMob banner replaces anything
                                // already in it. Any exception from the view calls is printed and
                                // swallowed.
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

                            // Unlike the AdMob path, this adds the StartApp banner without
                            // clearing the container.
                            Banner startAppBanner = new Banner(TilesActivityCopy.this);
                            RL_BannerAd.addView(startAppBanner);
                        }
                    });
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // A Facebook success adds the view and goes no further, so no fallback is
                // requested.
                RL_BannerAd.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        // Loading is asynchronous, and the listener above is attached before it starts so no
        // callback is missed.
        adView.loadAd();
    }

    RecyclerView AllApps_recycler_view;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, CommonUtilities.startAppKey, true);
        setContentView(R.layout.newhome);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        // Marks the device from CommonUtilities as a test device for Facebook ads.
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);
        // The constructor is called before the static loadAdAudience call, so that call can use
        // what the constructor set up from this activity.
        new AddOptimization(this);
        AddOptimization.loadAdAudience();
        activity = this;
        Tiles_ll_calllocation = findViewById(R.id.Tiles_ll_calllocation);
        Tiles_ll_contact = findViewById(R.id.Tiles_ll_contact);
        Tiles_ll_block_Call = findViewById(R.id.Tiles_ll_block_Call);
        Tiles_ll_area_code = findViewById(R.id.Tiles_ll_area_code);
        Tiles_ll_country_code = findViewById(R.id.Tiles_ll_country_code);
        card_view=findViewById(R.id.card_view);
        AllApps_recycler_view = findViewById(R.id.AllApps_recycler_view);
        frameLayout = findViewById(R.id.llAdContainer);
        // A failure in the native ad is caught and printed, so the banner and the tile listeners
        // below still get set up.
        try {
            LargeNativeAdsOptimization.NativeBannerAdd(this,frameLayout);
        }catch (Exception e){
            e.printStackTrace();
        }

        // Runs after activity is assigned, which the AdMob fallback depends on.
        BannerAdd();

        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new backClick());
        Tiles_ll_calllocation.setOnClickListener(new callClick());
        Tiles_ll_contact.setOnClickListener(new contactClick());
        Tiles_ll_block_Call.setOnClickListener(new blockClick());
        Tiles_ll_area_code.setOnClickListener(new codeClick());
        // The country-code tile uses an anonymous listener; the other tiles use the named inner
        // classes below.
        Tiles_ll_country_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), ISDCodesFragment.class));
            }
        });

    }

    class backClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }

    class callClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(getApplicationContext(), NumberLocatorFragment.class));
        }
    }

    class contactClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(getApplicationContext(), ContactsFragment.class));
        }
    }
    class blockClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The block-call tile opens MainActivity.
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
        }
    }
    class codeClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(getApplicationContext(), STDCodesFragment.class));
        }
    }


}
