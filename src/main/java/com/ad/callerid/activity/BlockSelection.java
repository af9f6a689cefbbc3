/*
 * Adds phone numbers to the block store in DatabaseClass from three sources: a picked contact, a
 * call-log entry chosen in a dialog, or a number typed on the AddNumber screen. Contact picks and
 * typed numbers come back through onActivityResult, keyed by request code. Call-log picks are
 * saved straight from the dialog's item listener. Before storing, picked numbers keep only the
 * text after the first '+' and lose one leading zero, while typed numbers must be all digits. Each
 * write opens a fresh DatabaseClass, calls createEntry with both flags true and closes it;
 * onCreate also starts the ad SDKs and shows a native ad and a banner.
 */
package com.ad.callerid.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ad.callerid.DatabaseClass;
import com.ad.callerid.Exit.Utils.AddOptimization;
import com.ad.callerid.Exit.Utils.CommonUtilities;
import com.ad.callerid.Exit.Utils.LargeNativeAdsOptimization;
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
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class BlockSelection extends AppCompatActivity
{
	private CardView block_from_contacts, block_from_call_logs, block_show_list, add_new;
	FrameLayout frameLayout;
	/**
	 * Shared by the contact-pick branch and onCreate's database read; each use assigns it anew.
	 */
	private Cursor cursor;
	DatabaseClass databaseClass;
	private boolean cursorFlag;
	/**
	 * Written only by the call-log dialog listener, through the activity reference that logClick
	 * holds.
	 */
	String selectedNumber;
	private String phone;
	/**
	 * Context for the fallback banner, which is built inside an anonymous listener where this is
	 * not the activity.
	 */
	AppCompatActivity activity;
	
	/**
	 * Handles returns from the contact picker (1001) and AddNumber (1); any result other than
	 * RESULT_OK, such as a cancelled pick, stores nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (resultCode == RESULT_OK)
		{
			switch (requestCode)
			{
				case 1001:
				{
					try
					{
						// Because the pick intent was limited to phone rows, this URI names a
						// single phone data row whose NUMBER column is read below.
						Uri result = data.getData();
						cursor = managedQuery(result, null, null, null, null);
						if (cursor.moveToFirst())
						{
							phone = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));
						}
						// For "+44 1234", splitting on '+' gives ["", "44 1234"], so index 1 keeps
						// the text after the first '+'; spaces are left as they are.
						if (phone.contains("+"))
						{
							String[] split = phone.split("\\+");
							phone = split[1];
						}
						// Only one zero is removed: "01234" becomes "1234", while "001234" becomes
						// "01234".
						if (phone.charAt(0) == '0')
						{
							phone = phone.substring(1);
						}
						databaseClass = new DatabaseClass(BlockSelection.this);
						databaseClass.open();
						Log.d("Contsct Num", phone);
						databaseClass.createEntry(phone, true, true);
						databaseClass.close();
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					break;
				}
				case 1:
				{
					try
					{
						
						// The "value" extra is set by the AddNumber screen.
						String valueFromDialog = data.getStringExtra("value");
						
						// The regex accepts digits only, so "+441234" or "12 34" get the toast
						// rather than being stored; null or empty input also gets the toast.
						if (valueFromDialog != null && valueFromDialog.length() > 0 && valueFromDialog.matches("[0-9]+"))
						{
							
							if (valueFromDialog.charAt(0) == '0')
							{
								valueFromDialog = valueFromDialog.substring(1);
							}
							databaseClass = new DatabaseClass(BlockSelection.this);
							databaseClass.open();
							databaseClass.createEntry(valueFromDialog, true, true);
							databaseClass.close();
						}
						else
						{
							Toast.makeText(getBaseContext(), "Number cant containt extra charachter", Toast.LENGTH_LONG).show();
						}
						
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					break;
				}
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Started before setContentView so the ad SDK is ready before the layout's ad views are
		// used.
		StartAppSDK.init(BlockSelection.this, CommonUtilities.startAppKey, true);
		setContentView(R.layout.activity_block_selection);
		FacebookSdk.sdkInitialize(getApplicationContext());
		AppEventsLogger.activateApp(this);
		AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);
		new AddOptimization(this);
		AddOptimization.loadAdAudience();
		activity = this;

		ImageView back = findViewById(R.id.back);
		back.setOnClickListener(new backClick());
		
		block_show_list = findViewById(R.id.block_show_list);
		block_show_list.setOnClickListener(new listClick());
		// Opens the store, fetches getData and closes the cursor right away; no rows are read
		// here.
		databaseClass = new DatabaseClass(this);
		databaseClass.open();
		cursor = databaseClass.getData();
		cursor.close();
		databaseClass.close();
		
		block_from_contacts = findViewById(R.id.block_from_contacts);
		block_from_call_logs = findViewById(R.id.block_from_call_logs);
		block_from_contacts.setOnClickListener(new contactClick());
		// The activity is passed in so the dialog listener can set selectedNumber and use the
		// activity as the dialog context.
		block_from_call_logs.setOnClickListener(new logClick(this));
		add_new = findViewById(R.id.add_new);
		add_new.setOnClickListener(new addClick());

		frameLayout = findViewById(R.id.llAdContainer);
		try {
			// A native-ad failure is caught so the rest of the screen still works.
			LargeNativeAdsOptimization.NativeBannerAdd(this, frameLayout);
		} catch (Exception e) {
			e.printStackTrace();
		}

		BannerAdd();
	}
	
	class contactClick implements View.OnClickListener
	{
		public void onClick(View buttonView)
		{
			// setType narrows the picker to phone numbers, so the returned URI has the NUMBER
			// column that onActivityResult reads.
			Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
			intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
			BlockSelection.this.startActivityForResult(intent, 1001);
		}
	}

	
	class logClick implements View.OnClickListener
	{
		final BlockSelection blockSelection;
		
		logClick(final BlockSelection blockSelection)
		{
			
			this.blockSelection = blockSelection;
		}
		
		public void onClick(View buttonView)
		{
			// Keeps the cursor that backs the dialog list, so a tapped list index maps to the same
			// call-log row.
			class callLogItemClick implements DialogInterface.OnClickListener
			{
				
				private Cursor callLogCursor;
				
				callLogItemClick(Cursor callLogCursor)
				{
					this.callLogCursor = callLogCursor;
				}
				
				public void onClick(DialogInterface dialog, int selectionIndex)
				{
					// List positions match cursor rows because setCursor builds the dialog list
					// from this same cursor.
					callLogCursor.moveToPosition(selectionIndex);
					String number = callLogCursor.getString(callLogCursor.getColumnIndex(CallLog.Calls.NUMBER));
					
					// Same rule as the contact path: keep the text after the first '+', then drop
					// one leading zero.
					if (number.contains("+"))
					{
						String[] split = number.split("\\+");
						blockSelection.selectedNumber = split[1];
					}
					else
					{
						blockSelection.selectedNumber = number;
					}
					
					if (blockSelection.selectedNumber.startsWith("0"))
					{
						blockSelection.selectedNumber = blockSelection.selectedNumber.substring(1);
					}
					
					databaseClass = new DatabaseClass(blockSelection);
					databaseClass.open();
					databaseClass.createEntry(blockSelection.selectedNumber, true, true);
					databaseClass.close();
					// The cursor is closed once a row is picked, and when the dialog is
					// dismissed without a pick.
					callLogCursor.close();
				}
			}
			// _ID is included because the cursor adapter behind setCursor needs it;
			// DEFAULT_SORT_ORDER lists the newest calls first.
			Cursor callLogCursor = blockSelection.getContentResolver()
					.query(CallLog.Calls.CONTENT_URI, new String[]{CallLog.Calls._ID, CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME}, null, null, CallLog.Calls.DEFAULT_SORT_ORDER);
			AlertDialog.Builder chooseDialogBuilder = new AlertDialog.Builder(blockSelection);
			callLogItemClick callLogItemListener = new callLogItemClick(callLogCursor);
			// The NUMBER column supplies the label shown for each row.
			chooseDialogBuilder.setCursor(callLogCursor, callLogItemListener, CallLog.Calls.NUMBER);
			chooseDialogBuilder.setTitle("Choose from Call Log");
			chooseDialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener()
			{
				public void onDismiss(DialogInterface dialog)
				{
					callLogCursor.close();
				}
			});
			AlertDialog chooseDialog = chooseDialogBuilder.create();
			chooseDialog.show();
		}
	}
	
	// The typed number comes back to onActivityResult as request 1.
	class addClick implements View.OnClickListener
	{
		public void onClick(View buttonView)
		{
			startActivityForResult(new Intent(getApplicationContext(), AddNumber.class), 1);
		}
	}
	
	class listClick implements View.OnClickListener
	{
		public void onClick(View buttonView)
		{
			Intent intent = new Intent(getApplicationContext(), BlockedList.class);
			startActivity(intent);
		}
	}
	
	class backClick implements View.OnClickListener
	{
		public void onClick(View buttonView)
		{
			finish();
		}
	}
	
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}
	
	/**
	 * Requests a banner through a chain of networks: the first banner is shown if it loads; on its
	 * error a Google smart banner is tried; if that also fails, a StartApp banner is added.
	 */
	private void BannerAdd()
	{
		final RelativeLayout RL_BannerAd = findViewById(R.id.adViewContainer);
		final AdView adView = new AdView(BlockSelection.this, CommonUtilities.BG_BANNER_ON_HOME, AdSize.BANNER_HEIGHT_50);
		adView.setAdListener(new AdListener() {
			@Override
			public void onError(Ad ad, AdError adError) {
				// The fallback runs only for errors from this placement.
				if (ad.getPlacementId().equals(CommonUtilities.BG_BANNER_ON_HOME)) {
					final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(activity);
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
								// The container is cleared before the Google banner is added, so
								// only that banner is left.
								RL_BannerAd.removeAllViews();
								RL_BannerAd.addView(adView);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onAdFailedToLoad(int i) {
							super.onAdFailedToLoad(i);
							Log.e("ADD ", "StartAppAd ADD");

							// The StartApp banner is added without clearing the container first.
							Banner startAppBanner = new Banner(BlockSelection.this);
							RL_BannerAd.addView(startAppBanner);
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

}
