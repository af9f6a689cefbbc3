/*
 * Stand-in for the Facebook SDK, which is not rebuilt here (see README): initialising it does
 * nothing.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    public static void sdkInitialize(Context context) {
    }
}
