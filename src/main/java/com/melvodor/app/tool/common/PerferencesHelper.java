/*
 * Stores and fetches single string, boolean and int values by key in app-wide preferences,
 * reaching them through MyApp.getInstance() so callers need no Context. Each read gives a fallback
 * when the key is missing.
 */
package com.melvodor.app.tool.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * This is a singleton over the "com.melvodor.app" file, which is separate from the token file.
 * Every call reopens it and commits synchronously.
 */
public class PerferencesHelper {

	private static final String PREFERENCES_NAME = "com.melvodor.app";

	private PerferencesHelper() {

	}

	private static final PerferencesHelper instance = new PerferencesHelper();

	public static PerferencesHelper getInstance() {
		return instance;
	}

	public void save(String key, String value) {
		SharedPreferences pref = MyApp.getInstance()
				.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);

		SharedPreferences.Editor editor = pref.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public String read(String key) {
		SharedPreferences pref = MyApp.getInstance()
				.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
		// A missing key reads as an empty string rather than null.
		return pref.getString(key, "");
	}

	/**
	 * value is unboxed when stored, so passing null throws NullPointerException.
	 */
	public void saveBoolean(String key, Boolean value) {
		SharedPreferences pref = MyApp.getInstance()
				.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public boolean readBoolean(String key, boolean def) {
		SharedPreferences pref = MyApp.getInstance()
				.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
		// The caller chooses the fallback for a missing key.
		return pref.getBoolean(key, def);
	}
	
	public void saveInt(String key, int value) {
		SharedPreferences pref = MyApp.getInstance()
				.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt(key, value);
		editor.commit();
	}
	
	public int readInt(String key) {
		SharedPreferences pref = MyApp.getInstance().getSharedPreferences(
				PREFERENCES_NAME, Context.MODE_APPEND);
		// A missing key reads as 0, the same as a stored 0.
		return pref.getInt(key, 0);
	}
}
