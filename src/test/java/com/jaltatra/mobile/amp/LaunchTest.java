/*
 * Tests the launch: the web view and its chrome client, the desktop window with its splash image
 * and runtime-thread tag, the device type handed to AmpMain, removal of the splash once the app
 * has loaded, and the URL and data-folder settings made by initNDK.
 */
package com.jaltatra.mobile.amp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.jaltatra.mobile.amp.runtime.MobServiceApp;
import com.jaltatra.mobile.amp.util.AwsInit;
import com.jaltatra.mobile.amp.util.SysMiscUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ac.id.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void launchShowsTheSplashOnTheDesktopAndEntersAmpMain() throws Exception {
		MainActivity activity = Engine.launch("http://localhost/app").get();
		WebView web = activity.getCordovaWebView();
		// The bundled index page is loaded whatever the url extra holds; the extra becomes the
		// start URL instead.
		assertEquals("file:///android_asset/www/index.html", shadowOf(web).getLastLoadedUrl());
		assertTrue(shadowOf(web).getWebChromeClient() instanceof JaltatraWebChromClient);
		ViewGroup desktop = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// 255 is the desktop window's id, which the other tests use to find it.
		assertEquals(255, desktop.getId());
		assertTrue(desktop instanceof com.jaltatra.mobile.amp.wnd.AMDesktopView);
		ImageView splash = (ImageView) desktop.getChildAt(0);
		assertEquals(ac.id.R.drawable.launcher_image_portrait, shadowOf(splash.getDrawable()).getCreatedFromResId());
		assertEquals(ImageView.ScaleType.FIT_XY, splash.getScaleType());
		// FIT_XY together with the desktop's width means the splash fills the window.
		assertEquals(desktop.getWidth(), splash.getWidth());
		assertEquals(ac.id.R.drawable.launcher_icon, activity.getApplicationIcon());
		assertSame(activity, MobServiceApp.Instance().getMainActivity());
		// The default qualifiers give device type 104.
		assertEquals("AmpMain(devType=104,testCaseProc=0)", Engine.await("AmpMain("));
		// The tag holds the runtime thread's id, set by CreateDesktopWindow on that thread.
		assertEquals(JaltatraActivity.mThreadId, desktop.getTag(R.id.MainView));
		assertEquals("http://localhost/app", SysMiscUtils.GetStartAppUrl());
	}

	@Test
	public void deviceClassFollowsTheScreenDiagonal() throws Exception {
		RuntimeEnvironment.setQualifiers("w480dp-h800dp-mdpi");
		Engine.launch(null);
		// At mdpi, the smaller screen gives 105 and the larger gives 2, following their diagonals.
		assertEquals("AmpMain(devType=105,testCaseProc=0)", Engine.await("AmpMain("));
		RuntimeEnvironment.setQualifiers("w800dp-h1280dp-mdpi");
		Engine.launch(null);
		assertEquals("AmpMain(devType=2,testCaseProc=0)", Engine.await("AmpMain("));
	}

	@Test
	public void landscapeShowsTheLandscapeSplash() throws Exception {
		// Without a plus sign the qualifiers are replaced outright.
		RuntimeEnvironment.setQualifiers("land");
		ImageView splash = (ImageView) ((ViewGroup) Engine.launch(null).get().findViewById(255)).getChildAt(0);
		assertEquals(ac.id.R.drawable.launcher_image_landscape, shadowOf(splash.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void appLoadedRemovesTheSplash() throws Exception {
		MainActivity activity = Engine.launch(null).get();
		ViewGroup desktop = activity.findViewById(255);
		ImageView splash = (ImageView) desktop.getChildAt(0);
		// A later child is added so the test can see updateSplash move the splash on top, to index
		// 1.
		desktop.addView(new ImageView(activity));
		activity.updateSplash();
		assertSame(splash, desktop.getChildAt(1));
		activity.onAppLoaded();
		// onAppLoaded takes the splash out, leaving only the other child.
		assertNull(splash.getParent());
		assertEquals(1, desktop.getChildCount());
		// A second updateSplash after removal must not throw.
		activity.updateSplash();
	}

	@Test
	public void initNdkKeepsTheUrlAndTheSdCardChoice() throws Exception {
		MainActivity activity = Engine.launch(null).get();
		// Launch has already set the built-in native app URL and turned the SD-card choice on.
		assertEquals("http://203.0.113.10/simpt", AwsInit.getNativeAppUrl());
		assertEquals(activity.getExternalFilesDir(null).getPath(), AwsInit.getAppSdDataDir());
		// false switches the data folder to internal storage.
		JaltatraActivity.initNDK("http://localhost/other", false);
		assertEquals("http://localhost/other", AwsInit.getNativeAppUrl());
		assertEquals(activity.getFilesDir().getPath(), AwsInit.getAppSdDataDir());
		// Restores launch's values, since they are static and later tests in the same process read
		// them.
		JaltatraActivity.initNDK("http://203.0.113.10/simpt", true);
	}
}
