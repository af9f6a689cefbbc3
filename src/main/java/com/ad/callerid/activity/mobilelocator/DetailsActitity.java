/*
 * Shows the network operator logo and region for a phone number looked up in a local database, and
 * opens MapActivity with a region name. onCreate starts the ad SDKs, opens a DBAdapters, asks for
 * a native and a banner ad, then queries one row using the number and country code held in static
 * fields of NumberLocatorFragment. It picks the logo and text from that row's columns 3 and 4 in a
 * branch chosen by the country code. The cursor stays open in a field so the map card's click
 * handler can read it later, and onDestroy closes it before the database. The banner falls back
 * from Facebook to AdMob to StartApp.
 */
package com.ad.callerid.activity.mobilelocator;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppSDK;

/**
 * Every view lookup and listener hookup happens in onCreate, so the inner click classes depend on
 * the fields it fills.
 */
public class DetailsActitity extends AppCompatActivity {

    /**
     * Holds this activity so the AdMob AdView built inside the Facebook listener gets an activity
     * context; inside that anonymous class, this refers to the listener.
     */
    AppCompatActivity activity;
    private DBAdapters ad;
    private CardView location_show_map;
    private ImageView location_network_provider;
    /**
     * Kept as a field so showMapClick can read the same row after onCreate has returned. It is
     * closed with the database in onDestroy.
     */
    Cursor cursor;
    private TextView location_name ;
    FrameLayout frameLayout;

    /**
     * Requests a Facebook banner into adViewContainer. On a Facebook error it requests an AdMob
     * smart banner, and if that fails too it adds a StartApp Banner. Each stage is started only
     * from the previous stage's failure callback, so at most one network is asked at a time.
     */
    private void BannerAdd() {

        final RelativeLayout RL_BannerAd = findViewById(R.id.adViewContainer);
        final AdView adView = new AdView(this, CommonUtilities.BG_BANNER_ON_HOME, AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new AdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {

                // The compared id is the same placement the AdView was built with, so this branch
                // is the fallback for this banner.
                if (ad.getPlacementId().equals(CommonUtilities.BG_BANNER_ON_HOME)) {
                    final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(activity);
                    adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                    adView.setAdUnitId(CommonUtilities.AM_BANNER_ON_HOME);
                    // The request is built with the test device id from CommonUtilities attached.
                    AdRequest adRequest = new AdRequest.Builder().addTestDevice(CommonUtilities.TestDeviceID).build();
                    adView.loadAd(adRequest);
                    adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            try {
                                // The container is cleared first so the AdMob view is its only
                                // child; the try block keeps a layout error from escaping the ad
                                // callback.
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
                            // The StartApp banner is added without clearing the container, unlike
                            // the AdMob path.
                            Banner startAppBanner = new Banner(DetailsActitity.this);
                            RL_BannerAd.addView(startAppBanner);

                        }
                    });
                }

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Success path for Facebook: the loaded view is added and no fallback is
                // requested.
                RL_BannerAd.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        // Request an ad
        adView.loadAd();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The StartApp SDK is set up before any ad is requested further down in onCreate.
        StartAppSDK.init(this, CommonUtilities.startAppKey,true);
        setContentView(R.layout.activity_details_actitity);
        // Must be assigned before BannerAdd runs below, because the Facebook error callback reads
        // this field.
        activity=this;
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        // Registers the Facebook test device before the banner and native requests are made.
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);
          new AddOptimization(this);
        AddOptimization.loadAdAudience();
        ImageView imageView = findViewById(R.id.back);
        imageView.setOnClickListener(new backClick());
        location_network_provider = findViewById(R.id.location_network_provider);
        location_name = findViewById(R.id.txt_location);
        location_show_map = findViewById(R.id.location_show_map);
        // The map card's handler reads the cursor field, which is filled later in this method.
        location_show_map.setOnClickListener(new showMapClick());

        // The database is created and opened with the application context; both calls must come
        // before get_details below.
        ad = new DBAdapters(getApplicationContext());
        ad.createDatabase();
        ad.open();
        frameLayout = findViewById(R.id.llAdContainer);
        // Ad failures are caught here so that a failing ad request does not stop the number lookup
        // that follows.
        try{

            LargeNativeAdsOptimization.NativeBannerAdd(this,frameLayout);
            BannerAdd();
        }catch (Exception e){
            e.printStackTrace();
        }

         // The query uses static fields of NumberLocatorFragment, so those must be set before this
         // activity starts. Column 3 is read as the operator name and column 4 as the region text
         // throughout.
         cursor = ad.get_details(NumberLocatorFragment.mobile, NumberLocatorFragment.country_code_value);

