/*
 * Application subclass that, after the base setup, sets the shared first day of week to Monday.
 */
package com.melvodor.app.tool.common;

import java.util.Calendar;

import com.gartavo.core.GartaVoApp;
import com.gartavo.utils.DateUtils;

public class MyApp extends GartaVoApp {

	@Override
	public void onCreate() {
		super.onCreate();
		DateUtils.FIRST_DAY_OF_WEEK = Calendar.MONDAY;
	}

	
	
}
