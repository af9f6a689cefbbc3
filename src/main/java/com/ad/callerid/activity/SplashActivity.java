/*
 * Entry screen: it initialises the ad and analytics SDKs, resets the shared app lists in Common,
 * and starts SettingService. It then sends the user on after 500 ms: to SplashActivity1 when
 * online, or to StarterActivity when offline. On an online launch whose first-time flag is empty,
 * blank or "true", it first queues a single POST that sends the package name, then sets the flag
 * to "false". Navigation never waits for that request's response.
 */
package com.ad.callerid.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.ad.callerid.Exit.Utils.AppPrefs;
import com.ad.callerid.Exit.Utils.CommonUtilities;
import com.ad.callerid.Exit.services.Common;
import com.ad.callerid.Exit.services.ConnectionDetector;
import com.ad.callerid.Exit.services.SettingService;
import com.ad.callerid.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends Activity {
    /**
     * Tag attached to the download request in the Volley queue, so it can be found or cancelled by
     * tag.
     */
    private static final String TAG_REQUEST = "MY_TAG";
    ConnectionDetector cd;
    public static String name = "";
    AppPrefs objPref;
    JsonObjectRequest jsonObjRequest;
    private RequestQueue mVolleyQueue;
    String requestBody;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StartAppSDK.init(this, CommonUtilities.startAppKey, true);

        setContentView(R.layout.activity_splash);

        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);

        /*TEST DEVICE FOR FB*/
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);

        ProgressBar progress = findViewById(R.id.Progress_status_text);
        progress.setVisibility(View.VISIBLE);

        objPref = new AppPrefs(this);
        cd = new ConnectionDetector(this);

        mVolleyQueue = Volley.newRequestQueue(this);

        try {
            // Each launch replaces the four shared lists with new empty ones. HomeActivity keeps
            // polling commonAllAppsArrayList until something adds items to it.
            Common.allAppsArrayList = new ArrayList<>();
            Common.withBannersArrayList = new ArrayList<>();
            Common.withoutBannersArrayList = new ArrayList<>();
            Common.commonAllAppsArrayList = new ArrayList<>();
        } catch (Exception e) {
        }
        // The service starts before either navigation branch, so it runs whether or not the device
        // is online.
        startService(new Intent(SplashActivity.this, SettingService.class));

        try {
            // With no connection, the first-launch request is skipped and the first-time flag is
            // left unchanged, so a later online launch still sends it.
            if (cd.isConnectingToInternet()) {
                checkFirstLaunch();
            } else {
                callStarter();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkFirstLaunch() {

        // "", " " and "true" all count as a first launch; any other stored value, such as "false",
        // skips the request.
        if (objPref.getIsFirstTimeLoading().equals("")
                || objPref.getIsFirstTimeLoading().equals(" ")
                || objPref.getIsFirstTimeLoading().equals("true")) {
            getDataSetDown();

            // The flag is set as soon as the request is queued, not when it succeeds, so a failed
            // request is not sent again on later launches.
            objPref.setIsFirstTimeLoading("false");

            callHome();

        } else {
            Log.e("Service", "Started from splashbg");
            callHome();
        }
    }

    public void callHome() {
        // The Handler is created on the main thread, so the navigation runs on the UI thread after
        // 500 ms. finish() removes the splash screen from the back stack.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(SplashActivity.this, SplashActivity1.class);
                startActivity(i);
                finish();
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        }, 500);
    }

    public void callStarter() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(SplashActivity.this, StarterActivity.class);
                startActivity(i);
                finish();
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        }, 500);
    }

    private void getDataSetDown() {
        String url = "http://appserver.example/appAdmin/index.php/api/setdownload";

        try {
            // The body is {"aId": <package name>}; if building it throws, requestBody stays null
            // and getBody sends no body.
            JSONObject jsonBody = new JSONObject();

            /**** Start Send Params into Object ********/
            jsonBody.put("aId", getApplicationContext().getPackageName());
            /**** End Send Params into Object ********/

            requestBody = jsonBody.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Uri.Builder builder = Uri.parse(url).buildUpon();

        // A null JSON argument is passed because getBody and getBodyContentType below supply the
        // body and its content type.
        jsonObjRequest = new JsonObjectRequest(Request.Method.POST, builder.toString(), null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {

                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse response = error.networkResponse;
                // For server errors that carry a response, the body is decoded with the charset
                // from the response headers and parsed as JSON. Decoding or parsing failures are
                // only printed.
                if (error instanceof ServerError && response != null) {
                    try {
                        String res = new String(response.data,
                                HttpHeaderParser.parseCharset(response.headers));
                        // Now you can use any deserializer to make sense of data
                        JSONObject obj = new JSONObject(res);
                        Log.e("", "");
                    } catch (UnsupportedEncodingException e1) {
                        // Couldn't properly decode data to string
                        e1.printStackTrace();
                    } catch (JSONException e2) {
                        // returned data is not JSONObject?
                        e2.printStackTrace();
                    }
                }
                if (error instanceof NetworkError) {
                } else if (error instanceof ServerError) {
                } else if (error instanceof AuthFailureError) {
                } else if (error instanceof ParseError) {
                } else if (error instanceof NoConnectionError) {
                } else if (error instanceof TimeoutError) {
                }
            }
        }) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                try {
                    // Encodes requestBody as UTF-8 on each call; null or an encoding failure
                    // yields a request with no body.
                    return requestBody == null ? null : requestBody.getBytes("utf-8");
                } catch (Exception uee) {
                    VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s",
                            requestBody, "utf-8");
                    return null;
                }
            }
        };

        int socketTimeout = 30000;//30 seconds
        // Allows one retry with multiplier 1.0: the first attempt waits 30000 ms, and the retry
        // waits 30000 + 30000 × 1.0 = 60000 ms.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        jsonObjRequest.setRetryPolicy(policy);
        jsonObjRequest.setTag(TAG_REQUEST);
        mVolleyQueue.add(jsonObjRequest);
    }
}
