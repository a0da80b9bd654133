/*
 * Base class for notification services. Each start intent is dispatched by its notification_action
 * extra to the abstract open, update, click and close hooks. Polling runs only when a subclass
 * makes openPoll return true. In that case onCreate creates a PollHandler, an open action posts an
 * immediate poll, and later polls are scheduled eight hours ahead using message code 1. The
 * service is sticky. On failure it stops itself, first briefly entering the foreground on Android
 * O and later.
 */
package com.wellatro.news.push.notification;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import unnamed.Logger2;
import unnamed.NotificationBuilder;
import unnamed.NotificationProvider;
import unnamed.PollController;
import unnamed.PollHandler;

public abstract class NotificationBaseService extends Service implements NotificationProvider, PollController {
    public static final String EXTRA_DATA_KEY = "extra_data_key";
    /**
     * Created in onCreate only when openPoll is true, and cleared in onDestroy. pollMessage treats
     * null as polling switched off.
     */
    public PollHandler pollHandler;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getStringExtra("notification_action");
            log("action:" + action + "_notificationType: Don't need");
            onAction(action, intent);
        }
        // START_STICKY: after the process is killed, the system recreates the service and may
        // deliver a null intent, which the check above skips.
        return START_STICKY;
    }

    public void onAction(String action, @Nullable Intent intent) {
        // An intent without a notification_action extra is ignored, as are unknown actions.
        if (action == null) {
            return;
        }
        switch (action) {
            case "notification_open":
                log("open");
                open(intent);
                // Runs after the subclass's open. pollMessage ignores the request if a poll is
                // already queued.
                if (openPoll()) {
                    pollMessage(true);
                }
                break;
            case "notification_update":
                log("update");
                update(intent);
                break;
            case "wellatro.intent.action.ACTION_NOTIFICATION_CLICKED":
                log("click");
                click(intent);
                break;
            case "notification_close":
                log("close");
                close(intent);
                break;
        }
    }

    public abstract void open(Intent intent);

    @Override
    public abstract void update(Intent intent);

    public abstract void click(Intent intent);

    public abstract void close(Intent intent);

    @Override
    public void onCreate() {
        super.onCreate();
        // The handler is created before open(null) runs, so it already exists when open executes.
        // Subclasses must accept a null intent in open.
        if (openPoll()) {
            pollHandler = new PollHandler(this, this);
        }
        open(null);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        open(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        log("onDestroy");
        // Drops queued poll messages so no poll fires after the service is destroyed.
        if (pollHandler != null) {
            pollHandler.removeMessages(1);
            pollHandler = null;
        }
    }

    /**
     * Polling stays off unless a subclass overrides this to return true.
     */
    public boolean openPoll() {
        return false;
    }

    @Override
    public void updateData() {
        log("poll:updateData");
    }

    @Override
    public abstract Class getServiceClass();

    @Override
    public abstract String name();

    public void onSuccess(String data) {

    }

    /**
     * A failure ends the service through noDataNeedStopSelf.
     */
    public void onFailure() {
        noDataNeedStopSelf();
    }

    public void noDataNeedStopSelf() {
        Logger2.print(getTag(), "noDataNeedStopSelf");
        if (needsForegroundService()) {
            // On O and later, this posts a blank notification with id -999999 and then removes it.
            // This meets the startForeground requirement of a service started with
            // startForegroundService before stopSelf runs.
            startForeground(-999999, NotificationBuilder.build(this, null,
                    0, "", "", "", false, null, null));
            stopForeground(true);
        }
        stopSelf();
    }

    public boolean needsForegroundService() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    @Override
    public void pollMessage(boolean immediate) {
        // At most one poll message (code 1) is queued at a time. A call while one is pending is
        // ignored.
        if (pollHandler != null && !pollHandler.hasMessages(1)) {
            log("poll:pollMessage:" + immediate);
            if (immediate) {
                pollHandler.sendEmptyMessage(1);
            } else {
                log("poll:pollMessageAtTime:" + nextTime());
                pollHandler.sendEmptyMessageAtTime(1, nextTime());
            }
        }
    }

    /**
     * Replaces any pending poll with one scheduled eight hours from now.
     */
    public void resetPollMessage() {
        if (pollHandler.hasMessages(1)) {
            pollHandler.removeMessages(1);
        }
        pollMessage(false);
    }

    public long nextTime() {
        // 8 × 60 × 60 × 1000 = 28,800,000 ms ahead on the uptime clock that sendEmptyMessageAtTime
        // expects. Uptime pauses in deep sleep, so the real delay can be longer.
        return SystemClock.uptimeMillis() + 8 * 60 * 60 * 1000;
    }

    public void log(String msg) {
        // A null or empty message is logged as "null".
        Logger2.d(getTag(), TextUtils.isEmpty(msg) ? "null" : msg);
    }

    public String getTag() {
        return "notification_log";
    }
}