        try {

            // The country code string selects the branch. A code matching none of the eight
            // branches leaves the logo and text as the layout defines them. Only this first branch
            // treats an empty result as an input error.
            if (NumberLocatorFragment.country_code_value.equalsIgnoreCase("91")) {

                // No matching row means the number was not recognized: a dialog is shown whose OK
                // button closes the activity through okClick.
                if (cursor.getCount() <= 0) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(DetailsActitity.this);
                    alertDialog.setTitle("Location");
                    alertDialog.setMessage("Please enter a Valid mobile number");
                    alertDialog.setPositiveButton("OK",new okClick());
                    AlertDialog alert = alertDialog.create();
                    alert.show();

                } else {
                    // With a null mobile number the idea logo is shown without reading the cursor,
                    // and the region text is not set.
                    if (NumberLocatorFragment.mobile == null) {
                        location_network_provider.setImageResource(R.drawable.idea);

                    } else {

                        // A fresh cursor sits before its first row, so moveToFirst is needed
                        // before getString; only the first row is used.
                        cursor.moveToFirst();
                        // Each branch compares column 3 ignoring case and the first match wins.
                        // For example, a stored "AIRTEL" matches "airtel" and shows the airtel
                        // logo, while an unlisted name falls to notavailable.
                        if (cursor.getString(3).equalsIgnoreCase("idea")) {

                            location_network_provider.setImageResource(R.drawable.idea);
                        } else if (cursor.getString(3).equalsIgnoreCase("airtel")) {

                            location_network_provider.setImageResource(R.drawable.airtel);
                        } else if (cursor.getString(3).equalsIgnoreCase("vodafone")) {
                            location_network_provider.setImageResource(R.drawable.vodafone);

                        } else if (cursor.getString(3).equalsIgnoreCase("aircel")) {
                            location_network_provider.setImageResource(R.drawable.aircel);

                        } else if (cursor.getString(3).equalsIgnoreCase("RELIANCE CDMA")) {
                            location_network_provider.setImageResource(R.drawable.relliance);
                        } else if (cursor.getString(3).equalsIgnoreCase("CELLONE GSM")) {
                            location_network_provider.setImageResource(R.drawable.cellone);

                        } else if (cursor.getString(3).equalsIgnoreCase("LOOP MOBILE")) {
                            location_network_provider.setImageResource(R.drawable.loop);

                        } else if (cursor.getString(3).equalsIgnoreCase("TATA INDICOM")) {
                            location_network_provider.setImageResource(R.drawable.tataindicom);


                        } else if (cursor.getString(3).equalsIgnoreCase("DATACOM")) {
                            location_network_provider.setImageResource(R.drawable.datacom);

                        } else if (cursor.getString(3).equalsIgnoreCase("ETISALAT")) {
                            location_network_provider.setImageResource(R.drawable.etisalat);


                        } else if (cursor.getString(3).equalsIgnoreCase("DOLPHIN")) {
                            location_network_provider.setImageResource(R.drawable.dolphin);
                        } else if (cursor.getString(3).equalsIgnoreCase("RELIANCE GSM")) {
                            location_network_provider.setImageResource(R.drawable.relliance);

                        } else if (cursor.getString(3).equalsIgnoreCase("UNINOR")) {
                            location_network_provider.setImageResource(R.drawable.uninor);

                        } else if (cursor.getString(3).equalsIgnoreCase("S TEL")) {
                            location_network_provider.setImageResource(R.drawable.stel);
                        } else if (cursor.getString(3).equalsIgnoreCase("MTS CDMA")) {
                            location_network_provider.setImageResource(R.drawable.mts);
                        } else if (cursor.getString(3).equalsIgnoreCase("TATA DOCOMO")) {
                            location_network_provider.setImageResource(R.drawable.docomo);
                        } else if (cursor.getString(3).equalsIgnoreCase("CELLONE GSM")) {
                            location_network_provider.setImageResource(R.drawable.cellone);
                        }else if (cursor.getString(3).equalsIgnoreCase("PING CDMA")) {
                            location_network_provider.setImageResource(R.drawable.ping);
                        }
                        else if (cursor.getString(3).equalsIgnoreCase("SPICE")) {
                            location_network_provider.setImageResource(R.drawable.spice);
                        }else if (cursor.getString(3).equalsIgnoreCase("T24 (BIG BAZAAR)")) {
                            location_network_provider.setImageResource(R.drawable.t24);
                        }
                        else if (cursor.getString(3).equalsIgnoreCase("VIRGIN MOBILE GSM")) {
                            location_network_provider.setImageResource(R.drawable.virgin);
                        }
                        else if (cursor.getString(3).equalsIgnoreCase("WIND")) {
                            location_network_provider.setImageResource(R.drawable.wind);
                        }
                        else if (cursor.getString(3).equalsIgnoreCase("H3G")) {
                            location_network_provider.setImageResource(R.drawable.h3g);
                        }

                        else if (cursor.getString(3).equalsIgnoreCase("Mobilink")) {
                            location_network_provider.setImageResource(R.drawable.mobilink);
                        } else if (cursor.getString(3).equalsIgnoreCase("Zong")) {
                            location_network_provider.setImageResource(R.drawable.zong);

                        } else if (cursor.getString(3).equalsIgnoreCase("SCOM")) {
                            location_network_provider.setImageResource(R.drawable.scom);

                        }
                        else if (cursor.getString(3).equalsIgnoreCase("Isle of Man")) {
                            location_network_provider.setImageResource(R.drawable.ilse);

                        }
                        else if (cursor.getString(3).equalsIgnoreCase("Comcel")) {
                            location_network_provider.setImageResource(R.drawable.comcel);

                        }

                        else if (cursor.getString(3).equalsIgnoreCase("DiGi")) {
                            location_network_provider.setImageResource(R.drawable.digi);

                        }
                        else if (cursor.getString(3).equalsIgnoreCase("RighTel")) {
                            location_network_provider.setImageResource(R.drawable.rightel);

                        }
                        else if (cursor.getString(3).equalsIgnoreCase("MTN Irancell")) {
                            location_network_provider.setImageResource(R.drawable.irn);

                        }
                        else {
                            location_network_provider.setImageResource(R.drawable.notavailable);

                        }

                        // Region text for this code comes from column 4 of the matched row.
                        location_name.setText(cursor.getString(4).toString());
                    }

                }


            }
            else if (NumberLocatorFragment.country_code_value.equalsIgnoreCase("92")) {

                // For the remaining codes the country name is written first, whether or not a row
                // exists.
                location_name.setText("Pakisthan");

                // Without a row the notavailable logo is shown; with a row, an operator name not
                // listed here also gets notavailable.
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();


                    if (cursor.getString(3).equalsIgnoreCase("Mobilink")) {
                        location_network_provider.setImageResource(R.drawable.mobilink);
                    } else if (cursor.getString(3).equalsIgnoreCase("Zong")) {
                        location_network_provider.setImageResource(R.drawable.zong);

                    } else if (cursor.getString(3).equalsIgnoreCase("SCOM")) {
                        location_network_provider.setImageResource(R.drawable.scom);

                    }
                    else {
                        location_network_provider.setImageResource(R.drawable.notavailable);

                    }
                } else {
                    location_network_provider.setImageResource(R.drawable.notavailable);

                }
            }
            else if (NumberLocatorFragment.country_code_value.equalsIgnoreCase("64")) {

                location_name.setText("New  Zealand");

                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();


                    // Only Vodafone is matched here and there is no else, so any other operator
                    // name leaves the logo unchanged.
                    if (cursor.getString(3).equalsIgnoreCase("Vodafone")) {
                        location_network_provider.setImageResource(R.drawable.vodafone);
                    }
                } else {
                    location_network_provider.setImageResource(R.drawable.notavailable);

                }
            }
            else if (NumberLocatorFragment.country_code_value.equalsIgnoreCase("60")) {

                location_name.setText("Malaysia");

                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();


                    // As with the other single-operator branches, only DiGi changes the logo when
                    // a row is found.
                    if (cursor.getString(3).equalsIgnoreCase("DiGi")) {
                        location_network_provider.setImageResource(R.drawable.digi);
                    }
                } else {
                    location_network_provider.setImageResource(R.drawable.notavailable);

                }
            }
            else if (NumberLocatorFragment.country_code_value.equalsIgnoreCase("57")) {

                location_name.setText("Columbia");

                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();


                    // Only Comcel changes the logo; other names leave it as laid out.
                    if (cursor.getString(3).equalsIgnoreCase("Comcel")) {
                        location_network_provider.setImageResource(R.drawable.comcel);
                    }
                } else {
                    location_network_provider.setImageResource(R.drawable.notavailable);

                }
            }
            else if (NumberLocatorFragment.country_code_value.equalsIgnoreCase("44")) {

                location_name.setText("United Kingdom");

                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();


                    // Only the Isle of Man operator name changes the logo for this code.
                    if (cursor.getString(3).equalsIgnoreCase("Isle of Man")) {
                        location_network_provider.setImageResource(R.drawable.ilse);
                    }
                } else {
                    location_network_provider.setImageResource(R.drawable.notavailable);

                }
            }
            else if (NumberLocatorFragment.country_code_value.equalsIgnoreCase("39")) {

                location_name.setText("Italy");

                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();


                    // WIND, TIM, Vodafone and H3G are checked in order; TIM maps to the
                    // notavailable image, and any other name leaves the logo unchanged.
                    if (cursor.getString(3).equalsIgnoreCase("WIND")) {
                        location_network_provider.setImageResource(R.drawable.wind);
                    }
                    else if (cursor.getString(3).equalsIgnoreCase("TIM")){
                        location_network_provider.setImageResource(R.drawable.notavailable);
                    }

                    else if (cursor.getString(3).equalsIgnoreCase("Vodafone")){
                        location_network_provider.setImageResource(R.drawable.vodafone);
                    }
                    else if (cursor.getString(3).equalsIgnoreCase("H3G")) {
                        location_network_provider.setImageResource(R.drawable.h3g);
                    }
                } else {
                    location_network_provider.setImageResource(R.drawable.notavailable);

                }
            }

            else if (NumberLocatorFragment.country_code_value.equalsIgnoreCase("98")) {

                // Set first as a default; when a row exists it is replaced by column 4 further
                // down.
                location_name.setText("Iran");




                if (cursor.getCount() > 0) {

                    cursor.moveToFirst();

                    if (cursor.getString(3).equalsIgnoreCase("MTN Irancell")) {
                        location_network_provider.setImageResource(R.drawable.irn);
                    } else if (cursor.getString(3).equalsIgnoreCase("RighTel")) {
                        location_network_provider.setImageResource(R.drawable.rightel);

                    } else if (cursor.getString(3).equalsIgnoreCase("SCOM")) {
                        location_network_provider.setImageResource(R.drawable.scom);

                    }
                    else {
                        location_network_provider.setImageResource(R.drawable.notavailable);

                    }
                } else {
                    location_network_provider.setImageResource(R.drawable.notavailable);

                }


                // Reuses the row moved to above; without a row the text stays "Iran".
                if(cursor.getCount()>0){

                    location_name.setText(cursor.getString(4).toString());
                }

            }
        } catch (Exception e) {
            // Any exception in the lookup closes the activity; a null country code, for instance,
            // throws on equalsIgnoreCase and lands here.
            finish();
        }


    }

    /**
     * Starts MapActivity with a "region" extra. When the query returned rows it sends column 4 at
     * the cursor's current position; otherwise it sends a fixed name for the country code, or
     * "Noregion" for codes not listed. The literal-first equals calls never throw on a null code,
     * which simply falls through to "Noregion".
     */
    class showMapClick implements CardView.OnClickListener {
        @Override
        public void onClick(View arg0) {

            // Reads the cursor field kept open since onCreate, so this handler relies on onDestroy
            // not having run yet.
            if(cursor.getCount()>0)  startActivity(new Intent(getApplicationContext(),MapActivity.class).putExtra("region",cursor.getString(4).toString()));
            else {

                // These fixed names are matched case-sensitively, unlike the equalsIgnoreCase
                // checks in onCreate.
                if("91".equals(NumberLocatorFragment.country_code_value)){
                    startActivity(new Intent(getApplicationContext(),MapActivity.class).putExtra("region","INDIA"));

                }
                else if("98".equals(NumberLocatorFragment.country_code_value)){
                    startActivity(new Intent(getApplicationContext(),MapActivity.class).putExtra("region","Iran"));


                }

                else if("39".equals(NumberLocatorFragment.country_code_value)){
                    startActivity(new Intent(getApplicationContext(),MapActivity.class).putExtra("region","Italy"));


                }
                else if("92".equals(NumberLocatorFragment.country_code_value)){
                    startActivity(new Intent(getApplicationContext(),MapActivity.class).putExtra("region","Pakistan"));


                }

                else if("44".equals(NumberLocatorFragment.country_code_value)){
                    startActivity(new Intent(getApplicationContext(),MapActivity.class).putExtra("region","UK"));

                }
                else if("57".equals(NumberLocatorFragment.country_code_value)){
                    startActivity(new Intent(getApplicationContext(),MapActivity.class).putExtra("region","Columbia"));

                }
                else if("60".equals(NumberLocatorFragment.country_code_value)){
                    startActivity(new Intent(getApplicationContext(),MapActivity.class).putExtra("region","Malaysia"));

                }

                else if("64".equals(NumberLocatorFragment.country_code_value)){
                    startActivity(new Intent(getApplicationContext(),MapActivity.class).putExtra("region","New Zealand"));

                }

                else {
                    startActivity(new Intent(getApplicationContext(),MapActivity.class).putExtra("region","Noregion"));


                }



            }
        }
    }
    @Override
    protected void onDestroy() {
        // The cursor is closed before the database it was read from, and both are closed before
        // the superclass teardown.
        cursor.close();
        ad.close();
        super.onDestroy();
    }

    /**
     * The back image closes this screen.
     */
    class backClick implements ImageView.OnClickListener {
        @Override
        public void onClick(View arg0) {
            finish();
        }
    }

    /**
     * Used by the invalid-number dialog: cancelling the dialog and then finishing leaves this
     * screen instead of showing empty details.
     */
    class okClick implements DialogInterface.OnClickListener{
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
            finish();
        }
    }



}
