/*
 * Shows one contact's details from the launching Intent. The "number" extra goes to operator,
 * which fills t1 and picks an operator logo by substring matching, while the "data" and "state"
 * extras fill t2 and t3. The call and message handlers read the number from the data extra, taking
 * the text after its first newline. After the views are filled, onCreate starts two ad slots: a
 * native banner, and a banner that falls back from Facebook to AdMob to StartApp.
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

public class ContactInfo extends Activity {

    private ImageView iv;
    private CardView call,message;
    private Intent intent;
    private TextView t1,t2,t3;
    FrameLayout frameLayout;
    /**
     * contact is also read later by the click handlers, which dial this screen's own number.
     */
    private String operator;
    private String state;
    String contact;
    /**
     * Set in onCreate before BannerAdd; the AdMob fallback in the Facebook error callback uses it
     * as its context.
     */
    Activity activity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StartAppSDK.init(ContactInfo.this, CommonUtilities.startAppKey, true);
        setContentView(R.layout.contact_click);

        activity =ContactInfo.this;

        /*FacebookAd*/
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);

        // Only the construction and the static loadAdAudience call run; the instance itself is not
        // kept.
        new AddOptimization(ContactInfo.this);
        AddOptimization.loadAdAudience();

        ImageView back=findViewById(R.id.back);
        back.setOnClickListener(new backClick());
        t1=findViewById(R.id.tv1);
        t2=findViewById(R.id.tv2);
        t3=findViewById(R.id.tv3);

        iv=findViewById(R.id.icon);


        call=findViewById(R.id.call);
        message=findViewById(R.id.msg);

        intent=getIntent();
        // The "number" extra must be present, because the contains checks below run on it outside
        // any try, and a null would throw from onCreate.
        operator=intent.getStringExtra("number");
         // The click handlers take the phone number from this string, after its first newline.
         contact=intent.getStringExtra("data");
        state=intent.getStringExtra("state");

        t1.setText(operator);
        t2.setText(contact);


        t3.setText(state);




        // All the checks run in order, so later matches override earlier ones. "BSNL - CellOne GSM"
        // is checked after the broad "BSNL" ones and shows bsnlgsm. This list has no
        // "MTNL  DOLPHIN" entry.
        if (operator.contains("AIRCEL")) {

            iv.setImageResource(R.drawable.aircel);
        }
        if (operator.contains("Bharti Airtel")) {

            iv.setImageResource(R.drawable.airtel);
        }
        // Text with "BSNL - CellOne CDMA" also matches the later "BSNL - CellOne" and "BSNL"
        // checks, which set the same bsnlcdma image.
        if (operator.contains("BSNL - CellOne CDMA")) {

            iv.setImageResource(R.drawable.bsnlcdma);
        }
        if (operator.contains("Videocon")) {

            iv.setImageResource(R.drawable.videoconmobile);
        }
        if (operator.contains("Etisalat India")) {

            iv.setImageResource(R.drawable.etisalatindia);
        }
        // contains is case-sensitive, so only the capitalised "IDEA" matches here.
        if (operator.contains("IDEA")) {

            iv.setImageResource(R.drawable.idea);
        }
        if (operator.contains("Loop Mobile")) {

            iv.setImageResource(R.drawable.loopmobile);
        }
        if (operator.contains("PING CDMA (HFCL Infotel Ltd.)")) {

            iv.setImageResource(R.drawable.pingcdma);
        }
        if (operator.contains("Reliance Mobile CDMA")) {

            iv.setImageResource(R.drawable.reliancemobilecdma);
        }
        if (operator.contains("Reliance Mobile GSM")) {

            iv.setImageResource(R.drawable.reliancemobilegsm);
        }
        if (operator.contains("Spice Communications Limited.")) {

            iv.setImageResource(R.drawable.spicecommunications);
        }
        if (operator.contains("S Tel")) {

            iv.setImageResource(R.drawable.telenor);
        }
        if (operator.contains("BSNL - CellOne")) {

            iv.setImageResource(R.drawable.bsnlcdma);
        }
        if (operator.contains("BSNL")) {

            iv.setImageResource(R.drawable.bsnlcdma);
        }
        if (operator.contains("BSNL - CellOne GSM")) {

            iv.setImageResource(R.drawable.bsnlgsm);
        }
        if (operator.contains("T24 (BIG BAZAAR)")) {

            iv.setImageResource(R.drawable.ttewntyfour);
        }
        if (operator.contains("TATA DOCOMO")) {

            iv.setImageResource(R.drawable.tatadocomo);
        }
        if (operator.contains("Tata Indicom")) {

            iv.setImageResource(R.drawable.tataindicom);
        }
        if (operator.contains("Uninor")) {

            iv.setImageResource(R.drawable.uninor);
        }
        if (operator.contains("Virgin Mobile India CDMA")) {

            iv.setImageResource(R.drawable.virginmobilecdma);
        }

        if (operator.contains("Virgin Mobile India GSM")) {

            iv.setImageResource(R.drawable.virginmobilegsm);
        }
        // With no match, iv keeps the image from the layout.
        if (operator.contains("Vodafone India")) {

            iv.setImageResource(R.drawable.vodafone);
        }

        call.setOnClickListener(new callClick());
        message.setOnClickListener(new messageClick());
        frameLayout = findViewById(R.id.BannerContainer);

        // NativeBannerAdd fills BannerContainer and BannerAdd fills adViewContainer. An exception
        // from the first skips BannerAdd and is only logged.
        try {


            LargeNativeAdsOptimization.NativeBannerAdd(ContactInfo.this, frameLayout);
            BannerAdd();
        }
        catch (Exception e){
            e.printStackTrace();
        }


    }



    /*FacebookAd*/
    private void BannerAdd() {

        // Declared final so the anonymous listeners can add views to it once the ad callbacks
        // arrive.
        final RelativeLayout RL_BannerAd = findViewById(R.id.adViewContainer);

        // Facebook is tried first, with a 50 dp banner on the BG_BANNER_ON_HOME placement; its
        // listener drives the fallbacks.
        final com.facebook.ads.AdView adView = new com.facebook.ads.AdView(ContactInfo.this, CommonUtilities.BG_BANNER_ON_HOME, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new com.facebook.ads.AdListener() {
          @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {

                // The fallback only starts when the failing ad reports this placement ID;
                // otherwise nothing is added to the slot.
                if (ad.getPlacementId().equals(CommonUtilities.BG_BANNER_ON_HOME)) {
                    // This AdMob view shadows the Facebook adView and is built with the activity
                    // field as its context.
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
                                // Clearing first leaves only the AdMob banner in the container.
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

                            // This is the last resort after Facebook and AdMob both fail, and it
                            // is added without clearing the container.
                            Banner startAppBanner = new Banner(ContactInfo.this);
                            RL_BannerAd.addView(startAppBanner);
                        }
                    });

                }
            }


          @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // A Facebook success adds only its own view and makes no other ad request.
                RL_BannerAd.addView(adView);
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {

            }
        });
        // The listener is set before loading starts, so its callbacks are in place for either
        // outcome.
        adView.loadAd();


    }

    /**
     * If the data extra has no newline, indexOf returns -1, so the slice starts at 0 and the whole
     * string is used as the number.
     */
    class messageClick implements View.OnClickListener{

        @Override
        public void onClick(View view) {
            // The number is the part of the data extra after the first newline. For example,
            // "Name\n98765" gives "98765".
            Intent i=new Intent(android.content.Intent.ACTION_VIEW, Uri.fromParts("sms",contact.substring(contact.indexOf("\n")+1,contact.length()),null));
            // ACTION_VIEW on an sms: URI opens a messaging app addressed to that number.
            startActivity(i);

        }
    }

    class backClick implements View.OnClickListener{

        @Override
        public void onClick(View view) {
            // finish closes only this screen and returns to the one that started it.
            finish();
        }
    }

    class callClick implements View.OnClickListener{

        @Override
        public void onClick(View view) {
            // This uses the same slice after the first newline as the SMS handler. ACTION_CALL
            // also needs the CALL_PHONE permission.
            Intent i=new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+contact.substring(contact.indexOf("\n")+1,contact.length())));
            startActivity(i);

        }
    }
}
