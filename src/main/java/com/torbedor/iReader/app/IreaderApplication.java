package com.torbedor.iReader.app;

import android.app.Application;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The reader's own Application object; IreaderApi attaches the host's context to it and calls
 * its onCreate. It also runs tasks on the main thread and in the background.
 */
public class IreaderApplication extends Application {
    private static IreaderApplication sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();

    public static synchronized IreaderApplication getInstance() {
        if (sInstance == null) {
            sInstance = new IreaderApplication();
        }
        return sInstance;
    }

    /** The reader's start (IreaderApi.onCreate): the device's facts, the event collection and the global pop-ups' data. */
    @Override
    public void onCreate() {
        super.onCreate();
        DeviceInfor.init(this);
        com.torbedor.iReader.Platform.Collection.behavior.BEvent.init(this);
        com.torbedor.iReader.globalDialog.GlobalDialogMgr.getInstance().fetchDialogData();
    }

    /** Same as getInstance. */
    public static IreaderApplication a() {
        return getInstance();
    }

    /** Same as getHandler. */
    public Handler c() {
        return getHandler();
    }

    /** Handler of the main thread. */
    public Handler getHandler() {
        return mHandler;
    }

    public Handler getMainHandler() {
        return mHandler;
    }

    public void post(Runnable task) {
        mHandler.post(task);
    }

    /** Runs the task now when on the main thread, else posts it there. */
    public void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mHandler.post(task);
        }
    }

    public void runOnMainThread(Runnable task) {
        runOnUiThread(task);
    }

    /** Runs the task on a background thread. */
    public void execute(Runnable task) {
        mExecutor.execute(task);
    }

    /** Resources of the host app the reader runs in (its own, as they share the package). */
    public Resources getHostResources() {
        return getResources();
    }

    public String getHostPackageName() {
        return getPackageName();
    }
}
