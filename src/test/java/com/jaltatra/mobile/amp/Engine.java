/*
 * Drives a full launch and reads the engine's log. launch builds MainActivity from an Intent, runs
 * it up to visible, waits for the native AmpMain line, then drains the main looper so that queued
 * UI work has run. The other helpers read or poll the EonAmp log and build the expected line for a
 * posted message.
 */
package com.jaltatra.mobile.amp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import ac.id.MainActivity;

/** Launches MainActivity as the system does and reads the engine stand-in's log. */
public class Engine {
	/** Starts the app, with the start URL when it is given, and waits until it is in AmpMain. */
	public static ActivityController<MainActivity> launch(String url) throws InterruptedException {
		ShadowLog.clear();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
		if (url != null)
			intent.putExtra("url", url);
		// setup runs create, start, postCreate, resume and visible in turn.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		// The AmpMain line may appear only after setup returns, so it is polled for.
		await("AmpMain(");
		// Runs the UI-thread tasks queued meanwhile, such as CreateDesktopWindow's, before any
		// test looks at the views.
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	public static List<String> log() {
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EonAmp"))
			lines.add(item.msg);
		return lines;
	}

	/** Waits up to 5 s for the engine's log line that starts with the given text. */
	public static String await(String start) throws InterruptedException {
		// Each try scans the whole log, so a line logged before the call also matches.
		for (int i = 0; i < 100; i++, Thread.sleep(50))
			for (String line : log())
				if (line.startsWith(start))
					return line;
		throw new AssertionError("no " + start + " in " + log());
	}

	/** The log line of a message posted to the runtime thread. */
	public static String posted(int view, int msg, int wParam, int lParam) {
		// The last two parameters are always 0 in this form; a post with other values needs its
		// own string.
		return "JavaPostThreadMessage(" + JaltatraActivity.mThreadId + "," + view + "," + msg + "," + wParam + "," + lParam + ",0,0)";
	}
}
