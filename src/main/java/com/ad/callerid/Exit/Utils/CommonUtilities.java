package com.ad.callerid.Exit.Utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ad.callerid.Exit.services.Common;

/**
 * Ad ids of the screens and the store links. The ids are placeholders: the ad SDKs are stand-ins
 * here (stubs/).
 */
public class CommonUtilities {
    /**
     * Ad unit ids handed to the ad views: BG_INTERSTITIAL_KEY by AddOptimization, BG_NATIVE_LARGE
     * by LargeNativeAdsOptimization.
     */
    public static final String startAppKey = "000000000";
    public static final String TestDeviceFB = "TEST_DEVICE_FB";
    public static final String TestDeviceID = "TEST_DEVICE_ADMOB";
    public static final String BG_INTERSTITIAL_KEY = "FB_INTERSTITIAL";
    public static final String BG_NATIVE_LARGE = "FB_NATIVE_LARGE";
    public static final String BG_BANNER_ON_HOME = "FB_BANNER_ON_HOME";
    public static final String AM_INTERSTITIAL = "ADMOB_INTERSTITIAL";
    public static final String AM_BANNER_ON_HOME = "ADMOB_BANNER_ON_HOME";
    /**
     * The maker's name on the store.
     */
    public static final String PUBLISHER = "AD Apps";

    /**
     * Opens this app's store page, where the user rates it.
     */
    public static void ratingDialog(Activity activity) {
        Common.getApp(activity, activity.getPackageName());
    }

    /**
     * Opens the store listing of the maker's apps.
     */
    public static void moreApps(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + Uri.encode(PUBLISHER))));
    }
}
