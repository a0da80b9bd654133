// Stand-in for the Tingyun APM agent (not served by any registry): only what this app calls.
package com.networkbench.agent.impl.instrumentation;

/** Trace start hooks: no tracing is done. */
public class NBSTraceEngine {
    public static void startTracing(String name) {
    }

    public static void startTracingInFragment(String name) {
    }
}
