package com.ad.callerid.activity.mobilelocator;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.provider.Telephony;
import android.telecom.TelecomManager;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;

import com.ad.callerid.DatabaseClass;

/**
 * Incoming calls and SMS. While MainActivity's blocking switch is on, a call from a number listed
 * with its call flag is ended and an SMS from one listed with its message flag is aborted. Any
 * other ringing call shows Outgoing's caller-info toast while SettingsActivity's incoming box is on.
 */
public class Incoming extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // "call_setings" is spelled as the other screens store it. Both keys are shared with them.
        SharedPreferences sharedPref = context.getSharedPreferences("call_setings", Context.MODE_PRIVATE);
        // Blocking is off until switched on. The caller-info toast below defaults to on.
        boolean blocking = sharedPref.getBoolean("isenabled", false);

        if (Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction())) {
            // A long SMS arrives as several parts. One part from a listed sender is enough to
            // abort.
            for (SmsMessage message : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
                if (blocking && isListed(context, message.getOriginatingAddress(), 1)) {
                    abortBroadcast();
                }
            }
            return;
        }

        // The ringing state comes once without the number and, with the call-log permission,
        // once more with it.
        String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
        // The off-hook and idle states are ignored, as is the ringing broadcast that carries no
        // number.
        if (!TelephonyManager.EXTRA_STATE_RINGING.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE)) || number == null) {
            return;
        }
        if (blocking && isListed(context, number, 2)) {
            ((TelecomManager) context.getSystemService(Context.TELECOM_SERVICE)).endCall();
        } else if (sharedPref.getBoolean("in_call_value", true)) {
            new Outgoing().showCallerInfo(context, number);
        }
    }

    /**
     * Whether the number is listed with the flag at that index of DatabaseClass.columnName() (1
     * message, 2 call) on. Numbers are compared in the form BlockSelection stores them: the part
     * after "+", one leading zero dropped, digits only. Those of ten digits or more match on their
     * last ten, so "+919876501234" matches "9876501234"; shorter ones are compared whole.
     */
    private boolean isListed(Context context, String number, int flag) {
        // indexOf gives -1 when there is no "+", so substring(0) keeps the whole number.
        number = number.substring(number.indexOf('+') + 1);
        if (number.startsWith("0")) {
            number = number.substring(1);
        }
        number = lastTen(number.replaceAll("[^0-9]", ""));

        boolean listed = false;
        DatabaseClass databaseClass = new DatabaseClass(context);
        databaseClass.open();
        Cursor cursor = databaseClass.getData();
        String[] columns = databaseClass.columnName();
        // Every row is read, even after a match.
        while (cursor.moveToNext()) {
            // Stored numbers get only the digits-only and last-ten steps. For ten digits or more
            // this still gives the same key as the incoming number.
            if (lastTen(cursor.getString(cursor.getColumnIndex(columns[0])).replaceAll("[^0-9]", "")).equals(number)
                    && cursor.getString(cursor.getColumnIndex(columns[flag])).equals("1")) {
                listed = true;
            }
        }
        cursor.close();
        databaseClass.close();
        return listed;
    }

    private static String lastTen(String digits) {
        // "919876501234" gives "9876501234". "12345" stays "12345".
        return digits.length() >= 10 ? digits.substring(digits.length() - 10) : digits;
    }
}
