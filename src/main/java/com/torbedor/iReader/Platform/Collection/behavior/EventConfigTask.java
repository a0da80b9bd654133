/*
 * Runs on the collection thread and makes a scene ready to log: it registers the config with
 * BEvent, finds that scene's RepairManager in the event queues or creates and registers one, then
 * appends one record with empty parameters to it.
 */
package com.torbedor.iReader.Platform.Collection.behavior;

import com.torbedor.iReader.Platform.Collection.behavior.repair.EventConfig;
import com.torbedor.iReader.Platform.Collection.behavior.repair.RealtimeEventRecord;
import com.torbedor.iReader.Platform.Collection.behavior.repair.RepairManager;

/**
 * Registers a collection scene (its config and event file) and writes the event to it.
 */
public class EventConfigTask implements Runnable {
    private final EventConfig mConfig;
    private final String mType;
    private final String mEventId;
    public EventConfigTask(EventConfig config, String type, String eventId) {
        mConfig = config;
        mType = type;
        mEventId = eventId;
    }

    @Override
    public void run() {
        // A null config registers nothing and writes nothing.
        if (mConfig == null) {
            return;
        }
        BEvent.addConfigs(mConfig);
        // When the queues map itself is null the lookup yields null, so a fresh manager is made
        // just as for an unknown scene.
        RepairManager manager = BEvent.getEventQueues() == null ? null
                : (RepairManager) BEvent.getEventQueues().get(mConfig.getScene());
        if (manager == null) {
            // For scene 3 the files are named "scene3_yyyyMMdd.log" in the collection folder.
            manager = new RepairManager("scene" + mConfig.getScene());
            BEvent.addEventQueue(mConfig, manager);
        }
        // The cast selects the Map constructor, which turns the null into an empty parameter
        // object.
        manager.write(new RealtimeEventRecord(mType, mEventId, (java.util.Map<String, String>) null));
    }
}
