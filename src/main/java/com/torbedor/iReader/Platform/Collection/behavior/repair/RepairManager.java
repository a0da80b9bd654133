package com.torbedor.iReader.Platform.Collection.behavior.repair;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.tools.LOG;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes collected events to the day's event file under the collection folder (one JSON line per
 * event) and drops files older than RepairSettings.reserveDays.
 */
public class RepairManager {
    private final String mName;

    public RepairManager() {
        this("events");
    }

    public RepairManager(String name) {
        mName = name;
    }

    /** The file the events of the given day go to. */
    public File getLogFile(long time) {
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(time));
        return new File(BEvent.sLogPath, mName + "_" + day + ".log");
    }

    /** Writes the record on the collection thread. */
    public void addRecord(final RealtimeEventRecord record) {
        BEvent.post(new Runnable() {
            @Override
            public void run() {
                write(record);
            }
        });
    }

    /** Writes the record at once (on the calling thread), e.g. when the app goes away. */
    public void addRecordNow(RealtimeEventRecord record, boolean flush) {
        write(record);
        if (flush) {
            BEvent.trigUploadTimer(0L, 2);
        }
    }

    public synchronized void write(RealtimeEventRecord record) {
        if (BEvent.sLogPath == null || record == null) {
            return;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(getLogFile(record.time), true);
            out.write((record.toJson() + "\n").getBytes("UTF-8"));
        } catch (IOException e) {
            LOG.e(e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // nothing to do
                }
            }
        }
    }

    /** Deletes this manager's event files older than the reserve days. */
    public synchronized void clearExpired() {
        File[] files = BEvent.sLogPath == null ? null : new File(BEvent.sLogPath).listFiles();
        if (files == null) {
            return;
        }
        long limit = System.currentTimeMillis() - RepairSettings.reserveDays * 24L * 3600 * 1000;
        for (File f : files) {
            if (f.getName().startsWith(mName + "_") && f.lastModified() < limit) {
                f.delete();
            }
        }
    }
}
