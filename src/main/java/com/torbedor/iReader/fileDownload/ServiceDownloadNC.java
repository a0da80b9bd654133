/*
 * Runs one status-bar notification that summarises downloads at status 1. Other code sends
 * ACTION_ADD or ACTION_CANCEL broadcasts with a "filePath" extra. The receiver registered in
 * onCreate then either looks up that property in FileDownloadManager or drops the key.
 * NotificationHelper rebuilds the notification from its active set and clears it whenever the set
 * is empty, as well as on create and destroy.
 */
package com.torbedor.iReader.fileDownload;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.SystemClock;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.bookshelf.ui.ActivityBookShelf;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtil;
import com.torbedor.iReader.tools.Util;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import download.DownloadInfo;

public class ServiceDownloadNC extends Service {

    /**
     * Used with id 7500003 both when posting and when cancelling, so clearNotification removes the
     * notification that updateNotification posts.
     */
    public static final String NOTIFICATION_TAG = "downloadNFC";

    public static final String ACTION_ADD = "com.torbedor.iReader.download.add";

    public static final String ACTION_CANCEL = "com.torbedor.iReader.download.cancel";

    public NotificationHelper notificationHelper;

    public NotificationManager notificationManager;
    public ActionReceiver actionReceiver;


    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder whose getService returns this service instance to callers in
        // the same process.
        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        notificationHelper = new NotificationHelper();

        registerActionReceiver();

        // Removes any notification with this tag and id still showing when this instance starts.
        clearNotification();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            // If registration failed in onCreate, the unregister error is logged and the
            // notification is still cleared.
            unregisterReceiver(actionReceiver);
        } catch (Exception e) {
            LOG.e(e);
        }

        clearNotification();

    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);


    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }


    private void clearNotification() {
        try {
            notificationManager.cancel(NOTIFICATION_TAG, 7500003);
        } catch (Throwable t) {
            LOG.e(t);
        }
    }

    /**
     * Listens only for the add and cancel actions. A registration failure is logged, and the
     * service keeps running without receiving them.
     */
    private void registerActionReceiver() {
        actionReceiver = new ActionReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_ADD);
        filter.addAction(ACTION_CANCEL);
        try {
            registerReceiver(actionReceiver, filter);
        } catch (Exception e) {
            LOG.e(e);
        }
    }

    private void addTask(FileDownloadProperty mProperty) {
        if (mProperty == null) {
            return;
        }
        notificationHelper.addTask(mProperty);
    }

    private void cancelTask(String key) {
        if (StringUtil.isEmpty(key)) {
            return;
        }
        notificationHelper.removeTask(key);
    }

    public class LocalBinder extends Binder {

        public ServiceDownloadNC getService() {
            return ServiceDownloadNC.this;
        }

    }

    public class ActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals(ACTION_ADD)) {
                String key = intent.getStringExtra("filePath");
                FileDownloadManager manager = FileDownloadManager.getInstance();
                // An unknown filePath gives a null property, which addTask ignores.
                FileDownloadProperty property = manager.getProperty(key);
                addTask(property);

            } else if (action.equals(ACTION_CANCEL)) {
                String key = intent.getStringExtra("filePath");
                cancelTask(key);
            }
        }
    }


    public class NotificationHelper {
        public static final int NOTIFICATION_ID = 7500003;
        public Notification notification;
        public PendingIntent pendingIntent;

        /**
         * Properties of tasks that were at status 1 when last added, keyed by file path and kept
         * in insertion order.
         */
        public LinkedHashMap<String, FileDownloadProperty> activeTasks;
        /**
         * Elapsed-realtime of the last posted notification, used to post at most one update every
         * 500 ms.
         */
        public long lastUpdateTime;

        public NotificationHelper() {
            activeTasks = new LinkedHashMap<String, FileDownloadProperty>();
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), ActivityBookShelf.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setData(Uri.parse("local://download/notification"));

            notification = new Notification();

            pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, 0);

            notification.flags |= Notification.FLAG_NO_CLEAR;
            notification.contentIntent = pendingIntent;
            notification.icon = R.drawable.ic_dlg;
        }

        private void addTask(FileDownloadProperty property) {
            if (property == null) {
                return;
            }

            // A property without extras is ignored and causes no notification update.
            if (property.extras == null) {
                return;
            }

            if (property == null) {
                return;
            }

            DownloadInfo info = property.downloadInfo;

            int type = info.status;
            String key = info.filePath;
            // Removing first moves a re-added task to the end of the order and drops a task that
            // is no longer at status 1.
            activeTasks.remove(key);

            // 只保留正在下载的任务
            if (type == 1) {
                activeTasks.put(key, property);
            }

            updateNotification();
        }

        /**
         * The notification is refreshed even when the key was not present.
         */
        private void removeTask(String key) {
            if (activeTasks.containsKey(key)) {
                activeTasks.remove(key);
            }

            updateNotification();
        }

        private void updateNotification() {
            // Clearing is not throttled, so the notification goes away as soon as the last task
            // leaves.
            if (activeTasks == null || activeTasks.isEmpty()) {
                clearNotification();
                return;
            }

            long now = SystemClock.elapsedRealtime();
            // Updates too close together are dropped, not deferred: after a post at 1000 ms, an
            // update at 1300 ms is skipped, and the old progress stays shown until a later update.
            if ((now - lastUpdateTime) < 500) {
                return;
            }

            String title = "";
            String content = "点击进入查看下载详情";
            boolean finished = false;

            // Two or more tasks give a count title with the default text. A single task shows its
            // name and progress, or a finished title if its stored status reads 4 at this point.
            if (activeTasks.size() > 1) {
                title = "共有 " + activeTasks.size() + " 个任务正在下载";
            } else if (activeTasks.size() == 1) {
                Iterator<Map.Entry<String, FileDownloadProperty>> iterator = activeTasks.entrySet()
                        .iterator();
                if (iterator.hasNext()) {
                    FileDownloadProperty property = iterator.next().getValue();

                    if (property.downloadInfo.status == 4) {
                        notification.flags &= ~Notification.FLAG_NO_CLEAR;
                        notification.flags |= Notification.FLAG_AUTO_CANCEL;
                        finished = true;
                        title = "下载完成";
                    } else {
                        title = property.name + " 正在下载";
                        content = APP.getString(R.string.download_progress) + property.downloadInfo.progress + "%";
                    }
                }
            }

            // Stamped before building, so the 500 ms window counts from this post.
            lastUpdateTime = SystemClock.elapsedRealtime();
            // Rebuilding replaces the flags set above. setAutoCancel carries over the
            // auto-cancel set for the finished state.
            notification = new Notification.Builder(getApplicationContext())
                    .setSmallIcon(Util.getHostId(R.drawable.ic_dlg))
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(finished).setContentTitle(title)
                    .setContentText(content)
                    .setWhen(System.currentTimeMillis()).build();
            // Reusing the same tag and id replaces the previous notification instead of adding
            // another.
            notificationManager.notify(NOTIFICATION_TAG, NOTIFICATION_ID, notification);
        }
    }
}
