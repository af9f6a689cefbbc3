/*
 * Stand-in for Facebook's app-events logger, which is not rebuilt here (see README): nothing is
 * logged or sent.
 */
package com.facebook.appevents;

import android.content.Context;

public final class AppEventsLogger {

    public static void activateApp(Context context) {
    }
}
