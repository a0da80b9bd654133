/*
 * Appends a "presetInfo" record whose event id is the preset id to the main event file; a null map
 * is written as an empty object, and the time is taken when the task runs.
 */
package com.torbedor.iReader.Platform.Collection.behavior;

import com.torbedor.iReader.Platform.Collection.behavior.repair.RealtimeEventRecord;

import java.util.Map;

/**
 * Writes a preset event (click, show...) on the collection thread.
 */
public class EventTask implements Runnable {
    private final String mPresetId;
    private final Map<String, String> mParams;
    public EventTask(String presetId, Map<String, String> params) {
        mPresetId = presetId;
        mParams = params;
    }

    @Override
    public void run() {
        BEvent.getRepairManager().write(new RealtimeEventRecord("presetInfo", mPresetId, mParams));
    }
}
