/*
 * Part of the Facebook Audience Network stand-in (see README): every ad request answers "no
 * fill", posted to the main thread after the request returns.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

final class NoFill {

    static void post(final Ad ad, final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(ad, AdError.NO_FILL);
                }
            }
        });
    }
}
