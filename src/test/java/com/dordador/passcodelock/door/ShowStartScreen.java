/*
 * Prints the launcher screen of the app to standard output while a local HTTP server answers on
 * the port taken from promo_url, serving files from stubs/promo. The launcher activity is found by
 * resolving ACTION_MAIN with CATEGORY_LAUNCHER inside the package, then built and set up. The main
 * looper is idled for five seconds of real time so that background work can post its results.
 * print then walks the view tree depth first.
 */
package com.dordador.passcodelock.door;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import promo.PromoServer;

/**
 * The README's start command (mvn -q test -Dtest=ShowStartScreen): starts the promotion stand-in,
 * starts the activity that the manifest's launcher intent names, as Android does, and prints its
 * screen, one view a line with its id, text and visibility.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowStartScreen {

	@Test
	public void show() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The port comes from the promo_url resource, so the app and the server agree on where to
		// meet.
		HttpServer server = PromoServer.start(Uri.parse(app.getString(R.string.promo_url)).getPort(), new File("stubs/promo"));
		try {
			Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
			ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
			launch.setClassName(app, info.activityInfo.name);
			Activity activity = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
			// The loop idles every 50 ms until five seconds have passed, whatever finishes first.
			for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(50))
				shadowOf(Looper.getMainLooper()).idle();
			System.out.println("Screen of " + info.activityInfo.name + " (title: " + activity.getTitle() + ")");
			print(activity.getWindow().getDecorView(), "");
		} finally {
			// Stopping in finally frees the port even when building or printing fails.
			server.stop(0);
		}
	}

	private static void print(View view, String indent) {
		// Views with no id print no id; for the others the resource entry name is printed.
		String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		// For an image view with a drawable, the drawable's intrinsic width and height are
		// printed.
		String image = view instanceof ImageView && ((ImageView) view).getDrawable() != null ? " image " + ((ImageView) view).getDrawable().getIntrinsicWidth() + "x" + ((ImageView) view).getDrawable().getIntrinsicHeight() : "";
		// Visible views get no mark; the others print gone or invisible.
		String shown = view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " (gone)" : " (invisible)";
		System.out.println(indent + view.getClass().getSimpleName() + id + text + image + shown);
		// Each level of children is printed two spaces deeper than its parent.
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
	}
}
