/*
 * Shows CommonAllApp entries as vertical rows inflated from setting_vertical_image, each with the
 * app name and a banner image. The banner URL is Common.PreviewURL joined to the entry's promo
 * banner path, loaded through Picasso and also written to the log. Both the image and the text
 * view in a row respond to a tap by sending the entry's package name to Common.getDataSetDown and
 * then Common.getApp.
 */
package com.ad.callerid.Exit.Adap;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ad.callerid.Exit.services.Common;
import com.ad.callerid.Exit.services.CommonAllApp;
import com.ad.callerid.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class WithoutBannerAdapter extends RecyclerView.Adapter<WithoutBannerAdapter.MyViewHolder> {
    /**
     * Held by reference; every entry gets a row and is read again when its row is bound or tapped.
     */
    ArrayList<CommonAllApp> horizontalList;
    Context context;

    public WithoutBannerAdapter(ArrayList<CommonAllApp> horizontalList, Context context) {
        this.horizontalList = horizontalList;
        this.context = context;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView textView, AppName;
        LinearLayout LLMain;

        public MyViewHolder(View view) {
            super(view);
            // View ids come from setting_vertical_image; a missing id leaves the field null, and
            // the bind's catch then prints the resulting exception.
            imageView = view.findViewById(R.id.imageview);
            textView = view.findViewById(R.id.text_vertival_image);
            AppName = view.findViewById(R.id.AppName);
            LLMain = view.findViewById(R.id.LLMain);
        }
    }

    @Override
    public WithoutBannerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView;
        itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.setting_vertical_image, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {
            holder.AppName.setText(horizontalList.get(position).getAppName());
            // Uses getPromoBanner rather than getIcon, so rows show each entry's banner, not its
            // icon.
            Picasso.with(context).load(Common.PreviewURL + horizontalList.get(position).getPromoBanner()).into(holder.imageView);
            // Logs at error level on each bind, so scrolling produces one line per row as it is
            // shown.
            Log.e("Url :", Common.PreviewURL + horizontalList.get(position).getPromoBanner());
            // The listener captures the bind-time position; getDataSetDown runs before getApp.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Common.getDataSetDown(context, horizontalList.get(position).getPackageName());
                    Common.getApp(context, horizontalList.get(position).getPackageName());
                }
            });
            // Gives the text view the same action, so tapping either the image or the text does
            // the same pair of calls.
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Common.getDataSetDown(context, horizontalList.get(position).getPackageName());
                    Common.getApp(context, horizontalList.get(position).getPackageName());
                }
            });
        }
        catch (Exception E)
        {
            E.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // No cap on rows: a list of 12 entries gives 12 rows.
        return horizontalList.size();
    }
}
