/*
 * Binds every CommonAllApp entry to a RecyclerView as icon-and-name cells inflated from
 * setting_horizontal_image, the same layout AllAppsAdapter uses but with no ten-item limit. Each
 * icon loads through Picasso from Common.PreviewURL plus the entry's icon path, and a tap passes
 * the package name to Common.getDataSetDown and then Common.getApp.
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

public class AllAppsAdapter2 extends RecyclerView.Adapter<AllAppsAdapter2.MyviewHolder> {

    /**
     * Held by reference; getItemCount and each bind read it directly.
     */
    ArrayList<CommonAllApp> doubleDataList;
    Context context;

    public AllAppsAdapter2(ArrayList<CommonAllApp> doubleDataList, Context context) {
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
            // A recycled holder gets a new image request and listener on each bind; an exception
            // is printed and leaves the cell partly set.
            Picasso.with(context).load(Common.PreviewURL + doubleDataList.get(position).getIcon()).into(holder.imageView);
            holder.text_app_name.setText(doubleDataList.get(position).getAppName());

            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Order matters to callers: getDataSetDown runs before getApp, both with the
                    // bound entry's package name.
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
        // Counts all entries, unlike AllAppsAdapter's limit of ten.
        return doubleDataList.size();
    }

}
