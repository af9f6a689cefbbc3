/*
 * Stand-in for StartApp's banner, which is not rebuilt here (see README): a plain empty view, the
 * last step of every screen's banner waterfall.
 */
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.view.View;

public class Banner extends View {

    public Banner(Context context) {
        super(context);
    }
}
