package com.ad.callerid.Exit.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The launch and rating flags, kept as strings in SharedPreferences. A value never set reads as "",
 * which SplashActivity and StarterActivity count as still pending.
 */
public class AppPrefs {
    /**
     * These key names identify the stored values. Renaming one loses what was saved under it.
     */
    private static final String IS_FIRST_TIME_LOADING = "isFirstTimeLoading";
    private static final String IS_RATING_DIALOG = "isRatingDialog";
    private SharedPreferences sharedPref;

    public AppPrefs(Context context) {
        sharedPref = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public String getIsFirstTimeLoading() {
        return sharedPref.getString(IS_FIRST_TIME_LOADING, "");
    }

    public void setIsFirstTimeLoading(String value) {
        // apply() writes to disk in the background, but a later get in the same process already
        // sees the new value.
        sharedPref.edit().putString(IS_FIRST_TIME_LOADING, value).apply();
    }

    public String getisRatingDialog() {
        return sharedPref.getString(IS_RATING_DIALOG, "");
    }

    public void setisRatingDialog(String value) {
        sharedPref.edit().putString(IS_RATING_DIALOG, value).apply();
    }
}
