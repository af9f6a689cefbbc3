/*
 * Robolectric tests for the number locator. A country is chosen in the spinner and a ten-digit
 * number entered to open the map, the map leads to details, and details are resolved from two
 * static fields of NumberLocatorFragment that several tests set directly. Other tests send
 * outgoing and ringing broadcasts and read the toast's views. The "out_call_value" and
 * "in_call_value" booleans in "call_setings" switch these toasts, and SettingsActivity stores
 * them.
 */
package com.ad.callerid;

import static com.ad.callerid.Screens.app;
import static com.ad.callerid.Screens.nextActivity;
import static com.ad.callerid.Screens.open;
import static com.ad.callerid.Screens.passTime;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ad.callerid.activity.mobilelocator.DetailsActitity;
import com.ad.callerid.activity.mobilelocator.MapActivity;
import com.ad.callerid.activity.mobilelocator.NumberLocatorFragment;
import com.ad.callerid.activity.mobilelocator.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LocatorTest {

    private static void callSetting(String key, boolean on) {
        // commit() writes synchronously, so the next broadcast sees the change.
        app().getSharedPreferences("call_setings", Context.MODE_PRIVATE).edit().putBoolean(key, on).commit();
    }

    private static int shownLogo(ImageView view) {
        // Returns the resource id the drawable was created from, so a logo is compared by id.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tenDigitsOpenTheMapOfTheChosenCountryOtherLengthsAlert() {
        NumberLocatorFragment screen = open(NumberLocatorFragment.class);
        ((Spinner) screen.findViewById(R.id.country_code)).setSelection(3);
        // Time passes so the spinner's selection is handled before Find is pressed.
        passTime(100);
        EditText number = screen.findViewById(R.id.mobile_number);
        number.setText("3001234567");
        screen.findViewById(R.id.find).performClick();
        Intent map = nextActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("Pakistan", map.getStringExtra("region"));
        // The static field keeps the first four digits, so "3001234567" gives "3001".
        assertEquals("3001", NumberLocatorFragment.mobile);

        number.setText("3001234");
        screen.findViewById(R.id.find).performClick();
        // Seven digits start nothing and show an alert instead.
        assertEquals(null, nextActivity());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void mapLeadsToTheDetailsOfTheNumber() {
        // Set directly, the statics stand where the fragment would leave them.
        NumberLocatorFragment.mobile = "9812";
        NumberLocatorFragment.country_code_value = "91";
        MapActivity map = open(MapActivity.class, new Intent(app(), MapActivity.class).putExtra("region", "INDIA"));
        assertEquals("INDIA", ((TextView) map.findViewById(R.id.txt_region)).getText().toString());
        map.findViewById(R.id.show_details).performClick();
        Intent details = nextActivity();
        assertEquals(DetailsActitity.class.getName(), details.getComponent().getClassName());

        DetailsActitity screen = open(DetailsActitity.class, details);
        // Prefix "9812" with code "91" gives the same logo and region as the contact-list test.
        assertEquals(R.drawable.idea, shownLogo((ImageView) screen.findViewById(R.id.location_network_provider)));
        assertEquals("Haryana", ((TextView) screen.findViewById(R.id.txt_location)).getText().toString());
        screen.findViewById(R.id.location_show_map).performClick();
        // Show map passes the details' location as the "region" extra.
        assertEquals("Haryana", nextActivity().getStringExtra("region"));
    }

    @Test
    public void indiaWithoutARowAlertsAndOkCloses() {
        // "1111" with code "91" finds no row, so an alert opens and its OK button finishes the
        // screen.
        NumberLocatorFragment.mobile = "1111";
        NumberLocatorFragment.country_code_value = "91";
        DetailsActitity screen = open(DetailsActitity.class);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        passTime(0);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void otherCountriesShowTheirOperatorOrNotAvailable() {
        NumberLocatorFragment.mobile = "1111";
        NumberLocatorFragment.country_code_value = "92";
        DetailsActitity screen = open(DetailsActitity.class);
        // For code "92" an unknown prefix shows the not-available logo, with the country name as
        // the location, and the screen stays open.
        assertEquals(R.drawable.notavailable, shownLogo((ImageView) screen.findViewById(R.id.location_network_provider)));
        assertEquals("Pakisthan", ((TextView) screen.findViewById(R.id.txt_location)).getText().toString());
        assertFalse(screen.isFinishing());

        NumberLocatorFragment.mobile = "9121";
        // Code "98" with prefix "9121" resolves to its own logo and city.
        NumberLocatorFragment.country_code_value = "98";
        screen = open(DetailsActitity.class);
        assertEquals(R.drawable.irn, shownLogo((ImageView) screen.findViewById(R.id.location_network_provider)));
        assertEquals("Tehran", ((TextView) screen.findViewById(R.id.txt_location)).getText().toString());
    }

    private static TextView toastText(int id) {
        return ShadowToast.getLatestToast().getView().findViewById(id);
    }

    @Test
    public void outgoingCallShowsProviderAndLocationWhileOutIsOn() {
        // Neither setting has been written yet, so the outgoing toast shows by default.
        app().sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, "+919812345678"));
        passTime(0);
        assertEquals("IDEA", toastText(R.id.in_provider).getText().toString());
        assertEquals("Haryana", toastText(R.id.in_location).getText().toString());

        // None for an unknown prefix, nor while the outgoing box is off.
        app().sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, "+919999345678"));
        passTime(0);
        callSetting("out_call_value", false);
        app().sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, "+919812345678"));
        passTime(0);
        // Three broadcasts give one toast: the unknown prefix shows none, and neither does the
        // known number once the outgoing box is off.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void incomingCallShowsTheToastWhileInIsOn() {
        Intent ringing = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "+919840123456");
        app().sendBroadcast(ringing);
        passTime(0);
        assertEquals("AIRCEL", toastText(R.id.in_provider).getText().toString());
        // The ringing number's prefix picks both the provider text and its logo.
        assertEquals(R.drawable.aircel, shownLogo((ImageView) ShadowToast.getLatestToast().getView().findViewById(R.id.in_privider_image)));

        callSetting("in_call_value", false);
        app().sendBroadcast(ringing);
        passTime(0);
        // With the incoming box off, the second ring adds no toast.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void settingsBoxesStoreAndRestoreBothValues() {
        SettingsActivity screen = open(SettingsActivity.class);
        // On fresh preferences both boxes start checked.
        assertTrue(((CheckBox) screen.findViewById(R.id.in_check)).isChecked());
        assertTrue(((CheckBox) screen.findViewById(R.id.out_check)).isChecked());
        screen.findViewById(R.id.out_check).performClick();
        // The default passed is true, so reading false proves a false value was stored.
        assertFalse(app().getSharedPreferences("call_setings", Context.MODE_PRIVATE).getBoolean("out_call_value", true));

        screen = open(SettingsActivity.class);
        // The reopened screen restores each box on its own: out stays off and in stays on.
        assertFalse(((CheckBox) screen.findViewById(R.id.out_check)).isChecked());
        assertTrue(((CheckBox) screen.findViewById(R.id.in_check)).isChecked());
        screen.findViewById(R.id.in_check).performClick();
        assertFalse(app().getSharedPreferences("call_setings", Context.MODE_PRIVATE).getBoolean("in_call_value", true));
    }
}
