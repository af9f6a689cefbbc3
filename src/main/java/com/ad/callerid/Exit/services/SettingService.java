/*
 * A started service that sends one GET for the app list and builds three new lists from the
 * response's "data" array. It publishes them, plus a copy, into Common's static fields and then
 * stops itself. It stops after a success and after a network error, and START_NOT_STICKY tells the
 * system not to restart it once it is killed.
 */
package com.ad.callerid.Exit.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Fetches the maker's app list from the app server into the Common lists, then stops. The screens
 * that show the lists poll them until they fill.
 */
public class SettingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Volley.newRequestQueue(this).add(new JsonObjectRequest(Request.Method.GET, Common.API_URL + "getallapps", null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // If the response has no "data" array, or an entry lacks a required
                            // field, this throws before any assignment, so the Common lists keep
                            // their old contents.
                            fillLists(response.getJSONArray("data"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        stopSelf();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stopSelf();
            }
        }));
        return START_NOT_STICKY;
    }

    private void fillLists(JSONArray apps) throws JSONException {
        ArrayList<CommonAllApp> allApps = new ArrayList<>();
        ArrayList<CommonAllApp> withBanners = new ArrayList<>();
        ArrayList<CommonAllApp> withoutBanners = new ArrayList<>();
        for (int i = 0; i < apps.length(); i++) {
            JSONObject app = apps.getJSONObject(i);
            // promo_banner is read with optString, so an entry without it gets "" and goes into
            // the without-banner list. The other three fields are required.
            CommonAllApp commonAllApp = new CommonAllApp(app.getString("app_name"), app.getString("package_name"),
                    app.getString("icon"), app.optString("promo_banner"));
            allApps.add(commonAllApp);
            if (commonAllApp.getPromoBanner().isEmpty()) {
                withoutBanners.add(commonAllApp);
            } else {
                withBanners.add(commonAllApp);
            }
        }
        // The lists are built locally and assigned only at the end, so a screen polling Common
        // never sees a half-filled list. commonAllAppsArrayList is a separate list, so adding to
        // or removing from it leaves allAppsArrayList unchanged.
        Common.allAppsArrayList = allApps;
        Common.withBannersArrayList = withBanners;
        Common.withoutBannersArrayList = withoutBanners;
        Common.commonAllAppsArrayList = new ArrayList<>(allApps);
    }
}
