/*
 * Start screen: when online it fills two grids from the shared Common.commonAllAppsArrayList, puts
 * a native ad into one container and a banner chain (Facebook, then AdMob, then StartApp) into
 * another, and opens HomeActivity when RL_start is tapped. Offline it opens TilesActivityCopy and
 * finishes. On back, a flag stored through AppPrefs decides between showing a rating dialog and
 * leaving. Leaving goes to SettingActivity with an "Exit Dialog" extra unless all four shared
 * lists in Common are empty, in which case the screen just finishes. The Handler h drives a
 * 2-second poll for the app list and is cleared in onDestroy.
 */
package com.ad.callerid.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ad.callerid.Exit.Adap.AllAppsAdapter;
import com.ad.callerid.Exit.Adap.AllAppsAdapter1;
import com.ad.callerid.Exit.SettingActivity;
import com.ad.callerid.Exit.Utils.AddOptimization;
import com.ad.callerid.Exit.Utils.AppPrefs;
import com.ad.callerid.Exit.Utils.CommonUtilities;
import com.ad.callerid.Exit.Utils.LargeNativeAdsOptimization;
import com.ad.callerid.Exit.services.Common;
import com.ad.callerid.Exit.services.ConnectionDetector;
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

public class StarterActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static reference set in onCreate and used as the Context for prefs, grid layouts, the AdMob
     * banner and the dialogs.
     */
    public static AppCompatActivity activity;
    boolean flag = false;
    /**
     * Starts at 5, so a user who submits without touching the bar counts as 5 and passes the >= 4
     * check in submit.
     */
    float finalratings = 5;
    RecyclerView AllApps_recycler_view, TrendingAllApps_recycler_view;
    CardView card_view, card_view_trending;
    RelativeLayout RL_start;
    ConnectionDetector cd;
    FrameLayout frameLayout;
    AppPrefs objPref;
    /**
     * Created with the activity, so its posts run on the main thread where the views can be
     * updated.
     */
    Handler h = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, CommonUtilities.startAppKey, true);
        setContentView(R.layout.activity_default);

        FacebookSdk.sdkInitialize(getApplicationContext());
        // AppEventsLogger class must also be activated using the call
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);
        // The instance is not kept. It is constructed before the static loadAdAudience call that
        // follows.
        new AddOptimization(StarterActivity.this);
        AddOptimization.loadAdAudience();

        try {
            // Assigned first because AppPrefs and the later ad and adapter code use it as their
            // Context.
            activity = this;
            objPref = new AppPrefs(activity);
            cd = new ConnectionDetector(StarterActivity.this);

            if (cd.isConnectingToInternet()) {
                bindView();
                try {
                    frameLayout = findViewById(R.id.BannerContainer);
                    try {
                        // A nested try, so a native ad failure does not stop RL_start from getting
                        // its listener or the banner from loading.
                        LargeNativeAdsOptimization.NativeBannerAdd(StarterActivity.this, frameLayout);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    RL_start = findViewById(R.id.RL_start);
                    RL_start.setOnClickListener(this);
                    BannerAdd();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Offline, the start screen is skipped entirely and the user goes straight to
                // TilesActivityCopy.
                Intent i = new Intent(StarterActivity.this, TilesActivityCopy.class);
                startActivity(i);

                // close this activity
                finish();
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Tries a Facebook 50dp banner into adViewContainer. If it errors, an AdMob smart banner is
     * requested, and if that fails a StartApp banner is added. Exceptions at each level are
     * swallowed, so a failure leaves the container as it was.
     */
    private void BannerAdd() {
        try {
            final RelativeLayout BannerContainer = findViewById(R.id.adViewContainer);
            final AdView adView = new AdView(this, CommonUtilities.BG_BANNER_ON_HOME, AdSize.BANNER_HEIGHT_50);
            adView.setAdListener(new AdListener() {
                public void onError(Ad ad, AdError adError) {
                    // Falls back only for errors from the home-banner placement.
                    if (ad.getPlacementId().equals(CommonUtilities.BG_BANNER_ON_HOME)) {
                        try {
                            final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(activity);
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
                                        // Clears the container so the AdMob banner is its only
                                        // child.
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
                                    Banner startAppBanner = new Banner(StarterActivity.this);
                                    // The last fallback is added to the container with no further
                                    // listener.
                                    BannerContainer.addView(startAppBanner);
                                }
                            });
                        } catch (Exception e) {

                        }
                    }
                }

                public void onAdLoaded(Ad ad) {
                    // On Facebook success the banner is added and no fallback runs.
                    BannerContainer.addView(adView);
                }

                public void onAdClicked(Ad ad) {

                }

                public void onLoggingImpression(Ad ad) {

                }
            });
            adView.loadAd();
        } catch (Exception e) {

        }
    }


    /**
     * Both grids use the same shared list: a 4-column grid with AllAppsAdapter1 and a 5-column
     * grid with AllAppsAdapter. An empty list hands off to the polling method, and the cards keep
     * their layout visibility until the first poll hides them.
     */
    private void bindView() {
        card_view = findViewById(R.id.card_view);
        card_view_trending = findViewById(R.id.card_view_trending);
        AllApps_recycler_view = findViewById(R.id.AllApps_recycler_view);
        TrendingAllApps_recycler_view = findViewById(R.id.TrendingAllApps_recycler_view);
        if (Common.commonAllAppsArrayList.size() > 0) {
            card_view.setVisibility(View.VISIBLE);
            card_view_trending.setVisibility(View.VISIBLE);
            AllAppsAdapter1 horizontalAdapter = new AllAppsAdapter1(Common.commonAllAppsArrayList, StarterActivity.this);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 4);
            AllApps_recycler_view.setLayoutManager(gridLayoutManager);
            AllApps_recycler_view.setAdapter(horizontalAdapter);


            AllAppsAdapter horizontalAdapter2 = new AllAppsAdapter(Common.commonAllAppsArrayList, StarterActivity.this);
            GridLayoutManager gridLayoutManager2 = new GridLayoutManager(activity, 5);
            TrendingAllApps_recycler_view.setLayoutManager(gridLayoutManager2);
            TrendingAllApps_recycler_view.setAdapter(horizontalAdapter2);
        } else {
            AllAppWithoutBanner();
        }
    }

    /**
     * Re-checks the shared list every 2000 ms and hides both cards in the meantime. It reschedules
     * itself with no cap until the list is non-empty or the screen is destroyed. For example, if
     * the list fills at 5 s, the grids appear on the check at about 6 s.
     */
    private void AllAppWithoutBanner() {
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Common.commonAllAppsArrayList.size() > 0) {
                    card_view.setVisibility(View.VISIBLE);
                    card_view_trending.setVisibility(View.VISIBLE);
                    AllAppsAdapter1 horizontalAdapter = new AllAppsAdapter1(Common.commonAllAppsArrayList, StarterActivity.this);
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 4);
                    AllApps_recycler_view.setLayoutManager(gridLayoutManager);
                    AllApps_recycler_view.setAdapter(horizontalAdapter);

                    AllAppsAdapter horizontalAdapter2 = new AllAppsAdapter(Common.commonAllAppsArrayList, StarterActivity.this);
                    GridLayoutManager gridLayoutManager2 = new GridLayoutManager(activity, 5);
                    TrendingAllApps_recycler_view.setLayoutManager(gridLayoutManager2);
                    TrendingAllApps_recycler_view.setAdapter(horizontalAdapter2);


                } else {
                    card_view.setVisibility(View.GONE);
                    card_view_trending.setVisibility(View.GONE);
                    // Posts a fresh runnable rather than recursing directly, so the stack does not
                    // grow between checks.
                    AllAppWithoutBanner();
                }
            }
        }, 2000);

    }

    /**
     * Builds a non-cancelable rating dialog with cancel, never and submit buttons. Each button
     * stores the rating flag that onBackPressed reads next time.
     */
    public void showRatingDialog() {
        // custom dialog
        final Dialog alertDialogBuilder = new Dialog(StarterActivity.this);
        alertDialogBuilder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialogBuilder.setContentView(R.layout.rating_dialog);
        TextView btncancel, btnnaver, btnsubmit;
        RatingBar ratingbar;
        // set values for custom dialog components
        btncancel = alertDialogBuilder.findViewById(R.id.btncancel);
        btnnaver = alertDialogBuilder.findViewById(R.id.btnnaver);
        btnsubmit = alertDialogBuilder.findViewById(R.id.btnsubmit);
        ratingbar = alertDialogBuilder.findViewById(R.id.ratingbar);
        ratingbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rate, boolean fromUser) {
                // Keeps the latest value so submit can read it, whether it came from the user or
                // from code.
                finalratings = rate;
            }
        });
        btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogBuilder.dismiss();
                alertDialogBuilder.cancel();

                // Storing "true" makes the next back press show this dialog again.
                objPref.setisRatingDialog("true");

                // Exit rule, shared with the other exit paths: if all four shared lists are empty,
                // just finish; otherwise open SettingActivity with the exit extra first.
                if (Common.allAppsArrayList.size() == 0 && Common.withBannersArrayList.size() == 0 && Common.commonAllAppsArrayList.size() == 0 && Common.withoutBannersArrayList.size() == 0) {
                    finish();

                } else {
                    Intent intent = new Intent(activity, SettingActivity.class);
                    intent.putExtra("Exit Dialog", "Exit");
                    startActivity(intent);
                    overridePendingTransition(R.anim.right_in, R.anim.left_out);

                    finish();
                }

            }
        });
        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogBuilder.dismiss();
                // Storing "false" stops future back presses from showing the dialog. Unlike the
                // other buttons, submit stays on this screen.
                objPref.setisRatingDialog("false");
                // For example, 4.0 opens CommonUtilities.ratingDialog, while 3.5 only shows the
                // toast.
                if (finalratings >= 4) {
                    CommonUtilities.ratingDialog(activity);
                } else
                    Toast.makeText(activity, "Your Rating Submitted Successfully...", Toast.LENGTH_SHORT).show();

            }
        });
        btnnaver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertDialogBuilder.dismiss();
                // Turns the dialog off for good, then leaves using the same exit rule as cancel.
                objPref.setisRatingDialog("false");
                if (Common.allAppsArrayList.size() == 0 && Common.withBannersArrayList.size() == 0 && Common.commonAllAppsArrayList.size() == 0 && Common.withoutBannersArrayList.size() == 0) {
                    finish();

                } else {
                    Intent intent = new Intent(activity, SettingActivity.class);
                    intent.putExtra("Exit Dialog", "Exit");
                    startActivity(intent);
                    overridePendingTransition(R.anim.right_in, R.anim.left_out);

                    finish();
                }
            }
        });

        // now that the dialog is set up, it's time to show it
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.show();
    }

    @Override
    public void onBackPressed() {
        try {
            // Shows the dialog when the flag is "true", empty or a single space. Any other value,
            // such as "false", takes the exit rule. Exceptions are swallowed, so if reading the
            // flag throws, back does nothing.
            if (objPref.getisRatingDialog().equalsIgnoreCase("true") || objPref.getisRatingDialog().equalsIgnoreCase("") || objPref.getisRatingDialog().equalsIgnoreCase(" ") || objPref.getisRatingDialog() == null) {
                showRatingDialog();
            } else {
                if (Common.allAppsArrayList.size() == 0 && Common.withBannersArrayList.size() == 0 && Common.commonAllAppsArrayList.size() == 0 && Common.withoutBannersArrayList.size() == 0) {
                    finish();

                } else {
                    Intent intent = new Intent(activity, SettingActivity.class);
                    intent.putExtra("Exit Dialog", "Exit");
                    startActivity(intent);
                    overridePendingTransition(R.anim.right_in, R.anim.left_out);

                    finish();
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Simple yes/no exit dialog. Yes uses the same exit rule as back, and No only dismisses it.
     */
    public void appClosePrompt() {
        AlertDialog.Builder builder = new AlertDialog.Builder(StarterActivity.this);
        builder.setTitle("Exit!");
        builder.setMessage("Do you want to exit this app?");

        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                if (Common.allAppsArrayList.size() == 0 && Common.withBannersArrayList.size() == 0 && Common.commonAllAppsArrayList.size() == 0 && Common.withoutBannersArrayList.size() == 0) {
                    finish();
                } else {
                    Intent intent = new Intent(activity, SettingActivity.class);
                    intent.putExtra("Exit Dialog", "Exit");
                    startActivity(intent);
                    overridePendingTransition(R.anim.right_in, R.anim.left_out);

                    finish();
                }
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // Removes every pending poll runnable, so the 2-second loop stops and no longer touches
        // this screen's views.
        h.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

    }

    @Override
    public void onClick(View v) {
        // Only RL_start is registered with this listener, so any click here opens HomeActivity and
        // closes the start screen.
        Intent intent = new Intent(StarterActivity.this, HomeActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
