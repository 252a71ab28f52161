/*
 * Collects a new four-digit passcode from an on-screen keypad and shows how many digits have been
 * entered with four dots. Each digit button and the D button gets a listener object that holds
 * this activity. appendDigit adds a digit, records it in its position field and lights the dots.
 * At the fourth digit it passes the code to FlslRePassCodeActivity for confirmation and finishes.
 * updateIndicators trims the input back by rebuilding it from the stored position fields. Button
 * text colors come from the "Number_Color" preference, and PassCodeThemeLoadTask runs on the
 * thread pool executor after the views are set up.
 */
package com.dordador.passcodelock.door;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

public class FlslPassCodeActivity extends AppCompatActivity {
	
	// ad mob
	NativeExpressAdView adView;	
    /**
     * Digit values by position, written by appendDigit. updateIndicators rebuilds the shortened
     * input from the first two of them.
     */
    private int firstDigit;
    private int secondDigit;
    private int thirdDigit;
	private int fourthDigit = 0;
    Button buttonD, button0, button1, button2, button3, button4, button5, button6, button7, button8, button9;     
    /**
     * The C button is only styled here; no listener is attached to it in onCreate.
     */
    private Button buttonC;
    private ImageView circle1, circle2, circle3, circle4;
    private TextView titleText;
    /**
     * The digits typed so far as text. Its length, from 0 to 4, decides which dots are lit.
     */
    String passcodeInput = "";
    /**
     * Twenty-one opaque colors, parsed from hex strings each time an instance is created.
     */
    int[] digitColors = { Color.parseColor("#ffffff"), Color.parseColor("#00c7c4"),
    		Color.parseColor("#c500ff"), Color.parseColor("#ff1700"), 
    		Color.parseColor("#fee800"), Color.parseColor("#00a000"),
    		Color.parseColor("#7b00ff"), Color.parseColor("#976834"),
    		Color.parseColor("#9c8c59"), Color.parseColor("#bd002b"),
    		Color.parseColor("#896f9f"), Color.parseColor("#6ec41b"),
    		Color.parseColor("#005dff"), Color.parseColor("#fa0085"),
    		Color.parseColor("#ffbe0c"), Color.parseColor("#74899c"),
    		Color.parseColor("#bee300"), Color.parseColor("#1ebbfe"),
    		Color.parseColor("#ff83f1"), Color.parseColor("#ff7900"),
    		Color.parseColor("#7d9c73")};
    
    /**
     * The length argument, the current input length, sets how much input is kept: 3 keeps two
     * stored digits, 2 keeps one, and 1 clears the input and turns all dots off. Any other value
     * leaves passcodeInput unchanged and only refreshes the dots.
     */
    void updateIndicators(int length) {
		 // Example: after the digits 7, 2 and 5 the input is "725"; a call with 3 rebuilds it as
		 // "72" from firstDigit and secondDigit, and the dot block below lights two dots.
		 if (length == 3) {
			 passcodeInput = "" + firstDigit + secondDigit;
		 }
		 else if (length == 2) {
			 passcodeInput = "" + firstDigit;			 
		 }
		 else if (length == 1) {
			 // Clearing also switches every dot off here, because the dot block below has no case
			 // for length 0.
			 passcodeInput = "";
			 
		     // remove click dots
			 circle1.setBackgroundResource(R.drawable.psmallcircleoff);	
			 circle2.setBackgroundResource(R.drawable.psmallcircleoff);				 
			 circle3.setBackgroundResource(R.drawable.psmallcircleoff);					 
			 circle4.setBackgroundResource(R.drawable.psmallcircleoff);				 
		 }
		 // Redraws the dots from the new length. An empty input matches none of these cases, which
		 // is why the clear branch above turns them off itself.
		 if (passcodeInput.length() == 1) {
			 circle1.setBackgroundResource(R.drawable.psmallcircleon);
			 circle2.setBackgroundResource(R.drawable.psmallcircleoff);			 
			 circle3.setBackgroundResource(R.drawable.psmallcircleoff);				 
			 circle4.setBackgroundResource(R.drawable.psmallcircleoff);	
		 }
		 else if (passcodeInput.length() == 2) {
			 circle1.setBackgroundResource(R.drawable.psmallcircleon);
			 circle2.setBackgroundResource(R.drawable.psmallcircleon);			 
			 circle3.setBackgroundResource(R.drawable.psmallcircleoff);				 
			 circle4.setBackgroundResource(R.drawable.psmallcircleoff);					
		 }
		 else if (passcodeInput.length() == 3) {
			 circle1.setBackgroundResource(R.drawable.psmallcircleon);
			 circle2.setBackgroundResource(R.drawable.psmallcircleon);			 
			 circle3.setBackgroundResource(R.drawable.psmallcircleon);				 
			 circle4.setBackgroundResource(R.drawable.psmallcircleoff);				 
		 }
		 else if (passcodeInput.length() == 4) {
			 circle1.setBackgroundResource(R.drawable.psmallcircleon);
			 circle2.setBackgroundResource(R.drawable.psmallcircleon);			 
			 circle3.setBackgroundResource(R.drawable.psmallcircleon);				 
			 circle4.setBackgroundResource(R.drawable.psmallcircleon);		 
		 }
		 
	}
 
