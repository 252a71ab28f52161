/*
 * Shows one of the built-in wallpaper pictures, chosen by the index stored on the application
 * object, decoded to about the screen size. The decoded bitmap is stored back on the application
 * object, and the ok handler checks it there before starting WallpaperSetTask. An interstitial ad
 * is loaded in onCreate. On the first ok press it is shown if it is ready, and a flag on the
 * application object records that it has been shown. A native ad follows the activity's resume,
 * pause and destroy calls. A static helper writes a bitmap as JPEG into a folder named after the
 * package on external storage.
 */
package com.dordador.passcodelock.door;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class FgWallpaperPhoto extends AppCompatActivity {
	
	/**
	 * Fourteen drawable ids. The wallpaper index read in onCreate must be between 0 and 13, or the
	 * array access throws.
	 */
	static Integer[] wallpaperIds = {
		    R.drawable.door,
		    R.drawable.door0,
		    R.drawable.door1,
		    R.drawable.door2,
		    R.drawable.door3,
		    R.drawable.door4,
		    R.drawable.door5,
		    R.drawable.door6,
		    R.drawable.door7,
		    R.drawable.door8,
		    R.drawable.door9,
		    R.drawable.door10,
		    R.drawable.door11,
		    R.drawable.door12
	};
	
	private ImageView imageView;
	private InterstitialAd interstitialAd;
    NativeExpressAdView adView;	
	Bitmap bitmap;
	AppCstVar app;
	private int screenHeight;
	private int screenWidth;
	ProgressBar progressBar;
    
	/**
	 * Writes bmp as a JPEG file named filename inside a folder named after the package, directly
	 * under the external storage root.
	 */
	static void saveBitmapToFile(Context context, Bitmap bmp, String filename) {
		String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
	    String packageName = context.getPackageName();

	    File folder = new File(extStorageDirectory + "/" + packageName);
	    if (!folder.exists()) {
	      // mkdir creates only this one folder, and its boolean result is ignored.
	      folder.mkdir();
	    }
		File file = new File(folder.getAbsolutePath(), filename);

	    FileOutputStream output = null;
		try {
			output = new FileOutputStream(file);
			// Quality 100 keeps as much detail as JPEG allows; FileOutputStream replaces any file
			// already at this path.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);

		    // Flush and close the streams
		    output.flush();
		    output.close();
		}
		catch (FileNotFoundException e) {
			// Errors are only printed, and the method returns normally either way, so a caller
			// cannot tell whether the file was written.
			e.printStackTrace();
		} 
		catch (Exception e) {
	        e.printStackTrace();
		} 
	}
    	    
	/**
	 * Each call builds a new request. It must run after setAdUnitId, as onCreate does, because the
	 * ad needs its unit id before loading.
	 */
	final void loadAd() {
		AdRequest interstitialRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(interstitialRequest);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallpaperphoto);
		
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
		
    	progressBar = (ProgressBar) findViewById(R.id.pb);
		// GONE hides the bar and also frees its layout space, unlike the INVISIBLE used on the
		// crop screen.
		progressBar.setVisibility(View.GONE);
		    		
		// The display size in pixels becomes the target size for decoding, so a large drawable is
		// not loaded at full resolution.
		DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;             
        screenWidth = metrics.widthPixels;
		
        app = (AppCstVar)getApplicationContext();
		
		imageView = (ImageView) findViewById(R.id.Image1);
		
		// decodeSampledResource receives the screen width and height as the sizes to aim for when
		// it decodes the drawable at the stored index.
		bitmap = BitmapDecoder.decodeSampledResource(this, wallpaperIds[app.getWallpaperIndex()], 
				screenWidth, screenHeight);
		
	    // Stored on the application object so the ok handler can check that a bitmap exists before
	    // starting the set task.
	    app.setWallpaperBitmap(bitmap);	    
    	
	    imageView.setImageBitmap(bitmap);
	    
	    // Insert Ad Mob Interstial
        // Create an InterstitialAd object
            interstitialAd = new InterstitialAd(this);
        // Set the AdUnitId
            interstitialAd.setAdUnitId("" + getString(R.string.inertitial_ad_unit_id));            
        // Load ad
            loadAd();
        // Set the AdListener
			interstitialAd.setAdListener(new WallpaperInterstitialListener(this));
			
		// Load adView
			adView = (NativeExpressAdView) findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			
		// Start loading the adView.
			adView.loadAd(adRequest);
			adView.setAdListener(new WallpaperPhotoAdListener(this));	    	    
	}
	
    @Override
    public void onResume() {
        super.onResume();
        adView.resume();
    }
    @Override
    public void onPause() {
        adView.pause();
        super.onPause();
    }    
    @Override
    public void onDestroy() {
    	adView.destroy();
    	super.onDestroy();
    }
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.ok_menu, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.ok) {
			// The flag is kept on the application object, not the activity, so it outlasts this
			// screen. Once it is true, every ok press applies the wallpaper at once.
			if (app.isInterstitialShown()) {
				if (app != null && app.getWallpaperBitmap() != null) {
					// Set Wallpaper
					new WallpaperSetTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);					
				}
			} 
			else {
				// If the interstitial is ready, this press only shows the ad and sets the flag.
				// The wallpaper is applied when the ad is closed. If no ad is loaded, the wallpaper
				// is applied at once, and the flag stays false so a later visit can still show
				// one.
				if (interstitialAd.isLoaded()) {
		            interstitialAd.show();
		            // Setting the flag means the next ok press skips the ad.
		            app.setInterstitialShown(true);				
				}
				else {
					if (app != null && app.getWallpaperBitmap() != null) {
						// Set Wallpaper
						new WallpaperSetTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);					
					}
				}
			}
			return true;
		}
		else if (id == R.id.cancel) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
