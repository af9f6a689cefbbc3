/*
 * Lets the user pick one of eight countries and type a mobile number, then opens MapActivity with
 * a region name for that country. The spinner listener turns the selected label into a bare
 * dialing code held in the static country_code_value. The find button's listener reads that field
 * and the typed number, keeping a 4-digit prefix in the static mobile. onCreate sets up the ad
 * SDKs, opens the DBAdapters database that onDestroy closes and wires the listeners, then loads a
 * banner through a three-network fallback chain. Entries of the wrong length show an alert instead
 * of navigating.
 */
package com.ad.callerid.activity.mobilelocator;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.ad.callerid.Exit.Utils.AddOptimization;
import com.ad.callerid.Exit.Utils.CommonUtilities;
import com.ad.callerid.Exit.services.ConnectionDetector;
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

public class NumberLocatorFragment extends AppCompatActivity {
    /**
     * Static, so the last chosen code outlives this activity and is shared by every instance. It
     * stays null until the spinner reports a selection; in that case the find click takes the
     * Noregion branch.
     */
    public static String country_code_value = null;

    private CardView find_location;
    EditText edtxt;
    Spinner spinner;
    /**
     * Opened in onCreate and closed in onDestroy; this activity runs no query on it itself.
     */
    private DBAdapters ad;
    public byte[] image;
    /**
     * Static holder for the typed text, overwritten on every find click, valid or not; after a
     * valid click it holds the 4-digit prefix.
     */
    public static String mobile;
    /**
     * Set in onCreate from ConnectionDetector and only logged; no branch in this class depends on
     * it.
     */
    private static Boolean isInternetPresent;
    /**
     * Set to this activity in onCreate before BannerAdd runs, because the AdMob fallback builds
     * its view from it.
     */
    AppCompatActivity activity;

    /**
     * Each label must equal, ignoring case, a string tested in spinnerClick. A label changed here
     * but not there leaves the code unset for that entry.
     */
    private String[] countries=new String[]{"+91(India)","+98(Iran)","+39(Italy)","+92(Pakisthan)","+44(UK)","+57(Columbia)","+60(Malaysia)","+64(New Zealand)"};

