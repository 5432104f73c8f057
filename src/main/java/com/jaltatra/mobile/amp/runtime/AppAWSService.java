/*
 * Stores the native id of whichever thread builds this object as the shared AWS thread id.
 */
package com.jaltatra.mobile.amp.runtime;

import com.jaltatra.mobile.amp.inf.NDKAppFunction;

/**
 * The app window service; the thread that makes it is the AWS thread.
 */
public class AppAWSService {
	public AppAWSService() {
		MobServiceApp.Instance().SetAWSThreadId(NDKAppFunction.JavaGetCurrentThreadId());
	}
}
