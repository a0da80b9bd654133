// Stand-in for the Tingyun APM agent (not served by any registry): only what this app calls.
package com.networkbench.agent.impl.instrumentation;

/** Activity lifecycle hooks: they record nothing. */
public class NBSAppInstrumentation {
    public static void activityCreateEndIns() {
    }

    public static void activityStartEndIns() {
    }

    public static void activityRestartBeginIns(String name) {
    }

    public static void activityRestartEndIns() {
    }

    public static void activityResumeBeginIns(String name) {
    }

    public static void activityResumeEndIns() {
    }
}
