// Stand-in for the Tingyun APM agent (not served by any registry): only what this app calls.
package com.networkbench.agent.impl.instrumentation;

import android.view.ViewGroup;

/** Fragment lifecycle hooks: they record nothing. */
public class NBSFragmentSession {
    private static final NBSFragmentSession INSTANCE = new NBSFragmentSession();

    public static NBSFragmentSession getInstance() {
        return INSTANCE;
    }

    public void fragmentSessionStarted(String name, String fullName) {
    }

    public void fragmentSessionPause(String name, boolean visible) {
    }

    public static void fragmentOnCreateEnd(String name) {
    }

    public static void fragmentOnCreateViewBegin(String name, String fullName, ViewGroup container) {
    }

    public static void fragmentOnCreateViewEnd(String name, String fullName) {
    }

    public static void fragmentSessionResumeBegin(String name, String fullName) {
    }

    public static void fragmentSessionResumeEnd(String name, String fullName) {
    }

    public static void fragmentStartEnd(String name, String fullName) {
    }

    public static void setUserVisibleHint(boolean visible, String name) {
    }
}
