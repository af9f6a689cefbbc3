/*
 * Builds the home screen, routes its tiles to other screens, and shows banner and native ads.
 * onCreate initialises the ad and analytics SDKs, then bindView wires eight tiles to onClick and
 * fills two app lists from the shared Common.commonAllAppsArrayList. If that list is still empty,
 * bindView hands off to AllAppWithoutBanner, which re-posts itself on the handler until the list
 * has items; onDestroy clears that handler. BannerAdd runs a fallback chain: it tries a Facebook
 * banner first, then an AdMob smart banner if that errors, then a StartApp banner if AdMob also
 * fails.
 */
package com.ad.callerid.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ad.callerid.Exit.Adap.AllAppsAdapter;
import com.ad.callerid.Exit.Adap.AllAppsAdapter1;
import com.ad.callerid.Exit.Utils.AddOptimization;
import com.ad.callerid.Exit.Utils.AppPrefs;
import com.ad.callerid.Exit.Utils.CommonUtilities;
import com.ad.callerid.Exit.Utils.LargeNativeAdsOptimization;
import com.ad.callerid.Exit.services.Common;
import com.ad.callerid.R;
import com.ad.callerid.Slidemenu.CallLogsFragment;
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

/**
 * Home screen that opens the caller-id tools and shows the shared app list and banner ads. The
 * activity field is set in onCreate and is used by the adapters and the fallback ad views
 * as their context.
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Tile rows found in bindView; each uses this activity as its click listener, and onClick
     * tells them apart by view id.
     */
    LinearLayout home_callSearch, home_contact_AdContainer, home_Calllog_AdContainer,home_Setting,home_std_Code_AdContainer1,home_isd_Code,home_call_block,home_rate;
    AppPrefs objPref;
    public AppCompatActivity activity;
    /**
     * Created on the main thread, so posted runnables run on the UI thread and may touch views;
     * the polling loop in AllAppWithoutBanner is its only user here.
     */
    Handler handler = new Handler();

    int counter = 0;

    FrameLayout frameLayout;
    CardView card_view,card_view_trending;

    RecyclerView AllApps_recycler_view, TrendingAllApps_recycler_view;

    @Override
    public void onBackPressed() {
        // Back always leads to StarterActivity rather than to the previous screen, and finish()
        // removes this screen from the back stack.
        Intent i = new Intent(HomeActivity.this, StarterActivity.class);
        startActivity(i);
        finish();
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending runnable and message. Without this, the polling
        // runnable would keep re-posting itself after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Must run after setContentView, or each findViewById returns null and the setOnClickListener
     * calls below throw.
     */
    private void bindView() {
        home_callSearch = findViewById(R.id.home_callSearch);
        home_contact_AdContainer = findViewById(R.id.home_contact_AdContainer);
        home_Calllog_AdContainer = findViewById(R.id.home_Calllog_AdContainer);
        home_Setting = findViewById(R.id.home_Setting);
        home_isd_Code = findViewById(R.id.home_isd_Code);
        home_std_Code_AdContainer1 = findViewById(R.id.home_std_Code_AdContainer1);
        home_call_block = findViewById(R.id.home_call_block);
        home_rate = findViewById(R.id.home_rate);

        home_callSearch.setOnClickListener(this);
        home_contact_AdContainer.setOnClickListener(this);
        home_Calllog_AdContainer.setOnClickListener(this);
        home_Setting.setOnClickListener(this);
        home_isd_Code.setOnClickListener(this);
        home_std_Code_AdContainer1.setOnClickListener(this);
        home_call_block.setOnClickListener(this);
        home_rate.setOnClickListener(this);
        card_view = findViewById(R.id.card_view);
        card_view_trending = findViewById(R.id.card_view_trending);
        AllApps_recycler_view = findViewById(R.id.AllApps_recycler_view);
        TrendingAllApps_recycler_view = findViewById(R.id.TrendingAllApps_recycler_view);

        // The list is checked once here; an empty list leaves both cards in their layout state and
        // starts polling instead.
        if (Common.commonAllAppsArrayList.size() > 0) {
            card_view.setVisibility(View.VISIBLE);
            card_view_trending.setVisibility(View.VISIBLE);

            // Both adapters wrap the same shared list instance, so the two lists show the same
            // apps in different layouts.
            AllAppsAdapter1 allAppsAdapter = new AllAppsAdapter1(Common.commonAllAppsArrayList, activity);

            // The first list is a four-column grid here. The second list uses five columns in both
            // this path and the polling path.
            RecyclerView.LayoutManager mLayoutManager1 = new GridLayoutManager(activity, 4);
            AllApps_recycler_view.setLayoutManager(mLayoutManager1);
            AllApps_recycler_view.setAdapter(allAppsAdapter);

            AllAppsAdapter allAppsAdapter2 = new AllAppsAdapter(Common.commonAllAppsArrayList, activity);

            RecyclerView.LayoutManager mLayoutManager2 = new GridLayoutManager(activity, 5);
            TrendingAllApps_recycler_view.setLayoutManager(mLayoutManager2);
            TrendingAllApps_recycler_view.setAdapter(allAppsAdapter2);
        } else {
            AllAppWithoutBanner();
        }


    }

    /**
     * Polls the shared list every 2000 ms until it has items or the screen is destroyed. Once the
     * list fills, the first list is built vertical here rather than as the four-column grid
     * bindView uses.
     */
    private void AllAppWithoutBanner() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Only a non-empty list ends the loop. For example, if the list fills 5 s after
                // the first post, the runs at 2 s and 4 s hide the cards and the run at 6 s shows
                // them.
                if (Common.commonAllAppsArrayList.size() > 0) {
                    card_view.setVisibility(View.VISIBLE);
                    card_view_trending.setVisibility(View.VISIBLE);
                    AllAppsAdapter1 allAppsAdapter = new AllAppsAdapter1(Common.commonAllAppsArrayList, activity);
                    RecyclerView.LayoutManager mLayoutManager1 = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                    AllApps_recycler_view.setLayoutManager(mLayoutManager1);
                    AllApps_recycler_view.setAdapter(allAppsAdapter);

                    AllAppsAdapter allAppsAdapter2 =
                            new AllAppsAdapter(Common.commonAllAppsArrayList, activity);
                    RecyclerView.LayoutManager mLayoutManager2 = new GridLayoutManager(activity, 5);
                    TrendingAllApps_recycler_view.setLayoutManager(mLayoutManager2);
                    TrendingAllApps_recycler_view.setAdapter(allAppsAdapter2);

                } else {
                    // The cards stay hidden while waiting, so empty lists are never shown.
                    card_view.setVisibility(View.GONE);
                    card_view_trending.setVisibility(View.GONE);
                    // The call only posts another delayed runnable and returns, so the stack does
                    // not grow; it reuses the same handler that onDestroy clears.
                    AllAppWithoutBanner();
                }
            }
        }, 2000);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed fall through the switch and do nothing. Every listener set in bindView
        // has a matching case.
        switch (v.getId()) {
            case R.id.home_callSearch:

                // Each target class is started by an explicit intent, so it must be declared as an
                // activity for startActivity to succeed.
                Intent i = new Intent(HomeActivity.this, NumberLocatorFragment.class);
                startActivity(i);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);

                break;
            case R.id.home_contact_AdContainer:
                Intent i1 = new Intent(getApplicationContext(), ContactsFragment.class);
                startActivity(i1);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;

            case R.id.home_Calllog_AdContainer:
                Intent i2 = new Intent(getApplicationContext(), CallLogsFragment.class);
                startActivity(i2);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;
            case R.id.home_Setting:
                // This tile opens CommonUtilities.moreApps with this activity as context; no new
                // screen is started from here.
                CommonUtilities.moreApps(this);

                break;


            case R.id.home_isd_Code:
                Intent i3 = new Intent(getApplicationContext(), ISDCodesFragment.class);
                startActivity(i3);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;

            case R.id.home_std_Code_AdContainer1:
                Intent i4 = new Intent(getApplicationContext(), STDCodesFragment.class);
                startActivity(i4);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;

            case R.id.home_call_block:

                // Unlike the other tiles, this one starts MainActivity with the default
                // transition.
                Intent i5 = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(i5);
                break;

            case R.id.home_rate:
                CommonUtilities.ratingDialog(this);
                break;
        }
    }

    public void getApp(String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // StartApp is initialised before setContentView, so its banner class is ready before
        // BannerAdd may create one.
        StartAppSDK.init(this, CommonUtilities.startAppKey, true);
        setContentView(R.layout.activity_home);

        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);

        /*TEST DEVICE FOR FB*/
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);

        // The instance is discarded; only its constructor runs, and it runs before the static
        // loadAdAudience call.
        new AddOptimization(this);
        AddOptimization.loadAdAudience();

        try {
            // activity is assigned before bindView because the adapters and layout managers built
            // there take it as their context.
            activity = this;
            objPref = new AppPrefs(this);
            bindView();
            // If bindView throws, the outer catch skips both ad loads. A failing native ad load is
            // caught on its own and does not stop BannerAdd.
            try {
                frameLayout = findViewById(R.id.llAdContainer);
                try {
                    LargeNativeAdsOptimization.NativeBannerAdd(this, frameLayout);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                BannerAdd();


            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Banner Add
    private void BannerAdd() {
        try {

            final RelativeLayout BannerContainer = findViewById(R.id.adViewContainer);
            // The Facebook banner is tried first with the home placement id and a 50 dp height.
            AdView adView = new AdView(this, CommonUtilities.BG_BANNER_ON_HOME, AdSize.BANNER_HEIGHT_50);
            adView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Fallback only happens for the home placement; an error from any other
                    // placement leaves the container empty.
                    if (ad.getPlacementId().equals(CommonUtilities.BG_BANNER_ON_HOME))
                        try {

                            // Inside the AdMob listener below, adView refers to this AdMob view,
                            // which shadows the Facebook view of the same name.
                            com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(activity);
                            adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                            adView.setAdUnitId(CommonUtilities.AM_BANNER_ON_HOME);

                            // The request is built with CommonUtilities.TestDeviceID registered as
                            // a test device.
                            AdRequest adRequest = new AdRequest.Builder()
                                    .addTestDevice(CommonUtilities.TestDeviceID)
                                    .build();

                            adView.loadAd(adRequest);

                            adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                    try {
                                        // Clearing the container first ensures the AdMob view is
                                        // its only child.
                                        BannerContainer.removeAllViews();
                                        BannerContainer.addView(adView);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onAdFailedToLoad(int i) {
                                    super.onAdFailedToLoad(i);
                                    Log.e("ADD ", "StartAppAd ADD");

                                    // The StartApp banner is added without clearing, so any
                                    // earlier child of the container stays in place.
                                    final Banner startAppBanner = new Banner(HomeActivity.this);
                                    BannerContainer.addView(startAppBanner);
                                }
                            });
                        } catch (Exception e) {
                        }

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // A successful Facebook load adds its view; the fallback chain is never
                    // entered.
                    BannerContainer.addView(adView);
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
        } catch (Exception e) {

        }
    }
}
