/*
 * Stand-in for libEonAmp, the native app engine, which is not rebuilt here. Each JNI function
 * of com.jaltatra.mobile.amp.inf.NDKAppFunction logs its call and arguments through
 * android.util.Log with the tag EonAmp; AmpMain keeps the runtime thread in the engine, as the
 * app's message loop would, until the process ends.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <unistd.h>
#include <sys/syscall.h>

#define FN(name) JNICALL Java_com_jaltatra_mobile_amp_inf_NDKAppFunction_##name

static void logcall(JNIEnv *env, const char *fmt, ...) {
	char buf[4096];
	va_list ap;
	va_start(ap, fmt);
	vsnprintf(buf, sizeof buf, fmt, ap);
	va_end(ap);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "EonAmp"), (*env)->NewStringUTF(env, buf));
}

/* The string's UTF-8 text, released by the caller with ReleaseStringUTFChars. */
static const char *utf(JNIEnv *env, jstring s) {
	return s ? (*env)->GetStringUTFChars(env, s, NULL) : NULL;
}

static void release(JNIEnv *env, jstring s, const char *c) {
	if (s)
		(*env)->ReleaseStringUTFChars(env, s, c);
}

jint FN(JavaGetCurrentThreadId)(JNIEnv *env, jclass cls) {
	jint tid = (jint) syscall(SYS_gettid);
	logcall(env, "JavaGetCurrentThreadId()=%d", tid);
	return tid;
}

void FN(JavaPostThreadMessage)(JNIEnv *env, jclass cls, jint thread, jint view, jint msg,
		jint w, jint l, jint p3, jint p4) {
	logcall(env, "JavaPostThreadMessage(%d,%d,%d,%d,%d,%d,%d)", thread, view, msg, w, l, p3, p4);
}

void FN(JavaPostThreadMessageEx)(JNIEnv *env, jclass cls, jint thread, jint view, jint msg,
		jint w, jint l, jint p3, jint p4, jstring text) {
	const char *t = utf(env, text);
	logcall(env, "JavaPostThreadMessageEx(%d,%d,%d,%d,%d,%d,%d,%s)", thread, view, msg, w, l, p3, p4, t);
	release(env, text, t);
}

void FN(JavaCallPBEventForCordovaPlugin)(JNIEnv *env, jclass cls, jint thread, jint plugin,
		jstring event, jstring arg) {
	const char *e = utf(env, event), *a = utf(env, arg);
	logcall(env, "JavaCallPBEventForCordovaPlugin(%d,%d,%s,%s)", thread, plugin, e, a);
	release(env, event, e);
	release(env, arg, a);
}

void FN(AmpMain)(JNIEnv *env, jclass cls, jobject aws, jobject runtime, jint devType,
		jlong testCaseProc, jobject reserved) {
	logcall(env, "AmpMain(devType=%d,testCaseProc=%lld)", devType, (long long) testCaseProc);
	for (;;)
		pause();
}
