/*
 * Runs as a started service that inflates a full-screen lock overlay, adds it through
 * WindowManager, and keeps its clock, carrier, signal, battery and wifi indicators current through
 * broadcast receivers and telephony listeners. Digit buttons call addDigit and the cancel button
 * calls removeDigit through small listener classes, all sharing enteredPin, which the four dots
 * mirror. When four entered digits match the stored "PinValue", the panels hide, sound and
 * vibration may play, the handle rotates and a door animation starts; a mismatch plays an error
 * animation whose listener resets the entry. onStartCommand builds the overlay only while
 * windowManager is null, and onDestroy unregisters everything and removes the view.
 */
package com.dordador.passcodelock.door;

import android.app.Service;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.IBinder;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class SlcBActivity extends Service {

	WindowManager windowManager;
	/**
	 * Placeholder sizes until showLockScreen copies the display metrics in, which must happen
	 * before loadBackground decodes an image at this size.
	 */
	public static int screenHeight = 800;
	public static int screenWidth = 480;
	/**
	 * Static so other classes can reach the overlay; onDestroy removes it from the window manager
	 * and sets it back to null.
	 */
	public static RelativeLayout rootView;
	MediaPlayer slideSound;
	/**
	 * Set to this service at the start of showLockScreen; addDigit, loadBackground and
	 * updateCarrierName read system services and resources through it.
	 */
	public static Context appContext;
	/**
	 * soundEnabled comes from the "sound_enable" preference and silentMode from the ringer mode;
	 * addDigit plays the unlock sound only when soundEnabled is true and silentMode is false.
	 */
	boolean soundEnabled, silentMode;
	Animation popupShowAnim, popupHideAnim;
	private AudioManager audioManager;
	private ImageView lockIcon;
	private TextView timeText, amPmText, dateText, nameText, providerText;
	SlcBSignalStrengthListener signalListener;
	private SlcBCallStateKillListener callKillListener;
	TelephonyManager telephonyManager;
	boolean running = true;
	SharedPreferences prefs;
	private SharedPreferences colorPrefs;
	private BroadcastReceiver timeReceiver;
	ImageView deviceBackground;
	int batteryPercent = 0;

	RelativeLayout pinPanel, pageOne;
	LinearLayout pinStepGroup;
	private ImageView wifiIcon;
	private SharedPreferences.Editor editor;
	private ImageView backgroundView;
	private AppCstVar app;
	TextView batteryText;
	int[] pinColors = { Color.parseColor("#ffffff"), Color.parseColor("#00c7c4"), Color.parseColor("#c500ff"),
			Color.parseColor("#ff1700"), Color.parseColor("#fee800"), Color.parseColor("#00a000"),
			Color.parseColor("#7b00ff"), Color.parseColor("#976834"), Color.parseColor("#9c8c59"),
			Color.parseColor("#bd002b"), Color.parseColor("#896f9f"), Color.parseColor("#6ec41b"),
			Color.parseColor("#005dff"), Color.parseColor("#fa0085"), Color.parseColor("#ffbe0c"),
			Color.parseColor("#74899c"), Color.parseColor("#bee300"), Color.parseColor("#1ebbfe"),
			Color.parseColor("#ff83f1"), Color.parseColor("#ff7900"), Color.parseColor("#7d9c73"), };
	ImageView handleView, pinDot1, pinDot2, pinDot3, pinDot4;
	Button button0, button1, button2, button3, button4, button5, button6, button7, button8, button9,
			cancelButton;

	/**
	 * Digits typed so far, from zero to four characters; addDigit appends and removeDigit trims,
	 * and both redraw the dots from its length.
	 */
	String enteredPin = "";

	@Override
	public IBinder onBind(Intent arg0) {
		// The service is only started, never bound, so no binder is offered.
		return null;
	}

	final void removeDigit(int pinLength) {
		if (pinLength == 4) {
			// pinLength must equal the current entry length. With lengths 2 to 4 this drops the
			// last character, so "123" with pinLength 3 becomes "12". A pinLength larger than the
			// entry makes substring throw. Length 1 clears the entry and blanks every dot here,
			// because none of the length branches below match an empty entry.
			enteredPin = enteredPin.substring(0, pinLength - 1);
		} else if (pinLength == 3) {
			enteredPin = enteredPin.substring(0, pinLength - 1);
		} else if (pinLength == 2) {
			enteredPin = enteredPin.substring(0, pinLength - 1);
		} else if (pinLength == 1) {
			enteredPin = "";
			pinDot1.setBackgroundResource(R.drawable.psmallcircleoff);
			pinDot2.setBackgroundResource(R.drawable.psmallcircleoff);
			pinDot3.setBackgroundResource(R.drawable.psmallcircleoff);
			pinDot4.setBackgroundResource(R.drawable.psmallcircleoff);
		}

		// The dots are redrawn from the remaining length, so after trimming "123" to "12" dots one
		// and two are on and three and four are off.
		if (enteredPin.length() == 1) {
			pinDot1.setBackgroundResource(R.drawable.psmallcircleon);
			pinDot2.setBackgroundResource(R.drawable.psmallcircleoff);
			pinDot3.setBackgroundResource(R.drawable.psmallcircleoff);
			pinDot4.setBackgroundResource(R.drawable.psmallcircleoff);

		} else if (enteredPin.length() == 2) {
			pinDot1.setBackgroundResource(R.drawable.psmallcircleon);
			pinDot2.setBackgroundResource(R.drawable.psmallcircleon);
			pinDot3.setBackgroundResource(R.drawable.psmallcircleoff);
			pinDot4.setBackgroundResource(R.drawable.psmallcircleoff);
		} else if (enteredPin.length() == 3) {
			pinDot1.setBackgroundResource(R.drawable.psmallcircleon);
			pinDot2.setBackgroundResource(R.drawable.psmallcircleon);
			pinDot3.setBackgroundResource(R.drawable.psmallcircleon);
			pinDot4.setBackgroundResource(R.drawable.psmallcircleoff);
		} else if (enteredPin.length() == 4) {
			pinDot1.setBackgroundResource(R.drawable.psmallcircleon);
			pinDot2.setBackgroundResource(R.drawable.psmallcircleon);
			pinDot3.setBackgroundResource(R.drawable.psmallcircleon);
			pinDot4.setBackgroundResource(R.drawable.psmallcircleon);
		}

	}

	/**
	 * Registered for ACTION_BATTERY_CHANGED in showLockScreen and unregistered in onDestroy.
	 */
	private BroadcastReceiver batteryReceiver = new BatteryLevelReceiver(this);

	/**
	 * Picks a battery image by which quarter of scale the level falls in, or the charging image
	 * when plugged is nonzero. With scale 100 the quarter is 25, so level 25 shows battery20, 40
	 * shows battery50, 70 shows battery75 and 80 shows battery100; integer division makes scale
	 * 101 also use 25.
	 */
	final void setBatteryIcon(View view, int level, int plugged, int scale) {
		int batteryQuarter = scale / 4;
		if (plugged == 0) {
			if (level <= batteryQuarter)
				view.setBackgroundResource(R.drawable.battery20);
			else if (level <= batteryQuarter * 2 && level > batteryQuarter)
				view.setBackgroundResource(R.drawable.battery50);
			else if (level <= batteryQuarter * 3 && level > batteryQuarter * 2)
				view.setBackgroundResource(R.drawable.battery75);
			else
				view.setBackgroundResource(R.drawable.battery100);
		} else
			view.setBackgroundResource(R.drawable.battery_charging);
	}

	final void addDigit(int digit) {
		// A fifth press is ignored, so the entry never grows past four digits.
		if (enteredPin.length() == 4) {
			return;
		}

		// The int is appended as its decimal text, so pressing 7 after "12" gives "127".
		enteredPin += digit;

		if (enteredPin.length() == 1) {
			pinDot1.setBackgroundResource(R.drawable.psmallcircleon);
			pinDot2.setBackgroundResource(R.drawable.psmallcircleoff);
			pinDot3.setBackgroundResource(R.drawable.psmallcircleoff);
			pinDot4.setBackgroundResource(R.drawable.psmallcircleoff);

		} else if (enteredPin.length() == 2) {
			pinDot1.setBackgroundResource(R.drawable.psmallcircleon);
			pinDot2.setBackgroundResource(R.drawable.psmallcircleon);
			pinDot3.setBackgroundResource(R.drawable.psmallcircleoff);
			pinDot4.setBackgroundResource(R.drawable.psmallcircleoff);
		} else if (enteredPin.length() == 3) {
			pinDot1.setBackgroundResource(R.drawable.psmallcircleon);
			pinDot2.setBackgroundResource(R.drawable.psmallcircleon);
			pinDot3.setBackgroundResource(R.drawable.psmallcircleon);
			pinDot4.setBackgroundResource(R.drawable.psmallcircleoff);
		} else if (enteredPin.length() == 4) {
			pinDot1.setBackgroundResource(R.drawable.psmallcircleon);
			pinDot2.setBackgroundResource(R.drawable.psmallcircleon);
			pinDot3.setBackgroundResource(R.drawable.psmallcircleon);
			pinDot4.setBackgroundResource(R.drawable.psmallcircleon);
			// The fourth digit triggers the check. An empty stored PIN never unlocks, because the
			// comparison requires a nonempty value first.
			String pinText = prefs.getString("PinValue", "");

			if (pinText.length() > 0 && enteredPin.equalsIgnoreCase(pinText)) {
				// pageOne starts its hide animation and is made GONE in the same step.
				pageOne.startAnimation(popupHideAnim);
				pageOne.setVisibility(View.GONE);
				if (soundEnabled && !silentMode) {
					// Any earlier player is released before a new one is created, so only one
					// MediaPlayer is held at a time.
					if (slideSound != null) slideSound.release();
					slideSound = MediaPlayer.create(appContext, R.raw.slidesound);
					slideSound.start();
				}
				// Vibration on unlock defaults to on when "vbtn" was never saved.
				boolean vibrateOnPress = prefs.getBoolean("vbtn", true);
				if(vibrateOnPress)
				{
					Vibrator v = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);
					v.vibrate(200);
				}
				
				// Copies the system wallpaper behind the door; any failure is swallowed and the
				// existing background stays.
				try {
				    WallpaperManager wallpaperManager = WallpaperManager.getInstance(appContext);
				    Drawable wallpaperDrawable = wallpaperManager.getDrawable();
				    deviceBackground.setBackgroundDrawable(wallpaperDrawable);
				} catch (Exception e) {
				}
								
				// Turns the handle from 0 to 30 degrees about a pivot at its left edge and 70
				// percent of its height; fill-after keeps it turned once the 500 ms animation
				// ends.
				RotateAnimation anim = new RotateAnimation(0.0f, 30.0f, Animation.ABSOLUTE, 0f, Animation.RELATIVE_TO_SELF, 0.70f);
				

				anim.setInterpolator(new LinearInterpolator());
				anim.setDuration(500);
				anim.setFillEnabled(true);
				anim.setFillAfter(true);
				handleView.startAnimation(anim);

				Animation doorAnimation = AnimationUtils.loadAnimation(appContext, R.anim.animation);
				doorAnimation.setAnimationListener(new DoorOpenAnimationListener(this));
				pinPanel.startAnimation(doorAnimation);
				// The panel is hidden as soon as its animation starts. DoorOpenAnimationListener
				// receives the animation's events.
				pinPanel.setVisibility(View.GONE);

			} else {
				// Loaded fresh for each failed attempt so each gets its own listener.
				Animation errorAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.errorpasscode);

				errorAnimation.setAnimationListener(new PinResetAnimationListener(this));
				// On a mismatch only the dot group plays the error animation, and
				// PinResetAnimationListener clears enteredPin and the dots when it ends.
				rootView.findViewById(R.id.pin_step_group).startAnimation(errorAnimation);
			}
		}

	}

	/**
	 * Must run before any PIN is completed, since addDigit starts popupHideAnim on a match.
	 */
	private void loadAnimations() {
		popupShowAnim = AnimationUtils.loadAnimation(this, R.anim.popup_show);
		popupHideAnim = AnimationUtils.loadAnimation(this, R.anim.popup_hide);
	}

	// Builds the lock screen overlay and adds it to the window manager
	private void showLockScreen() {

		appContext = this;
		// A full-screen system window that lays out over the whole screen, shows over the keyguard
		// and asks it to be dismissed, with a translucent pixel format and fixed portrait
		// orientation.
		WindowManager.LayoutParams mParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT,

				WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,

				WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_FULLSCREEN
						| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD

				, PixelFormat.TRANSLUCENT);
		mParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		mParams.gravity = Gravity.TOP;
		if (appContext != null) {

			// Inflate the lock screen layout

			LayoutInflater inflater;
			// If the inflater cannot be obtained the method returns before windowManager is set,
			// so the next start command tries again.
			try {
				inflater = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			} catch (Exception e2) {
				return;
			}
			rootView = (RelativeLayout) inflater.inflate(R.layout.sfdker, null);
			// The application object must be an AppCstVar, or this cast throws.
			app = (AppCstVar) getApplicationContext();
			pageOne = (RelativeLayout) rootView.findViewById(R.id.page_one);
			pinStepGroup = (LinearLayout) rootView.findViewById(R.id.pin_step_group);

			// prefs, colorPrefs and buttonPrefs all open the same
			// StartActivity.PREFS_NAME file.
			prefs = getSharedPreferences(StartActivity.PREFS_NAME, MODE_PRIVATE);

			loadAnimations();
			// Screen size is stored here, before loadBackground below decodes the image at that
			// size.
			DisplayMetrics metrics = getResources().getDisplayMetrics();
			screenHeight = metrics.heightPixels;
			screenWidth = metrics.widthPixels;
			backgroundView = (ImageView) rootView.findViewById(R.id.surfaceview);

			// A bitmap the application already holds is used as is; otherwise the image is decoded
			// from storage or the bundled door drawable.
			if (app.getLockBackground() != null) {
				BitmapDrawable background = new BitmapDrawable(getResources(), app.getLockBackground());
				backgroundView.setBackgroundDrawable(background);
			} else {
				BitmapDrawable background = new BitmapDrawable(getResources(), loadBackground());
				backgroundView.setBackgroundDrawable(background);

			}
			deviceBackground = (ImageView) rootView.findViewById(R.id.devic_back);
			lockIcon = (ImageView) rootView.findViewById(R.id.lock);
			handleView = (ImageView) rootView.findViewById(R.id.handle);

			pinPanel = (RelativeLayout) rootView.findViewById(R.id.relativeview);
			handleView.setOnTouchListener(new PinCheckTouchListener(this));

			colorPrefs = getSharedPreferences(StartActivity.PREFS_NAME, Context.MODE_PRIVATE);
			editor = colorPrefs.edit();
			// Marks the lock screen as running in the shared preferences; commit writes it
			// synchronously.
			editor.putBoolean("lockscreenisrunning", true);
			editor.commit();
			providerText = (TextView) rootView.findViewById(R.id.textprovider);
			wifiIcon = (ImageView) rootView.findViewById(R.id.imgwifi);

			Typeface font = Typeface.createFromAsset(getAssets(), "ubun.ttf");

			dateText = (TextView) rootView.findViewById(R.id.date);
			timeText = (TextView) rootView.findViewById(R.id.timeDisplay);
			amPmText = (TextView) rootView.findViewById(R.id.am_pm);
			nameText = (TextView) rootView.findViewById(R.id.txtname);

			dateText.setTypeface(font);
			timeText.setTypeface(font);
			amPmText.setTypeface(font);

			// Each text color falls back to white when not saved; the AM/PM label shares the time
			// color key "tcolor_Text".
			dateText.setTextColor(colorPrefs.getInt("dcolor_Text", Color.WHITE));
			timeText.setTextColor(colorPrefs.getInt("tcolor_Text", Color.WHITE));
			amPmText.setTextColor(colorPrefs.getInt("tcolor_Text", Color.WHITE));
			nameText.setTextColor(colorPrefs.getInt("ncolor_Text", Color.WHITE));
			nameText.setTypeface(font);
			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
			// The user name comes from the default preferences, not PREFS_NAME, and falls back to
			// the no_name string.
			nameText.setText("" + settings.getString("prefUsername", "" + getString(R.string.no_name)));

			registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

			signalListener = new SlcBSignalStrengthListener(this);
			telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			// The listener receives signal strength updates, which setSignalIcon turns into bar
			// images; onDestroy stops it with LISTEN_NONE.
			telephonyManager.listen(signalListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);

			// Show the wifi icon only while wifi is connected
			ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo wifiInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			// Wifi state is checked once here; nothing shown in this class updates the icon later.
			if (wifiInfo.isConnected()) {
				wifiIcon.setVisibility(View.VISIBLE);
				wifiIcon.setBackgroundResource(R.drawable.wifi);
			} else {
				wifiIcon.setVisibility(View.GONE);
			}

			timeReceiver = new SlcBTimeTickReceiver(this);

			IntentFilter timeFilter = new IntentFilter();
			timeFilter.addAction(Intent.ACTION_TIME_TICK);
			timeFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
			timeFilter.addAction(Intent.ACTION_TIME_CHANGED);
			// Minute ticks, time-zone changes and a set clock reach timeReceiver. updateClock runs
			// right away so the time is correct before the first tick.
			registerReceiver(timeReceiver, timeFilter);

			updateClock();
			updateCarrierName();

			// Sound and vibration
			slideSound = MediaPlayer.create(this, R.raw.slidesound);
			audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			// Reset before loadSoundSettings, which can only set it to true.
			silentMode = false;

			// Initializing Digit Buttons

			button1 = (Button) rootView.findViewById(R.id.pbtn1);

			button2 = (Button) rootView.findViewById(R.id.pbtn2);

			button3 = (Button) rootView.findViewById(R.id.pbtn3);

			button4 = (Button) rootView.findViewById(R.id.pbtn4);

			button5 = (Button) rootView.findViewById(R.id.pbtn5);

			button6 = (Button) rootView.findViewById(R.id.pbtn6);

			button7 = (Button) rootView.findViewById(R.id.pbtn7);

			button8 = (Button) rootView.findViewById(R.id.pbtn8);

			button9 = (Button) rootView.findViewById(R.id.pbtn9);

			button0 = (Button) rootView.findViewById(R.id.pbtn0);

			cancelButton = (Button) rootView.findViewById(R.id.cancel);

			SharedPreferences buttonPrefs = getSharedPreferences(StartActivity.PREFS_NAME, Context.MODE_PRIVATE);

			// All eleven keypad buttons share one saved color, white by default.
			button0.setTextColor(buttonPrefs.getInt("Number_Color", Color.WHITE));
			button1.setTextColor(buttonPrefs.getInt("Number_Color", Color.WHITE));
			button2.setTextColor(buttonPrefs.getInt("Number_Color", Color.WHITE));
			button3.setTextColor(buttonPrefs.getInt("Number_Color", Color.WHITE));
			button4.setTextColor(buttonPrefs.getInt("Number_Color", Color.WHITE));
			button5.setTextColor(buttonPrefs.getInt("Number_Color", Color.WHITE));
			button6.setTextColor(buttonPrefs.getInt("Number_Color", Color.WHITE));
			button7.setTextColor(buttonPrefs.getInt("Number_Color", Color.WHITE));
			button8.setTextColor(buttonPrefs.getInt("Number_Color", Color.WHITE));
			button9.setTextColor(buttonPrefs.getInt("Number_Color", Color.WHITE));
			cancelButton.setTextColor(buttonPrefs.getInt("Number_Color", Color.WHITE));

			pinDot1 = (ImageView) rootView.findViewById(R.id.pspbtn1);
			pinDot2 = (ImageView) rootView.findViewById(R.id.pspbtn2);
			pinDot3 = (ImageView) rootView.findViewById(R.id.pspbtn3);
			pinDot4 = (ImageView) rootView.findViewById(R.id.pspbtn4);

			// Each digit listener is given this service so it can call addDigit with its digit.
			button0.setOnClickListener(new PinDigit0Listener(this));

			button1.setOnClickListener(new PinDigit1Listener(this));

			button2.setOnClickListener(new PinDigit2Listener(this));
			button3.setOnClickListener(new PinDigit3Listener(this));
			button4.setOnClickListener(new PinDigit4Listener(this));
			button5.setOnClickListener(new PinDigit5Listener(this));
			button6.setOnClickListener(new PinDigit6Listener(this));
			button7.setOnClickListener(new PinDigit7Listener(this));
			button8.setOnClickListener(new PinDigit8Listener(this));
			button9.setOnClickListener(new PinDigit9Listener(this));
			// The cancel button removes one digit rather than closing the overlay.
			cancelButton.setOnClickListener(new PinDeleteListener(this));

			// Needs audioManager, which is assigned above, to read the ringer mode.
			loadSoundSettings();

			ThemeBackgroundTask backgroundTask = new ThemeBackgroundTask(this);

			// Runs on the thread pool executor so it does not wait behind other AsyncTasks on the
			// serial executor.
			backgroundTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

			windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);

			// Adding the view shows the overlay; from here windowManager is non-null, so
			// onStartCommand no longer rebuilds it.
			windowManager.addView(rootView, mParams);

			// Call state events go to this listener; onDestroy stops it with LISTEN_NONE.
			callKillListener = new SlcBCallStateKillListener(this);
			((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(callKillListener,
					PhoneStateListener.LISTEN_CALL_STATE);

		}

	}

	// Load the sound setting and check whether the ringer is silenced
	private void loadSoundSettings() {
		// Sound defaults to enabled; a silent or vibrate ringer marks silentMode so addDigit skips
		// the unlock sound.
		soundEnabled = prefs.getBoolean("sound_enable", true);

		if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT
				|| audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
			silentMode = true;
		}
	}

	/**
	 * Copies the source into a new ARGB_8888 bitmap and fills it with fillColor using SRC_ATOP,
	 * which colors only pixels the source already covers and keeps their alpha, so a shape keeps
	 * its outline in the new color. A fillColor of 0 is replaced by white. The source bitmap is
	 * only read, and the bitmap returned is the newly drawn one.
	 */
	protected Bitmap tintBitmap(Bitmap srcBitmap, int fillColor) {
		Bitmap resultBitmap = null;
		BitmapDrawable result = null;
		final Resources res = getResources();
		if (fillColor == 0) {
			fillColor = Color.WHITE;
		}
		final int width = srcBitmap.getWidth();
		final int height = srcBitmap.getHeight();
		resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(resultBitmap);
		canvas.drawBitmap(srcBitmap, 0.0f, 0.0f, null);
		final Paint paint = new Paint();
		paint.setColor(fillColor);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
		canvas.drawRect(0.0f, 0.0f, width, height, paint);
		result = new BitmapDrawable(res, resultBitmap);
		return result.getBitmap();
	}

	// Update time watch
	public void updateClock() {
		// The time format preference is stored as a string index, "0" by default; parseInt throws
		// if it holds anything other than a number.
		String textClockSelected = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString(
				getString(R.string.preferences_timeformat_key), "0");
		int clockSelectedIndex = Integer.parseInt(textClockSelected);

		// The "aaa" pattern yields the AM/PM marker, upper-cased below for the 12-hour display.
		String amPM = (String) DateFormat.format("aaa", Calendar.getInstance().getTime());

		// Weekday name, month name and two-digit day, followed by a trailing space.
		String dateFormat = "EEEE, MMMM dd ";
		java.util.Date ourJavaDateObject = new java.util.Date();
		SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);

		String s = sdf.format(ourJavaDateObject);
		dateText.setText(s);

		// Index 0 selects 12-hour "hh:mm" with the AM/PM label; any other index selects 24-hour
		// "HH:mm" and clears the label.
		if (clockSelectedIndex == 0) {
			SimpleDateFormat clockFormat = new SimpleDateFormat("hh:mm");
			final Calendar c = Calendar.getInstance();
			timeText.setText("" + clockFormat.format(c.getTime()));
			amPmText.setText("" + amPM.toUpperCase());
		} else {
			SimpleDateFormat clockFormat = new SimpleDateFormat("HH:mm");
			final Calendar c = Calendar.getInstance();
			timeText.setText("" + clockFormat.format(c.getTime()));
			amPmText.setText("");
		}

	}

	// Set signal icon on the signal changed event
	public void setSignalIcon(View view, int asu) {
		// With no SIM the nosim image wins regardless of asu. Otherwise 15 and up shows five bars,
		// 10 to 14 four, 7 to 9 three, 5 and 6 two, and anything lower one.
		if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
			view.setBackgroundResource(R.drawable.nosim);
		} else {
			if (asu >= 15)
				view.setBackgroundResource(R.drawable.signalbar5);
			else if (asu >= 10 && asu < 15)
				view.setBackgroundResource(R.drawable.signalbar4);
			else if (asu >= 7 && asu < 10)
				view.setBackgroundResource(R.drawable.signalbar3);
			else if (asu >= 5 && asu < 7)
				view.setBackgroundResource(R.drawable.signalbar2);
			else
				view.setBackgroundResource(R.drawable.signalbar1);
		}
	}

	// Display operator name on the status panel
	public void updateCarrierName() {
		TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);

		// An empty operator name clears the label, so stale text never remains.
		String currentCarrier = tm.getNetworkOperatorName();
		if (currentCarrier.length() > 0)
			providerText.setText("" + currentCarrier);
		else
			providerText.setText("");
	}

	/**
	 * Uses an image saved as backimage.JPEG in a folder named after the package on external
	 * storage, falling back to the bundled door drawable; both are decoded at screenWidth by
	 * screenHeight.
	 */
	public Bitmap loadBackground() {
		Bitmap bmp = null;

		String packageName = getPackageName();
		File imgFile = new File(Environment.getExternalStorageDirectory() + "/" + packageName + "/backimage.JPEG");

		if (imgFile.exists()) {
			bmp = BitmapDecoder.decodeSampledFile(imgFile, screenWidth, screenHeight);
		} else {
			bmp = BitmapDecoder.decodeSampledResource(appContext, R.drawable.door, screenWidth, screenHeight);
		}
		return bmp;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// Only the first start command runs showLockScreen, which builds and adds the overlay and
		// registers its receivers. Later ones leave the shown overlay in place.
		if (windowManager == null) {
			showLockScreen();
		}
		return super.onStartCommand(intent, flags, startId);

	}

	@Override
	public void onDestroy() {
		// Receivers are unregistered, both telephony listeners stopped with LISTEN_NONE, and the
		// overlay removed from the window manager.
		super.onDestroy();
		if (batteryReceiver != null) this.unregisterReceiver(batteryReceiver);
		if (timeReceiver != null) this.unregisterReceiver(timeReceiver);
		if (telephonyManager != null) {
			telephonyManager.listen(signalListener, PhoneStateListener.LISTEN_NONE);
			telephonyManager.listen(callKillListener, PhoneStateListener.LISTEN_NONE);
		}
		if (rootView != null) {
			windowManager.removeView(rootView);
			rootView = null;
		}
	}
}
