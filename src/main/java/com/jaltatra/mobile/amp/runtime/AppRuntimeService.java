/*
 * Binds the runtime to the activity's desktop window. Init must come first, then
 * CreateDesktopWindow, and Release last. Both of those hop to the UI thread, where views may be
 * touched, so the tag and the scale-gesture view change some time after the call returns.
 */
package com.jaltatra.mobile.amp.runtime;

import android.app.Activity;
import android.view.ViewGroup;

import com.jaltatra.mobile.amp.R;
import com.jaltatra.mobile.amp.inf.NDKAppFunction;
import com.jaltatra.mobile.amp.wnd.AMDesktopView;

/**
 * The runtime's window service: it makes the activity's content the desktop window of the
 * runtime thread.
 */
public class AppRuntimeService {
	private Activity mActivity;
	private AMDesktopView mDesktopView;

	public void Init(Activity activity) {
		mActivity = activity;
	}

	/** Called on the runtime thread, whose native id the desktop window's MainView tag holds. */
	public void CreateDesktopWindow() {
		// Read before the hop, because inside run the current thread is the UI thread, not the
		// runtime thread.
		final int threadId = NDKAppFunction.JavaGetCurrentThreadId();
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ViewGroup content = (ViewGroup) mActivity.findViewById(android.R.id.content);
				// Assumes the content's first child is an AMDesktopView; any other view throws
				// ClassCastException here.
				mDesktopView = (AMDesktopView) content.getChildAt(0);
				mDesktopView.setTag(R.id.MainView, threadId);
				MobServiceApp.Instance().SetScaleGestureView(mDesktopView);
			}
		});
	}

	public void Release() {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				MobServiceApp.Instance().SetScaleGestureView(null);
				// Clears the tag that CreateDesktopWindow set, so that the window no longer names
				// a runtime thread.
				mDesktopView.setTag(R.id.MainView, null);
			}
		});
	}
}
