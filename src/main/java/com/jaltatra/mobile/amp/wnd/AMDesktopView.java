/*
 * Adds nothing to ContainerView; its type marks the content root that AppRuntimeService casts to.
 */
package com.jaltatra.mobile.amp.wnd;

import android.content.Context;

import com.jaltatra.mobile.amp.runtime.ContainerView;

/**
 * The desktop window: the activity's content, which holds the app's windows.
 */
public class AMDesktopView extends ContainerView {
	public AMDesktopView(Context context) {
		super(context);
	}
}
