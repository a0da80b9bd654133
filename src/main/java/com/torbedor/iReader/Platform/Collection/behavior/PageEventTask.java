/*
 * Appends a record of the caller's type, event id and parameters to the main event file, on the
 * collection thread.
 */
package com.torbedor.iReader.Platform.Collection.behavior;

import com.torbedor.iReader.Platform.Collection.behavior.repair.RealtimeEventRecord;

import java.util.Map;

/**
 * Writes an event or page event with its parameters on the collection thread.
 */
public class PageEventTask implements Runnable {
    private final String mType;
    private final String mEventId;
    private final Map<String, String> mParams;
    public PageEventTask(String type, String eventId, Map<String, String> params) {
        mType = type;
        mEventId = eventId;
        mParams = params;
    }

    @Override
    public void run() {
        // The record's time is stamped here, when the task runs, not when it was queued; null
        // parameters become an empty object.
        BEvent.getRepairManager().write(new RealtimeEventRecord(mType, mEventId, mParams));
    }
}
