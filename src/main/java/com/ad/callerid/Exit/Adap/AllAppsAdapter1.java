/*
 * Binds every CommonAllApp entry to a RecyclerView as icon-and-name cells inflated from
 * setting_horizontal_image1. Icons load through Picasso from Common.PreviewURL plus the entry's
 * icon path. Tapping an icon sends that entry's package name to Common.getDataSetDown and then to
 * Common.getApp. The constructor reads the display width from the Activity it is given.
 */
package com.ad.callerid.Exit.Adap;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ad.callerid.Exit.services.Common;
import com.ad.callerid.Exit.services.CommonAllApp;
import com.ad.callerid.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AllAppsAdapter1 extends RecyclerView.Adapter<AllAppsAdapter1.MyviewHolder> {

    ArrayList<CommonAllApp> doubleDataList;
    Context context;
    Activity activity;
    /**
     * Width in pixels of the default display, read once in the constructor and not refreshed
     * later.
     */
    int displayWidth;

    public AllAppsAdapter1(ArrayList<CommonAllApp> doubleDataList, Context context) {
        this.doubleDataList = doubleDataList;
        this.context = context;
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        activity = (Activity) context;
        Display display = activity.getWindowManager().getDefaultDisplay();
        displayWidth = display.getWidth();

    }

    public class MyviewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView text_app_name;


        public MyviewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.image);
            text_app_name = itemView.findViewById(R.id.text_app_name);


        }
    }

    @Override
    public MyviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.setting_horizontal_image1, parent, false);
        return new MyviewHolder(itemView1);
    }

    @Override
    public void onBindViewHolder(MyviewHolder holder, final int position) {
        try {
            // Loads the icon asynchronously into a recycled holder; if anything in this block
            // throws, the trace is printed and the cell may lack its name or listener.
            Picasso.with(context).load(Common.PreviewURL + doubleDataList.get(position).getIcon()).into(holder.imageView);
            holder.text_app_name.setText(doubleDataList.get(position).getAppName());

            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Package name comes from the position captured at bind time, passed first to
                    // getDataSetDown, then to getApp.
                    Common.getDataSetDown(context, doubleDataList.get(position).getPackageName());
                    Common.getApp(context, doubleDataList.get(position).getPackageName());
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // No cap here: a list of 25 entries yields 25 cells.
        return doubleDataList.size();
    }

}