    /**
     * Adds one digit to the input. Example: input "72" plus digit 5 becomes "725", so thirdDigit
     * becomes 5 and three dots are lit. The digit should be 0 to 9, because a larger number adds
     * more than one character and shifts the length cases.
     */
    void appendDigit(int digit) {

		// Each press resets the title to the enter-passcode prompt, replacing any other message
		// shown there.
		titleText.setText("" + getString(R.string.txt_enter_passcode));
		passcodeInput += digit;
		 if (passcodeInput.length() == 1) {
			 circle1.setBackgroundResource(R.drawable.psmallcircleon);
			 circle2.setBackgroundResource(R.drawable.psmallcircleoff);			 
			 circle3.setBackgroundResource(R.drawable.psmallcircleoff);				 
			 circle4.setBackgroundResource(R.drawable.psmallcircleoff);	
		 }
		 else if (passcodeInput.length() == 2) {
			 circle1.setBackgroundResource(R.drawable.psmallcircleon);
			 circle2.setBackgroundResource(R.drawable.psmallcircleon);			 
			 circle3.setBackgroundResource(R.drawable.psmallcircleoff);				 
			 circle4.setBackgroundResource(R.drawable.psmallcircleoff);					
		 }
		 else if (passcodeInput.length() == 3) {
			 circle1.setBackgroundResource(R.drawable.psmallcircleon);
			 circle2.setBackgroundResource(R.drawable.psmallcircleon);			 
			 circle3.setBackgroundResource(R.drawable.psmallcircleon);				 
			 circle4.setBackgroundResource(R.drawable.psmallcircleoff);				 
		 }
		 // This second pass stores the digit in the field for its position; the fourth digit also
		 // hands the code on.
		 if (passcodeInput.length() == 1) {
		     firstDigit = digit;
			 circle1.setBackgroundResource(R.drawable.psmallcircleon);
			 circle2.setBackgroundResource(R.drawable.psmallcircleoff);			 
			 circle3.setBackgroundResource(R.drawable.psmallcircleoff);				 
			 circle4.setBackgroundResource(R.drawable.psmallcircleoff);	
		 }
		 else if (passcodeInput.length() == 2) {
		     secondDigit = digit;
			 circle1.setBackgroundResource(R.drawable.psmallcircleon);
			 circle2.setBackgroundResource(R.drawable.psmallcircleon);			 
			 circle3.setBackgroundResource(R.drawable.psmallcircleoff);				 
			 circle4.setBackgroundResource(R.drawable.psmallcircleoff);					
		 }
		 else if (passcodeInput.length() == 3) {
		     thirdDigit = digit;
			 circle1.setBackgroundResource(R.drawable.psmallcircleon);
			 circle2.setBackgroundResource(R.drawable.psmallcircleon);			 
			 circle3.setBackgroundResource(R.drawable.psmallcircleon);				 
			 circle4.setBackgroundResource(R.drawable.psmallcircleoff);				 
		 }
		 else if (passcodeInput.length() == 4) {
		     // Example: after 7, 2 and 5, pressing 0 makes the input "7250", lights all four dots
		     // and starts the confirm screen.
		     fourthDigit = digit;
			 // all four digits entered: ask to confirm the passcode
			 circle1.setBackgroundResource(R.drawable.psmallcircleon);
			 circle2.setBackgroundResource(R.drawable.psmallcircleon);			 
			 circle3.setBackgroundResource(R.drawable.psmallcircleon);				 
			 circle4.setBackgroundResource(R.drawable.psmallcircleon);		
			 Intent i = new Intent();
             i.setClass(FlslPassCodeActivity.this, FlslRePassCodeActivity.class);
             // The confirm screen reads the entered code as a four-character string from the
             // "PinV" extra.
             i.putExtra("PinV", "" + passcodeInput);
             startActivity(i);
             // Finishing removes this screen from the back stack, so going back from the confirm
             // screen does not return here.
             finish();
		 }
	}
	
