/*
 * Drives the confirm-passcode keypad. onCreate finds the keys, colors their text, binds the four
 * dot views and gives each key a listener object, then starts RePassCodeThemeLoadTask. Digit
 * presses build up in enteredCode through appendDigit. After every change, updateDots redraws the
 * dots from the length of enteredCode, so the string and the dots have to change together. The ad
 * view follows the activity's resume, pause and destroy.
 */
package com.dordador.passcodelock.door;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

/**
 * Second step of choosing a passcode: the four digits must match the "PinV" extra from
 * FlslPassCodeActivity. A match stores PinValue, turns the PIN on and offers a mail backup.
 */
public class FlslRePassCodeActivity extends AppCompatActivity {

	NativeExpressAdView adView;
	Button buttonD, button0, button1, button2, button3, button4, button5, button6, button7, button8, button9;
	/**
	 * Four dot views in entry order; dot i is lit while at least i + 1 digits are entered.
	 */
	private ImageView[] circles;
	private TextView titleText;
	/**
	 * Digits typed so far, as text.
	 */
	String enteredCode = "";
	/**
	 * Twenty-one colors parsed once per instance; index 0 is white.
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
	 * Turns on one dot per entered digit.
	 */
	private void updateDots() {
		for (int i = 0; i < circles.length; i++) {
			// Example: with enteredCode "27", dots 0 and 1 are on and dots 2 and 3 are off.
			circles[i].setBackgroundResource(i < enteredCode.length() ? R.drawable.psmallcircleon : R.drawable.psmallcircleoff);
		}
	}

	/**
	 * The fourth digit compares the code with "PinV": equal saves it, different clears the entry.
	 */
	void appendDigit(int digit) {
		// String concatenation appends the decimal digit, so 0 adds the character '0' and leading
		// zeros are kept, as in "0042".
		enteredCode += digit;
		updateDots();
		// With fewer than four digits, only the dots change.
		if (enteredCode.length() < 4) {
			return;
		}
		// getStringExtra returns null when the extra is absent; equals then gives false, and the
		// entry is treated as a mismatch.
		if (enteredCode.equals(getIntent().getStringExtra("PinV"))) {
			SharedPreferences.Editor editor = getSharedPreferences(StartActivity.PREFS_NAME, Context.MODE_PRIVATE).edit();
			editor.putString("PinValue", enteredCode);
			editor.putBoolean("isPin", true);
			// commit writes synchronously, so PinValue and isPin are both stored before the backup
			// dialog appears.
			editor.commit();
			// Because the dialog is not cancelable, back or an outside touch cannot close it, and
			// the user has to pick mail or cancel.
			new AlertDialog.Builder(this).setMessage(R.string.txt_passcode_backup).setCancelable(false)
					.setPositiveButton(R.string.txt_mail, new ForgotPasswordMailListener(this))
					.setNegativeButton(android.R.string.cancel, new RePassCodeCancelListener(this)).show();
		} else {
			titleText.setText(R.string.txt_passcode_mismatch);
			// Clearing the entry lets the user retry from the first digit against the same
			// expected code.
			enteredCode = "";
			updateDots();
		}
	}

	/**
	 * Keeps the first length - 1 digits.
	 */
	void removeLastDigit(int length) {
		// Precondition: 1 <= length <= enteredCode.length(), or substring throws. Example: "483"
		// with length 3 becomes "48".
		enteredCode = enteredCode.substring(0, length - 1);
		updateDots();
	}

	/**
	 * Recolors every non-transparent pixel to one color while keeping the source alpha (SRC_ATOP).
	 * A color of 0 (fully transparent) is treated as white.
	 */
	Bitmap tintBitmap(Bitmap sourceBitmap, int color) {
		if (color == 0) {
			color = Color.WHITE;
		}
		// A new ARGB_8888 bitmap of the same size is drawn into, and the source bitmap is only
		// read.
		Bitmap resultBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(resultBitmap);
		canvas.drawBitmap(sourceBitmap, 0, 0, null);
		Paint paint = new Paint();
		paint.setColor(color);
		// The rectangle covers the whole bitmap. For example, under SRC_ATOP a pixel with alpha
		// 128 becomes the paint color at alpha 128.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
		canvas.drawRect(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), paint);
		return resultBitmap;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setpascode);

		adView = (NativeExpressAdView) findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder().build());
		adView.setAdListener(new RePassCodeAdListener(this));

		buttonD = (Button) findViewById(R.id.pbtnD);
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

		// All keys share the color saved under "Number_Color", as on the first screen.
		int numberColor = getSharedPreferences(StartActivity.PREFS_NAME, Context.MODE_PRIVATE).getInt("Number_Color", Color.WHITE);
		// Color.WHITE applies when no Number_Color has been saved.
		for (Button b : new Button[] { buttonD, (Button) findViewById(R.id.pbtnC), button0, button1, button2, button3,
				button4, button5, button6, button7, button8, button9 }) {
			b.setTextColor(numberColor);
		}

		// The order of this array decides which dot lights first.
		circles = new ImageView[] { (ImageView) findViewById(R.id.pspbtn1), (ImageView) findViewById(R.id.pspbtn2),
				(ImageView) findViewById(R.id.pspbtn3), (ImageView) findViewById(R.id.pspbtn4) };
		titleText = (TextView) findViewById(R.id.enter_passcode);
		// The title changes to the mismatch text after a wrong fourth digit.
		titleText.setText(R.string.txt_reenter_passcode);

		button0.setOnClickListener(new RePassCodeDigit0Listener(this));
		button1.setOnClickListener(new RePassCodeDigit1Listener(this));
		button2.setOnClickListener(new RePassCodeDigit2Listener(this));
		button3.setOnClickListener(new RePassCodeDigit3Listener(this));
		button4.setOnClickListener(new RePassCodeDigit4Listener(this));
		button5.setOnClickListener(new RePassCodeDigit5Listener(this));
		button6.setOnClickListener(new RePassCodeDigit6Listener(this));
		button7.setOnClickListener(new RePassCodeDigit7Listener(this));
		button8.setOnClickListener(new RePassCodeDigit8Listener(this));
		button9.setOnClickListener(new RePassCodeDigit9Listener(this));
		buttonD.setOnClickListener(new RePassCodeBackspaceListener(this));
		// THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of waiting
		// behind them on the default serial executor.
		new RePassCodeThemeLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The ad view resumes after the activity does, and in onPause it pauses before the
		// activity does.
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
