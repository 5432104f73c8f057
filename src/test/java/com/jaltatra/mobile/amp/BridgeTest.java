/*
 * Tests the bridge between JavaScript, the PB worker threads and the native engine, along with
 * resource lookup by name, the barcode scanner's resources, plugin-result posting and tear-down.
 * The worker handshake runs on real threads: a helper thread blocks in LockPBWorkerThread and the
 * test wakes it through the JavaScript API, checking which calls release it and which leave it
 * waiting.
 */
package com.jaltatra.mobile.amp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.net.wifi.WifiManager;
import android.view.LayoutInflater;
import android.view.View;

import com.jaltatra.mobile.amp.runtime.MobServiceApp;
import com.paypal.android.sdk.payments.PayPalService;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.apache.cordova.PluginResult;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import ac.id.MainActivity;
import ac.id.R;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void launch() throws Exception {
		controller = Engine.launch(null);
		activity = controller.get();
		ShadowLog.clear();
	}

	/** A PB worker thread that waits in LockPBWorkerThread for the call tagged 5. */
	private static Thread worker(final String[] got) throws InterruptedException {
		// Reset first so that a reply left over from an earlier worker cannot pass as this
		// worker's result.
		MobServiceApp.Instance().SetPBWorkerMsg(77, null);
		// got is an array so that the lambda can hand the reply back to the test thread.
		Thread thread = new Thread(() -> got[0] = MobServiceApp.Instance().LockPBWorkerThread(77, 5));
		thread.start();
		// Spins until the tag is stored and the thread is parked, so the test's calls never run
		// before the worker is waiting on tag 5.
		while (MobServiceApp.Instance().GetPBWorkerLTag(77) != 5 || thread.getState() != Thread.State.WAITING)
			Thread.sleep(10);
		return thread;
	}

	@Test
	public void javaScriptBridgeQueuesMessagesAndReleasesWaitingWorkers() throws Exception {
		ExposedJsApiForCordovaPlugin api = activity.getJaltatraJSApiObject();
		activity.PushMsgForCordovaPlugin("first");
		activity.PushMsgForCordovaPlugin("second");
		// Messages come back first in, first out, and an empty queue gives an empty string rather
		// than null.
		assertEquals(Arrays.asList("first", "second", ""), Arrays.asList(api.PopMessage(), api.PopMessage(), api.PopMessage()));

		String[] got = new String[1];
		Thread thread = worker(got);
		// 77.2 names thread 77 and plugin 2; tag 4 differs from the awaited 5, so the call returns
		// true but the worker stays blocked.
		assertTrue(api.CallFunctionWithRet("77.2", "4", "stale"));
		// Waits 300 ms to show that the worker is still blocked.
		thread.join(300);
		assertTrue(thread.isAlive());
		// A target without a plugin part is refused with false.
		assertFalse(api.CallFunctionWithRet("77", "5", "no plugin"));
		// The tag matches, so the value is stored and the worker released.
		assertTrue(api.CallFunctionWithRet("77.2", "5", "value"));
		thread.join(2000);
		assertEquals("value", got[0]);

		thread = worker(got);
		// With an empty event name the value reaches the worker even though the tag is 6 and the
		// worker waits on 5, and the call returns an empty string.
		assertEquals("", api.CallbackEvent("77.2", "", "6", "event value"));
		thread.join(2000);
		assertEquals("event value", got[0]);

		// A named event goes to the native side as thread 77, plugin 2, the event name and its
		// argument, and no worker is involved.
		api.CallbackEvent("77.2", "onTap", "0", "arg");
		assertEquals(Arrays.asList("JavaCallPBEventForCordovaPlugin(77,2,onTap,arg)"), Engine.log());
	}

	@Test
	public void pluginResultIsPostedOnlyWithAThread() {
		PluginResult result = new PluginResult(PluginResult.Status.OK, "x");
		JaltatraActivity.threadId = 0;
		// Nothing is posted while threadId is 0.
		JaltatraActivity.sendPluginResultEx(result, "cb1", 3);
		assertTrue(Engine.log().isEmpty());
		JaltatraActivity.threadId = JaltatraActivity.mThreadId;
		JaltatraActivity.sendPluginResultEx(result, "cb1", 3);
		// Reset before the assertion so that a failure does not leave threadId set for other
		// tests.
		JaltatraActivity.threadId = 0;
		// The result goes out as message 5681, with its fields written as key:value pairs
		// separated by semicolons.
		assertEquals(Arrays.asList("JavaPostThreadMessageEx(" + JaltatraActivity.mThreadId
				+ ",0,5681,0,0,0,0,callbackId:cb1;jsinst:3;status:OK;messageType:String;encodedMessage:\"x\")"), Engine.log());
	}

	@Test
	public void resourcesAreFoundByName() {
		assertEquals(R.layout.capture, activity.getLayoutByName("capture"));
		assertEquals(R.drawable.launcher_icon, activity.getDrawableByName("launcher_icon"));
		assertEquals(R.string.app_name, activity.getStringByName("app_name"));
		assertEquals(R.id.preview_view, activity.getIdByName("preview_view"));
		// A name with no resource behind it gives 0.
		assertEquals(0, activity.getIdByName("no_such_view"));
	}

	@Test
	public void barcodeScannerResourcesResolveAndTheCodeIsShown() throws Exception {
		// The array is read by position: slot 2 is a layout, slots 3 and 5 are views inside it,
		// slot 6 is a raw resource, slots 7 to 14 are ids and the remaining slots are colors.
		int[] ids = activity.GetResourceID();
		Resources res = activity.getResources();
		View capture = LayoutInflater.from(activity).inflate(ids[2], null);
		assertNotNull(capture.findViewById(ids[3]));
		assertNotNull(capture.findViewById(ids[5]));
		// Opening the descriptor proves the raw resource exists; it is closed at once.
		res.openRawResourceFd(ids[6]).close();
		for (int i = 7; i <= 14; i++)
			assertEquals("id", res.getResourceTypeName(ids[i]));
		for (int i = 15; i < ids.length; i++)
			assertEquals("color", res.getResourceTypeName(ids[i]));
		assertEquals(0xffcc0000, res.getColor(R.color.viewfinder_laser, null));
		activity.SetQRCode("ABC-123");
		// SetQRCode shows the code as a toast.
		assertEquals("ABC-123", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void destroyUnInitialisesAndInTestModeStopsPayPal() throws Exception {
		Field lockField = MobServiceApp.class.getDeclaredField("wifiLock");
		lockField.setAccessible(true);
		// The lock is private, so it is read by reflection to confirm that launch acquired it.
		WifiManager.WifiLock lock = (WifiManager.WifiLock) lockField.get(MobServiceApp.Instance());
		assertTrue(lock.isHeld());
		// Launcher test mode, as when one of the app's libraries is missing: onDestroy does not end the process.
		Field testMode = JaltatraActivity.class.getDeclaredField("mTestMode");
		testMode.setAccessible(true);
		// mTestMode is static, so it is set on null; finally restores it so later tests get the
		// normal onDestroy.
		testMode.set(null, true);
		// Marks the activity as having used PayPal, so destroy has to stop PayPalService.
		activity.setIsPaypalActivity(true);
		try {
			controller.pause().stop().destroy();
		} finally {
			testMode.set(null, false);
		}
		assertFalse(lock.isHeld());
		// Destroy has released the Wi-Fi lock and cleared the main activity, as UnInit does.
		assertNull(MobServiceApp.Instance().getMainActivity());
		Intent stopped = shadowOf(activity.getApplication()).getNextStoppedService();
		assertEquals(PayPalService.class.getName(), stopped.getComponent().getClassName());
	}
}
