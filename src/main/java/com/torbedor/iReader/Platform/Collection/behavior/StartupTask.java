/*
 * Appends an "eventInfo" record with id "app_start" and empty parameters to the main event file
 * when run.
 */
package com.torbedor.iReader.Platform.Collection.behavior;

import com.torbedor.iReader.Platform.Collection.behavior.repair.RealtimeEventRecord;

/**
 * Records the app start.
 */
public class StartupTask implements Runnable {

    public StartupTask() {

    }

    @Override
    public void run() {
        BEvent.getRepairManager().write(new RealtimeEventRecord("eventInfo", "app_start", (java.util.Map<String, String>) null));
    }
}
