/*
 * An event that can be queued on the collection thread. Each constructor turns its parameters,
 * given as JSON text or as a map, into a JSONObject. run wraps them in a record whose type is the
 * topic, or "realtime" when there is none, and appends it to the file of the event's scene when a
 * config is set and that scene has a registered manager; otherwise it goes to the realtime
 * manager. setEventConfig must be called before run to take effect.
 */
package com.torbedor.iReader.Platform.Collection.behavior.repair;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * An event to hand on at once (run on the collection thread): it goes to the realtime event file,
 * or to its scene's file when it carries an EventConfig.
 */
public class RealtimeEvent implements Runnable {
    /**
     * Becomes the record's type; null falls back to "realtime" in run.
     */
    public final String topic;
    public final String eventId;
    public final JSONObject params;
    /** True when eventId names a preset event. */
    public final boolean preset;
    public EventConfig eventConfig;

    public RealtimeEvent(String eventId, String paramJson) {
        this(null, eventId, parse(paramJson), false);
    }

    public RealtimeEvent(String eventId, Map<String, String> params) {
        // A null map stays null here, and the record then writes it as an empty object.
        this(null, eventId, params == null ? null : new JSONObject(params), false);
    }

    public RealtimeEvent(String presetId, Map<String, String> params, boolean preset) {
        this(null, presetId, params == null ? null : new JSONObject(params), preset);
    }

    public RealtimeEvent(String topic, String eventId, JSONObject params) {
        this(topic, eventId, params, false);
    }

    public RealtimeEvent(String topic, String eventId, JSONObject params, boolean preset) {
        this.topic = topic;
        this.eventId = eventId;
        this.params = params;
        this.preset = preset;
    }

    /**
     * Null text stays null. Text that is not a JSON object, such as "abc", is kept as
     * {"key":"abc"} so the data is not lost.
     */
    private static JSONObject parse(String json) {
        try {
            return json == null ? null : new JSONObject(json);
        } catch (JSONException e) {
            JSONObject o = new JSONObject();
            try {
                o.put("key", json);
            } catch (JSONException ignored) {
                // key is not null
            }
            return o;
        }
    }

    public void setEventConfig(EventConfig config) {
        eventConfig = config;
    }

    @Override
    public void run() {
        // The record is stamped with the time it is written, not the time the event was built.
        RealtimeEventRecord record = new RealtimeEventRecord(topic == null ? "realtime" : topic, eventId, params);
        // All three checks must pass: for example, scene 5 with no registered manager falls
        // through to the realtime file.
        if (eventConfig != null && BEvent.getEventQueues() != null
                && BEvent.getEventQueues().get(eventConfig.getScene()) != null) {
            ((RepairManager) BEvent.getEventQueues().get(eventConfig.getScene())).write(record);
        } else if (BEvent.realtimeRepairManager != null) {
            // If the realtime manager is null as well, the event is not written anywhere.
            BEvent.realtimeRepairManager.write(record);
        }
    }
}
