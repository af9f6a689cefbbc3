/*
 * Two checkboxes turn caller info for incoming and outgoing calls on or off, stored as
 * in_call_value and out_call_value in the call_setings preferences. Both start checked when
 * nothing is stored, the same default Outgoing uses when reading. Every toggle is written at once
 * through one shared editor.
 */
package com.ad.callerid.activity.mobilelocator;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.ad.callerid.R;

public class SettingsActivity extends AppCompatActivity {

    private CheckBox in_call, out_call;
    SharedPreferences.Editor editor;

    private SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        sp = getSharedPreferences("call_setings", Context.MODE_PRIVATE);
        editor = sp.edit();

        in_call = findViewById(R.id.in_check);
        out_call = findViewById(R.id.out_check);

        in_call.setChecked(sp.getBoolean("in_call_value",true));
        out_call.setChecked(sp.getBoolean("out_call_value",true));

        in_call.setOnCheckedChangeListener(new inClick());
        out_call.setOnCheckedChangeListener(new outClick());


    }

    class inClick implements CheckBox.OnCheckedChangeListener{

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            editor.putBoolean("in_call_value",isChecked);
            // commit writes synchronously, so a broadcast that arrives right after the toggle
            // reads the new value.
            editor.commit();

        }
    }

    class outClick implements CheckBox.OnCheckedChangeListener{

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            editor.putBoolean("out_call_value",isChecked);
            editor.commit();

        }
    }



}
