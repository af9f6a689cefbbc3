/*
 * Part of the Google Mobile Ads stand-in (see README): a request answers "no fill" on the main
 * thread after it returns, to the listener set by then (some screens set it after loadAd).
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

final class NoFill implements Runnable {

    AdListener listener;

    void post() {
        new Handler(Looper.getMainLooper()).post(this);
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }
}
