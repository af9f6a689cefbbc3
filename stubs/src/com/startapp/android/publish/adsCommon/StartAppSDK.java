/*
 * Stand-in for the StartApp SDK, which is not rebuilt here (see README): initialising it does
 * nothing.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public final class StartAppSDK {

    public static void init(Context context, String appId, boolean returnAdsEnabled) {
    }
}
