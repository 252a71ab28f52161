/*
 * Main screen: sets up the toolbar, a start button, a native ad and four promo images, and when
 * online runs StartImageLoadTask on the thread pool and gives each image a click listener. The
 * preferences file named by PREFS_NAME is read here and elsewhere in the package. Pressing back
 * may show a rating dialog instead of closing, based on connectivity and two stored values.
 */
package com.dordador.passcodelock.door;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.AdRequest;

public class StartActivity extends AppCompatActivity {
	/**
	 * Name of the private preferences file used across the package; the theme tasks and the screen
	 * receiver read it through this field.
	 */
	public static String PREFS_NAME = "com.dordador.passcodelock.door";
	String promoTitle, storeLink1, storeLink2, storeLink3, storeLink4, imageUrl1, imageUrl2, imageUrl3, imageUrl4;

	ImageView appImage1,  appImage2, appImage3, appImage4;
	private Toolbar toolbar;
	private AppCstVar appState;
	NativeExpressAdView adView;
	ImageLoader imageLoader;
    /**
     * True only when an active network exists and reports itself connected; a null active network
     * counts as offline.
     */
    private boolean hasNetworkConnection() {
        ConnectivityManager connectivityManager = (ConnectivityManager)StartActivity.this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
        return isConnected;
    }
	public void showRateDialog() {

		// Builds a rating dialog whose buttons hand this activity to RateNoListener and
		// RateYesListener; setCancelable(false) on both builder and dialog keeps back presses and
		// outside touches from dismissing it.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle(""+getString(R.string.app_name));
		alertDialog.setMessage(""+getString(R.string.rate_text)).setCancelable(false)

		.setNegativeButton(""+getString(R.string.rate_no),new RateNoListener(StartActivity.this))
		.setPositiveButton(""+getString(R.string.rate_ok),new RateYesListener(StartActivity.this));
		AlertDialog alert = alertDialog.create();

		alert.setCancelable(false);
		alert.show();



		// Tint the dialog buttons

		Button pbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
		// Buttons are fetched after show() because the dialog creates them then; the null checks
		// skip a missing button instead of failing.
		Button nbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
		if (pbutton != null) {

			pbutton.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

		}

		if (nbutton != null) {

			nbutton.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

		}





	}

	@Override
	public void onBackPressed() {
		// Offline, back simply finishes. Online, if isFirstt is false (its default) the rating
		// dialog appears; if true, the stored launch count decides.
		if (hasNetworkConnection()) {
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		int launchTimes = settings.getInt("APP_LAUNCH_TIMES", 1);
		if (settings.getBoolean("isFirstt", false)) {
			// Example: with APP_LAUNCH_TIMES at 40, a back press stores 41 and closes; the next
			// back press sees 41 > 40 and shows the dialog without closing.
			if (launchTimes > 40) {
				showRateDialog();
			} else {
				launchTimes++;
				SharedPreferences.Editor editor = settings.edit();
				editor.putInt("APP_LAUNCH_TIMES", launchTimes);
				editor.commit();
				finish();
			}
		} else {
			showRateDialog();
		}
	} else {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activitystart);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		appState = ((AppCstVar) getApplicationContext());
		setSupportActionBar(toolbar);
		findViewById(R.id.start1).setOnClickListener(new OpenSettingsClickListener(StartActivity.this));

		adView = (NativeExpressAdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		adView.setAdListener(new AdLoadedListener(StartActivity.this));
		appImage1 = (ImageView) findViewById(R.id.app_image1);
		appImage2 = (ImageView) findViewById(R.id.app_image2);
		appImage3 = (ImageView) findViewById(R.id.app_image3);
		appImage4 = (ImageView) findViewById(R.id.app_image4);
		imageLoader = new ImageLoader(StartActivity.this);
		// Without a connection neither the image task nor the image click listeners are set up, so
		// the promo images do nothing when tapped.
		if (hasNetworkConnection()) {
			// THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of
			// queuing on the default serial executor.
			new StartImageLoadTask(StartActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			appImage1.setOnClickListener(new PrimaryStoreClickListener(StartActivity.this));
			appImage2.setOnClickListener(new SecondaryStoreClickListener(StartActivity.this));
			appImage3.setOnClickListener(new TertiaryStoreClickListener(StartActivity.this));
			appImage4.setOnClickListener(new StartImage4ClickListener(StartActivity.this));

		}
	}

	/* (non-Javadoc)
  	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
  	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.share_menu, menu);
		return true;
	}


	/* (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	public void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}


	/* (non-Javadoc)
	 * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_share) {
			try
			{
				// Shares a plain-text message with this app's store link, built from
				// getPackageName(), through a chooser so the user picks the target app.
				Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
				sendIntent.setType("text/plain");
				sendIntent.putExtra(Intent.EXTRA_SUBJECT, ""+getResources().getString(R.string.app_name));
				sendIntent.putExtra(Intent.EXTRA_TEXT,
						"\nLet me recommend you this application, Check out this app\n\n" +
							"https://play.google.com/store/apps/details?id="+getPackageName());
				startActivity(Intent.createChooser(sendIntent, "choose one"));
			}
			catch(Exception e)
			{
				// Any failure, such as no app handling the intent, is caught and ignored; the item
				// still counts as handled.
				e.getMessage();
			}

			return true;
		}

		if (id == R.id.action_rt) {
			try
			{
				// A market: URI opens the store page for this package; if it cannot be handled the
				// exception is ignored as in the share case.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.getPackageName())));
			}
			catch(Exception e)
			{
				e.getMessage();
			}
			return true;
		}

		if (id == R.id.action_flrs) {
			try
			{
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.flowers.livewallpaper")));
			}
			catch(Exception e)
			{
				e.getMessage();
			}
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/* (non-Javadoc)
   	 * @see android.app.Activity#onPause()
   	 */
	@Override
	public void onPause() {
		// The ad view is paused before the superclass pause and resumed after the superclass
		// resume.
		adView.pause();
		super.onPause();
	}


	/* (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	public void onResume() {
		super.onResume();
		adView.resume();

	}
}
