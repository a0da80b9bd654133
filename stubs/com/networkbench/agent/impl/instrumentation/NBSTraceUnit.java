// Stand-in for the Tingyun APM agent (not served by any registry): only what this app calls.
package com.networkbench.agent.impl.instrumentation;

/** A trace slot that instrumented classes hold; nothing is recorded here. */
public class NBSTraceUnit {
}
