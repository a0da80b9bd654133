/*
 * Turns parameter text into a JSON object and appends it, with the given type and event id, to the
 * main event file through BEvent's repair manager.
 */
package com.torbedor.iReader.Platform.Collection.behavior;

import com.torbedor.iReader.Platform.Collection.behavior.repair.RealtimeEventRecord;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes an event whose parameters come as JSON text (from web pages) on the collection thread.
 */
public class EventInfoTask implements Runnable {
    private final String mType;
    private final String mEventId;
    private final String mParam;
    public EventInfoTask(String type, String eventId, String param) {
        mType = type;
        mEventId = eventId;
        mParam = param;
    }

    @Override
    public void run() {
        JSONObject params;
        try {
            params = new JSONObject(mParam);
        } catch (JSONException e) {
            params = new JSONObject();
        }
        BEvent.getRepairManager().write(new RealtimeEventRecord(mType, mEventId, params));
    }
}
