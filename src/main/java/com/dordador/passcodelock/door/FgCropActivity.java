/*
 * Shows the bitmap stored on the application object in a crop view locked to a square ratio, so
 * the user can frame it. The toolbar menu can rotate the image by 90 degrees, start CropImageTask
 * on the thread pool executor, or close the screen. When a child screen started with request code
 * 75 returns RESULT_OK, this activity passes RESULT_OK to its own caller and finishes. A native ad
 * is loaded in onCreate, paused in onPause and destroyed in onDestroy. Two helpers turn a bitmap
 * into Base64 PNG text and rescale a bitmap to an exact size.
 */
package com.dordador.passcodelock.door;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import com.edmodo.cropper.CropImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

import java.io.ByteArrayOutputStream;

public class FgCropActivity extends AppCompatActivity {
	
	Bitmap bitmap;
	AppCstVar app;
	CropImageView cropImageView;
    /**
     * Saved and restored through the instance-state bundle, but the crop view is given a fixed
     * 10:10 ratio in onCreate whatever these hold.
     */
    private int aspectRatioX = 10;
    private int aspectRatioY = 10;
    private Toolbar toolbar;
    NativeExpressAdView adView;
	private SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;	
	ProgressBar progressBar;
   
    @SuppressLint("NewApi")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
                       
        setContentView(R.layout.activity_crop);
	        
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        prefs = this.getSharedPreferences(
    			"preference", MODE_PRIVATE);
    	prefsEditor = prefs.edit();
    	
    	// INVISIBLE hides the bar but keeps its layout space, so the views around it do not shift
    	// when it is shown later.
    	progressBar = (ProgressBar) findViewById(R.id.pb);
		progressBar.setVisibility(View.INVISIBLE);
		    	    	
        // The application object carries the bitmap picked on an earlier screen; getCropBitmap
        // supplies the image to crop.
        app = (AppCstVar)getApplicationContext();
        cropImageView = (CropImageView) findViewById(R.id.CropImageView);
        cropImageView.setAspectRatio(10, 10);
		
		Bitmap bitmap = app.getCropBitmap();
	    cropImageView.setImageBitmap(bitmap);
	    
		// Load adView
		adView = (NativeExpressAdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		
		// Start loading the adView.
		adView.loadAd(adRequest);
		adView.setAdListener(new CropAdListener(this));	   
    }
 
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putInt("ASPECT_RATIO_X", aspectRatioX);
        savedInstanceState.putInt("ASPECT_RATIO_Y", aspectRatioY);
    }
 
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getInt returns 0 for a key that is absent from the bundle.
        aspectRatioX = savedInstanceState.getInt("ASPECT_RATIO_X");
        aspectRatioY = savedInstanceState.getInt("ASPECT_RATIO_Y");
    }
	
	/**
	 * Compresses the bitmap to PNG bytes in memory and returns them as Base64 text; the whole
	 * string is also written to the debug log.
	 */
	public static String encodeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayBitmapStream);
        byte[] b = byteArrayBitmapStream.toByteArray();
        // Base64.DEFAULT inserts line breaks into long output, so the returned text spans several
        // lines.
        String temp = Base64.encodeToString(b, Base64.DEFAULT);
        Log.d("Image Log:", temp);
        return temp;	    
	}    
	
	/**
	 * Scales the whole source to exactly width by height pixels, and the aspect ratio is not kept.
	 * Example: a 200x100 source with width 100 and height 100 gets scale factors 0.5 and 1.0. Note
	 * that height comes before width in the parameters.
	 */
	public Bitmap resizeBitmap(Bitmap bitmap, int height, int width){
	    int widthTmp = bitmap.getWidth();
	    int heightTmp = bitmap.getHeight();

	    // The matrix holds the two scale factors that createBitmap applies while copying every
	    // source pixel.
	    Matrix matrix = new Matrix();

	    // RESIZE THE BIT MAP
	    matrix.postScale(((float)width / widthTmp), ((float)height / heightTmp));

	    // "RECREATE" THE NEW BITMAP
	    Bitmap resizedBitmap = Bitmap.createBitmap(
	            bitmap, 0, 0, widthTmp, heightTmp, matrix, false);

	    return resizedBitmap;
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){ 
    	super.onActivityResult(requestCode, resultCode, data);                    
	   	// Only request code 75 with RESULT_OK is handled; any other code or a cancelled result
	   	// leaves this screen open.
	   	if (requestCode == 75){
		    if (resultCode == Activity.RESULT_OK){
		    	setResult(Activity.RESULT_OK, new Intent());
		    	finish();
		    }
	   	}	
   	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.done_menu, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement	
		if (id == R.id.action_rotatet) {
			// Each press turns the image a further 90 degrees.
			cropImageView.rotateImage(90);
			return true;
		}
		else if (id == R.id.action_ok) {
			// The crop work runs off the main thread; returning true marks the menu event as
			// handled.
			new CropImageTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);			
			return true;
		}
		else if (id == R.id.action_cancel) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
    public void onPause() {
        adView.pause();
        super.onPause();
    }
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	adView.destroy();
    }	
}
