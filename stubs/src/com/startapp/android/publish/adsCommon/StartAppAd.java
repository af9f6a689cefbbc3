/*
 * Stand-in for StartApp's ad controller (see README): there is no splash ad to disable.
 */
package com.startapp.android.publish.adsCommon;

public class StartAppAd {

    public static void disableSplash() {
    }
}
