/*
 * Binds a list of CommonAllApp entries to a RecyclerView as icon-and-name cells inflated from
 * setting_horizontal_image, showing at most the first ten entries. Each bind loads the icon with
 * Picasso from Common.PreviewURL joined to the entry's icon path. Tapping an icon passes that
 * entry's package name to Common.getDataSetDown and then to Common.getApp.
 */
package com.ad.callerid.Exit.Adap;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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

public class AllAppsAdapter extends RecyclerView.Adapter<AllAppsAdapter.MyviewHolder> {

    /**
     * Kept by reference, so the caller's list must stay at least as long as getItemCount reports
     * while this adapter is attached.
     */
    ArrayList<CommonAllApp> doubleDataList;
    Context context;

    public AllAppsAdapter(ArrayList<CommonAllApp> doubleDataList, Context context) {
        this.doubleDataList = doubleDataList;
        this.context = context;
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
        View itemView1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.setting_horizontal_image, parent, false);
        return new MyviewHolder(itemView1);
    }

    @Override
    public void onBindViewHolder(MyviewHolder holder, final int position) {
        try {
            // Holders are recycled, so each bind replaces the image request and the click
            // listener; any exception in this block is only printed, and the cell stays partly
            // bound.
            Picasso.with(context).load(Common.PreviewURL + doubleDataList.get(position).getIcon()).into(holder.imageView);
            holder.text_app_name.setText(doubleDataList.get(position).getAppName());
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the position captured at bind time; getDataSetDown always runs before
                    // getApp for the same package.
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
        // Caps the count at ten: 7 entries give 7 and 25 give 10, so later entries are never
        // bound.
        return doubleDataList.size()<=10?doubleDataList.size():10;
    }

}
