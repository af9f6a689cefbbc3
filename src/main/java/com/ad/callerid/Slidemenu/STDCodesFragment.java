/*
 * Reads the asset std_codes.txt line by line as UTF-8, splits each line on commas and shows the
 * first two fields as one row joined by two spaces.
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

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Lists the place and STD code of each line ("place,code") of the asset std_codes.txt.
 */
public class STDCodesFragment extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_codes);
        ((TextView) findViewById(R.id.txt_title)).setText("STD codes");
        ((ImageView) findViewById(R.id.back)).setOnClickListener(new backClick());

        ArrayList<String> rows = new ArrayList<>();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("std_codes.txt"), "UTF-8"));
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                // Fields after the second are ignored, so "Delhi,011,extra" still shows as "Delhi
                // 011".
                String[] fields = line.split(",");
                rows.add(fields[0] + "  " + fields[1]);
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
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