	/**
	 * Returns a new ARGB_8888 copy of sourceBitmap in which every visible pixel takes the given
	 * color, while transparent pixels stay transparent. The source bitmap is not changed.
	 */
	protected Bitmap tintBitmap(Bitmap sourceBitmap, int color) {
		// A color of 0 is fully transparent and would leave the copy unchanged, so white is used
		// instead.
		if (color == 0) {
			color = Color.WHITE;
		}
	    final Resources resources = this.getResources();
	    int width=sourceBitmap.getWidth();
	    int height=sourceBitmap.getHeight();
	    Bitmap resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

	    Canvas canvas = new Canvas(resultBitmap);
	    canvas.drawBitmap(sourceBitmap, 0, 0, null);

	    Paint paint = new Paint();
	    paint.setColor(color);
	    // SRC_ATOP draws the paint only where the copied bitmap already has alpha, so the fill
	    // takes the icon's shape instead of covering the whole rectangle.
	    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
	    canvas.drawRect(0, 0, width, height, paint);
	    BitmapDrawable drawable= new BitmapDrawable(resources, resultBitmap);    

	    // The BitmapDrawable wraps resultBitmap, and getBitmap returns that same bitmap.
	    return drawable.getBitmap();
	}
		
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.setpascode);
        
        // Load ads
        adView = (NativeExpressAdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        
        // Start loading the add.
        adView.loadAd(adRequest);
        adView.setAdListener(new PassCodeAdListener(this));
        
        buttonD = (Button) findViewById(R.id.pbtnD);
        buttonC = (Button) findViewById(R.id.pbtnC);
        
        button0 = (Button) findViewById(R.id.pbtn0);
        button1 = (Button) findViewById(R.id.pbtn1);
        button2 = (Button) findViewById(R.id.pbtn2);
        button3 = (Button) findViewById(R.id.pbtn3);
        button4 = (Button) findViewById(R.id.pbtn4);
        button5 = (Button) findViewById(R.id.pbtn5);
        button6 = (Button) findViewById(R.id.pbtn6);
        button7 = (Button) findViewById(R.id.pbtn7);
        button8 = (Button) findViewById(R.id.pbtn8);
        button9 = (Button) findViewById(R.id.pbtn9);
        
        // Every key shares the one saved "Number_Color" value, which falls back to white when it
        // has never been set.
        SharedPreferences settings = getSharedPreferences(StartActivity.PREFS_NAME,
                Context.MODE_PRIVATE);
        button0.setTextColor(settings.getInt("Number_Color", Color.WHITE));
        buttonD.setTextColor(settings.getInt("Number_Color", Color.WHITE));
        buttonC.setTextColor(settings.getInt("Number_Color", Color.WHITE));
        
        button1.setTextColor(settings.getInt("Number_Color", Color.WHITE));
        button2.setTextColor(settings.getInt("Number_Color", Color.WHITE));
        button3.setTextColor(settings.getInt("Number_Color", Color.WHITE));
        button4.setTextColor(settings.getInt("Number_Color", Color.WHITE));
        button5.setTextColor(settings.getInt("Number_Color", Color.WHITE));
        button6.setTextColor(settings.getInt("Number_Color", Color.WHITE));
        button7.setTextColor(settings.getInt("Number_Color", Color.WHITE));
        button8.setTextColor(settings.getInt("Number_Color", Color.WHITE));
        button9.setTextColor(settings.getInt("Number_Color", Color.WHITE));
        
        circle1 = (ImageView) findViewById(R.id.pspbtn1);
        circle2 = (ImageView) findViewById(R.id.pspbtn2);
        circle3 = (ImageView) findViewById(R.id.pspbtn3);
        circle4 = (ImageView) findViewById(R.id.pspbtn4);        
        
        // Each listener gets this activity, so it can reach the activity's package-level members.
        button0.setOnClickListener(new PassCodeButton0Listener(this));        
		button1.setOnClickListener(new PassCodeButton1Listener(this));
        button2.setOnClickListener(new PassCodeDigit2Listener(this));
        button3.setOnClickListener(new PassCodeDigit3Listener(this));
        button4.setOnClickListener(new PassCodeDigit4Listener(this));
        button5.setOnClickListener(new PassCodeDigit5Listener(this));
        button6.setOnClickListener(new PassCodeDigit6Listener(this));
        button7.setOnClickListener(new PassCodeDigit7Listener(this));
		button8.setOnClickListener(new PassCodeButton8Listener(this));        
		button9.setOnClickListener(new PassCodeButton9Listener(this));
        
        titleText = (TextView) findViewById(R.id.enter_passcode);
        buttonD.setOnClickListener (new PassCodeButtonDListener(this));		
    	// The theme loads on a background thread once every view it may touch has been looked up.
    	new PassCodeThemeLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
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
}
