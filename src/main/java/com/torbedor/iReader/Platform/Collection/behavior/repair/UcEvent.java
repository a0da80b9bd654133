package com.torbedor.iReader.Platform.Collection.behavior.repair;

import java.util.HashMap;
import java.util.Map;

/**
 * An event of the merged (UC) event stream: its parameters.
 */
public class UcEvent {
    public final Map<String, String> params = new HashMap<String, String>();

    public UcEvent(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
    }
}
