/*
 * Parses the asset countries.xml with a namespace-aware SAX parser, and Countryhandler collects a
 * Cdata for each country into its static list. The screen then shows one row per entry.
 */
package com.ad.callerid.Slidemenu;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ad.callerid.R;

import java.util.ArrayList;

import javax.xml.parsers.SAXParserFactory;

/**
 * Lists the country, ISO code and calling code of each country in the asset countries.xml.
 */
public class ISDCodesFragment extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_codes);
        ((TextView) findViewById(R.id.txt_title)).setText("ISD codes");
        ((ImageView) findViewById(R.id.back)).setOnClickListener(new backClick());

        try {
            // The handler's list is static: emptied first, so each visit lists every country once.
            Countryhandler.cDetails.clear();
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(true);
            factory.newSAXParser().parse(getAssets().open("countries.xml"), new Countryhandler());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArrayList<String> rows = new ArrayList<>();
        for (Object item : Countryhandler.getcDetails()) {
            // Items come out as plain Object and are cast back to Cdata.
            Cdata cdata = (Cdata) item;
            // A Cdata with country "India", ISO code "IN" and calling code "91" gives the row
            // "India  (IN)  +91".
            rows.add(cdata.getCountry() + "  (" + cdata.getIsocode() + ")  +" + cdata.getCcode());
        }
        ((ListView) findViewById(R.id.code_list)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    class backClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }
}
