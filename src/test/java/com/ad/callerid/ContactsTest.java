/*
 * Robolectric tests for the contact list, the call log, their info screens and the ISD and STD
 * code lists, all reading rows served by Device. Each list is checked through its adapter, either
 * by item text or by fresh row views. Row and button clicks are checked through the intents they
 * start, and each intent is then used to open the next screen.
 */
package com.ad.callerid;

import static com.ad.callerid.Screens.nextActivity;
import static com.ad.callerid.Screens.open;
import static com.ad.callerid.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ad.callerid.Slidemenu.CallLogsFragment;
import com.ad.callerid.Slidemenu.Callloginfo;
import com.ad.callerid.Slidemenu.ContactInfo;
import com.ad.callerid.Slidemenu.ContactsFragment;
import com.ad.callerid.Slidemenu.ISDCodesFragment;
import com.ad.callerid.Slidemenu.STDCodesFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    @Before
    public void device() {
        Device.register();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View row(ListView list, int position) {
        // A null convertView forces a freshly inflated row for the given position.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void contactsWithNumbersShowTheirOperatorAndInfoCallsTheNumber() throws Exception {
        Device.add(ContactsContract.Contacts.CONTENT_URI, "_id", 1, "display_name", "Asha", "has_phone_number", 1);
        Device.add(ContactsContract.Contacts.CONTENT_URI, "_id", 2, "display_name", "Ben", "has_phone_number", 1);
        // Chris has has_phone_number 0, so the count of 3 shows that contacts without a number are
        // left out.
        Device.add(ContactsContract.Contacts.CONTENT_URI, "_id", 3, "display_name", "Chris", "has_phone_number", 0);
        Device.add(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "contact_id", 1, "data1", "+919812345678");
        Device.add(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "contact_id", 2, "data1", "9999912345");
        // Dev is added after the phone rows and is expected third, after Asha and Ben.
        Device.add(ContactsContract.Contacts.CONTENT_URI, "_id", 4, "display_name", "Dev", "has_phone_number", 1);
        Device.add(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "contact_id", 4, "data1", "919830012345");

        ContactsFragment screen = open(ContactsFragment.class);
        ListView list = screen.findViewById(R.id.log_list);
        // The adapter is not there when the screen opens, so the test polls until it is set.
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        View asha = row(list, 0);
        // Name and number share one text view, split by a newline.
        assertEquals("Asha\n+919812345678", text(asha, R.id.textView1));
        // Operator and region come from the number's prefix, with the "+91" country code in front.
        assertEquals("IDEA", text(asha, R.id.tv4));
        assertEquals("Haryana", text(asha, R.id.tv5));
        assertEquals(R.drawable.idea, shadowOf(((ImageView) asha.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
        // Ben's "9999912345" has no match, so the operator reads "Not found".
        assertEquals("Not found", text(row(list, 1), R.id.tv4));
        // Dev's "919830012345" has no "+" but still resolves, to a different operator from Asha's.
        assertEquals("VODAFONE", text(row(list, 2), R.id.tv4));

        list.performItemClick(asha, 0, 0);
        Intent info = nextActivity();
        assertEquals(ContactInfo.class.getName(), info.getComponent().getClassName());
        ContactInfo contact = open(ContactInfo.class, info);
        contact.findViewById(R.id.call).performClick();
        Intent call = nextActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call intent carries the number exactly as stored, "+" included.
        assertEquals("tel:+919812345678", call.getData().toString());
        contact.findViewById(R.id.msg).performClick();
        Intent sms = nextActivity();
        assertEquals("sms", sms.getData().getScheme());
        assertEquals("+919812345678", sms.getData().getSchemeSpecificPart());
    }

    @Test
    public void callLogShowsEntriesAndInfoDialsTheEntry() {
        // Duration is stored as text and date as epoch milliseconds.
        Device.add(CallLog.Calls.CONTENT_URI, "_id", 1, "number", "+919812345678", "type", CallLog.Calls.INCOMING_TYPE, "date", 1765500000000L, "duration", "45");
        Device.add(CallLog.Calls.CONTENT_URI, "_id", 2, "number", "9876543210", "type", CallLog.Calls.MISSED_TYPE, "date", 1765400000000L, "duration", "0");

        CallLogsFragment screen = open(CallLogsFragment.class);
        ListView list = screen.findViewById(R.id.code_list);
        assertEquals(2, list.getAdapter().getCount());
        String first = (String) list.getAdapter().getItem(0);
        // Each item is the number, a newline, the call type, then the duration in seconds at the
        // end.
        assertEquals(true, first.startsWith("+919812345678\nINCOMING  ") && first.endsWith("  45 sec"));
        assertEquals(true, ((String) list.getAdapter().getItem(1)).contains("MISSED"));

        list.performItemClick(row(list, 0), 0, 0);
        Intent entry = nextActivity();
        // The info intent carries the type name and the duration as string extras.
        assertEquals("INCOMING", entry.getStringExtra("Calltype"));
        assertEquals("45", entry.getStringExtra("CallDur"));
        Callloginfo info = open(Callloginfo.class, entry);
        // An incoming entry shows the "in" drawable.
        assertEquals(R.drawable.in, shadowOf(((ImageView) info.findViewById(R.id.calltype)).getDrawable()).getCreatedFromResId());
        info.findViewById(R.id.call).performClick();
        assertEquals("tel:+919812345678", nextActivity().getData().toString());
        info.findViewById(R.id.msg).performClick();
        assertEquals("+919812345678", nextActivity().getData().getSchemeSpecificPart());
    }

    @Test
    public void isdCodesListEachShippedCountryOnceAgainOnTheNextVisit() {
        // The first screen is discarded. The count of 9 on the second visit shows the entries are
        // not added a second time.
        open(ISDCodesFragment.class);
        ListView list = open(ISDCodesFragment.class).findViewById(R.id.code_list);
        assertEquals(9, list.getAdapter().getCount());
        assertEquals("India  (IN)  +91", list.getAdapter().getItem(0));
    }

    @Test
    public void stdCodesListTheShippedCodes() {
        ListView list = open(STDCodesFragment.class).findViewById(R.id.code_list);
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("Delhi  011", list.getAdapter().getItem(0));
    }
}
