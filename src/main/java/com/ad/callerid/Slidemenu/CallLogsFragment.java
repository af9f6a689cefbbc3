/*
 * Reads the number, type, date and duration of every call-log entry, newest first. Each entry
 * becomes a User1 object and one text row in a plain list. The User1 list and the rows share
 * positions, so a tap at position n sends the nth entry's number, type name, formatted date and
 * duration to Callloginfo as extras.
 */
package com.ad.callerid.Slidemenu;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.CallLog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ad.callerid.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Lists the device's call log, newest first; a tap opens the entry in Callloginfo.
 */
public class CallLogsFragment extends AppCompatActivity {
    /**
     * onCreate fills this in the same order as the list rows, and the click listener indexes it by
     * list position.
     */
    ArrayList<User1> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_codes);
        ((TextView) findViewById(R.id.txt_title)).setText("Call logs");
        ((ImageView) findViewById(R.id.back)).setOnClickListener(new backClick());

        ArrayList<String> rows = new ArrayList<>();
        Cursor cursor = getContentResolver().query(CallLog.Calls.CONTENT_URI,
                new String[]{CallLog.Calls.NUMBER, CallLog.Calls.TYPE, CallLog.Calls.DATE, CallLog.Calls.DURATION},
                null, null, CallLog.Calls.DATE + " DESC");
        while (cursor.moveToNext()) {
            // Columns are read by their position in the projection above: 0 is the number, 1 the
            // type, 2 the date in epoch milliseconds and 3 the duration in seconds as text.
            User1 user1 = new User1(cursor.getString(0), callType(cursor.getInt(1)), new Date(cursor.getLong(2)), cursor.getString(3));
            arrayList.add(user1);
            // The row shows the number on one line. The next line holds the type name, the
            // formatted date and the duration followed by "sec".
            rows.add(user1.getNumber() + "\n" + user1.getCalltype() + "  " + format(user1.getCallDayTime()) + "  " + user1.getDur() + " sec");
        }
        cursor.close();

        ListView log_list = findViewById(R.id.code_list);
        log_list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        log_list.setOnItemClickListener(new logClick());
    }

    /**
     * The type names Callloginfo shows an icon for; any other type counts as missed.
     */
    private static String callType(int type) {
        if (type == CallLog.Calls.OUTGOING_TYPE) {
            return "OUTGOING";
        } else if (type == CallLog.Calls.INCOMING_TYPE) {
            return "INCOMING";
        }
        return "MISSED";
    }

    private static String format(Date date) {
        // Uses a medium date with a short time in the device's default locale. The same formatter
        // builds the row text and the CallDate extra, so the two read alike.
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(date);
    }

    class logClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            User1 user1 = arrayList.get(position);
            Intent intent = new Intent(CallLogsFragment.this, Callloginfo.class);
            intent.putExtra("CallerInfo", user1.getNumber());
            intent.putExtra("Calltype", user1.getCalltype());
            intent.putExtra("CallDate", format(user1.getCallDayTime()));
            intent.putExtra("CallDur", user1.getDur());
            startActivity(intent);
        }
    }

    class backClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }
}
