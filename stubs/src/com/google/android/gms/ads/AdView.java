/*
 * Stand-in for Google Mobile Ads' banner view (see README): a plain empty view whose request
 * always answers "no fill".
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    private final NoFill request = new NoFill();

    public AdView(Context context) {
        super(context);
    }

    /**
     * Ignored here, and loadAd never checks it, unlike the SDK, which throws IllegalStateException
     * when the size or unit id is unset.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        request.listener = listener;
    }

    public void loadAd(AdRequest adRequest) {
        request.post();
    }
}
