/*
 * Measures how long the app stays in use across activity resumes and pauses, and groups visits
 * into sessions that restart after more than 30 seconds paused. onResume and onPause must be
 * called in pairs. onResume either opens a new session or adds the paused gap to sessionDuration,
 * then registers a receiver for system-dialog closes and an event bus subscription. onPause adds
 * the time since resume, resets the duration when the home or recent-apps key was seen, an
 * IBaseEvent arrived, or the screen is off, and then unregisters both listeners. The receiver and
 * the bus callback talk to the tracker only through its flags.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;
import android.util.Log;

import com.wellatro.news.event.IBaseEvent;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.ThreadMode;

public class AppUsageTracker {

    private static String TAG = "YdEvent";

    /**
     * Set from the broadcast callback and cleared in onResume; onPause reads it to decide whether
     * the duration is reset.
     */
    private volatile boolean wasInBackground = false;
    private boolean mbAboutToExit = false;
    private boolean mbScreenOn = true;

    private long sessionDuration = 0;
    private long sessionStartTime = 0;

    // 监听Home键和最近任务键, 标记应用进入后台
    static class HomeKeyReceiver extends BroadcastReceiver {
        /**
         * Weak, so the registered receiver does not keep the tracker reachable; once the tracker
         * is collected, key presses are only logged.
         */
        public WeakReference<AppUsageTracker> owner;

        public void setOwner(AppUsageTracker appSession) {
            if (appSession != null) {
                owner = new WeakReference<>(appSession);
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                String reason = intent.getStringExtra("reason");
                String whichKey = "";
                if (owner != null) {
                    AppUsageTracker appSession = owner.get();
                    if (appSession != null) {
                        // Only the homekey and recentapps reasons mark the tracker; any other
                        // reason leaves whichKey empty, and the log line below still runs.
                        if ("homekey".equals(reason)) {
                            appSession.wasInBackground = true;
                            whichKey = "homekey";
                        } else if ("recentapps".equals(reason)) {
                            appSession.wasInBackground = true;
                            whichKey = "recentapps";
                        }
                    }
                }

                if (LogUtils.getLogLevel() <= Log.DEBUG) {
                    LogUtils.logVerbose(TAG, whichKey + " pressed");
                }
            }
        }
    }

    private Context context;
    private HomeKeyReceiver homeKeyReceiver = new HomeKeyReceiver();
    private boolean receiverRegistered = false;

    public AppUsageTracker(Context context) {
        this.context = context;
        homeKeyReceiver.setOwner(this);
    }

    public void onResume() {
        long resumeTime = System.currentTimeMillis();
        // lastPauseTime starts at 0 and is set back to 0 after an exit, so in those cases the next
        // resume always counts as a timeout and opens a new session.
        if (isSessionTimeout(resumeTime)) {
            sessionStartTime = TimeUtil.toSessionStartTime(resumeTime);
            sessionDuration = 0;
        } else {
            // Within the timeout the paused gap counts toward the session: paused at 10000 and
            // resumed at 25000 adds 15000 ms.
            long pauseInterval = resumeTime - lastPauseTime;
            // A zero or negative gap, such as the same millisecond or a clock set back, is logged
            // and not added.
            if (pauseInterval > 0) {
                sessionDuration += pauseInterval;
            } else {
                LogUtils.logError(TAG, "Duration is smaller than zero:" + pauseInterval);
            }
        }

        lastResumeTime = resumeTime;
        wasInBackground = false;
        registerListeners();
    }

    private void registerListeners() {
        // The flag keeps the receiver and the bus subscription registered at most once while
        // resumed.
        if (context != null && !receiverRegistered) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            context.registerReceiver(homeKeyReceiver, filter);
            AppEventBus.getInstance().register(this);
            receiverRegistered = true;
        }
    }

    private void unregisterListeners() {
        // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so the flag keeps register and unregister strictly alternating.
        if (context != null && receiverRegistered) {
            context.unregisterReceiver(homeKeyReceiver);
            AppEventBus.getInstance().unregister(this);
            receiverRegistered = false;
        }
    }

    private long lastResumeTime;
    private long lastPauseTime;

    public void onPause() {

        long pauseTime = System.currentTimeMillis();
        // Foreground time for this visit, measured from the last onResume to now.
        long pauseInterval = pauseTime - lastResumeTime;

        if (pauseInterval > 0) {
            sessionDuration += pauseInterval;
        } else {
            LogUtils.logError(TAG, "_Duration is smaller than zero:" + pauseInterval);
        }
        lastPauseTime = pauseTime;
        mbScreenOn = isScreenOn2();
        // Any of these conditions zeroes sessionDuration; sessionStartTime is kept unless the app
        // is about to exit.
        if (wasInBackground || mbAboutToExit || !mbScreenOn) {

            if (LogUtils.getLogLevel() <= Log.VERBOSE) {
                LogUtils.logVerbose(TAG, "wasInBackground:" + wasInBackground
                        + ", mbAboutToExit:" + mbAboutToExit
                        + ", mbScreenOn:" + mbScreenOn);

            }

            sessionDuration = 0;
            // On exit the flag is consumed and lastPauseTime is zeroed, so the next onResume takes
            // the timeout branch.
            if (mbAboutToExit) {
                mbAboutToExit = false;
                sessionStartTime = 0;
                lastPauseTime = 0;
            }
        }
        // Unregistered on every pause, so key presses and bus events are only seen while resumed.
        unregisterListeners();
    }

    private boolean isScreenOn2() {
        if (context == null) {
            return false;
        }
        PowerManager powerManager = (PowerManager) context.getSystemService(Context
                .POWER_SERVICE);
        boolean screenOn = powerManager.isScreenOn();
        return screenOn;

    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent obj) {
        // Any non-null IBaseEvent delivered on the main thread marks the app as about to exit; the
        // flag is acted on at the next onPause.
        if (obj != null && obj instanceof IBaseEvent) {
            mbAboutToExit = true;
        }
    }

    private boolean isSessionTimeout(long currentTime) {
        // The times come from System.currentTimeMillis, so this is 30 seconds; the test is
        // strictly greater, so a gap of exactly 30000 still continues the session.
        final long SESSION_TIMEOUT = 30000;

        long aboutTimoutLength = currentTime - lastPauseTime;

        return aboutTimoutLength > SESSION_TIMEOUT;
    }
}
