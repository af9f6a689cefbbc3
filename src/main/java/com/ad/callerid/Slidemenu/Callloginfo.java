/*
 * Shows one call-log entry handed over through the launching Intent. onCreate reads four string
 * extras and puts the duration, caller text and date into three text views. It picks a direction
 * icon from the call type and an operator logo by substring matches on the caller text. When
 * tapped, the call and message cards read the caller text back from t2, so what t2 shows is what
 * gets dialed or texted. After the views are filled, onCreate starts two ad slots: a native banner
 * in one container, and a banner in another that falls back from Facebook to AdMob to StartApp as
 * each fails.
 */
package com.ad.callerid.Slidemenu;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ad.callerid.Exit.Utils.AddOptimization;
import com.ad.callerid.Exit.Utils.CommonUtilities;
import com.ad.callerid.Exit.Utils.LargeNativeAdsOptimization;
import com.ad.callerid.R;
import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class Callloginfo extends Activity{
   private ImageView iv,iv1;
    private CardView call,message;
    private Intent intent;
    TextView t1,t2,t3,t4;
    FrameLayout frameLayout;
    /**
     * These extras sit in static fields, so every instance of this screen shares them and each
     * onCreate overwrites them with the newest Intent's values.
     */
    private static String name;
    private static String calltype;
    private static String calltime,calldur;
    /**
     * Assigned in onCreate before BannerAdd runs. The AdMob fallback inside the Facebook error
     * callback uses it as its context, so it must be set first.
     */
    Activity activity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        StartAppSDK.init(Callloginfo.this, CommonUtilities.startAppKey, true);
        setContentView(R.layout.calllogs_click);

        activity=Callloginfo.this;

        /*FacebookAd*/
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);

        // The instance is not kept; only its construction and the static loadAdAudience call that
        // follows run here.
        new AddOptimization(Callloginfo.this);
        AddOptimization.loadAdAudience();



        ImageView back=findViewById(R.id.back);
        back.setOnClickListener(new backClick());
        t1=findViewById(R.id.tv1);
        t2=findViewById(R.id.tv2);
        t3=findViewById(R.id.tv3);
        t4=findViewById(R.id.tv4);
        iv=findViewById(R.id.icon);
        iv1=findViewById(R.id.calltype);


        call=findViewById(R.id.call);
        message=findViewById(R.id.msg);

        intent=getIntent();
        // CallerInfo must be present: the operator checks below call contains on it outside any
        // try, so a null here would throw from onCreate.
        name=intent.getStringExtra("CallerInfo");
        calltype=intent.getStringExtra("Calltype");
        calltime=intent.getStringExtra("CallDate");
        calldur=intent.getStringExtra("CallDur");

        // The three type strings are distinct, so at most one icon is set. Any other type leaves
        // iv1 as the layout set it. A missing Calltype extra throws on equals and is caught here,
        // with the same outcome.
        try {


            if (calltype.equals("OUTGOING")) {

                iv1.setImageResource(R.drawable.out);
            }
            if (calltype.equals("INCOMING")) {

                iv1.setImageResource(R.drawable.in);
            }
            if (calltype.equals("MISSED")) {

                iv1.setImageResource(R.drawable.miscall);
            }
        }
        catch (Exception e){

            e.printStackTrace();
        }
        // t1 holds the CallDur extra and t2 the number, which the call and SMS handlers read.
        t1.setText(calldur);
        t2.setText(name);
        t3.setText(calltime);
        // Every check runs and none of them stops the rest, so when several substrings match, the
        // last match wins. The more specific "BSNL - CellOne GSM" is checked after the broader
        // "BSNL - CellOne" and "BSNL", so it keeps bsnlgsm.
        if (name.contains("AIRCEL")) {

            iv.setImageResource(R.drawable.aircel);
        }
        if (name.contains("Bharti Airtel")) {

            iv.setImageResource(R.drawable.airtel);
        }
        // Text with "BSNL - CellOne CDMA" also contains "BSNL - CellOne" and "BSNL", so the later
        // checks set bsnlcdma again and the result is unchanged.
        if (name.contains("BSNL - CellOne CDMA")) {

            iv.setImageResource(R.drawable.bsnlcdma);
        }
        if (name.contains("Videocon")) {

            iv.setImageResource(R.drawable.videoconmobile);
        }
        if (name.contains("MTNL  DOLPHIN")) {

            iv.setImageResource(R.drawable.mtnldolphin);
        }
        if (name.contains("Etisalat India")) {

            iv.setImageResource(R.drawable.etisalatindia);
        }
        // contains is case-sensitive, so this matches only the capitalised "IDEA"; text with
        // "Idea" keeps whatever image earlier checks set.
        if (name.contains("IDEA")) {

            iv.setImageResource(R.drawable.idea);
        }
        if (name.contains("Loop Mobile")) {

            iv.setImageResource(R.drawable.loopmobile);
        }
        if (name.contains("PING CDMA (HFCL Infotel Ltd.)")) {

            iv.setImageResource(R.drawable.pingcdma);
        }
        if (name.contains("Reliance Mobile CDMA")) {

            iv.setImageResource(R.drawable.reliancemobilecdma);
        }
        if (name.contains("Reliance Mobile GSM")) {

            iv.setImageResource(R.drawable.reliancemobilegsm);
        }
        if (name.contains("Spice Communications Limited.")) {

            iv.setImageResource(R.drawable.spicecommunications);
        }
        if (name.contains("S Tel")) {

            iv.setImageResource(R.drawable.telenor);
        }
        if (name.contains("BSNL - CellOne")) {

            iv.setImageResource(R.drawable.bsnlcdma);
        }
        if (name.contains("BSNL")) {

            iv.setImageResource(R.drawable.bsnlcdma);
        }
        if (name.contains("BSNL - CellOne GSM")) {

            iv.setImageResource(R.drawable.bsnlgsm);
        }
        if (name.contains("T24 (BIG BAZAAR)")) {

            iv.setImageResource(R.drawable.ttewntyfour);
        }
        if (name.contains("TATA DOCOMO")) {

            iv.setImageResource(R.drawable.tatadocomo);
        }
        if (name.contains("Tata Indicom")) {

            iv.setImageResource(R.drawable.tataindicom);
        }
        if (name.contains("Uninor")) {

            iv.setImageResource(R.drawable.uninor);
        }
        if (name.contains("Virgin Mobile India CDMA")) {

            iv.setImageResource(R.drawable.virginmobilecdma);
        }

        // If none of the checks match, iv keeps the image from the layout.
        if (name.contains("Virgin Mobile India GSM")) {

            iv.setImageResource(R.drawable.virginmobilegsm);
        }
        if (name.contains("Vodafone India")) {

            iv.setImageResource(R.drawable.vodafone);
        }

        call.setOnClickListener(new callClick());
        message.setOnClickListener(new messageClick());



        frameLayout= findViewById(R.id.BannerContainer);
        // NativeBannerAdd fills BannerContainer while BannerAdd fills adViewContainer. If the
        // first throws, BannerAdd is skipped and the exception is only logged.
        try {


            LargeNativeAdsOptimization.NativeBannerAdd(Callloginfo.this, frameLayout);
            BannerAdd();
        }
        catch (Exception e){
            e.printStackTrace();

        }


    }

    /*FacebookAd*/
    private void BannerAdd() {


        // Declared final so the anonymous listeners below can add views to it after this method
        // returns.
        final RelativeLayout RL_BannerAd = findViewById(R.id.adViewContainer);

        // The Facebook banner is tried first, 50 dp tall, under the BG_BANNER_ON_HOME placement.
        // The listener set on it drives the whole fallback chain.
        final com.facebook.ads.AdView adView = new com.facebook.ads.AdView(Callloginfo.this, CommonUtilities.BG_BANNER_ON_HOME, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {

                // The fallback runs only when the failing ad reports this same placement ID;
                // otherwise nothing is added to the container.
                if (ad.getPlacementId().equals(CommonUtilities.BG_BANNER_ON_HOME)) {
                    // This AdMob view shadows the Facebook adView; a SMART_BANNER sizes itself to
                    // the screen width.
                    final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(activity);
                    adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                    adView.setAdUnitId(CommonUtilities.AM_BANNER_ON_HOME);
                    AdRequest adRequest = new AdRequest.Builder().addTestDevice(CommonUtilities.TestDeviceID).build();
                    adView.loadAd(adRequest);

                    adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            try {
                                // Clearing first means only the AdMob banner remains in the
                                // container, even if something was added earlier.
                                RL_BannerAd.removeAllViews();
                                RL_BannerAd.addView(adView);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                            Log.e("ADD ", "StartAppAd ADD");

                            // This is the last fallback, used when both Facebook and AdMob fail.
                            // It is added without clearing the container.
                            Banner startAppBanner = new Banner(Callloginfo.this);
                            RL_BannerAd.addView(startAppBanner);
                        }


                    });

                }
            }


            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // A successful Facebook load only adds its own view; no AdMob or StartApp request
                // is made.
                RL_BannerAd.addView(adView);
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {

            }
        });
        // Loading starts only after the listener is set, so the success or error callback has a
        // listener to reach.
        adView.loadAd();

    }

    class messageClick implements View.OnClickListener{

        @Override
        public void onClick(View view) {
            // The SMS target is the entry's number, which t2 shows.
            Intent i=new Intent(android.content.Intent.ACTION_VIEW, Uri.fromParts("sms",t2.getText().toString(),null));
            // ACTION_VIEW on an sms: URI hands the number to a messaging app to compose a text.
            startActivity(i);

        }
    }

    class backClick implements View.OnClickListener{

        @Override
        public void onClick(View view) {
            // finish closes only this screen, returning to whatever started it.
            finish();
        }
    }

    class callClick implements View.OnClickListener{

        @Override
        public void onClick(View view) {
            // ACTION_CALL dials the number at once instead of opening the dialer, and it needs the
            // CALL_PHONE permission granted.
            Intent i=new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+t2.getText().toString()));
            startActivity(i);

        }
    }
}