    // Facebook banner first; on error falls back to AdMob, then to StartApp
    private void BannerAdd() {

        // Holds whichever network's banner loads; the Facebook success path adds straight into it,
        // and the AdMob path clears it first.
        final RelativeLayout RL_BannerAd = findViewById(R.id.adViewContainer);
        final AdView adView = new AdView(this, CommonUtilities.BG_BANNER_ON_HOME, AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

                // The fallback runs only for the home banner placement; an error for any other
                // placement shows nothing.
                if (ad.getPlacementId().equals(CommonUtilities.BG_BANNER_ON_HOME))

                {
                    final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(activity);
                    adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                    adView.setAdUnitId( CommonUtilities.AM_BANNER_ON_HOME);
                    // The AdMob request carries the configured test device id.
                    AdRequest adRequest = new AdRequest.Builder().addTestDevice(CommonUtilities.TestDeviceID).build();
                    adView.loadAd(adRequest);
                    adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            try {
                                // Clearing first leaves only the AdMob view in the container; an
                                // exception while swapping views is printed, not rethrown.
                                RL_BannerAd.removeAllViews();
                                RL_BannerAd.addView(adView);

                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }


                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                            Log.e("ADD ","StartAppAd ADD");
                            // Last resort is a StartApp banner, which relies on StartAppSDK.init
                            // having run in onCreate; it is added without clearing the container.
                            Banner startAppBanner = new Banner(NumberLocatorFragment.this);
                            RL_BannerAd.addView(startAppBanner);

                        }
                    });

                }

            }

            @Override
            public void onAdLoaded(Ad ad) {

                // On Facebook success the banner is added directly and the fallback chain never
                // starts.
                RL_BannerAd.addView(adView);

            }


            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // Loading is asynchronous; results arrive only through the listener set above.
        adView.loadAd();

    }


    public boolean isConnectingToInternet() {
        return new ConnectionDetector(this).isConnectingToInternet();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode shifts the window so the focused number field stays visible above the keyboard,
        // instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // StartApp is initialized here so a StartApp banner can later be created in the fallback.
        StartAppSDK.init(this, CommonUtilities.startAppKey, true);

        setContentView(R.layout.activity_main3);

        activity = NumberLocatorFragment.this;

        // Facebook SDK setup and test device registration happen before BannerAdd creates the
        // Facebook AdView at the end of onCreate.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);
        new AddOptimization(this);
        AddOptimization.loadAdAudience();

        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new backClick());


        isInternetPresent = isConnectingToInternet();
        if (isInternetPresent) {
            Log.d("State", isInternetPresent + "  executing");

        }


        spinner = findViewById(R.id.country_code);
        // Each countries entry is rendered with spinner_layout, in array order.
        ArrayAdapter adapter = new ArrayAdapter<String>(this,R.layout.spinner_layout,countries);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new spinnerClick());

        find_location = findViewById(R.id.find);
        edtxt = findViewById(R.id.mobile_number);

        ad = new DBAdapters(this);

        // createDatabase runs before open; the open handle is released in onDestroy.
        ad.createDatabase();
        ad.open();

        find_location.setOnClickListener(new findClicklocation());

        // Runs last, so the activity field and the SDK setup above are already in place.
        BannerAdd();
    }

    /**
     * Maps the selected label to its dialing code without the plus sign, e.g. "+44(UK)" gives
     * "44". A label matching no branch leaves the previous value in place.
     */
    class spinnerClick implements AdapterView.OnItemSelectedListener{

        @Override
        public void onItemSelected(AdapterView parent, View view, int position, long id) {

            if (spinner.getSelectedItem().toString().equalsIgnoreCase("+91(India)")){

                country_code_value = "91";

            }else if (spinner.getSelectedItem().toString().equalsIgnoreCase("+98(Iran)")){

                country_code_value = "98";

            }else if (spinner.getSelectedItem().toString().equalsIgnoreCase("+39(Italy)")){

                country_code_value = "39";

            }else if (spinner.getSelectedItem().toString().equalsIgnoreCase("+92(Pakisthan)")){

                country_code_value = "92";

            }else if (spinner.getSelectedItem().toString().equalsIgnoreCase("+44(UK)")){

                country_code_value = "44";

            }else if (spinner.getSelectedItem().toString().equalsIgnoreCase("+57(Columbia)")){

                country_code_value = "57";

            }else if (spinner.getSelectedItem().toString().equalsIgnoreCase("+60(Malaysia)")){

                country_code_value = "60";

            }else if (spinner.getSelectedItem().toString().equalsIgnoreCase("+64(New Zealand)")){

                country_code_value = "64";

            }

        }

        @Override
        public void onNothingSelected(AdapterView parent) {

        }
    }

    @Override
    protected void onDestroy() {
        // Releases the database handle opened in onCreate.
        ad.close();
        super.onDestroy();
    }

    class backClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }

    /**
     * Checks the typed length and either routes to MapActivity or shows an alert.
     */
    class findClicklocation implements View.OnClickListener {

        @Override
        public void onClick(View v) {

                mobile = edtxt.getText().toString();
                // Only exactly 4 or 10 characters are accepted: "9876543210" becomes "9876" below,
                // and "9876" is kept as is. Length counts characters, so spaces or a leading plus
                // also count.
                if (mobile.length()== 4 || mobile.length()== 10){

                    // a full number is reduced to its 4-digit prefix
                    if (mobile.length()== 10){

                        mobile = mobile.substring(0,4);
                        Log.d("mobile",mobile);

                    }

                    // Each test compares with the same literal that spinnerClick assigns, and the
                    // match picks the region extra for MapActivity. null, or any other value,
                    // sends "Noregion".
                    if (country_code_value == "91"){

                        startActivity(new Intent(getApplicationContext(),MapActivity.class).putExtra("region","INDIA"));

                    }else if (country_code_value == "98"){

                        startActivity(new Intent(getApplicationContext(),MapActivity.class).putExtra("region","Iran"));

                    }else if (country_code_value == "39"){

                        startActivity(new Intent(getApplicationContext(),MapActivity.class).putExtra("region","Italy"));

                    }else if (country_code_value == "92"){

                        startActivity(new Intent(getApplicationContext(),MapActivity.class).putExtra("region","Pakistan"));

                    }else if (country_code_value == "44"){

                        startActivity(new Intent(getApplicationContext(),MapActivity.class).putExtra("region","UK"));

                    }else if (country_code_value == "57"){

                        startActivity(new Intent(getApplicationContext(),MapActivity.class).putExtra("region","Columbia"));

                    }else if (country_code_value == "60"){

                        startActivity(new Intent(getApplicationContext(),MapActivity.class).putExtra("region","Malaysia"));

                    }else if (country_code_value == "64"){

                        startActivity(new Intent(getApplicationContext(),MapActivity.class).putExtra("region","New Zealand"));

                    }else{
                        startActivity(new Intent(getApplicationContext(),MapActivity.class).putExtra("region","Noregion"));

                    }


                }else if (mobile.length() > 4 && mobile.length() <10){

                    AlertDialog.Builder builder = new AlertDialog.Builder(NumberLocatorFragment.this);
                    builder.setTitle("Confirm");
                    builder.setMessage("Please enter a valid mobile Number");
                    builder.setPositiveButton("OK", new MidLengthOkClick());

                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                }else if (mobile.length()<4){

                    AlertDialog.Builder builder = new AlertDialog.Builder(NumberLocatorFragment.this);
                    builder.setTitle("Confirm");
                    builder.setMessage("Please enter a valid mobile Number");
                    builder.setPositiveButton("OK", new TooShortOkClick());

                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                }else if (mobile.length()>10){

                    AlertDialog.Builder builder = new AlertDialog.Builder(NumberLocatorFragment.this);
                    builder.setTitle("Confirm");
                    builder.setMessage("Please enter a valid mobile Number");
                    builder.setPositiveButton("OK", new TooLongOkClick());

                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                }

        }
        /**
         * The three OK handlers behave the same way: each only cancels its dialog and leaves the
         * typed text for correction.
         */
        class MidLengthOkClick implements DialogInterface.OnClickListener {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }

        class TooShortOkClick implements DialogInterface.OnClickListener {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }

        class TooLongOkClick implements DialogInterface.OnClickListener {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }

    }

}
