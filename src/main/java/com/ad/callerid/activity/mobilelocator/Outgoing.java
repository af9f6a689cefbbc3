/*
 * Shows a centered toast with the carrier logo, carrier name and location for a dialled number
 * when an outgoing-call broadcast arrives. onReceive checks the out_call_value flag in the
 * call_setings preferences that SettingsActivity writes, treating a missing flag as on. It then
 * passes the number to showCallerInfo. That method reduces the number to a country code and a
 * 4-digit prefix, queries DBAdapters.get_details with them, and maps the provider text of the
 * first result row to a drawable. No toast appears when the query returns no rows.
 */
package com.ad.callerid.activity.mobilelocator;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ad.callerid.R;

public class Outgoing extends BroadcastReceiver {

    /**
     * These view fields are filled from a freshly inflated layout on each call to showCallerInfo.
     */
    private ImageView in_privider_image;
    private TextView in_provider,in_location;

    /**
     * Set only by the length-based split; lengths other than 10, 12 or 13 leave it as it was.
     */
    private String country_code;
    private DBAdapters ad;
    private Cursor cursor;

    @Override
    public void onReceive(Context context, Intent intent) {

        // The dialled number as given by the outgoing-call broadcast extra, while SettingsActivity's
        // outgoing box is on.
        if (context.getSharedPreferences("call_setings", Context.MODE_PRIVATE).getBoolean("out_call_value", true)) {
            showCallerInfo(context, intent.getStringExtra("android.intent.extra.PHONE_NUMBER"));
        }
    }

