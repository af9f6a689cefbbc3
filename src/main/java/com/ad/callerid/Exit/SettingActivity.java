/*
 * Screen that, when online, fills two lists from Common.commonAllAppsArrayList, a vertical banner
 * list with WithoutBannerAdapter and a three-column grid with AllAppsAdapter1, then finishes
 * StarterActivity.activity. When offline it shows a warning dialog instead, whose confirm finishes
 * this screen and starts SettingService. An exit prompt, ExitMenu, is made visible when the
 * launching intent carries "Exit Dialog" equal to "Exit"; its Yes button only closes, while No and
 * a back press without that extra return to StarterActivity with a slide transition.
 */
package com.ad.callerid.Exit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ad.callerid.Exit.Adap.AllAppsAdapter1;
import com.ad.callerid.Exit.Adap.WithoutBannerAdapter;
import com.ad.callerid.Exit.services.Common;
import com.ad.callerid.Exit.services.ConnectionDetector;
import com.ad.callerid.Exit.services.SettingService;
import com.ad.callerid.R;
import com.ad.callerid.activity.StarterActivity;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {

    RecyclerView AllApps_recycler_view, horizontal_recycler_view;
    TextView btnYes, btnNo;
    LinearLayout ExitMenu;
    ConnectionDetector cd;
    WithoutBannerAdapter horizontalAdapter;
    Display display;
    /**
     * Static, so other code can read the width without a reference to this activity; it holds the
     * value from the latest onCreate.
     */
    public static int displayWidth;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Yes only closes this screen.
            case R.id.btnYes:
                finish();
                break;
            case R.id.btnNo:
                // No closes this screen, reopens StarterActivity and replaces the default
                // transition with right_in and left_out.
                finish();
                Intent i = new Intent(SettingActivity.this, StarterActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;
        }
    }

    private void AllAppWithoutBanner() {
        AllApps_recycler_view = findViewById(R.id.AllApps_recycler_view);
        // With an empty list no adapter is set and the recycler stays blank.
        if (Common.commonAllAppsArrayList.size() > 0) {
            horizontalAdapter = new
                    WithoutBannerAdapter(Common.commonAllAppsArrayList, SettingActivity.this);
            LinearLayoutManager HorizontalLayout = new
                    LinearLayoutManager(SettingActivity.this, LinearLayoutManager.VERTICAL, false);
            AllApps_recycler_view.setLayoutManager(HorizontalLayout);
            AllApps_recycler_view.setAdapter(horizontalAdapter);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity);
        display = getWindowManager().getDefaultDisplay();
        // Set before the connectivity check, so it is filled on both the online and offline paths.
        displayWidth = display.getWidth();
        cd = new ConnectionDetector(this);
        if (cd.isConnectingToInternet()) {
            AllAppWithoutBanner();
            AllAppsData();
          // StarterActivity.activity is a static that must already be set when this runs, or this
          // line throws a NullPointerException.
          StarterActivity.activity.finish();
        } else {
            SweetAlertDialog pDialog = new SweetAlertDialog(SettingActivity.this, SweetAlertDialog.WARNING_TYPE);
            pDialog.setTitleText("Network / Internet Problem !").
                    setContentText("Themes might not work properly!")
                    .setConfirmText("Continue!")
                    .showCancelButton(false)
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // Confirming closes the dialog, finishes this screen and starts
                            // SettingService; neither list is filled on this path.
                            sDialog.cancel();
                            finish();
                            startService(new Intent(SettingActivity.this, SettingService.class));
                        }
                    }).show();
        }
        // Runs on both paths, so the exit buttons are wired even while the offline dialog is up.
        ExitMenu = findViewById(R.id.ExitMenu);
        btnYes = findViewById(R.id.btnYes);
        btnNo = findViewById(R.id.btnNo);
        btnNo.setOnClickListener(this);
        btnYes.setOnClickListener(this);
        try {
            // getStringExtra returns null when the extra is absent, so equals throws; the catch
            // prints it and ExitMenu keeps its layout visibility.
            if (getIntent().getStringExtra("Exit Dialog").equals("Exit")) {
                ExitMenu.setVisibility(View.VISIBLE);
            }
        } catch (Exception E) {
            E.printStackTrace();
        }
    }

    private void AllAppsData() {
        horizontal_recycler_view = findViewById(R.id.horizontal_recycler_view);

        // The grid has three columns; its layout manager is set even for an empty list, but the
        // adapter only when there are entries.
        GridLayoutManager horizontalLayout = new GridLayoutManager(SettingActivity.this,
                3, RecyclerView.VERTICAL, false);
        horizontal_recycler_view.setLayoutManager(horizontalLayout);

        if (Common.commonAllAppsArrayList.size() > 0) {
            AllAppsAdapter1 doubleAdapter = new
                    AllAppsAdapter1(Common.commonAllAppsArrayList, SettingActivity.this);
            horizontal_recycler_view.setAdapter(doubleAdapter);
        }
    }

    @Override
    public void onBackPressed() {
        // Without the "Exit" extra, back returns to StarterActivity.
        try {
            // Constant-first equals gives false rather than throwing when the extra is missing.
            if ("Exit".equals(getIntent().getStringExtra("Exit Dialog"))) {
                ExitMenu.setVisibility(View.VISIBLE);
                // With the extra, back only closes this screen; the visibility change comes just
                // before finish.
                finish();
            } else {
                finish();
                Intent i = new Intent(SettingActivity.this, StarterActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        } catch (Exception E) {
            E.printStackTrace();
        }
    }

}
