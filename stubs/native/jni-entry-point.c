/* Stand-in for libjni-entry-point.so, the native side of the Bugsnag NDK crash test screen
 * (com.bugsnag.android.ndk.test.MainActivity). The real library notifies Bugsnag or raises the
 * named native fault; this one does nothing, so the screen runs without crashing the process. */
#include <jni.h>

#define NOOP(name) JNIEXPORT void JNICALL \
    Java_com_bugsnag_android_ndk_test_MainActivity_##name(JNIEnv *env, jobject thiz) {}

NOOP(nativeNotify)
NOOP(causeFpe)
NOOP(causeNpe)
NOOP(causeBus)
NOOP(causeAbort)
NOOP(causeTrap)
NOOP(causeIll)
NOOP(causeCppFpe)
NOOP(causeCppNpe)
NOOP(causeCppBus)
NOOP(causeCppAbort)
NOOP(causeCppTrap)
NOOP(causeCppIll)
