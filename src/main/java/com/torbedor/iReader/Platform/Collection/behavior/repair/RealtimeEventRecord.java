package com.torbedor.iReader.Platform.Collection.behavior.repair;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * One collected event: its kind ("eventInfo", "pageInfo"), id, parameters and time.
 */
public class RealtimeEventRecord {
    public final String type;
    public final String eventId;
    public final JSONObject params;
    public final long time = System.currentTimeMillis();

    public RealtimeEventRecord(String type, String eventId, Map<String, String> params) {
        this(type, eventId, params == null ? new JSONObject() : new JSONObject(params));
    }

    public RealtimeEventRecord(String type, String eventId, JSONObject params) {
        this.type = type;
        this.eventId = eventId;
        this.params = params == null ? new JSONObject() : params;
    }

    /** The record as one JSON line of an event file. */
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("event_id", eventId == null ? "" : eventId);
            json.put("params", params);
            json.put("time", time);
        } catch (JSONException e) {
            // the keys are never null
        }
        return json.toString();
    }
}