    /**
     * Looks the number up and shows its provider and location; Incoming calls it for a ringing call.
     */
    void showCallerInfo(Context context, String number) {

        // split the dialled number into country code and 4-digit operator prefix
        if (number.length()==13){

            // 13 characters, e.g. "+919876543210": skipping the first character gives code "91"
            // and prefix "9876".
            country_code = number.substring(1,3);
            number = number.substring(3, 7);

        }else if (number.length()==10){

            // 10 digits, e.g. "9876543210": the code is taken as "91" and the prefix is "9876".
            country_code = "91";
            number = number.substring(0, 4);

        }else if (number.length()==12){

            // 12 digits, e.g. "919876543210": code "91", prefix "9876". Each branch takes exactly
            // two digits as the country code.
            country_code = number.substring(0,2);
            number = number.substring(2,6);

        }

        // Any other length arrives here with the number unsplit and country_code unchanged, so the
        // query uses the whole string.
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflated without a parent because it becomes the toast's own view.
        View toastView = inflater.inflate(R.layout.toast_custom_layout1, null);
        in_privider_image = toastView.findViewById(R.id.in_privider_image);
        in_provider = toastView.findViewById(R.id.in_provider);
        in_location = toastView.findViewById(R.id.in_location);

        // A new adapter is created and opened on every broadcast and closed once the toast is
        // shown; the receiver keeps no state between calls.
        ad = new DBAdapters(context);
        ad.createDatabase();
        ad.open();

        // The query is keyed on prefix and country code; only the first returned row is used.
        cursor = ad.get_details(number,country_code);
        if (cursor.getCount()>0){
            cursor.moveToFirst();

            // Column 3 holds the provider name. Case-insensitive matching picks its logo and the
            // first matching branch wins. A name matching no branch gets the notavailable image.
            if (cursor.getString(3).equalsIgnoreCase("idea")){

                in_privider_image.setImageResource(R.drawable.idea);

            }else if (cursor.getString(3).equalsIgnoreCase("airtel")){

                in_privider_image.setImageResource(R.drawable.airtel);

            }else if (cursor.getString(3).equalsIgnoreCase("vodafone")){

                in_privider_image.setImageResource(R.drawable.vodafone);

            }else if (cursor.getString(3).equalsIgnoreCase("aircel")){

                in_privider_image.setImageResource(R.drawable.aircel);

            }else if (cursor.getString(3).equalsIgnoreCase("RELIANCE CDMA")){

                in_privider_image.setImageResource(R.drawable.relliance);

            }else if (cursor.getString(3).equalsIgnoreCase("CELLONE GSM")){

                in_privider_image.setImageResource(R.drawable.cellone);

            }else if (cursor.getString(3).equalsIgnoreCase("LOOP MOBILE")){

                in_privider_image.setImageResource(R.drawable.loop);

            }else if (cursor.getString(3).equalsIgnoreCase("TATA INDICOM")){

                in_privider_image.setImageResource(R.drawable.tataindicom);

            }else if (cursor.getString(3).equalsIgnoreCase("DATACOM")){

                in_privider_image.setImageResource(R.drawable.datacom);

            }else if (cursor.getString(3).equalsIgnoreCase("ETISALAT")){

                in_privider_image.setImageResource(R.drawable.etisalat);

            }else if (cursor.getString(3).equalsIgnoreCase("DOLPHIN")){

                in_privider_image.setImageResource(R.drawable.dolphin);

            }else if (cursor.getString(3).equalsIgnoreCase("RELIANCE GSM")){

                in_privider_image.setImageResource(R.drawable.relliance);

            }else if (cursor.getString(3).equalsIgnoreCase("UNINOR")){

                in_privider_image.setImageResource(R.drawable.uninor);

            }else if (cursor.getString(3).equalsIgnoreCase("S TEL")){

                in_privider_image.setImageResource(R.drawable.stel);

            }else if (cursor.getString(3).equalsIgnoreCase("MTS CDMA")){

                in_privider_image.setImageResource(R.drawable.mts);

            }else if (cursor.getString(3).equalsIgnoreCase("TATA DOCOMO")){

                in_privider_image.setImageResource(R.drawable.docomo);

            }else if (cursor.getString(3).equalsIgnoreCase("CELLONE GSM")){

                in_privider_image.setImageResource(R.drawable.cellone);

            }else if (cursor.getString(3).equalsIgnoreCase("PING CDMA")){

                in_privider_image.setImageResource(R.drawable.ping);

            }else if (cursor.getString(3).equalsIgnoreCase("SPICE")){

                in_privider_image.setImageResource(R.drawable.spice);

            }else if (cursor.getString(3).equalsIgnoreCase("T24 (BIG BAZAAR)")){

                in_privider_image.setImageResource(R.drawable.t24);

            }else if (cursor.getString(3).equalsIgnoreCase("VIRGIN MOBILE GSM")){

                in_privider_image.setImageResource(R.drawable.virgin);

            }else if (cursor.getString(3).equalsIgnoreCase("WIND")){

                in_privider_image.setImageResource(R.drawable.wind);

            }else if (cursor.getString(3).equalsIgnoreCase("Vodafone")){

                in_privider_image.setImageResource(R.drawable.vodafone);

            }else if (cursor.getString(3).equalsIgnoreCase("H3G")){

                in_privider_image.setImageResource(R.drawable.h3g);

            }else if (cursor.getString(3).equalsIgnoreCase("Mobilink")){

                in_privider_image.setImageResource(R.drawable.mobilink);

            }else if (cursor.getString(3).equalsIgnoreCase("Zong")){

                in_privider_image.setImageResource(R.drawable.zong);

            }else if (cursor.getString(3).equalsIgnoreCase("SCOM")){

                in_privider_image.setImageResource(R.drawable.scom);

            }else if (cursor.getString(3).equalsIgnoreCase("Isle of Man")){

                in_privider_image.setImageResource(R.drawable.ilse);

            }else if (cursor.getString(3).equalsIgnoreCase("Comcel")){

                in_privider_image.setImageResource(R.drawable.comcel);

            }else if (cursor.getString(3).equalsIgnoreCase("DiGi")){

                in_privider_image.setImageResource(R.drawable.digi);

            }else if (cursor.getString(3).equalsIgnoreCase("RighTel")){

                in_privider_image.setImageResource(R.drawable.rightel);

            }else if (cursor.getString(3).equalsIgnoreCase("MTN Irancell")){

                in_privider_image.setImageResource(R.drawable.irn);

            }
            else{

                in_privider_image.setImageResource(R.drawable.notavailable);

            }

            // Column 4 fills the location line, and column 3 is shown as the provider text.
            in_location.setText(cursor.getString(4).toString());
            in_provider.setText(cursor.getString(3));

            // A Toast with a custom view, shown for the long duration and centered on screen.
            Toast toast = new Toast(context);
            toast.setView(toastView);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
        // The cursor and the adapter are both closed whether or not a row was found.
        cursor.close();
        ad.close();
    }
}
