/*
 * Robolectric tests for call and SMS blocking. Each test seeds the app's block list through
 * DatabaseClass or drives the screens that fill it, then turns the "isenabled" preference in
 * "call_setings" on or off. Ringing and SMS-received broadcasts then show whether the app's
 * receivers end the call or abort the message. Device.register runs before every test, so contact
 * and call-log queries read only the rows that test adds. The listed helper reads the table back
 * as text, so assertions compare the stored number and both flags, which read back as 1 or 0.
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

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.Telephony;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ad.callerid.activity.AddNumber;
import com.ad.callerid.activity.BlockSelection;
import com.ad.callerid.activity.BlockedList;
import com.ad.callerid.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTelecomManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BlockTest {

    /** Counts the calls the app ends; Robolectric's own TelecomManager records none. */
    @Implements(TelecomManager.class)
    public static class EndedCalls extends ShadowTelecomManager {
        /**
         * Static, so one counter spans every shadow instance. A test that reads it must zero it
         * first, as the call-ending test does.
         */
        static int ended;

        @Implementation
        public boolean endCall() {
            // Every call the app ends adds one. Returning true reports the hang-up as done.
            ended++;
            return true;
        }
    }

    @Before
    public void device() {
        Device.register();
    }

    /** Every listed number as "number msg call". */
    private static List<String> listed() {
        // A fresh DatabaseClass is opened on every read, so the rows reflect whatever the screens
        // just wrote. The cursor and database are both closed before returning.
        DatabaseClass databaseClass = new DatabaseClass(app());
        databaseClass.open();
        Cursor cursor = databaseClass.getData();
        List<String> rows = new ArrayList<>();
        while (cursor.moveToNext()) {
            // Columns 0 to 2 are joined by spaces. For example, a row written by list("91 98765
            // 43210", true, true) reads back as "91 98765 43210 1 1".
            rows.add(cursor.getString(0) + " " + cursor.getString(1) + " " + cursor.getString(2));
        }
        cursor.close();
        databaseClass.close();
        return rows;
    }

    /**
     * Writes one row straight into the table, so the list-screen and receiver tests start from
     * known rows without going through the screens.
     */
    private static void list(String number, boolean msg, boolean call) {
        DatabaseClass databaseClass = new DatabaseClass(app());
        databaseClass.open();
        databaseClass.createEntry(number, msg, call);
        databaseClass.close();
    }

    private static void blocking(boolean on) {
        // commit() writes synchronously, so a receiver that checks the switch right after this
        // call sees the new value.
        app().getSharedPreferences("call_setings", Context.MODE_PRIVATE).edit().putBoolean("isenabled", on).commit();
    }

    @Test
    public void switchIsStoredAndShownAgainAndTheCardOpensSelection() {
        MainActivity screen = open(MainActivity.class);
        CheckBox box = screen.findViewById(R.id.check_block_calls);
        // With fresh preferences the switch starts off.
        assertFalse(box.isChecked());
        box.performClick();
        assertTrue(app().getSharedPreferences("call_setings", Context.MODE_PRIVATE).getBoolean("isenabled", false));
        // A second MainActivity is built, so this checks that the box state is read back from the
        // preference, not kept in the first screen.
        assertTrue(((CheckBox) open(MainActivity.class).findViewById(R.id.check_block_calls)).isChecked());
        screen.findViewById(R.id.block_calls_btn).performClick();
        assertEquals(BlockSelection.class.getName(), nextActivity().getComponent().getClassName());
    }

    @Test
    public void numbersComeFromContactsTheCallLogAndTyping() {
        // The URI the contact picker hands back. Device serves its "data1" column for this path.
        Uri picked = Uri.parse("content://com.android.contacts/data/5");
        Device.add(picked, "data1", "+91 98765 43210");
        Device.add(CallLog.Calls.CONTENT_URI, "_id", 1, "number", "+44 7911 123456", "name", "Ben");
        Device.add(CallLog.Calls.CONTENT_URI, "_id", 2, "number", "", "name", null);
        BlockSelection screen = open(BlockSelection.class);
        ShadowActivity shadow = shadowOf(screen);

        screen.findViewById(R.id.block_from_contacts).performClick();
        // Replays the picker's result into BlockSelection as if the user had chosen that contact.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picked));
        // The stored number has lost its leading "+" but kept its spaces, and both flags are set.
        assertEquals("[91 98765 43210 1 1]", listed().toString());

        screen.findViewById(R.id.block_from_call_logs).performClick();
        // Item 0 is the first call-log row, the one for Ben.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertTrue(listed().contains("44 7911 123456 1 1"));
        // A hidden caller's entry has no number.
        screen.findViewById(R.id.block_from_call_logs).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // " 1 1" matches only a row whose number is empty.
        assertTrue(listed().contains(" 1 1"));

        screen.findViewById(R.id.add_new).performClick();
        // The intent BlockSelection started for a result is reused to build AddNumber, so the
        // screen sees any extras it carries.
        Intent typing = shadow.getNextStartedActivityForResult().intent;
        AddNumber entry = open(AddNumber.class, typing);
        ((EditText) entry.findViewById(R.id.edt_number)).setText("0123456789");
        entry.findViewById(R.id.btn_add).performClick();
        // AddNumber's result is handed back to BlockSelection by hand, with the code and intent
        // the screen set.
        shadow.receiveResult(typing, shadowOf(entry).getResultCode(), shadowOf(entry).getResultIntent());
        // "0123456789" was stored as "123456789", so the leading zero is dropped.
        assertTrue(listed().contains("123456789 1 1"));

        // A "value" containing a dash is refused with a toast. The count stays 4: one contact, two
        // call-log entries and one typed number.
        shadow.receiveResult(typing, Activity.RESULT_OK, new Intent().putExtra("value", "12-34"));
        assertEquals("Number cant containt extra charachter", ShadowToast.getTextOfLatestToast());
        assertEquals(4, listed().size());
    }

    @Test
    public void blockedListTogglesFlagsAndDeletes() {
        list("91 98765 43210", true, true);
        list("123456789", true, true);
        BlockedList screen = open(BlockedList.class);
        ListView list = screen.findViewById(R.id.list_item_iterator);
        assertEquals(2, list.getAdapter().getCount());
        // A null convertView makes the adapter build a fresh row, whose boxes start from the
        // stored flags.
        View row = list.getAdapter().getView(0, null, list);
        String number = ((TextView) row.findViewById(R.id.blocked_number)).getText().toString();
        // The call box clears only the call flag, turning "1 1" into "1 0".
        row.findViewById(R.id.blocked_chkCall).performClick();
        assertTrue(listed().contains(number + " 1 0"));
        // The message box then clears the other flag, giving "0 0".
        row.findViewById(R.id.blocked_chkMsg).performClick();
        assertTrue(listed().contains(number + " 0 0"));
        // The row drawn again, as after scrolling, shows the new state.
        View again = list.getAdapter().getView(0, null, list);
        assertFalse(((CheckBox) again.findViewById(R.id.blocked_chkCall)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.blocked_chkMsg)).isChecked());

        // Delete removes the row from the database and from the adapter, so both counts fall from
        // 2 to 1.
        row.findViewById(R.id.blocked_btnDelete).performClick();
        assertEquals(1, listed().size());
        assertEquals(1, list.getAdapter().getCount());
    }

    private static void ring(String number) {
        // The broadcast carries the ringing state and the caller's number, the extras the app's
        // phone-state receiver reads.
        app().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        // Time is passed only after sending, so the assertions that follow see the receiver's
        // effect.
        passTime(0);
    }

    @Test
    @Config(shadows = EndedCalls.class)
    public void callsFromNumbersListedForCallsAreEndedWhileTheSwitchIsOn() {
        // Clears the count the shadow may carry from another test.
        EndedCalls.ended = 0;
        // The first number is listed for calls only, the second for messages only.
        list("91 98765 43210", false, true);
        list("44 7911 123456", true, false);
        blocking(true);
        // "9876543210" still matches the listed "91 98765 43210", so the match ignores the country
        // code and the spacing.
        ring("9876543210");
        assertEquals(1, EndedCalls.ended);
        // This number is listed for messages only, so no call is ended and the count stays 1.
        ring("+447911123456");
        assertEquals(1, EndedCalls.ended);
        blocking(false);
        // With the switch off, even a number listed for calls rings through.
        ring("+919876543210");
        assertEquals(1, EndedCalls.ended);
    }

    /** Delivers an SMS as the system does and tells whether it got past the app's receiver. */
    private static boolean delivered(String pdu) {
        // A one-element array, so the anonymous receiver can set a value the method returns.
        final boolean[] got = {false};
        IntentFilter filter = new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        // An ordered broadcast visits receivers by priority, and an abort stops the later ones.
        // This receiver at priority 0 fires only if no earlier receiver aborted.
        filter.setPriority(0);
        BroadcastReceiver after = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got[0] = true;
            }
        };
        app().registerReceiver(after, filter);
        // Two hex digits make one byte. For example, "FF" parses to 255, which the byte cast turns
        // into -1.
        byte[] bytes = new byte[pdu.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(pdu.substring(2 * i, 2 * i + 2), 16);
        }
        // "pdus" holds an array of raw PDUs and "format" names their encoding. These are the
        // extras Android's SMS receivers parse.
        app().sendOrderedBroadcast(new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{bytes}).putExtra("format", "3gpp"), null);
        passTime(0);
        // Unregistering keeps the receivers from successive deliveries from piling up on the
        // context.
        app().unregisterReceiver(after);
        return got[0];
    }

    @Test
    public void smsFromNumbersListedForMessagesIsAbortedWhileTheSwitchIsOn() {
        // GSM deliveries of "Hi" from +919876543210 and from +447911123456.
        String fromListed = "00040C91198967452301000062212101030000" + "02C834";
        String fromOther = "00040C91449711214365000062212101030000" + "02C834";
        // The first sender is listed for messages only, the second for calls only.
        list("91 98765 43210", true, false);
        list("44 7911 123456", false, true);
        blocking(true);
        // Only the sender listed for messages is aborted. A number listed only for calls still
        // gets through.
        assertFalse(delivered(fromListed));
        assertTrue(delivered(fromOther));
        blocking(false);
        // With the switch off, even the listed sender gets through.
        assertTrue(delivered(fromListed));
    }
}
