/*
 * Registers itself as a status listener when it is built. Hiding switches between GONE and
 * VISIBLE; the lifecycle callbacks do nothing.
 */
package com.jaltatra.mobile.amp.wnd;

import android.content.Intent;

import com.jaltatra.mobile.amp.JaltatraActivity;
import com.jaltatra.mobile.amp.runtime.ContainerView;

/**
 * The window that holds a map; it follows the activity's status.
 */
public class AMMapViewContainer extends ContainerView implements JaltatraActivity.ActivityStatusListener {
	public AMMapViewContainer(JaltatraActivity activity) {
		super(activity);
		activity.addStatusListener(this);
	}

	public void hideMapView(boolean bHide) {
		// GONE rather than INVISIBLE, so a hidden map takes no layout space.
		setVisibility(bHide ? GONE : VISIBLE);
	}

	@Override
	public void onNewIntent(Intent intent) {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onDestory() {
	}
}
