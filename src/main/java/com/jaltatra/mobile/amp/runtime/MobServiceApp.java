/*
 * Holds process-wide state in one eagerly made singleton: the main activity, a Wi-Fi lock, a
 * scale-gesture detector and the view it drives, the AWS thread id, and a handshake for each PB
 * worker thread. A worker calls LockPBWorkerThread with the tag it waits for and blocks. Another
 * thread reads GetPBWorkerLTag to match the call, stores the reply with SetPBWorkerMsg, then calls
 * UnlockPBWorkerThread. A worker entry is made on the first use of a thread id and is never
 * removed.
 */
package com.jaltatra.mobile.amp.runtime;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import java.util.HashMap;
import java.util.concurrent.Semaphore;

/**
 * Keeps the main activity, its services and the state that the native threads share.
 */
public class MobServiceApp {
	private static final MobServiceApp instance = new MobServiceApp();

	public static MobServiceApp Instance() {
		return instance;
	}

	/** A PB worker thread: the call it waits for, the message left for it and its lock. */
	private static class PBWorker {
		volatile long lTag;
		volatile String msg;
		/**
		 * Starts with no permits, so each release lets exactly one acquire through; a release that
		 * comes before the acquire is kept as a permit and is not lost.
		 */
		final Semaphore lock = new Semaphore(0);
	}

	private Activity mainActivity;
	private long mainThreadId;
	private Object clipManager;
	private Object inputManager;
	private WifiManager.WifiLock wifiLock;
	private ScaleGestureDetector scaleGD;
	/**
	 * Volatile because it is written on the UI thread and read from other threads.
	 */
	private volatile ContainerView scaleGestureView;
	private volatile long awsThreadId;
	/**
	 * A plain HashMap, touched only inside the synchronized GetPBWorker.
	 */
	private final HashMap<Integer, PBWorker> pbWorkers = new HashMap<Integer, PBWorker>();

	public Activity getMainActivity() {
		return mainActivity;
	}

	public void setMainActivity(Activity activity) {
		mainActivity = activity;
	}

	public void setMainThreadId(long id) {
		mainThreadId = id;
	}

	public void setClipManager(Object manager) {
		clipManager = manager;
	}

	public void setInputManager(Object manager) {
		inputManager = manager;
	}

	public void InitWifiLock() {
		// Needs setMainActivity to have run, or mainActivity is null here.
		WifiManager wm = (WifiManager) mainActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		wifiLock = wm.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "JaltatraMobile");
		// Acquired at once and held until ReleaseWifiLock.
		wifiLock.acquire();
	}

	public void ReleaseWifiLock() {
		// Does nothing when InitWifiLock never ran or the lock is no longer held.
		if (wifiLock != null && wifiLock.isHeld())
			wifiLock.release();
	}

	public void InitScaleGD(Context context, ScaleGestureDetector.OnScaleGestureListener listener) {
		scaleGD = new ScaleGestureDetector(context, listener);
	}

	public boolean onTouchEventScaleGD(MotionEvent event) {
		// Returns false until InitScaleGD has run.
		return scaleGD != null && scaleGD.onTouchEvent(event);
	}

	public ContainerView GetScaleGestureView() {
		return scaleGestureView;
	}

	public void SetScaleGestureView(ContainerView view) {
		scaleGestureView = view;
	}

	public long GetAWSThreadId() {
		return awsThreadId;
	}

	public void SetAWSThreadId(long id) {
		awsThreadId = id;
	}

	private synchronized PBWorker GetPBWorker(int threadId) {
		PBWorker worker = pbWorkers.get(threadId);
		if (worker == null) {
			worker = new PBWorker();
			pbWorkers.put(threadId, worker);
		}
		return worker;
	}

	public long GetPBWorkerLTag(int threadId) {
		return GetPBWorker(threadId).lTag;
	}

	public void SetPBWorkerMsg(int threadId, String msg) {
		GetPBWorker(threadId).msg = msg;
	}

	/** The PB worker's waiting side: waits for the call tagged lTag and returns its message. */
	public String LockPBWorkerThread(int threadId, long lTag) {
		PBWorker worker = GetPBWorker(threadId);
		// Stored before blocking, so a thread polling GetPBWorkerLTag sees the tag from the moment
		// the worker is about to wait.
		worker.lTag = lTag;
		worker.lock.acquireUninterruptibly();
		// The message is not cleared here; it keeps its value until SetPBWorkerMsg changes it, so
		// the reply has to be set before the release.
		return worker.msg;
	}

	public void UnlockPBWorkerThread(int threadId) {
		GetPBWorker(threadId).lock.release();
	}
}
