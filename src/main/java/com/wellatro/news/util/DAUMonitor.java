/*
 * Tracks how long the app is in the foreground and reports sessions through DAUReporter. init is
 * the resume hook: it starts a new session or adds the short gap since the last pause, and
 * registers the home-key receiver and the event bus subscription. onPause adds the time since
 * resume, reports and clears the duration when the app went to the background, is exiting or the
 * screen is off, and unregisters both listeners. The two calls are meant to alternate, since each
 * measures from the timestamp the other stored.
 */
package com.wellatro.news.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;
import android.util.Log;

import unnamed.AppExitEvent;
import unnamed.DAUReporter;
import unnamed.HomeKeyReceiver;
import unnamed.YdLog;
import unnamed.DateUtil;
import unnamed.EventBusManager;

public class DAUMonitor {
    private static String TAG = "YdEvent";
    private Context context;
    private volatile boolean wasInBackground = false;
    private boolean aboutToExit = false;
    private boolean screenOn = true;
    /**
     * Milliseconds counted in the current session, including short pauses that init folds back in.
     */
    private long sessionDuration = 0;
    private long startTime = 0;
    private long lastPauseTime;
    private long lastResumeTime;
    private HomeKeyReceiver homeKeyReceiver = new HomeKeyReceiver();
    private boolean registered = false;

    public static boolean setWasInBackground(DAUMonitor monitor, boolean value) {
        monitor.wasInBackground = value;
        return value;
    }

    public static String getTag() {
        return TAG;
    }

    public DAUMonitor(Context context) {
        this.context = context;
        homeKeyReceiver.setMonitor(this);
    }

    public void init() {
        long now = System.currentTimeMillis();
        // lastPauseTime starts at 0 and is reset to 0 on exit, so the first init after either
        // always starts a new session.
        if (isNewSession(now)) {
            startTime = DateUtil.getStartTime(now);
            sessionDuration = 0;
        } else {
            // A pause of 30 seconds or less counts toward the session: paused at 100000, resumed
            // at 120000 adds 20000.
            long duration = now - lastPauseTime;
            if (duration > 0) {
                sessionDuration += duration;
            } else {
                YdLog.log(TAG, "Duration is smaller than zero:" + duration);
            }
        }
        lastResumeTime = now;
        wasInBackground = false;
        registerReceivers();
    }

    private void registerReceivers () {
        if (context != null) {
            // The registered flag keeps repeated init calls from registering the receiver and
            // subscriber twice.
            if (!registered) {
                IntentFilter planeCampFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                context.registerReceiver(homeKeyReceiver, planeCampFilter);
                EventBusManager.getInstance().register(this);
                registered = true;
            }
        }
    }

    private void unregisterReceivers () {
        if (context != null) {
            if (registered) {
                context.unregisterReceiver(homeKeyReceiver);
                EventBusManager.getInstance().unregister(this);
                registered = false;
            }
        }
    }

    public void onPause() {
        long now = System.currentTimeMillis();
        // Foreground time since the last init; a zero or negative value, e.g. after a clock
        // change, is logged and not added.
        long duration = now - lastResumeTime;
        if (duration > 0) {
            sessionDuration += duration;
        } else {
            YdLog.log(TAG, "_Duration is smaller than zero:" + duration);
        }
        lastPauseTime = now;

        // A null context makes isScreenOn return false, which alone forces a report.
        screenOn = isScreenOn();
        if (wasInBackground || aboutToExit || !screenOn) {
            if (YdLog.getLogLevel() <= Log.VERBOSE) {
                YdLog.debug(TAG, "wasInBackground:" + wasInBackground + ", mbAboutToExit:" + aboutToExit + ", mbScreenOn:" + screenOn);
            }
            // After reporting the duration restarts at zero, but startTime stays unless the app is
            // exiting.
            DAUReporter.report(context, sessionDuration, startTime, System.currentTimeMillis());
            sessionDuration = 0;
            // Clearing lastPauseTime makes the next init see a gap over 30 seconds and open a new
            // session.
            if (aboutToExit) { // start a new session when app exit
                startTime = 0;
                lastPauseTime = 0;
                aboutToExit = false;
            }
        }
        // Listeners are dropped on every pause and re-added by the next init.
        unregisterReceivers();
    }

    private boolean isScreenOn() {
        if (null == context) {
            return false;
        }
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm.isScreenOn();
    }

    /**
     * Delivered through the event bus subscription made in registerReceivers; only flags the exit,
     * which the next onPause acts on.
     */
    public void onEventMainThread(AppExitEvent e) {
        aboutToExit = true;
    }

    // a pause longer than 30 seconds starts a new session
    private boolean isNewSession(long now) {
        return now - lastPauseTime > 30000L;
    }
}
