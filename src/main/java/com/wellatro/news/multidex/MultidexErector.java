/*
 * On devices below API 21 and only in the main process, blocks the calling thread until
 * DexLoadActivity signals back through a Messenger. It then records in shared preferences that
 * this app version is ready, so later starts skip the wait. erectDex starts a helper thread that
 * builds a Looper and a Handler and launches the activity with a Messenger wrapping that Handler;
 * the caller then waits on sLock. When the message arrives, the handler sets sCompleted and
 * notifies sLock, and erectDex quits the helper's Looper and returns. The version code and the
 * process name are cached in static fields after the first successful lookup.
 */
package com.wellatro.news.multidex;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("PMD.PrematureDeclaration")
public class MultidexErector {

    private static final String MULTIDEX_INSTALL = "multidex.install";
    public static final String PROCESS_SUFFIX_LOAD_DEX = ":loaddex";
    /**
     * Set by the handler; erectDex loops on it, so a wake-up while the flag is still false sends
     * the caller back to waiting.
     */
    private static final AtomicBoolean sCompleted = new AtomicBoolean();
    private static final Object sLock = new Object();
    /**
     * Zero means not yet looked up; a failed lookup leaves it at zero, so the next call tries
     * again.
     */
    private static int sCurrentVersion;
    private static String sCurrentProcessName;

    public static void erectDex(Context context) {
        if (shouldWaitForMultidex(context)) {
            // The message has to be handled on another thread, because this one is about to block
            // in wait and could not run a Handler of its own.
            DexInstallDeamonThread thread = new DexInstallDeamonThread(context);
            thread.start();
            while (!sCompleted.get()) {
                synchronized (MultidexErector.sLock) {
                    try {
                        MultidexErector.sLock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Quitting the helper's Looper makes Looper.loop in run return, so the thread ends.
            thread.exit();
        }
    }

    private static int getCurrentApplicationVersion(Context context) {
        int version = sCurrentVersion;
        if (version == 0) {
            try {
                PackageManager pm = context.getPackageManager();
                PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
                if (packageInfo != null) {
                    version = packageInfo.versionCode;
                    sCurrentVersion = version;
                }
            } catch (PackageManager.NameNotFoundException exception) {
                exception.printStackTrace();
            }
        }
        return version;
    }

    private static String getCurrentProcessName(Context context) {
        if (!TextUtils.isEmpty(sCurrentProcessName)) {
            return sCurrentProcessName;
        }
        try {
            int pid = android.os.Process.myPid();
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Matches this process's pid against the running processes. If none matches or the
            // lookup throws, null is returned and nothing is cached, so the next call searches
            // again.
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    sCurrentProcessName = appProcess.processName;
                    return sCurrentProcessName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static boolean isMainProcess(Context context) {
        String processName = getCurrentProcessName(context);
        // A colon marks a secondary process, for example one whose name ends with
        // PROCESS_SUFFIX_LOAD_DEX; a null name also counts as not main.
        if (processName != null && processName.contains(":")) {
            return false;
        }
        if (processName != null && processName.equals(context.getPackageName())) {
            return true;
        }
        return false;
    }

    /**
     * 5.0版本以下才需要阻塞安装
     * 5.0以上的框架自身已经做好了
     *
     * @param context 上下文
     * @return boolean
     */
    private static boolean shouldWaitForMultidex(Context context) {
        if (Build.VERSION.SDK_INT < 21) {
            if (isMainProcess(context)) {
                SharedPreferences sp = context.getSharedPreferences(MULTIDEX_INSTALL, Context.MODE_PRIVATE);
                int currentVersion = sp.getInt("multidex-app-version", 0);
                int appVersion = getCurrentApplicationVersion(context);
                // Example: a stored version of 0 (first run) and a versionCode of 12 differ, so
                // the method returns true. Once the handler has stored 12 with the ready flag, the
                // next start finds 12 == 12 and the flag true, so it returns false. An update to
                // 13 makes the versions differ again.
                if (currentVersion == appVersion) {
                    return sp.getBoolean("multidex-isready", false) ? false : true;
                }
                return true;
            }
            return false;
        }
        return false;
    }

    public static class DexInstallDeamonThread extends Thread {
        private final Context mContext;
        private Looper mLooper;
        private Handler mHandler;

        public DexInstallDeamonThread(Context context) {
            super("multidex-installer");
            mContext = context;
        }

        public void exit() {
            if (mLooper != null) {
                mLooper.quit();
            }
        }

        @Override
        public void run() {
            super.run();
            Looper.prepare();
            mLooper = Looper.myLooper();
            // Handler() binds to the Looper prepared just above, so handleMessage runs on this
            // thread while the caller stays blocked.
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    sCompleted.set(true);
                    synchronized (MultidexErector.sLock) {
                        MultidexErector.sLock.notifyAll();
                    }
                    // The version and the ready flag are written only after the waiter is
                    // released, and apply writes them asynchronously.
                    SharedPreferences sp = mContext.getSharedPreferences(MULTIDEX_INSTALL, Context.MODE_PRIVATE);
                    sp.edit().putInt("multidex-app-version", getCurrentApplicationVersion(mContext))
                            .putBoolean("multidex-isready", true).apply();
                }
            };
            Messenger messenger = new Messenger(mHandler);
            Intent intent = new Intent(mContext, DexLoadActivity.class);
            // NEW_TASK is required because the context passed in need not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("MESSENGER", messenger);
            mContext.startActivity(intent);
            Looper.loop();
        }
    }
}
