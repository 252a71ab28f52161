/*
 * ThemeActivity's list click handler. It saves the position in the shared preferences file
 * StartActivity.PREFS_NAME, so reordering the list changes what a saved number means.
 */
package com.dordador.passcodelock.door;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

/**
 * Stores the tapped position as the int "theme" and closes the screen.
 */
class ThemeItemClickListener implements AdapterView.OnItemClickListener {

	final ThemeActivity activity;

	ThemeItemClickListener(ThemeActivity themeActivity) {
		activity = themeActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SharedPreferences.Editor editor = activity.getSharedPreferences(StartActivity.PREFS_NAME, Context.MODE_PRIVATE).edit();
		editor.putInt("theme", position);
		// commit writes synchronously, so the theme is stored before finish closes the screen.
		editor.commit();
		activity.finish();
	}
}
