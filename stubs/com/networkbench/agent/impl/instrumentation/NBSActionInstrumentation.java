// Stand-in for the Tingyun APM agent (not served by any registry): only what this app calls.
package com.networkbench.agent.impl.instrumentation;

import android.view.View;

/** User-action hooks: they record nothing. */
public class NBSActionInstrumentation {
    public static void onClickEventEnter(View view, Object owner) {
    }

    public static void onClickEventExit() {
    }

    public static void onItemClickEnter(View view, int position, Object owner) {
    }

    public static void onItemClickExit() {
    }

    public static void onLongClickEventEnter(View view, Object owner) {
    }

    public static void onLongClickEventExit() {
    }

    public static void onPageSelectedEnter(int position, Object owner) {
    }

    public static void onPageSelectedExit() {
    }
}
