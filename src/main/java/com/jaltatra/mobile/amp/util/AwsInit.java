/*
 * Keeps the native app's URL and the data-folder choice in static fields; getAppSdDataDir also
 * needs MobServiceApp's main activity to be set.
 */
package com.jaltatra.mobile.amp.util;

import android.content.Context;

import com.jaltatra.mobile.amp.runtime.MobServiceApp;

/**
 * What the native app is started with: its URL and where its data is kept.
 */
public class AwsInit {
	private static String mNativeAppUrl;
	private static boolean mUseSdCard = true;

	public static void setNativeAppUrl(String url) {
		mNativeAppUrl = url;
	}

	public static String getNativeAppUrl() {
		return mNativeAppUrl;
	}

	public static void setUseSdCard(boolean bUseSdCard) {
		mUseSdCard = bUseSdCard;
	}

	/** The app's external files folder with the SD card, else its internal files folder. */
	public static String getAppSdDataDir() {
		Context context = MobServiceApp.Instance().getMainActivity();
		// External storage is used by default because mUseSdCard starts true; getExternalFilesDir
		// can return null when that storage is unavailable, and getPath then throws.
		return (mUseSdCard ? context.getExternalFilesDir(null) : context.getFilesDir()).getPath();
	}
}
