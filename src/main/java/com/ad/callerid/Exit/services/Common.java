package com.ad.callerid.Exit.services;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The maker's apps as SettingService last fetched them from the app server, and the actions on
 * one of them.
 */
public class Common {
    /**
     * Calls append an endpoint name to this, e.g. "setdownload" or "getallapps".
     */
    static final String API_URL = "http://appserver.example/appAdmin/index.php/api/";
    /**
     * Where the icons and banners are served.
     */
    public static String PreviewURL = "http://appserver.example/appAdmin/uploads/";

    /**
     * SettingService replaces these lists with new ones instead of filling them. A screen holding
     * an old reference keeps the old contents, so read the field again.
     */
    public static ArrayList<CommonAllApp> allAppsArrayList = new ArrayList<>();
    public static ArrayList<CommonAllApp> withBannersArrayList = new ArrayList<>();
    public static ArrayList<CommonAllApp> withoutBannersArrayList = new ArrayList<>();
    public static ArrayList<CommonAllApp> commonAllAppsArrayList = new ArrayList<>();

    /**
     * Reports one download of the package, as SplashActivity does for this app: {"aId": packageName}.
     */
    public static void getDataSetDown(Context context, String packageName) {
        try {
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("aId", packageName);
            // Fire-and-forget: with null listeners the reply and any error are ignored. Each call
            // makes a new request queue.
            Volley.newRequestQueue(context).add(new JsonObjectRequest(Request.Method.POST, API_URL + "setdownload", jsonBody, null, null));
        } catch (JSONException e) {
            // Reached only if building the body fails, in which case no request is sent.
            e.printStackTrace();
        }
    }

    /**
     * Opens the package's store page.
     */
    public static void getApp(Context context, String packageName) {
        // If nothing handles the market: scheme, startActivity throws ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }
}
