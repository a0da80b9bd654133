/*
 * Runs the hot-search recommendation notification as a service driven by the base class's open,
 * update, close and click hooks. Open and update start the scheduler's polling while hot search is
 * enabled. Close cancels polling, counts the dismissal and, for a recommend-tagged dismissal,
 * pushes the next hot search back by a day and reports it. Clicks reach the app as an event when
 * it is in the foreground, or by launching NewsActivity otherwise.
 */
package com.wellatro.news.push.notification.recommend;

import android.content.Intent;
import android.os.SystemClock;

import com.wellatro.news.push.notification.NotificationBaseService;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.yd_annotations.notification.NotificationService;

import org.greenrobot.eventbus.EventBus;

import unnamed.AppContext;
import unnamed.AppStateMonitor;
import unnamed.ClickUtil2;
import unnamed.HotSearchManager;
import unnamed.HotSearchSettings;
import unnamed.InsightConfig;
import unnamed.Logger2;
import unnamed.NotificationClickEvent;
import unnamed.NotificationReporter;
import unnamed.NotificationScheduler;

@NotificationService
public class NotificationRecommendService extends NotificationBaseService {
    public final void handleIntent(Intent intent) {
        // Intents that are null or carry no extras are ignored, since the extras are the only
        // payload passed on.
        if (intent != null && intent.getExtras() != null) {
            boolean foreground = AppStateMonitor.getInstance().isForeground();
            // In the foreground, the running UI gets the click as a NotificationClickEvent on the
            // default EventBus instead of a new activity start.
            if (foreground) {
                NotificationClickEvent event = new NotificationClickEvent(intent);
                EventBus.getDefault().post(event);
            } else {
                Intent newIntent = new Intent(AppContext.getContext(), NewsActivity.class);
                // NEW_TASK is required to start an activity from a service context. SINGLE_TOP
                // reuses a NewsActivity already on top of its task rather than stacking another.
                newIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                newIntent.putExtras(intent.getExtras());
                startActivity(newIntent);
            }
        }
    }

    /** The hot-search callback of this service: registered on the first updateData, removed at destroy. */
    private HotSearchManager.Callback updateCallback;

    public final void subscribeUpdates() {
        // Only the first call registers the callback; later updateData calls keep that one
        // listener, which fires "notification_update".
        if (updateCallback != null) {
            return;
        }
        updateCallback = new HotSearchManager.Callback() {
            @Override
            public void onResult(boolean isToday, String tfRequestId) {
                onAction("notification_update", null);
            }

            @Override
            public void onFailure() {
            }

            @Override
            public void onCancel() {
            }
        };
        HotSearchManager.getInstance().registerCallback(updateCallback);
    }

    @Override
    public void click(Intent intent) {
        handleIntent(intent);
    }

    @Override
    public void close(Intent intent) {
        NotificationScheduler.getInstance().cancelPoll(this);
        Logger2.debug("notification_log","onNotificationHotSearchAction:cancel");
        // The dismissal counter rises on every close, even when the intent is null or not tagged
        // as a recommendation.
        int cancelCount = InsightConfig.getInstance().getNotificationCancelCount() + 1;
        InsightConfig.getInstance().setNotificationCancelCount(cancelCount);
        if(intent != null){
            String action = intent.getAction();
            boolean fromRecommend = intent.getBooleanExtra("from_notification_recommend", false);
            // Both the action string and the boolean extra must match; either alone skips the
            // reschedule and the report.
            if("from_notification_recommend".equals(action) && fromRecommend){
                long todayDayStart = ClickUtil2.getDayStartMillis(System.currentTimeMillis());
                // Adds one day, 24 × 60 × 60 × 1000 = 86,400,000 ms, to the day start computed for
                // the current time; the product fits in an int before being added to the long.
                long nextTime = todayDayStart + 60 * 60 * 1000 * 24;
                InsightConfig.getInstance().setNextHotSearchTime(nextTime);
                Logger2.debug("notification_log","nextTime:"+nextTime);
                NotificationReporter.report("no");
                Logger2.debug("notification_log","onNotificationHotSearchAction:report");
            }
        }
    }

    @Override
    public Class getServiceClass() {
        return NotificationRecommendService.class;
    }

    @Override
    public long nextTime() {
        // Uptime excludes deep sleep, so the two-hour gap counts only awake time; for example, an
        // uptime of 1,000,000 gives 8,200,000.
        long current = SystemClock.uptimeMillis();
        //  2小时后下一次
        long nextTime = current + 1000 * 60 * 60 * 2;
        return nextTime;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_NOT_STICKY means a service killed by the system is not recreated until a new start
        // command arrives.
        return START_NOT_STICKY;
    }

    @Override
    public void open(Intent intent) {
        // With hot search disabled, no poll starts and control passes to noDataNeedStopSelf.
        if (HotSearchSettings.isEnabled()) {
            NotificationScheduler.getInstance().startPoll(NotificationRecommendService.this);
            Logger2.debug("notification_log","onNotificationHotSearchAction:open");
        } else {
            noDataNeedStopSelf();
            Logger2.debug("notification_log","stopSelf");
        }
    }

    @Override
    public void update(Intent intent) {
        // Makes the same decision as open, so an update also calls startPoll while the setting is
        // on.
        if (HotSearchSettings.isEnabled()) {
            NotificationScheduler.getInstance().startPoll(NotificationRecommendService.this);
            Logger2.debug("notification_log","onNotificationHotSearchAction:update");
        } else {
            noDataNeedStopSelf();
            Logger2.debug("notification_log","stopSelf");
        }
    }

    @Override
    public void updateData() {
        // The base data refresh runs first; subscribeUpdates then adds the listener at most once
        // per service instance.
        super.updateData();
        subscribeUpdates();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener added by subscribeUpdates so the shared manager stops calling back
        // into this destroyed service.
        HotSearchManager.getInstance().unregisterCallback(updateCallback);
    }

    @Override
    public String name() {
        return "notification_type_search_hot";
    }

    @Override
    public boolean openPoll() {
        return true;
    }
}
