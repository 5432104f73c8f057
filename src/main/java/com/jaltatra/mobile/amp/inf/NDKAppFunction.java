/*
 * Declares the engine library's entry points, all bound through JNI, so that library must be
 * loaded before any of them is called or the call throws UnsatisfiedLinkError.
 */
package com.jaltatra.mobile.amp.inf;

import com.jaltatra.mobile.amp.runtime.AppAWSService;
import com.jaltatra.mobile.amp.runtime.AppRuntimeService;

/**
 * The JNI functions of the native engine (libEonAmp).
 */
public class NDKAppFunction {
	public static native int JavaGetCurrentThreadId();

	public static native void JavaPostThreadMessage(int threadId, int view, int msg, int wParam, int lParam, int param3, int param4);

	/**
	 * Takes the same arguments as JavaPostThreadMessage plus a text; the plugin-result test shows
	 * a serialised result carried in it.
	 */
	public static native void JavaPostThreadMessageEx(int threadId, int view, int msg, int wParam, int lParam, int param3, int param4, String text);

	public static native void JavaCallPBEventForCordovaPlugin(int threadId, int pluginId, String eventName, String argument);

	public static native void AmpMain(AppAWSService awsService, AppRuntimeService runtimeService, int devType, long testCaseProc, Object reserved);
}
