// Stand-in for the Tingyun APM agent (not served by any registry): only what this app calls.
package com.networkbench.agent.impl.instrumentation;

import com.google.gson.Gson;

/** Gson parsing that the agent wrapped: parses with the given Gson. */
public class NBSGsonInstrumentation {
    @SuppressWarnings("unchecked")
    public static <T> T fromJson(Gson gson, String json, Class<?> type) {
        return (T) gson.fromJson(json, type);
    }
}
