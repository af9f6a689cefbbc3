/*
 * Activity whose onCreate only shows the fbbb layout.
 */
package com.ad.callerid.Slidemenu;

import android.app.Activity;
import android.os.Bundle;

import com.ad.callerid.R;

public class Demo extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fbbb);

    }

}
