/*
 * Lists the device's contacts with an operator and region label for each, and shows a banner ad
 * under the list. onCreate starts the ad libraries and then LoadContacts. LoadContacts shows a
 * progress dialog, runs fetchContacts off the main thread to fill arrayList with User rows, and
 * then attaches DisplayAdapter. fetchContacts and CheckState pass each contact's values through
 * the static fields, and CheckState writes the operator and region labels there. Tapping a row
 * opens ContactInfo with that row's values. BannerAdd tries a com.facebook.ads banner first, then
 * a com.google.android.gms.ads banner, then a StartApp Banner.
 */
package com.ad.callerid.Slidemenu;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ad.callerid.Exit.Utils.AddOptimization;
import com.ad.callerid.Exit.Utils.CommonUtilities;
import com.ad.callerid.R;
import com.ad.callerid.activity.mobilelocator.DBAdapters;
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

import java.util.ArrayList;

public class ContactsFragment extends AppCompatActivity {
    /**
     * These are the working variables of fetchContacts and CheckState. Because they are static,
     * every instance of this activity shares them, and each contact and each number overwrites
     * them.
     */
    public static String name=null,nm=null,number=null, phonenumbers=null,gett=null,id=null,phNum=null, prefixnum=null, prefixstate=null, statename=null, telecomcircle=null, countryname = null;
    public ListView log_list;
    AppCompatActivity activity;
    /**
     * Created and shown in onPreExecute and dismissed in onPostExecute, so it covers exactly the
     * background fetch.
     */
    ProgressDialog pd;

