/*
 * Gives the activity's Cordova web view its chrome client, built on the activity's engine, which
 * must be a SystemWebViewEngine or the cast fails.
 */
package com.jaltatra.mobile.amp;

import org.apache.cordova.engine.SystemWebChromeClient;
import org.apache.cordova.engine.SystemWebViewEngine;

/**
 * The web chrome client of the activity's Cordova web view.
 */
public class JaltatraWebChromClient extends SystemWebChromeClient {
	public JaltatraWebChromClient(JaltatraActivity activity) {
		super((SystemWebViewEngine) activity.getCordovaWebViewEngine());
	}
}
