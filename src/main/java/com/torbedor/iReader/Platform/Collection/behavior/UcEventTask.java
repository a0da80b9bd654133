/*
 * Runs on the collection thread and writes one merged event through BEvent's UC manager.
 */
package com.torbedor.iReader.Platform.Collection.behavior;

import com.torbedor.iReader.Platform.Collection.behavior.repair.UcEvent;

/**
 * Writes a merged (UC) event on the collection thread.
 */
public class UcEventTask implements Runnable {
    private final UcEvent mEvent;
    public UcEventTask(UcEvent event) {
        mEvent = event;
    }

    @Override
    public void run() {
        // With no UC manager set, the event is dropped.
        if (BEvent.getUcEventManager() != null) {
            BEvent.getUcEventManager().write(mEvent);
        }
    }
}
