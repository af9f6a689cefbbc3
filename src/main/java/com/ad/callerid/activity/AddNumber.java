/*
 * Lets the user type a number and returns it to the calling screen with RESULT_OK. The back arrow
 * finishes without setting a result, so the caller gets RESULT_CANCELED.
 */
package com.ad.callerid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.ad.callerid.R;

/**
 * Number entry for BlockSelection: the typed text goes back as the "value" extra.
 */
public class AddNumber extends AppCompatActivity {
    EditText edt_number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_number);

        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new backClick());
        edt_number = findViewById(R.id.edt_number);
        Button btn_add = findViewById(R.id.btn_add);
        btn_add.setOnClickListener(new addClick());
    }

    class addClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The text is sent exactly as typed, even when it is empty, because nothing is checked
            // here.
            setResult(RESULT_OK, new Intent().putExtra("value", edt_number.getText().toString()));
            finish();
        }
    }

    class backClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }
}
