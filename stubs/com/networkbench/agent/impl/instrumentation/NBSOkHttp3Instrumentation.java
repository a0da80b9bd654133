// Stand-in for the Tingyun APM agent (not served by any registry): only what this app calls.
package com.networkbench.agent.impl.instrumentation;

import okhttp3.OkHttpClient;

/** OkHttp client creation that the agent wrapped: a plain client. */
public class NBSOkHttp3Instrumentation {
    public static OkHttpClient init() {
        return new OkHttpClient();
    }
}
