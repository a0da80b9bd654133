/*
 * Handles the merged event stream in files named "uc_yyyyMMdd.log": addEvent wraps parameters in a
 * UcEvent and posts it through BEvent, and write stores it as a "ucEvent" record with id "uc".
 */
package com.torbedor.iReader.Platform.Collection.behavior;

import com.torbedor.iReader.Platform.Collection.behavior.repair.RealtimeEventRecord;
import com.torbedor.iReader.Platform.Collection.behavior.repair.RepairManager;
import com.torbedor.iReader.Platform.Collection.behavior.repair.UcEvent;

import java.util.Map;

/**
 * The merged (UC) event stream: its events go to their own event file.
 */
public class UcEventManager extends RepairManager {
    public UcEventManager() {
        super("uc");
    }

    /**
     * Drops only this stream's files, those prefixed "uc_", older than the reserve days.
     */
    public void start() {
        clearExpired();
    }

    public void addEvent(Map<String, String> params) {
        BEvent.postUcEvent(new UcEvent(params));
    }

    public void write(UcEvent event) {
        write(new RealtimeEventRecord("ucEvent", "uc", event.params));
    }
}
