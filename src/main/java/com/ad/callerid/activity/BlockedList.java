/*
 * Lists every stored block entry as a row with the number, two checkboxes and a delete button.
 * loadData fills two lists from one cursor in the same order: items holds the ListModel objects
 * shown in the rows, and arrayList holds the raw numbers used as database keys, so a row position
 * indexes both. Ticking a box writes the flag through EditMSG or EditCALL and updates the model;
 * delete removes the entry by number and reloads everything. Every database action opens a new
 * DatabaseClass and closes it afterwards. onCreate also starts the ad SDKs and requests a banner
 * with one fallback.
 */
package com.ad.callerid.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ad.callerid.DatabaseClass;
import com.ad.callerid.Exit.Utils.AddOptimization;
import com.ad.callerid.Exit.Utils.CommonUtilities;
import com.ad.callerid.ListModel;
import com.ad.callerid.R;
import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;

public class BlockedList extends AppCompatActivity
{
	
	private ListView BlockList;
	private boolean cursorFlag;
	private ListAdapter numberList;
	private RelativeLayout nativeAdContainer;
	private LinearLayout l_adView;
	DatabaseClass databaseClass;
	/**
	 * Raw numbers in cursor order, kept in step with items; handlers look up the database key here
	 * by row position.
	 */
	ArrayList arrayList;
	
	/**
	 * Same chain as in BlockSelection, but it stops at the Google banner: if that fails too,
	 * nothing is added.
	 */
	private void BannerAdd()
	{
		final RelativeLayout RL_BannerAd = findViewById(R.id.adViewContainer);
		final AdView adView = new AdView(BlockedList.this, CommonUtilities.BG_BANNER_ON_HOME, AdSize.BANNER_HEIGHT_50);
		adView.setAdListener(new AdListener() {
			@Override
			public void onError(Ad ad, AdError adError) {
				if (ad.getPlacementId().equals(CommonUtilities.BG_BANNER_ON_HOME)) {
					final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(BlockedList.this);
					adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
					adView.setAdUnitId(CommonUtilities.AM_BANNER_ON_HOME);
					AdRequest adRequest = new AdRequest.Builder()
							.addTestDevice(CommonUtilities.TestDeviceID)
							.build();
					adView.loadAd(adRequest);

					adView.setAdListener(new com.google.android.gms.ads.AdListener() {
						@Override
						public void onAdLoaded() {
							super.onAdLoaded();
							try {
								RL_BannerAd.removeAllViews();
								RL_BannerAd.addView(adView);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

					});
				}
			}

			@Override
			public void onAdLoaded(Ad ad) {
				// Ad loaded callback
				RL_BannerAd.addView(adView);
			}

			@Override
			public void onAdClicked(Ad ad) {
				// Ad clicked callback
			}

			@Override
			public void onLoggingImpression(Ad ad) {
				// Ad impression logged callback
			}
		});

		// Request an ad
		adView.loadAd();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		StartAppSDK.init(BlockedList.this, CommonUtilities.startAppKey, true);
		setContentView(R.layout.activity_list);
		BlockList = findViewById(R.id.list_item_iterator);
		
		ImageView back = findViewById(R.id.back);
		back.setOnClickListener(new BackClick());

		FacebookSdk.sdkInitialize(getApplicationContext());
		AppEventsLogger.activateApp(this);
		AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);
		new AddOptimization(this);
		AddOptimization.loadAdAudience();

		BannerAdd();

		loadData();
	}

	/**
	 * Stays null until loadData runs; the adapter's count and rows read it through the activity.
	 */
	private ArrayList items = null;
	
	/**
	 * Rebuilds both lists from the database and sets a new adapter, which is also how a delete
	 * refreshes the screen.
	 */
	private void loadData()
	{
		try
		{
			databaseClass = new DatabaseClass(BlockedList.this);
			databaseClass.open();
			Cursor cursor = databaseClass.getData();
			// Entries 0, 1 and 2 of columnName are read as the number, message flag and call flag
			// columns.
			int columnIndex_number = cursor.getColumnIndex(databaseClass.columnName()[0]);
			int columnIndex_msg = cursor.getColumnIndex(databaseClass.columnName()[1]);
			int columnIndex_call = cursor.getColumnIndex(databaseClass.columnName()[2]);
			arrayList = new ArrayList();
			items = new ArrayList();
			
			for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext())
			{
				// A flag counts as set only when stored as "1"; "0" or any other string gives an
				// unchecked box.
				items.add(new ListModel(cursor.getString(columnIndex_number), cursor.getString(columnIndex_msg).equals("1"), cursor.getString(columnIndex_call).equals("1")));
				arrayList.add(cursor.getString(columnIndex_number));
			}
			cursor.close();
			databaseClass.close();
		}
		catch (Exception e)
		{
			System.out.println(e);
		}
		
		numberList = new ListAdapter(BlockedList.this);
		BlockList.setAdapter(numberList);
	}
	
