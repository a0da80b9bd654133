package com.torbedor.iReader.Platform.Collection.behavior;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.torbedor.iReader.Platform.Collection.behavior.repair.EventConfig;
import com.torbedor.iReader.Platform.Collection.behavior.repair.RepairManager;
import com.torbedor.iReader.Platform.Collection.behavior.repair.RepairSettings;

/**
 * The collection thread's timer: what = the scene (1 the main events), arg1 = 1 for the periodic
 * timer (armed again after RepairSettings.uploadTimerMillis). On each tick the scene's event file
 * is handed to its upload listener and old files are dropped.
 */
public class WorkHandler extends Handler {
    public WorkHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        if (!BEvent.initialized) {
            return;
        }
        if (msg.what == 1) {
            BEvent.getRepairManager().clearExpired();
            if (BEvent.realtimeRepairManager != null) {
                BEvent.realtimeRepairManager.clearExpired();
            }
        } else if (BEvent.getConfigs() != null && BEvent.getEventQueues() != null) {
            EventConfig config = (EventConfig) BEvent.getConfigs().get(msg.what);
            RepairManager manager = (RepairManager) BEvent.getEventQueues().get(msg.what);
            if (config != null && manager != null) {
                manager.clearExpired();
                if (config.getUploadListener() != null) {
                    config.getUploadListener().onUpload(config, manager.getLogFile(System.currentTimeMillis()));
                }
            }
        }
        if (msg.arg1 == 1 && msg.what == 1) {
            BEvent.trigUploadTimer(RepairSettings.uploadTimerMillis, 1);
        }
    }
}
