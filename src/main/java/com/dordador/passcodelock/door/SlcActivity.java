/*
 * Shows a full-screen PIN lock overlay from a Service. The first start command inflates the lock
 * layout, wires its views, receivers and phone listeners, and then adds it to the window manager
 * as a system window. Typed digits collect in enteredPin, and addDigit and removeDigit keep the
 * four dot images in step with it. At four digits addDigit compares the entry with the stored
 * PinValue and plays either the unlock animations or an error animation. Battery, time, signal and
 * operator views are driven by receivers and listeners that are handed this service; onDestroy
 * unregisters them and removes the overlay.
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
import android.view.ViewGroup;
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
import java.util.Date;

public class SlcActivity extends Service {
	/**
	 * Set to this service in showLockScreen and used for system services, media and wallpaper
	 * lookups. It is static, so it keeps its last value until it is reassigned.
	 */
	public static Context appContext;
	/**
	 * Root of the inflated overlay. It is public and static; onDestroy removes it from the window
	 * manager only when it is non-null, then clears it.
	 */
	public static RelativeLayout lockView;
	/**
	 * These defaults hold until showLockScreen reads the display metrics. loadBackgroundBitmap
	 * passes both values to BitmapDecoder as the target size.
	 */
	public static int screenHeight = 800;
	public static int screenWidth = 480;
	/**
	 * Stays null until showLockScreen is about to add the overlay, so onStartCommand uses it to
	 * build the view only once.
	 */
	WindowManager windowManager;
	RelativeLayout pageOne;
	Animation popupShow;
	Animation popupHide;

	ImageView deviceBackView;
	RelativeLayout contentLayout;
	ImageView handleIcon;
	TelephonyManager telephonyManager;

	boolean soundEnabled;
	boolean silentMode;

	int[] pinColors = { Color.parseColor("#ffffff"), 
			Color.parseColor("#00c7c4"),
			Color.parseColor("#c500ff"),
			Color.parseColor("#ff1700"),
			Color.parseColor("#fee800"),
			Color.parseColor("#00a000"),
			Color.parseColor("#7b00ff"),
			Color.parseColor("#976834"),
			Color.parseColor("#9c8c59"),
			Color.parseColor("#bd002b"),
			Color.parseColor("#896f9f"),
			Color.parseColor("#6ec41b"),
			Color.parseColor("#005dff"),
			Color.parseColor("#fa0085"),
			Color.parseColor("#ffbe0c"),
			Color.parseColor("#74899c"),
			Color.parseColor("#bee300"),
			Color.parseColor("#1ebbfe"),
			Color.parseColor("#ff83f1"),
			Color.parseColor("#ff7900"),
			Color.parseColor("#7d9c73") };

	boolean active = true;

	LinearLayout pinStepGroup;
	SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
	TextView batteryText;

	private ImageView backgroundView;
	private AudioManager audioManager;
	private SharedPreferences lockPrefs;
	private TextView providerText;
	private ImageView wifiIcon;
	private ImageView lockIcon;
	
	private TextView dateText;
	private TextView timeText;
	private TextView amPmText;
	private TextView nameText;
	private AppCstVar appVars;
	private BroadcastReceiver timeTickReceiver;
	private BroadcastReceiver batteryReceiver = new BatteryReceiver(this);
	
	Button button1;
	Button button2;
	Button button3;
	Button button4;
	Button button5;
	Button button6;
	Button button7;
	Button button8;
	Button button9;
	Button button0;
	Button cancelButton;
	ImageView pinDot1;
	ImageView pinDot2;
	ImageView pinDot3;
	ImageView pinDot4;
	int batteryPercent = 0;
	/**
	 * Digits typed so far, from zero to four characters. addDigit refuses a fifth digit, and the
	 * dot images mirror the length.
	 */
	String enteredPin = "";
	/**
	 * Created in showLockScreen and recreated on each successful unlock, with the previous player
	 * released first.
	 */
	MediaPlayer slideSound;

	/**
	 * Drops the last digit and relights the dots to match. The caller must pass enteredPin's
	 * current length, because the cut is taken from pinLength and not from the string. For 2 to 4
	 * the string is cut to pinLength - 1, so "1234" with 4 becomes "123" and dots 1 to 3 stay on.
	 * A value of 1 empties the string and switches every dot off. Any other value, including 0 for
	 * an empty entry, changes nothing.
	 */
	final void removeDigit(int pinLength) {
		if (pinLength == 4) {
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
		
		// There is no branch for length 0, because the pinLength == 1 case has already switched
		// every dot off.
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
	 * Picks one of four level images by quarters of maxCapacity, or the charging image whenever
	 * chargingStatus is non-zero. With maxCapacity 100 the quarter is 25, so 20 gives battery20,
	 * 40 gives battery50, 60 gives battery75 and 80 gives battery100. Integer division truncates:
	 * with 99 the quarter is 24, so 25 already falls in battery50.
	 */
	final void setBatteryIcon(View batteryIcon, int chargePercentage,
			int chargingStatus, int maxCapacity) {
		int quarter = maxCapacity / 4;
		if (chargingStatus == 0) {
			if (chargePercentage <= quarter) {
				batteryIcon.setBackgroundResource(R.drawable.battery20);
			} else if (chargePercentage <= (quarter * 2)
					&& chargePercentage > quarter) {
				batteryIcon.setBackgroundResource(R.drawable.battery50);
			} else if (chargePercentage <= (quarter * 3)
					&& chargePercentage > (quarter * 2)) {
				batteryIcon.setBackgroundResource(R.drawable.battery75);
			} else {
				batteryIcon.setBackgroundResource(R.drawable.battery100);
			}
		} else {
			batteryIcon.setBackgroundResource(R.drawable.battery_charging);
		}
	}

	/**
	 * Appends one digit, relights the dots, and on the fourth digit checks the PIN. Presses after
	 * the fourth digit are dropped until enteredPin is shortened elsewhere.
	 */
	final void addDigit(int digit) {
		if (enteredPin.length() == 4) {
			return;
		}

		// Concatenation appends the int's decimal text, so a digit from 0 to 9 adds exactly one
		// character.
		enteredPin = enteredPin + digit;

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
			// The stored PIN is read fresh at each check. An empty or missing PinValue never
			// matches, so no entry unlocks then.
			String pinValueFromUser = prefs.getString("PinValue", "");
			if (pinValueFromUser.length() > 0
					&& enteredPin.equalsIgnoreCase(pinValueFromUser)) {
				// The keypad page is hidden before the handle and door animations start.
				pageOne.startAnimation(popupHide);
				pageOne.setVisibility(View.GONE);
				// The unlock sound plays only when sound_enable is on and silentMode was not set
				// from the ringer mode read in loadSoundSettings.
				if (soundEnabled) {
					if (!silentMode) {
						if (slideSound != null) slideSound.release();
						slideSound = MediaPlayer.create(appContext,
								R.raw.slidesound);
						slideSound.start();
					}
				}

				// vbtn defaults to true, so a 200 ms vibration happens unless the setting has been
				// switched off.
				boolean vibrateOnBtnPressed = prefs.getBoolean("vbtn", true);

				if (vibrateOnBtnPressed) {
					Vibrator v = (Vibrator) appContext
							.getSystemService(Context.VIBRATOR_SERVICE);
					v.vibrate(200); 
				}
				/*															
				 * Popup hides and we start the handle animation
				 */
				try{
					// The current wallpaper becomes the device backdrop. Any failure to read it is
					// swallowed, and the backdrop stays as it was.
					WallpaperManager wallpaperManager = WallpaperManager.getInstance(appContext);

					final Drawable wallpaperDrawable = wallpaperManager.getDrawable();
					deviceBackView.setBackgroundDrawable(wallpaperDrawable);
				}catch(Exception e){
					
				}
				
				// Turns the handle 30 degrees about a pivot at absolute x 0 and 70% down its own
				// height, over 500 ms. Fill-after keeps it turned once the animation ends.
				RotateAnimation rotateAnim = new RotateAnimation(0, 30, Animation.ABSOLUTE,
						0f, Animation.RELATIVE_TO_SELF, .7f);
				rotateAnim.setInterpolator(new LinearInterpolator());
				rotateAnim.setDuration(500);
				rotateAnim.setFillEnabled(true);
				rotateAnim.setFillAfter(true);

				handleIcon.startAnimation(rotateAnim);

				// The door fade is loaded from R.anim.animation and its listener is given this
				// service. contentLayout is hidden straight after the fade starts, not at its end.
				Animation doorFadeAnimation = AnimationUtils.loadAnimation(
						appContext, R.anim.animation);
				doorFadeAnimation
						.setAnimationListener(new DoorCloseAnimListener(
								this));
				contentLayout.startAnimation(doorFadeAnimation);
				contentLayout.setVisibility(View.GONE);
			} else {
				// A wrong PIN runs errorpasscode on the dot row, with a listener that is given
				// this service. enteredPin stays at four digits here, so further digits are
				// ignored until something clears it.
				Animation errorPasscodeAnim = AnimationUtils
						.loadAnimation(getApplicationContext(),
								R.anim.errorpasscode);
				errorPasscodeAnim
						.setAnimationListener(new PinResetAnimListener(this));
				lockView.findViewById(R.id.pin_step_group).startAnimation(
						errorPasscodeAnim);
			}
		}

	}

	/**
	 * The service is only started, never bound; returning null refuses binding.
	 */
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		// Undoes showLockScreen's registrations: both receivers, both phone-state listeners and
		// the overlay view. Passing LISTEN_NONE with the same listener instances stops their
		// callbacks.
		super.onDestroy();

		if (batteryReceiver != null) {
			unregisterReceiver(batteryReceiver);
		}

		if (timeTickReceiver != null) {
			unregisterReceiver(timeTickReceiver);
		}
		if (telephonyManager != null) {
			telephonyManager.listen(signalListener, PhoneStateListener.LISTEN_NONE);
			telephonyManager.listen(killCallState, PhoneStateListener.LISTEN_NONE);
		}
		if (lockView != null) {
			windowManager.removeView(lockView);
			lockView = null;
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The first start command inflates the lock view and adds it to the window manager. Later
		// ones, such as another screen-off, leave the shown view in place.
		if (windowManager == null) {
			showLockScreen();
		}
		return super.onStartCommand(intent, flags, startId);
	}

	private void loadAnimations() {
		popupShow = AnimationUtils.loadAnimation(this, R.anim.popup_show);
		popupHide = AnimationUtils.loadAnimation(this, R.anim.popup_hide);
	}

	/**
	 * Builds the overlay and everything later used by addDigit, the update methods and onDestroy.
	 * The window is full screen, shown when locked, asks to dismiss the keyguard, and is held in
	 * portrait at the top of the screen.
	 */
	private void showLockScreen() {
		appContext = this;
		
		

		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,

				WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
						| WindowManager.LayoutParams.FLAG_FULLSCREEN
						| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
						| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD,

				PixelFormat.TRANSLUCENT);

		params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		params.gravity = Gravity.TOP;

		
		if (appContext != null) {
			LayoutInflater inflater;
			try {
				inflater = (LayoutInflater) appContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			} catch (Exception e) {
				// If no inflater can be obtained, nothing is shown and windowManager stays null,
				// so a later start command tries again.
				return;
			}
			lockView = (RelativeLayout) inflater.inflate(
					R.layout.lockactivity, null);
			// The application object is cast to AppCstVar. A background bitmap held there takes
			// priority over the one from loadBackgroundBitmap.
			appVars = (AppCstVar) getApplicationContext();
			pageOne = (RelativeLayout) lockView.findViewById(R.id.page_one);
			pinStepGroup = (LinearLayout) lockView
					.findViewById(R.id.pin_step_group);

			
			prefs = getSharedPreferences(StartActivity.PREFS_NAME,
					MODE_PRIVATE);

			loadAnimations();
			
			

			/**
			 * Getting Screen Dimension
			 */
			DisplayMetrics metrics = getResources().getDisplayMetrics();

			// The metrics are read before loadBackgroundBitmap, so the background is decoded to
			// the real screen size rather than the 480 by 800 defaults.
			screenHeight = metrics.heightPixels;
			screenWidth = metrics.widthPixels;

			backgroundView = (ImageView) lockView.findViewById(R.id.surfaceview);

			if (appVars.getLockBackground() != null) {
				BitmapDrawable bitmapDrawable = new BitmapDrawable(
						getResources(), appVars.getLockBackground());
				backgroundView.setBackgroundDrawable(bitmapDrawable);
			} else {
				BitmapDrawable bitmapDrawable = new BitmapDrawable(
						getResources(), loadBackgroundBitmap());
				backgroundView.setBackgroundDrawable(bitmapDrawable);
			}

			deviceBackView = (ImageView) lockView.findViewById(R.id.devic_back);
			lockIcon = (ImageView) lockView.findViewById(R.id.lock);
			handleIcon = (ImageView) lockView.findViewById(R.id.handle);
			contentLayout = (RelativeLayout) lockView.findViewById(R.id.relativeview);
			handleIcon.setOnTouchListener(new PinTouchListener(this));
			// lockscreenisrunning is written as true and committed synchronously before the view
			// is added.
			lockPrefs = getSharedPreferences(StartActivity.PREFS_NAME, MODE_PRIVATE);
			prefsEditor = lockPrefs.edit();
			prefsEditor.putBoolean("lockscreenisrunning", true);
			prefsEditor.commit();
			
			providerText = (TextView) lockView
					.findViewById(R.id.textprovider);
			wifiIcon = (ImageView) lockView.findViewById(R.id.imgwifi);
			// The ubun.ttf typeface from assets is shared by the date, time, AM/PM and name texts.
			Typeface timeTypeface = Typeface.createFromAsset(getAssets(),
					"ubun.ttf");
			dateText = (TextView) lockView.findViewById(R.id.date);
			timeText = (TextView) lockView.findViewById(R.id.timeDisplay);
			amPmText = (TextView) lockView.findViewById(R.id.am_pm);
			nameText = (TextView) lockView.findViewById(R.id.txtname);
			dateText.setTypeface(timeTypeface);
			timeText.setTypeface(timeTypeface);
			amPmText.setTypeface(timeTypeface);
			// Colours come from the lock preferences and each defaults to white. The AM/PM text
			// reuses the time colour key.
			dateText.setTextColor(lockPrefs.getInt("dcolor_Text", Color.WHITE));
			timeText.setTextColor(lockPrefs.getInt("tcolor_Text", Color.WHITE));
			amPmText.setTextColor(lockPrefs.getInt("tcolor_Text", Color.WHITE));
			nameText.setTextColor(lockPrefs.getInt("ncolor_Text", Color.WHITE));
			nameText.setTypeface(timeTypeface);

			// The name falls back to the app name when prefUsername is unset.
			String username = PreferenceManager
					.getDefaultSharedPreferences(this)
					.getString(
							"prefUsername",
							"" + getString(R.string.app_name)
					);

			nameText.setText("" + username);

			// ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current level
			// right after registering, not only on the next change.
			registerReceiver(batteryReceiver, new IntentFilter(
					Intent.ACTION_BATTERY_CHANGED));

			// The listener must exist before listen is called. It is kept in a field so onDestroy
			// can stop the same instance.
			signalListener = new SignalStrengthListener(this);

			telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			telephonyManager.listen(signalListener,
					PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);

			ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
			NetworkInfo wifiNetInfo = cm
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			// The Wi-Fi state is read only once here; none of the receivers registered in this
			// method refresh the icon.
			if (wifiNetInfo.isConnected()) {
				wifiIcon.setVisibility(View.VISIBLE);
				wifiIcon.setBackgroundResource(R.drawable.wifi);
			} else {
				wifiIcon.setVisibility(View.GONE);
			}
			timeTickReceiver = new TimeTickReceiver(this);
			IntentFilter timeZoneTickReceiverFilter = new IntentFilter();

			timeZoneTickReceiverFilter.addAction(Intent.ACTION_TIME_TICK);

			timeZoneTickReceiverFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);

			timeZoneTickReceiverFilter.addAction(Intent.ACTION_TIME_CHANGED);

			// The minute tick, a time-zone change and a set clock all refresh the time.
			registerReceiver(timeTickReceiver, timeZoneTickReceiverFilter);
			// Fills the time and operator fields at once, so they are not blank until the first
			// minute tick.
			updateTime();
			updateOperatorName();

			slideSound = MediaPlayer.create(this, R.raw.slidesound);

			audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			// Starts as false; loadSoundSettings then sets it true for the silent or vibrate
			// ringer modes. That check runs once, so later ringer changes are not picked up.
			silentMode = false;

			button1 = (Button) lockView.findViewById(R.id.pbtn1);
			button2 = (Button) lockView.findViewById(R.id.pbtn2);
			button3 = (Button) lockView.findViewById(R.id.pbtn3);
			button4 = (Button) lockView.findViewById(R.id.pbtn4);
			button5 = (Button) lockView.findViewById(R.id.pbtn5);
			button6 = (Button) lockView.findViewById(R.id.pbtn6);
			button7 = (Button) lockView.findViewById(R.id.pbtn7);
			button8 = (Button) lockView.findViewById(R.id.pbtn8);
			button9 = (Button) lockView.findViewById(R.id.pbtn9);
			button0 = (Button) lockView.findViewById(R.id.pbtn0);

			cancelButton = (Button) lockView.findViewById(R.id.cancel);

			// Same preferences file as prefs and lockPrefs. Number_Color tints every keypad label
			// and the cancel button, with white as the default.
			SharedPreferences numberPrefs = getSharedPreferences(StartActivity.PREFS_NAME, MODE_PRIVATE);
			
			button0.setTextColor(numberPrefs.getInt("Number_Color", Color.WHITE));
			button1.setTextColor(numberPrefs.getInt("Number_Color", Color.WHITE));
			button2.setTextColor(numberPrefs.getInt("Number_Color", Color.WHITE));
			button3.setTextColor(numberPrefs.getInt("Number_Color", Color.WHITE));
			button4.setTextColor(numberPrefs.getInt("Number_Color", Color.WHITE));
			button5.setTextColor(numberPrefs.getInt("Number_Color", Color.WHITE));
			button6.setTextColor(numberPrefs.getInt("Number_Color", Color.WHITE));
			button7.setTextColor(numberPrefs.getInt("Number_Color", Color.WHITE));
			button8.setTextColor(numberPrefs.getInt("Number_Color", Color.WHITE));
			button9.setTextColor(numberPrefs.getInt("Number_Color", Color.WHITE));
			cancelButton.setTextColor(numberPrefs.getInt("Number_Color", Color.WHITE));

			pinDot1 = (ImageView) lockView.findViewById(R.id.pspbtn1);
			pinDot2 = (ImageView) lockView.findViewById(R.id.pspbtn2);
			pinDot3 = (ImageView) lockView.findViewById(R.id.pspbtn3);
			pinDot4 = (ImageView) lockView.findViewById(R.id.pspbtn4);
			// Each digit button gets its own listener class, and all of them are given this
			// service; cancel gets the backspace listener.
			button0.setOnClickListener(new KeypadDigit0Listener(this));

			button1.setOnClickListener(new KeypadDigit1Listener(this));

			button2.setOnClickListener(new KeypadDigit2Listener(this));

			button3.setOnClickListener(new KeypadDigit3Listener(this));

			button4.setOnClickListener(new KeypadDigit4Listener(this));

			button5.setOnClickListener(new KeypadDigit5Listener(this));

			button6.setOnClickListener(new KeypadDigit6Listener(this));

			button7.setOnClickListener(new KeypadDigit7Listener(this));

			button8.setOnClickListener(new KeypadDigit8Listener(this));

			button9.setOnClickListener(new KeypadDigit9Listener(this));

			cancelButton.setOnClickListener(new PinBackspaceListener(this));

			// Must run after prefs and audioManager are set, because it reads both.
			loadSoundSettings();

			// On the thread-pool executor, FrameLoadTask can run alongside other AsyncTasks
			// instead of waiting behind them on the serial executor.
			new FrameLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

			// windowManager is assigned only here, just before addView, which makes it the marker
			// that onStartCommand checks.
			windowManager = (WindowManager) (appContext
					.getSystemService(WINDOW_SERVICE));
			windowManager.addView(lockView, params);
			// The call-state listener is registered last, after the overlay is in place, and
			// onDestroy stops it.
			killCallState = new SlcCallStateKillListener(this);
			telephonyManager.listen(killCallState, PhoneStateListener.LISTEN_CALL_STATE);
		}
	}

	private void loadSoundSettings() {
		// sound_enable defaults to true. silentMode is only ever set to true here and never back
		// to false.
		soundEnabled = prefs.getBoolean("sound_enable", true);

		if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT
				|| audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
			silentMode = true;
		}
	}

	/**
	 * Returns a new bitmap in the input's size and leaves the input unchanged. SRC_ATOP paints the
	 * tint only where the drawn image has alpha, so with an opaque tint each pixel keeps its own
	 * alpha but takes the tint colour. A tintColor of 0, which is fully transparent, is replaced
	 * by white.
	 */
	protected Bitmap tintBitmap(Bitmap blurryImageBitmap, int tintColor) {
		int finalTintColor;
		if (tintColor == 0) {
			finalTintColor = Color.WHITE;
		} else {
			finalTintColor = tintColor;
		}

		Resources resources = this.getResources();
		int width = blurryImageBitmap.getWidth();
		int height = blurryImageBitmap.getHeight();
		Bitmap tintedBitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(tintedBitmap);
		canvas.drawBitmap(blurryImageBitmap, 0, 0, null);
		Paint paint = new Paint();

		paint.setColor(finalTintColor);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
		canvas.drawRect(0, 0, width, height, paint);
		return new BitmapDrawable(resources, tintedBitmap).getBitmap();
	}

	/**
	 * Writes the date, time and AM/PM texts for the current moment. The time-format preference is
	 * parsed as an int with "0" as the default, and a non-numeric stored value makes parseInt
	 * throw. 0 selects 12-hour hh:mm with an upper-case marker; any other number selects 24-hour
	 * HH:mm with the marker blank. At 14:05, 0 gives "02:05" with "PM" and 1 gives "14:05" with
	 * "".
	 */
	public void updateTime() {
		String timeHourFormatString = "aaa";

		int timeFormat = (Integer.parseInt(PreferenceManager
				.getDefaultSharedPreferences(getBaseContext()).getString(
						getString(R.string.preferences_timeformat_key), "0")));
		timeHourFormatString = (String) DateFormat.format(timeHourFormatString,
				Calendar.getInstance().getTime());
		// The pattern gives the full weekday, the full month name and a two-digit day, with a
		// trailing space, in the default locale.
		SimpleDateFormat dateSDF = new SimpleDateFormat("EEEE, MMMM dd ");
		Date dateToDisplay = new Date();
		dateText.setText(dateSDF.format(dateToDisplay));
		if (timeFormat == 0) {
			SimpleDateFormat timeSDF = new SimpleDateFormat("hh:mm");
			Calendar now = Calendar.getInstance();
			timeText.setText("" + timeSDF.format(now.getTime()));
			amPmText.setText("" + timeHourFormatString.toUpperCase());
		} else {
			SimpleDateFormat timeSDF = new SimpleDateFormat("HH:mm");
			Calendar now = Calendar.getInstance();
			timeText.setText("" + timeSDF.format(now.getTime()));
			amPmText.setText("");
		}
	}

	public void setSignalIcon(View signalIcon, int signalStrength) {
		// An absent SIM shows nosim, and the strength value is not used then.
		if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
			signalIcon.setBackgroundResource(R.drawable.nosim);
		} else {
			// Strength maps to bars as follows: 15 and up gives signalbar5, 10 to 14 gives 4, 7 to
			// 9 gives 3, 5 and 6 give 2. Anything lower, negative values included, gives
			// signalbar1.
			if (signalStrength >= 15) {
				signalIcon.setBackgroundResource(R.drawable.signalbar5);
			} else if (signalStrength >= 10 && signalStrength < 15) {
				signalIcon.setBackgroundResource(R.drawable.signalbar4);
			} else if (signalStrength >= 7 && signalStrength < 10) {
				signalIcon.setBackgroundResource(R.drawable.signalbar3);
			} else if (signalStrength >= 5 && signalStrength < 7) {
				signalIcon.setBackgroundResource(R.drawable.signalbar2);
			} else {
				signalIcon.setBackgroundResource(R.drawable.signalbar1);
			}
		}
	}

	/**
	 * Created in showLockScreen and kept here so that onDestroy can pass the same instance with
	 * LISTEN_NONE.
	 */
	SignalStrengthListener signalListener;
	private SlcCallStateKillListener killCallState;

	/**
	 * Shows the network operator name, or clears the text when the name is empty. It goes through
	 * the static appContext and providerText, so showLockScreen must have run first.
	 */
	public void updateOperatorName() {

		String operatorName = ((TelephonyManager) appContext
				.getSystemService(Context.TELEPHONY_SERVICE))
				.getNetworkOperatorName();
		if (operatorName.length() > 0) {
			providerText.setText("" + operatorName);
		} else {
			providerText.setText("");
		}

	}

	

	/**
	 * Uses backimage.JPEG, under a folder named after the package on external storage, when that
	 * file exists; otherwise it uses the door drawable. Either way BitmapDecoder gets the current
	 * screenWidth and screenHeight as the target size. The file is checked on every call, so a
	 * newly saved image is picked up the next time.
	 */
	public Bitmap loadBackgroundBitmap() {
		String packageName = getPackageName();
		File sdCardDir = new File(Environment.getExternalStorageDirectory()
				+ "/" + packageName + "/backimage.JPEG");
		Bitmap userImageBitmap;
		if (sdCardDir.exists()) {
			userImageBitmap = BitmapDecoder.decodeSampledFile(sdCardDir,
					screenWidth, screenHeight);
		} else {
			userImageBitmap = BitmapDecoder
					.decodeSampledResource(appContext, R.drawable.door,
							screenWidth, screenHeight);
		}
		return userImageBitmap;

	}
}
