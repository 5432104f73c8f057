/*
 * Static set-up helpers: Init measures the screen, the start URL is kept for later readers, and
 * UnInit releases the Wi-Fi lock and drops the main activity.
 */
package com.jaltatra.mobile.amp.util;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.jaltatra.mobile.amp.runtime.MobServiceApp;

/**
 * The runtime's set-up and tear-down.
 */
public class SysMiscUtils {
	private static String mStartAppUrl;

	public static void LowLevelInit() {
	}

	/** Returns the screen's diagonal in inches. */
	public static double Init(Activity activity) {
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		// Pixels divided by dots per inch give inches per side; 1080 by 1920 pixels at 480 dpi
		// both ways gives hypot(2.25, 4), about 4.59.
		return Math.hypot(dm.widthPixels / dm.xdpi, dm.heightPixels / dm.ydpi);
	}

	public static void SetStartAppUrl(String url) {
		mStartAppUrl = url;
	}

	public static String GetStartAppUrl() {
		return mStartAppUrl;
	}

	public static void UnInit(Activity activity) {
		MobServiceApp.Instance().ReleaseWifiLock();
		MobServiceApp.Instance().setMainActivity(null);
	}
}
