/*
 * ThemeColorActivity's list click handler. It saves the choice to the shared preferences file
 * named StartActivity.PREFS_NAME, so reordering the list changes what a saved number means.
 */
package com.dordador.passcodelock.door;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

/**
 * Stores the tapped position as the int "colortheme" and closes the screen.
 */
class ColorThemeItemClickListener implements AdapterView.OnItemClickListener {

	final ThemeColorActivity activity;

	ColorThemeItemClickListener(ThemeColorActivity themeColorActivity) {
		activity = themeColorActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SharedPreferences.Editor editor = activity.getSharedPreferences(StartActivity.PREFS_NAME, Context.MODE_PRIVATE).edit();
		editor.putInt("colortheme", position);
		// commit writes synchronously, so the value is stored before finish closes the screen.
		editor.commit();
		activity.finish();
	}
}