    /**
     * Puts whichever banner loads first into adViewContainer. Each fallback is only built inside
     * the previous banner's failure callback, so at most one request is in flight at a time.
     */
    private void BannerAdd(){

        RelativeLayout RL_BannerAd = findViewById(R.id.adViewContainer);

        //fb ad
        AdView adView = new AdView(ContactsFragment.this,CommonUtilities.BG_BANNER_ON_HOME, AdSize.BANNER_HEIGHT_50);

        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

                // Only the placement this view was created with starts the fallback, so an error
                // from any other placement id is ignored.
                if(ad.getPlacementId().equals(CommonUtilities.BG_BANNER_ON_HOME)){

                    // Uses the activity field, which onCreate assigns before it calls BannerAdd.
                    final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(activity);
                    adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                    adView.setAdUnitId(CommonUtilities.AM_BANNER_ON_HOME);
                    AdRequest adRequest1=new AdRequest.Builder().addTestDevice(CommonUtilities.TestDeviceID).build();
                    adView.loadAd(adRequest1);
                    adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            try {
                                // Clears the container before adding, so only the loaded ad view
                                // sits in it.
                                RL_BannerAd.removeAllViews();
                                RL_BannerAd.addView(adView);
                            }
                            catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                            Log.e("ADD ","StartAppAd ADD");
                            // Last fallback: a StartApp Banner, which relies on StartAppSDK.init
                            // having already run in onCreate.
                            Banner startAppBanner = new Banner(ContactsFragment.this);
                            RL_BannerAd.addView(startAppBanner);
                        }

                    });

                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                RL_BannerAd.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        // The listener is attached before this call, so its callbacks cover this request.
        adView.loadAd();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialized with startAppKey before the layout is set and before BannerAdd can create a
        // StartApp Banner.
        StartAppSDK.init(this, CommonUtilities.startAppKey, true);

        setContentView(R.layout.fragment_contacts);
        activity = ContactsFragment.this;
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);
        // AddOptimization is constructed with this activity before its static loadAdAudience is
        // called, and that order is kept here.
        new AddOptimization(ContactsFragment.this);
        AddOptimization.loadAdAudience();

        ((ImageView) findViewById(R.id.back)).setOnClickListener(new backClick());
        log_list = findViewById(R.id.log_list);

        // Runs asynchronously. The list has no adapter until onPostExecute, so it stays empty
        // while the dialog shows.
        new LoadContacts().execute();

        log_list.setOnItemClickListener(new outputClick());
        BannerAdd();
    }

    /**
     * Opened lazily by the first CheckState call and then kept open for later lookups.
     */
    private DBAdapters ad;

    // Looks the prefix up as an Indian number: its operator goes to telecomcircle and its location
    // to statename. A prefix not in the data keeps "Not found".
    private void CheckState(String prefixstate) {
        // Creates and opens the database only once. Later calls reuse the same adapter.
        if (ad == null) {
            ad = new DBAdapters(this);
            ad.createDatabase();
            ad.open();
        }
        // Only the first row of the result is read; column 3 gives the operator and column 4 the
        // region.
        Cursor cursor = ad.get_details(prefixstate, "91");
        if (cursor.moveToFirst()) {
            telecomcircle = cursor.getString(3);
            statename = cursor.getString(4);
        }
        // Closes the cursor on every call but keeps the database adapter open.
        cursor.close();
    }
    /**
     * Runs onPreExecute on the UI thread, then doInBackground on a worker thread, then
     * onPostExecute back on the UI thread.
     */
    class LoadContacts extends AsyncTask
    {

        @Override
        protected Object doInBackground(Object[] params) {
            fetchContacts();
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            pd.setCancelable(true);
            pd.dismiss();
            // The adapter is attached only after fetchContacts has finished, so getCount sees the
            // complete list.
            log_list.setAdapter(new DisplayAdapter());
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pd = new ProgressDialog(ContactsFragment.this);
            pd.setCancelable(true);
            pd.setMessage("Loading.. Please wait...");
            // The later setCancelable(false) overrides the earlier true, so the dialog can't be
            // dismissed while loading.
            pd.setCancelable(false);
            pd.show();
        }
    }


    //Setting adapter
    class DisplayAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // The row count comes straight from arrayList, which fetchContacts fills before this
            // adapter exists.
            return arrayList.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId return placeholders. getView and outputClick read rows from
            // arrayList by position instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Inflates a new row on every call without reusing convertView, then fills it from the
         * User at this position.
         */
        @SuppressLint("WrongViewCast")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            //create Layout Inflater
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            //inflate dynamic view layout
            convertView = inflater.inflate(R.layout.contacts_list_item,parent,false );

            //view creation
            ImageView imageView = convertView.findViewById(R.id.icon);
            TextView tv = convertView.findViewById(R.id.textView1);
            TextView tv1 = convertView.findViewById(R.id.imageView1);
            TextView tv3 = convertView.findViewById(R.id.tv5);



            //getting data from list
            User user = (User) arrayList.get(position);

            //finding views

            TextView tv2 = convertView.findViewById(R.id.tv4);


            tv2.setText(user.getOperator());
            tv.setText(user.getNumber());
            tv3.setText(user.getState());
            // Shows the first character of getNumber() in tv1.
            tv1.setText(String.valueOf(user.getNumber().charAt(0)));

            // The checks are independent and not else-chained, so when several match, the last
            // match wins. The "BSNL - CellOne GSM" check comes after the broad "BSNL" ones, so
            // that label shows bsnlgsm.
            if (user.getOperator().contains("AIRCEL")) {
                // contains() is a substring test, so one label can match several checks. A label
                // containing "BSNL - CellOne CDMA" also matches the two broader checks further
                // down, and all three set bsnlcdma.
                imageView.setImageResource(R.drawable.aircel);
            }
            if (user.getOperator().contains("Bharti Airtel")) {
                imageView.setImageResource(R.drawable.airtel);
            }
            if (user.getOperator().contains("BSNL - CellOne CDMA")) {
                imageView.setImageResource(R.drawable.bsnlcdma);
            }
            if (user.getOperator().contains("Videocon")) {
                imageView.setImageResource(R.drawable.videoconmobile);
            }
            if (user.getOperator().contains("MTNL DOLPHIN")) {
                imageView.setImageResource(R.drawable.mtnldolphin);
            }
            if (user.getOperator().contains("Etisalat India")) {
                imageView.setImageResource(R.drawable.etisalatindia);
            }
            if (user.getOperator().contains("IDEA")) {
                imageView.setImageResource(R.drawable.idea);
            }
            if (user.getOperator().contains("Loop Mobile")) {
                imageView.setImageResource(R.drawable.loopmobile);
            }
            if (user.getOperator().contains("PING CDMA (HFCL Infotel Ltd.)")) {
                imageView.setImageResource(R.drawable.pingcdma);
            }
            if (user.getOperator().contains("Reliance Mobile CDMA")) {
                imageView.setImageResource(R.drawable.reliancemobilecdma);
            }
            if (user.getOperator().contains("Reliance Mobile GSM")) {
                imageView.setImageResource(R.drawable.reliancemobilegsm);
            }
            if (user.getOperator().contains("Spice Communications Limited.")) {
                imageView.setImageResource(R.drawable.spicecommunications);
            }
            if (user.getOperator().contains("S Tel")) {
                imageView.setImageResource(R.drawable.telenor);
            }
            if (user.getOperator().contains("BSNL - CellOne")) {
                imageView.setImageResource(R.drawable.bsnlcdma);
            }
            // This broad check matches any label the narrower checks above it matched, so it
            // resets the image to bsnlcdma. Only the GSM check below can still change it.
            if (user.getOperator().contains("BSNL")) {
                imageView.setImageResource(R.drawable.bsnlcdma);
            }
            if (user.getOperator().contains("BSNL - CellOne GSM")) {
                imageView.setImageResource(R.drawable.bsnlgsm);
            }
            if (user.getOperator().contains("T24 (BIG BAZAAR)")) {
                imageView.setImageResource(R.drawable.ttewntyfour);
            }
            if (user.getOperator().contains("TATA DOCOMO")) {
                imageView.setImageResource(R.drawable.tatadocomo);
            }
            if (user.getOperator().contains("Tata Indicom")) {
                imageView.setImageResource(R.drawable.tataindicom);
            }
            if (user.getOperator().contains("Uninor")) {
                imageView.setImageResource(R.drawable.uninor);
            }
            if (user.getOperator().contains("Virgin Mobile India CDMA")) {
                imageView.setImageResource(R.drawable.virginmobilecdma);
            }
            if (user.getOperator().contains("Virgin Mobile India GSM")) {
                imageView.setImageResource(R.drawable.virginmobilegsm);
            }
            if (user.getOperator().contains("Vodafone India")) {
                imageView.setImageResource(R.drawable.vodafone);
            }
            // If no check matches, the icon keeps whatever image the row layout gives it.
            return convertView;
        }
    }


    //arraylist
    ArrayList arrayList = new ArrayList();
    //functions to retrieve data
    private void fetchContacts() {

        Log.e("Fetch Contacts"," : ");
        ContentResolver cr = getContentResolver();
        // Queries every contact with no projection, selection or sort order.
        Cursor cur = getContentResolver().query(
                ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        Log.e("Fetch Contacts"," : "+cur.getCount());
        // Moves to the first row before the count check, because the do-while reads the current
        // row before advancing. A count of 0 skips the loop.
        cur.moveToFirst();
        if (cur.getCount() > 0) {

            do {
                id = cur
                        .getString(cur
                                .getColumnIndex(ContactsContract.Contacts._ID));
                name = cur
                        .getString(cur
                                .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                nm = name;
                // Reset per contact so a number or label from the previous contact does not carry
                // over.
                phonenumbers = null;
                number = null;
                telecomcircle = "Not found";
                statename = "Not Found";
                // Only contacts flagged as having a phone number are queried and added. Contacts
                // without one produce no row.
                if (cur.getInt(cur.getColumnIndex(
                        ContactsContract.Contacts.HAS_PHONE_NUMBER)) == 1) {
                    Cursor pCur = cr
                            .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                            + "=" + id, null, null);
                    // Each pass overwrites number and the labels. After the loop they hold the
                    // last number read and its lookup result.
                    while (pCur.moveToNext()) {
                        phonenumbers = pCur
                                .getString(pCur
                                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        number = phonenumbers;
                        // These labels are reset for each number; CheckState replaces them when
                        // an Indian prefix is in the data.
                        telecomcircle = "Not found";
                        statename = "Not Found";
                        // Numbers longer than 10 characters count as Indian when they start with
                        // "+91", "91", or have a '0' in the first three characters. The state
                        // prefix is the four digits that start ten from the end: "+919876543210",
                        // "919876543210" and "09876543210" all give "9876".
                        if (number.length() > 10) {
                            // Takes the first three characters, and phNum the first two, for the
                            // Indian-prefix test below.
                            prefixnum = number.substring(0, 3).trim();

                            phNum= number.substring(0,2); //for indian phone number
                            if (prefixnum.equals("+91")|| prefixnum.contains("0")||phNum.equals("91")
                            ) {


                                prefixstate = number.substring(number.length() - 10, number.length() - 6).trim();
                                countryname = "india";
                                CheckState(prefixstate);
                            }
                            else {
                                // A long number without an Indian prefix skips the lookup and
                                // keeps the "Not found" labels set just above.
                                continue;
                            }
                        }

                        else if (number.length() == 10) {

                                // A 10-character number is looked up without any country-code
                                // check, so "9876543210" gives "9876". Numbers shorter than 10
                                // characters get no lookup.
                                prefixstate = number.substring(0, 4).trim();
                                CheckState(prefixstate);
                        }

                    }
                    pCur.close();

                    // Adds one row per contact with a phone. If a contact has "080..." and then
                    // "+919876543210", the row shows the second number with its labels.
                    arrayList.add(new User(name+"\n"+number, telecomcircle,statename));
                }

            } while (cur.moveToNext());
        }
        // Closed only after the last row. Each pCur is closed after its own number loop.
        cur.close();
    }

    //to get the contacts details
    class outputClick implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(ContactsFragment.this, ContactInfo.class);
            // The position indexes arrayList directly, in the same order the adapter displays.
            User user = (User)arrayList.get(position);

            // Extra keys are crossed: "number" carries the telecom circle and "data" carries the
            // name+number text.
            intent.putExtra("number", user.getOperator());
            intent.putExtra("data", user.getNumber());
            intent.putExtra("state", user.getState());
            startActivity(intent);
        }
    }
    //button to go back
    class backClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Closes this screen and returns to the previous one.
            finish();
        }
    }
}
