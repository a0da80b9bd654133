package com.torbedor.iReader.Platform.Collection.behavior;

import com.torbedor.iReader.Platform.Collection.behavior.repair.RealtimeEventRecord;
import com.torbedor.iReader.Platform.Collection.behavior.repair.RepairManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * The realtime events' file, and the realtime events that could not be handed on (kept as
 * "failed" records to send again).
 */
public class RealtimeRepairManager extends RepairManager {
    public RealtimeRepairManager() {
        super("realtime");
    }

    public void init() {
        clearExpired();
    }

    public void addFailedEvent(String eventId, Map<String, String> data) {
        addRecord(new RealtimeEventRecord("failed", eventId, data));
    }

    public void addFailedEventJson(String eventId, String dataJson) {
        JSONObject params;
        try {
            params = new JSONObject(dataJson);
        } catch (JSONException e) {
            params = new JSONObject();
        }
        addRecord(new RealtimeEventRecord("failed", eventId, params));
    }
}