	/**
	 * Reads items through the activity, so it always sees the lists from the latest load.
	 */
	class ListAdapter extends BaseAdapter
	{
		
		final BlockedList blockedList;
		
		private LayoutInflater inflater = null;

		public ListAdapter(BlockedList blockedList)
		{
			this.blockedList = blockedList;
			inflater = blockedList.getLayoutInflater();
		}
		
		public int getCount()
		{
			return blockedList.items.size();
		}
		
		public Object getItem(int position)
		{
			return blockedList.items.get(position);
		}
		
		public long getItemId(int position)
		{
			// The row position is used as the id; rows have no other identifier.
			return position;
		}
		
		public View getView(int position, View view, ViewGroup parent)
		{
			// A fresh row is inflated on every call, so no listeners carry over from a row shown
			// earlier.
			View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.items, parent, false);
			ListModel listModel = (ListModel) blockedList.items.get(position);
			
			TextView blocked_number = view2.findViewById(R.id.blocked_number);
			blocked_number.setText(listModel.getNumber());
			CheckBox blocked_chkMsg = view2.findViewById(R.id.blocked_chkMsg);
			CheckBox blocked_chkCall = view2.findViewById(R.id.blocked_chkCall);
			ImageButton blocked_btnDelete = view2.findViewById(R.id.blocked_btnDelete);
			// The boxes are set before the listeners are attached, so filling a row causes no
			// database writes.
			blocked_chkMsg.setChecked(listModel.getMsg());
			blocked_chkCall.setChecked(listModel.getCall());
			blocked_chkMsg.setOnCheckedChangeListener(new chkMsgClick(position));
			blocked_chkCall.setOnCheckedChangeListener(new chkCallClick(position));
			blocked_btnDelete.setOnClickListener(new btndeleteClick(position));
			
			return view2;
		}
		
		/**
		 * Holds the position captured when the row was bound.
		 */
		class btndeleteClick implements View.OnClickListener
		{
			private int val_position;
			
			btndeleteClick(int val_position)
			{
				this.val_position = val_position;
			}
			
			@Override
			public void onClick(View v)
			{
				blockedList.databaseClass = new DatabaseClass(blockedList);
				blockedList.databaseClass.open();
				// The entry is deleted by the number stored at this position, not by the row's
				// displayed text.
				blockedList.databaseClass.DeleteData((String) blockedList.arrayList.get(val_position));
				blockedList.databaseClass.close();
				
				// Reloading rebuilds both lists, so later rows move up one position.
				blockedList.loadData();
			}
		}
		
		/**
		 * Writes the call flag for the row's number.
		 */
		class chkCallClick implements CompoundButton.OnCheckedChangeListener
		{
			private int val_position;
			
			chkCallClick(int val_position)
			{
				this.val_position = val_position;
			}
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				// The row's model is updated too, so the row shows the new state when it is drawn
				// again.
				blockedList.databaseClass = new DatabaseClass(blockedList);
				blockedList.databaseClass.open();
				blockedList.databaseClass.EditCALL((String) blockedList.arrayList.get(val_position), isChecked);
				blockedList.databaseClass.close();
				((ListModel) blockedList.items.get(val_position)).setCall(isChecked);
			}
		}
		
		/**
		 * Writes the message flag for the row's number and updates the model the same way.
		 */
		class chkMsgClick implements CompoundButton.OnCheckedChangeListener
		{
			private int val_position;

			chkMsgClick(int val_position)
			{
				this.val_position = val_position;
			}
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				blockedList.databaseClass = new DatabaseClass(blockedList);
				blockedList.databaseClass.open();
				blockedList.databaseClass.EditMSG((String) blockedList.arrayList.get(val_position), isChecked);
				blockedList.databaseClass.close();
				((ListModel) blockedList.items.get(val_position)).setMsg(isChecked);
			}
		}
	}
	
	class BackClick implements View.OnClickListener
	{
		public void onClick(View buttonView)
		{
			finish();
		}
	}
}
