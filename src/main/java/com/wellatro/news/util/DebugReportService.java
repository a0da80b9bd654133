package com.wellatro.news.util;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.Writer;

import unnamed.LogUploadTask;

/**
 * Answers a "debug" push message: writes a report (device, app version and this process's recent
 * log) to a file and uploads it to the log server, off the main thread, then stops.
 */
public class DebugReportService extends Service {

    public static void start(Context context) {
        context.startService(new Intent(context, DebugReportService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, final int flags, final int startId) {
        new Thread(() -> {
            try {
                File report = writeReport();
                LogUploadTask task = new LogUploadTask(null);
                task.setLogPath(report.getAbsolutePath());
                task.execute();
                report.delete();
            } catch (Exception ignored) {
                // The report is best effort; a failed upload is not retried.
            } finally {
                stopSelf(startId);
            }
        }, "DebugReport").start();
        return START_NOT_STICKY;
    }

    private File writeReport() throws Exception {
        File file = new File(getCacheDir(), "debug_report.txt");
        try (Writer out = new FileWriter(file)) {
            out.write("device: " + Build.MANUFACTURER + " " + Build.MODEL + " (Android " + Build.VERSION.RELEASE + ")\n");
            out.write("app: " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName + "\n\n");
            Process logcat = Runtime.getRuntime().exec(new String[]{"logcat", "-d", "-t", "500",
                    "--pid=" + android.os.Process.myPid()});
            try (BufferedReader in = new BufferedReader(new InputStreamReader(logcat.getInputStream()))) {
                String line;
                while ((line = in.readLine()) != null) {
                    out.write(line);
                    out.write('\n');
                }
            }
        }
        return file;
    }
}
