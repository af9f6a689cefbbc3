/*
 * Puts the text of the "region" extra into the region label. The details card opens
 * DetailsActitity with no extras, and the back arrow finishes the screen.
 */
package com.ad.callerid.activity.mobilelocator;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ad.callerid.R;

/**
 * Shows the region given as the "region" extra over a map, and leads on to DetailsActitity for the
 * number last looked up in NumberLocatorFragment.
 */
public class MapActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);

        TextView txt_region = findViewById(R.id.txt_region);
        // A missing extra gives null, which leaves the label empty.
        txt_region.setText(getIntent().getStringExtra("region"));

        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new backClick());
        CardView show_details = findViewById(R.id.show_details);
        show_details.setOnClickListener(new detailsClick());
    }

    class detailsClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(MapActivity.this, DetailsActitity.class));
        }
    }

    class backClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }
}
