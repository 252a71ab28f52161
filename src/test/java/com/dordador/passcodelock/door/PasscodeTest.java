/*
 * Drives the two passcode screens with real key clicks. The first screen builds the code digit by
 * digit and, on the fourth digit, starts the second screen with the code in the PinV extra and
 * finishes. The second screen compares its own entry with PinV; only a match writes PinValue and
 * isPin to the app's preference file and offers a backup mail. confirmScreen builds the second
 * screen straight from a chosen PinV, so the mismatch and backspace cases skip the first screen.
 */
package com.dordador.passcodelock.door;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Passcode setup: FlslPassCodeActivity takes four digits, FlslRePassCodeActivity confirms them.
 */
@RunWith(RobolectricTestRunner.class)
public class PasscodeTest {

	@Before
	public void runKeypadFramesInline() {
		// The keypad frames load on the thread pool; run them on the caller so none outlives a test.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@Test
	public void passcodeIsEnteredConfirmedAndMailed() {
		FlslPassCodeActivity first = Robolectric.buildActivity(FlslPassCodeActivity.class).setup().get();
		// The digits are kept as text, so pressing 0, 0, 4 and then 2 gives "0042", not 42.
		press(first, R.id.pbtn0, R.id.pbtn0, R.id.pbtn4);
		assertEquals(3, dotsOn(first));
		press(first, R.id.pbtn2);
		Intent confirm = shadowOf(first).getNextStartedActivity();
		assertEquals(FlslRePassCodeActivity.class.getName(), confirm.getComponent().getClassName());
		assertEquals("0042", confirm.getStringExtra("PinV"));
		// The first screen closes as soon as it hands the code on.
		assertTrue(first.isFinishing());

		FlslRePassCodeActivity second = Robolectric.buildActivity(FlslRePassCodeActivity.class, confirm).setup().get();
		press(second, R.id.pbtn0, R.id.pbtn0, R.id.pbtn4, R.id.pbtn2);
		// Only a matching second entry stores the code and turns the PIN on.
		assertEquals("0042", prefs().getString("PinValue", null));
		assertTrue(prefs().getBoolean("isPin", false));

		// The backup offer mails the passcode and closes the screen.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets the dialog's click handler run before the mail intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent mail = shadowOf(second).getNextStartedActivity();
		assertTrue(mail.getDataString().startsWith("mailto:"));
		// The mailto data carries the passcode itself.
		assertTrue(mail.getDataString().contains("0042"));
		assertTrue(second.isFinishing());
	}

	@Test
	public void mismatchStoresNothingAndClearsForAnotherTry() {
		FlslRePassCodeActivity second = confirmScreen("1234");
		// "1235" against "1234": nothing is stored, no backup dialog opens, the dots clear and the
		// prompt shows the mismatch text.
		press(second, R.id.pbtn1, R.id.pbtn2, R.id.pbtn3, R.id.pbtn5);
		assertFalse(prefs().contains("PinValue"));
		assertFalse(prefs().getBoolean("isPin", false));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(0, dotsOn(second));
		assertEquals(second.getString(R.string.txt_passcode_mismatch),
				((TextView) second.findViewById(R.id.enter_passcode)).getText().toString());

		// The cleared screen accepts another try, and a match then stores the code.
		press(second, R.id.pbtn1, R.id.pbtn2, R.id.pbtn3, R.id.pbtn4);
		assertEquals("1234", prefs().getString("PinValue", null));
	}

	@Test
	public void firstScreenBackspaceDropsDigitsAndClosesWhenEmpty() {
		FlslPassCodeActivity first = Robolectric.buildActivity(FlslPassCodeActivity.class).setup().get();
		press(first, R.id.pbtn1, R.id.pbtn2, R.id.pbtn3, R.id.pbtnD);
		assertEquals(2, dotsOn(first));
		// Deleting, typing and deleting again keeps the digits that are still shown.
		press(first, R.id.pbtnD, R.id.pbtn4, R.id.pbtnD, R.id.pbtn5, R.id.pbtn6, R.id.pbtn7);
		assertEquals("1567", shadowOf(first).getNextStartedActivity().getStringExtra("PinV"));

		FlslPassCodeActivity empty = Robolectric.buildActivity(FlslPassCodeActivity.class).setup().get();
		// Deleting the only digit leaves the screen open; only a delete on an empty entry closes
		// it.
		press(empty, R.id.pbtn8, R.id.pbtnD);
		assertEquals(0, dotsOn(empty));
		assertFalse(empty.isFinishing());
		press(empty, R.id.pbtnD);
		assertTrue(empty.isFinishing());
	}

	@Test
	public void secondScreenBackspaceDropsDigitsAndClosesWhenEmpty() {
		FlslRePassCodeActivity second = confirmScreen("1234");
		// 9, 0, then delete leaves enteredCode "9" with one dot lit.
		press(second, R.id.pbtn9, R.id.pbtn0, R.id.pbtnD);
		assertEquals("9", second.enteredCode);
		assertEquals(1, dotsOn(second));
		press(second, R.id.pbtnD);
		assertEquals(0, dotsOn(second));
		assertFalse(second.isFinishing());
		press(second, R.id.pbtnD);
		assertTrue(second.isFinishing());
		// Closing this screen by deleting stores no passcode.
		assertFalse(prefs().contains("PinValue"));
	}

	private static FlslRePassCodeActivity confirmScreen(String pin) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlslRePassCodeActivity.class).putExtra("PinV", pin);
		return Robolectric.buildActivity(FlslRePassCodeActivity.class, intent).setup().get();
	}

	private static void press(Activity activity, int... ids) {
		for (int id : ids) {
			activity.findViewById(id).performClick();
		}
	}

	/** How many of the four dots show psmallcircleon. */
	private static int dotsOn(Activity activity) {
		Drawable.ConstantState on = activity.getResources().getDrawable(R.drawable.psmallcircleon).getConstantState();
		int count = 0;
		for (int id : new int[] { R.id.pspbtn1, R.id.pspbtn2, R.id.pspbtn3, R.id.pspbtn4 }) {
			// Identity of the ConstantState works here because drawables from the same resource
			// share one state.
			if (activity.findViewById(id).getBackground().getConstantState() == on) {
				count++;
			}
		}
		return count;
	}

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(StartActivity.PREFS_NAME, Context.MODE_PRIVATE);
	}
}
