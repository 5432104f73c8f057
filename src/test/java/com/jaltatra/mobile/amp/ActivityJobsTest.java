/*
 * Tests how the activity handles its jobs: the back key and rotation, lifecycle forwarding to
 * status listeners and maps, activity results for camera, album, payment and mail requests, and
 * pinch zoom. Each test launches a fresh app through Engine and clears the log, so assertions see
 * only what that test caused. Most checks compare EonAmp log lines, and each posted message
 * appears there with the runtime thread id first.
 */
package com.jaltatra.mobile.amp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.jaltatra.mobile.amp.wnd.AMMapViewContainer;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import ac.id.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class ActivityJobsTest {
	/** Stands for the system's media store: a row's path is /sdcard/DCIM/<id>.jpg, none for a type:id Uri, and no cursor under /gone. */
	public static class MediaStore extends ContentProvider {
		/**
		 * The file that openFile serves for every Uri; a test sets it before delivering a result.
		 */
		static File video;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The /gone case yields no cursor, which lets the video test check that bytes are
			// still copied when no path can be queried.
			if (uri.getPath().startsWith("/gone")) {
				return null;
			}
			String id = args != null ? args[0] : uri.getLastPathSegment();
			MatrixCursor cursor = new MatrixCursor(new String[] { "_data" });
			cursor.addRow(new Object[] { id.contains(":") ? null : "/sdcard/DCIM/" + id + ".jpg" });
			return cursor;
		}

		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
			return ParcelFileDescriptor.open(video, ParcelFileDescriptor.MODE_READ_ONLY);
		}

		/**
		 * Only query and openFile are exercised by the tests; the other overrides return empty
		 * values.
		 */
		public boolean onCreate() { return true; }
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String selection, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	/**
	 * Records every callback of all three listener types as a short string, in order, so a test
	 * can compare the whole sequence against one list.
	 */
	static class Recorder implements JaltatraActivity.ActivityReturnKeyListener, JaltatraActivity.ActivityStatusListener, JaltatraActivity.ActivityResultListener {
		final List<String> calls = new ArrayList<String>();
		public void OnScreenRotation() { calls.add("rotation"); }
		public void OnReturn() { calls.add("return"); }
		public void onNewIntent(Intent intent) { calls.add("intent " + intent.getAction()); }
		public void onPause() { calls.add("pause"); }
		public void onResume() { calls.add("resume"); }
		public void onDestory() { calls.add("destroy"); }
		public void onResult(int resultCode) { calls.add("result " + resultCode); }
	}

	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	/**
	 * JUnit makes a new test instance for each method, so every test starts with an empty
	 * Recorder.
	 */
	private final Recorder recorder = new Recorder();

	@Before
	public void launch() throws Exception {
		// Null means no url extra is added.
		controller = Engine.launch(null);
		activity = controller.get();
		// Drops what launch logged, such as the AmpMain line, so each test sees only its own
		// lines.
		ShadowLog.clear();
	}

	@Test
	public void backKeyGoesToTheRuntimeThreadUnlessAListenerTakesIt() throws Exception {
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// With no return-key listener, the key is consumed and becomes one post of 1334 to the
		// runtime thread, with view 0.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals(Arrays.asList(Engine.posted(0, 1334, 0, 0)), Engine.log());
		// Cleared between the two halves so that the second half can assert that nothing at all
		// was posted.
		ShadowLog.clear();
		activity.setReturnkeyListener(recorder);
		// Once a listener is set, it gets OnReturn and nothing is posted, so the listener replaces
		// the post rather than adding to it.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals(Arrays.asList("return"), recorder.calls);
		assertTrue(Engine.log().isEmpty());
	}

	@Test
	public void rotationTellsTheListenerAndPostsToTheAwsThreadLater() throws Exception {
		// The return-key listener also hears rotations, so the same Recorder covers both.
		activity.setReturnkeyListener(recorder);
		long start = System.currentTimeMillis();
		// The plus sign adds landscape to the current qualifiers, and configurationChange delivers
		// the change to the running activity.
		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange();
		// The listener has already been called when configurationChange returns.
		assertEquals(Arrays.asList("rotation"), recorder.calls);
		// The 1333 post arrives later, so await has to poll the log.
		assertEquals(Engine.posted(0, 1333, 0, 0), Engine.await("JavaPostThreadMessage"));
		// Requires the post to come no sooner than 750 ms after the change began.
		assertTrue(System.currentTimeMillis() - start >= 750);
	}

	@Test
	public void lifecycleReachesStatusListenersAndMaps() {
		activity.addStatusListener(recorder);
		// The map adds itself as a status listener in its constructor, so the test needs no add
		// call for it.
		AMMapViewContainer map = new AMMapViewContainer(activity);
		// Robolectric delivers onPause, onResume and onNewIntent in that order, and the Recorder
		// logs them as pause, resume and intent with the action.
		controller.pause().resume().newIntent(new Intent("ac.id.OPEN"));
		assertEquals(Arrays.asList("pause", "resume", "intent ac.id.OPEN"), recorder.calls);
		// The map made above must be hidden with GONE by pauseAllMap and shown again by
		// resumeAllMap.
		activity.pauseAllMap();
		assertEquals(View.GONE, map.getVisibility());
		activity.resumeAllMap();
		assertEquals(View.VISIBLE, map.getVisibility());
	}

	@Test
	public void cameraVideoIsCopiedIntoTheResultFolder() throws Exception {
		Robolectric.setupContentProvider(MediaStore.class, "media");
		byte[] bytes = new byte[5000];
		// A seeded random fill gives the same 5000 bytes on every run, and the copy is compared
		// with them byte for byte.
		new java.util.Random(1).nextBytes(bytes);
		MediaStore.video = File.createTempFile("video", ".3gp");
		Files.write(MediaStore.video.toPath(), bytes);
		// The results folder is not created here, so the activity has to create it when it copies.
		File folder = new File(activity.getCacheDir(), "results");
		activity.setResultFilePath(folder.getPath());
		// video/1 has a path in the cursor, yet the bytes checked are the ones openFile serves.
		activity.onActivityResult(JaltatraActivity.ACTIVITY_RESULT_CAMERA_VIDEO, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/video/1")));
		File result = new File(activity.getResultFile());
		assertEquals(folder, result.getParentFile());
		assertTrue(result.getName().matches("\\d{14}\\.3gp"));
		assertArrayEquals(bytes, Files.readAllBytes(result.toPath()));
		activity.setResultFilePath(folder.getPath());
		// Under /gone there is no cursor at all, and the same bytes must still land in the folder.
		activity.onActivityResult(JaltatraActivity.ACTIVITY_RESULT_CAMERA_VIDEO, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/gone/2")));
		result = new File(activity.getResultFile());
		assertEquals(folder, result.getParentFile());
		assertArrayEquals(bytes, Files.readAllBytes(result.toPath()));
	}

	@Test
	public void cameraPhotoBecomesTheResultInTheSdDataFolder() throws Exception {
		File photo = File.createTempFile("photo", ".jpg");
		Files.write(photo.toPath(), new byte[] { 1, 2, 3 });
		// Names the file the camera would have written; the result must be a new file holding the
		// same three bytes.
		activity.setResultTempFile(photo.getPath());
		// A photo result carries no intent, so null data has to be accepted.
		activity.onActivityResult(JaltatraActivity.ACTIVITY_RESULT_CAMERA_PHOTO, Activity.RESULT_OK, null);
		File result = new File(activity.getResultFile());
		// The external files folder, because AwsInit's SD-card choice is on after launch.
		assertEquals(activity.getExternalFilesDir(null), result.getParentFile());
		assertTrue(result.getName().matches("\\d{14}\\.jpg"));
		assertArrayEquals(new byte[] { 1, 2, 3 }, Files.readAllBytes(result.toPath()));
	}

	@Test
	public void albumPhotoGivesThePickedPathOrLooksUpTheId() {
		Robolectric.setupContentProvider(MediaStore.class, "media");
		// picked/7 resolves straight from the first query.
		activity.onActivityResult(JaltatraActivity.ACTIVITY_RESULT_ALBUMS_PHOTO, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/picked/7")));
		assertEquals("/sdcard/DCIM/7.jpg", activity.getResultFile());
		// picked/image:42 has no path in its first row, so the activity has to look the id up
		// again.
		activity.onActivityResult(JaltatraActivity.ACTIVITY_RESULT_ALBUMS_PHOTO, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/picked/image:42")));
		assertEquals("/sdcard/DCIM/42.jpg", activity.getResultFile());
	}

	@Test
	public void paymentResultsArePostedWithTheirStatus() throws Exception {
		// Uses the runtime thread's id, so the payment posts match what posted() builds.
		activity.setPaypalThreadID(JaltatraActivity.mThreadId);
		// The handle 7 comes back as the wParam of every payment post.
		activity.setPaymentHandle(7);
		JSONObject json = new JSONObject().put("id", "PAY-1").put("state", "approved");
		// The confirmation is stored under the extra key that the activity reads.
		Intent data = new Intent().putExtra("com.paypal.android.sdk.paymentConfirmation", new PaymentConfirmation(json));
		activity.onActivityResult(JaltatraActivity.ACTIVITY_RESULT_PAYMENT, Activity.RESULT_OK, data);
		activity.onActivityResult(JaltatraActivity.ACTIVITY_RESULT_PAYMENT, Activity.RESULT_CANCELED, null);
		activity.onActivityResult(JaltatraActivity.ACTIVITY_RESULT_PAYMENT, 2, null);
		// After all three results, the stored info is the OK confirmation's JSON indented by 4.
		assertEquals(json.toString(4), activity.getPaymentInfo());
		// RESULT_OK (-1), RESULT_CANCELED (0) and code 2 give lParam 1, 2 and 3 in turn, each with
		// message 66337.
		assertEquals(Arrays.asList(Engine.posted(0, 66337, 7, 1), Engine.posted(0, 66337, 7, 2), Engine.posted(0, 66337, 7, 3)), Engine.log());
	}

	@Test
	public void everyResultCodeReachesTheResultListener() {
		activity.setResultListener(recorder);
		// 42 matches no Activity result constant and still reaches the listener unchanged.
		activity.onActivityResult(JaltatraActivity.ACTIVITY_RESULT_MAIL, 42, null);
		assertEquals(Arrays.asList("result 42"), recorder.calls);
	}

	@Test
	public void pinchZoomPostsBeginChangeAndEndToTheRuntimeThread() {
		// 255 is the desktop window's view id, and every post carries that view's hashCode as its
		// view argument.
		int view = activity.findViewById(255).hashCode();
		// Eleven steps: step 0 puts a second finger down, steps 1 to 9 move both fingers, and step
		// 10 lifts the second finger.
		for (int step = 0; step <= 10; step++) {
			// Pointer index 1 is shifted into the action so that the event says which pointer went
			// down or up.
			int action = step == 0 ? MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT
					: step == 10 ? MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT : MotionEvent.ACTION_MOVE;
			if (step == 0)
				activity.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0, 1));
			activity.dispatchTouchEvent(touch(action, step, 2));
		}
		List<String> log = Engine.log();
		// The first post is 66319 with wParam and lParam 0.
		assertEquals(Engine.posted(view, 66319, 0, 0), log.get(0));
		// The second post is 66317 with a positive wParam; its exact value comes from the detector
		// and is not pinned.
		assertTrue(log.get(1), log.get(1).matches("JavaPostThreadMessage\\(" + JaltatraActivity.mThreadId + "," + view + ",66317,[1-9]\\d*,0,0,0\\)"));
		// The last post is 66318 with wParam 1.
		assertEquals(Engine.posted(view, 66318, 1, 0), log.get(log.size() - 1));
	}

	/** A touch of one or two fingers, spread apart by 30 px a step. */
	private static MotionEvent touch(int action, int step, int fingers) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
		for (int i = 0; i < fingers; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			// The fingers sit symmetrically around x 160: at step 0 they are at 110 and 210, 100
			// apart, and at step 10 at -190 and 510, 700 apart.
			coords[i].x = 160 + (i == 0 ? -1 : 1) * (50 + 30 * step);
			coords[i].y = 235;
		}
		// Event time grows by 20 ms a step from down time 0; meta and button state are 0,
		// precision is 1 on both axes, and device, edge flags, source and flags are 0.
		return MotionEvent.obtain(0, step * 20, action, fingers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}
}
