/*
 * Base foreground service that keeps one playback notification for each subclass, where each
 * subclass supplies its notification id, intent actions, broadcast action suffixes and the
 * activity that a tap opens. onStartCommand routes by action: show builds the notification and
 * starts the cover load, update swaps the play/pause image, clear stops the service, and the two
 * foreground actions take or drop the wake and Wi-Fi locks. The static currentNotificationId and
 * currentKey are shared by all subclasses and record which one last ran show. Only that owner
 * calls startForeground, always under NOTIFICATION_ID, and a new owner posts a runnable that
 * clears the previous one.
 */
package com.torbedor.iReader.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.session.PlaybackState;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.TintAwareDrawable;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.reject.VersionCode;
import com.torbedor.iReader.tools.BitmapUtil;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtil;
import com.torbedor.iReader.tools.Util;

import unnamed.ChannelUtil;

@VersionCode(750)
public abstract class AudioNotificationServiceBase extends Service {

    public static final String TITLE_EXTRA = "title";
    public static final String MESSAGE_EXTRA = "message";
    public static final String COVER_PATH_EXTRA = "coverpath";
    public static final String COVER_URL_EXTRA = "coverurl";
    public static final String STATUS_EXTRA = "status";

    /**
     * Starting value of currentNotificationId, meaning no subclass has run its show action yet.
     */
    public static final int INVALID_ID = -1;

    /**
     * Id passed to startForeground by every subclass; a subclass's own getNotificationId value
     * only decides ownership.
     */
    public static final int NOTIFICATION_ID = 7001001;

    /**
     * Static, so it is shared across every subclass: holds getNotificationId of the service that
     * last handled its show action.
     */
    public static int currentNotificationId = -1;
    /**
     * Clear action of that same service, used to build a ClearPreviousRunnable when another
     * service takes over.
     */
    public static String currentKey;

    /**
     * Computed on first use by getTintedBitmap and then reused; nothing in this class resets it.
     */
    public static ColorStateList textColorList;

    /**
     * Set by applyRemoteViewsTheme from isSpecialDevice and read by getTextColorList, so the theme
     * must be applied before the first tinted bitmap fixes the cached color.
     */
    public static boolean useSpecialColors;

    public static int titleColor;
    public static int messageColor;

    public RemoteViews remoteViews;
    public Notification.Action playAction;
    public Notification.Action pauseAction;
    public Notification.Action closeAction;
    public PendingIntent contentIntent;
    public NotificationManager notificationManager;
    public Notification notification;
    /**
     * Last play state pushed to the notification; updateNotificationState returns early when a new
     * status matches it.
     */
    public boolean isPlaying;

    public PowerManager.WakeLock wakeLock;
    public WifiManager.WifiLock wifiLock;

    public AlarmManager alarmManager;

    /**
     * Cleared by the clear action and set again by show; while it is false,
     * updateNotificationState changes nothing.
     */
    public boolean isActive = true;

    @Override
    public void onCreate() {
        super.onCreate();

    }

    /**
     * Handles the start-foreground action: it takes the locks in every case, but reposts the
     * notification only when this service owns it and one has been built.
     */
    private void startForegroundNotification() {
        acquireLocks(APP.getAppContext());
        if (getNotificationId() == currentNotificationId && notification != null) {
            startForeground(NOTIFICATION_ID, notification);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the notification together with the foreground state, then frees any held locks.
        stopForeground(true);
        releaseWakeLocks();
    }

    private void stopNotificationService() {
        releaseAndStopForeground();
        stopSelf();
    }

    /**
     * Shared by the clear and stop-foreground actions; exceptions from stopForeground are
     * swallowed, so the caller goes on regardless.
     */
    private void releaseAndStopForeground() {
        releaseWakeLocks();
        try {
            super.stopForeground(true);
        } catch (Exception e) {
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Built once and reused; below Android N the field stays null and null is returned.
     */
    private Notification.Action getPlayAction() {
        if (playAction == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES
                .N) {
            playAction = new Notification.Action(R.drawable.play, "Play",
                    PendingIntent.getBroadcast(this, 0, new Intent(APP
                            .getPackageName() + getPlayActionName
                            ()), PendingIntent.FLAG_UPDATE_CURRENT));
        }

        return playAction;
    }

    /**
     * Sends the same broadcast as the play action, since both are built from getPlayActionName;
     * only the icon and the label differ.
     */
    private Notification.Action getPauseAction() {
        if (pauseAction == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES
                .N) {
            pauseAction = new Notification.Action(R.drawable.pause, "Pause",
                    PendingIntent.getBroadcast(this, 0, new Intent(APP
                            .getPackageName() + getPlayActionName
                            ()), PendingIntent.FLAG_UPDATE_CURRENT));
        }

        return pauseAction;
    }

    /**
     * Broadcasts the package name followed by getExitAction; built once, and null below Android N.
     */
    private Notification.Action getCloseAction() {
        if (closeAction == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES
                .N) {
            closeAction = new Notification.Action(R.drawable.notification_close, "Close",
                    PendingIntent.getBroadcast(this, 0, new Intent(APP
                            .getPackageName() + getExitAction()), PendingIntent
                            .FLAG_UPDATE_CURRENT));
        }

        return closeAction;
    }

    /**
     * Compared with currentNotificationId to decide which service may post the foreground
     * notification.
     */
    public abstract int getNotificationId();

    public abstract String getShowAction();

    public abstract String getUpdateAction();

    public abstract String getClearAction();

    public abstract Class getActivityClass();

    public abstract String getPlayActionName();

    public abstract String getStopForegroundAction();

    public abstract String getStartForegroundAction();

    public abstract String getExitAction();

    /**
     * Each branch compares against the subclass's strings; a null intent, which Android passes
     * when it restarts a sticky service, or an unknown action changes nothing here.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();

            if (getShowAction().equals(action)) {
                isActive = true;
                isPlaying = false;
                // When a different service still owns the notification, its id and clear action
                // are posted to the current handler as a ClearPreviousRunnable before this service
                // takes over; with no handler, or no earlier owner, nothing is posted.
                if (currentNotificationId != INVALID_ID && !StringUtil.isEmpty
                        (currentKey) && currentNotificationId
                        != getNotificationId() && APP.getCurrHandler() != null) {
                    APP.getCurrHandler().post(new ClearPreviousRunnable(this,
                            currentNotificationId, currentKey));
                }

                // Ownership moves to this service before the notification is built, so the
                // ownership check in updateNotificationState passes.
                currentNotificationId = getNotificationId();
                currentKey = getClearAction();

                String title = intent.getStringExtra(TITLE_EXTRA);
                String message = intent.getStringExtra(MESSAGE_EXTRA);
                String coverPath = intent.getStringExtra(COVER_PATH_EXTRA);
                String coverUrl = intent.getStringExtra(COVER_URL_EXTRA);
                // A missing status defaults to 0, which is not the playing value 3.
                int status = intent.getIntExtra(STATUS_EXTRA, 0);
                buildNotification(message, title, coverPath, coverUrl, status, intent.getExtras());

            } else if (getUpdateAction().equals(action)) {
                int status = intent.getIntExtra(STATUS_EXTRA, 0);
                updateNotificationState(status, false);

            } else if (getClearAction().equals(action)) {
                stopNotificationService();
                // Set after stopping, so any update that arrives before the next show is ignored.
                isActive = false;

            } else if (getStopForegroundAction().equals(action)) {
                releaseAndStopForeground();

            } else if (getStartForegroundAction().equals(action)) {
                startForegroundNotification();
            }
        }

        // Returns the default Service start mode.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Static entry point for callers holding a service reference; passing true forces a refresh
     * even when the play state is unchanged.
     */
    public static void updateStateOf(AudioNotificationServiceBase service, int status, boolean performHapticFeedback) {
        service.updateNotificationState(status, performHapticFeedback);
    }

    /**
     * Builds the content intent and the notification, then hands the starting status to
     * updateNotificationState, which posts it.
     */
    private void buildNotification(String message, String title, String coverPath, String coverUrl, int status, Bundle extras) {
        // Cover size, 48 dp on each side converted to pixels, used for the cover request below.
        int w = Util.dipToPixel2(this, 48);
        int h = Util.dipToPixel2(this, 48);

        Intent intent = new Intent();
        intent.setClass(this, getActivityClass());
        // Every extra of the show intent, title and cover fields included, is forwarded to the
        // activity that a tap opens.
        intent.putExtras(extras);
        // Request code 0 with FLAG_UPDATE_CURRENT makes each show replace the extras of the
        // earlier pending intent instead of creating a new one.
        contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        if (useCustomLayout() || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            remoteViews = new RemoteViews(getPackageName(), Util.getHostId(R.layout
                    .tts_notification_bar));
            // Play and exit buttons broadcast the package name plus the subclass suffix; both use
            // request code 0 and stay distinct pending intents only because their actions differ.
            remoteViews.setOnClickPendingIntent(Util.getHostId(R.id
                            .btn_notification_play),
                    PendingIntent.getBroadcast(this, 0, new Intent(APP
                            .getPackageName() + getPlayActionName()), PendingIntent
                            .FLAG_UPDATE_CURRENT));
            remoteViews.setOnClickPendingIntent(Util.getHostId(R.id
                            .btn_notification_exit),
                    PendingIntent.getBroadcast(this, 0, new Intent(APP
                            .getPackageName() + getExitAction()), PendingIntent
                            .FLAG_UPDATE_CURRENT));
            remoteViews.setTextViewText(Util.getHostId(R.id.tex_notification_titile),
                    title);
            remoteViews.setTextViewText(Util.getHostId(R.id.tex_notification_msg),
                    message);

            // setContent attaches the custom layout, while ongoing with no auto-cancel keeps the
            // notification from being swiped away or dismissed on tap.
            Notification.Builder builder = new Notification.Builder(this).
                    setSmallIcon(Util.getNotificationIconId()).
                    setContentTitle(title).
                    setContentText(message).
                    setContent(remoteViews).
                    setOngoing(true).
                    setAutoCancel(false).
                    setContentIntent(contentIntent);

            // Android O and later need a channel id before a notification can be shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setChannelId(ChannelUtil.getChannelId(2));
            }

            notification = builder.build();

            // The built notification keeps a reference to the same RemoteViews, so the theme,
            // cover and button images set after build still appear when it is posted.
            applyRemoteViewsTheme(remoteViews);

            // A placeholder cover is shown until the real one loads.
            remoteViews.setImageViewBitmap(Util.getHostId(R.id.img_notification_cover), VolleyLoader.getInstance().get(this,
                    R.drawable.booklist_channel_cover));

            // Loads the cover at w by h from coverUrl or coverPath and hands the result to a
            // CoverLoadListener that holds this service and the status.
            VolleyLoader.getInstance().get(coverUrl, coverPath,
                    new CoverLoadListener(this, status), w, h);

        } else {
            Notification.Builder builder = new Notification.Builder(this)
                    .setVisibility(Notification.VISIBILITY_PUBLIC)
                    .setSmallIcon(Util.getNotificationIconId())
                    .setContentTitle(title)
                    .setContentText(message)
                    .setAutoCancel(false)
                    .setOngoing(true)
                    .setActions(getPauseAction(), getCloseAction())
                    .setContentIntent(contentIntent)
                    .setStyle(new Notification.MediaStyle().setShowActionsInCompactView(0, 1))
                    .setColor(Color.parseColor("#FFFFFF"));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setChannelId(ChannelUtil.getChannelId(2));
            }
            notification = builder.build();
        }

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // With the notification manager now set, this posts the notification, subject to the
        // same-state check.
        updateNotificationState(status, false);

    }

    /**
     * Posts or refreshes the notification for a playback status, where 3 equals
     * PlaybackState.STATE_PLAYING.
     */
    private void updateNotificationState(int status, boolean performHapticFeedback) {

        try {
            // Blocks the calling thread for 40 ms before every update, including the main thread
            // when called from onStartCommand.
            Thread.sleep(40);
        } catch (Exception e) {
        }

        // Nothing happens until a show has built the notification, nor while the clear action has
        // made the service inactive.
        if (notificationManager == null ||
                contentIntent == null ||
                notification == null || !isActive
                ) {
            return;
        }

        boolean isPlaying = status == 3;
        // After a show, isPlaying is false, so a show with status 0 returns here; the notification
        // is then first posted by a later update with status 3, a forced refresh or the
        // start-foreground action.
        if (this.isPlaying == isPlaying && !performHapticFeedback) return;
        this.isPlaying = isPlaying;

        if (useCustomLayout() || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {

            // Only the play button's image changes: pause while playing and play otherwise, each
            // tinted with the cached text color.
            if (status == PlaybackState.STATE_PLAYING) {
                remoteViews.setImageViewBitmap(Util.getHostId(R.id.btn_notification_play),
                        getTintedBitmap(R.drawable.img_tts_notification_pause));

            } else {
                remoteViews.setImageViewBitmap(Util.getHostId(R.id
                                .btn_notification_play),
                        getTintedBitmap(R.drawable.img_tts_notification_play));
            }

        } else {

            if (notification.actions != null) {
                notification.actions[0] = status == 3 ? getPauseAction() : getPlayAction();
            }
        }


        // Holds the same monitor as acquireLocks and releaseWakeLocks, so posting does not overlap
        // a lock change.
        synchronized (this) {
            try {
                // Only the current owner reposts; a service that lost ownership to another
                // subclass keeps its built notification but stops posting it.
                if (getNotificationId() == currentNotificationId) {
                    startForeground(NOTIFICATION_ID, notification);
                }
            } catch (Exception e) {
                LOG.e(e);
            }
        }
    }

    /**
     * Creates each lock once and acquires it only when not held; both locks are reference counted
     * by default, so repeated start-foreground actions would otherwise each need a matching
     * release.
     */
    public synchronized void acquireLocks(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (wakeLock == null)
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "zyWakeLock");
        if (wakeLock != null && !wakeLock.isHeld()) {
            wakeLock.acquire();
        }

        if (wifiLock == null) {
            wifiLock = ((WifiManager) context.getApplicationContext().getSystemService
                    (Context.WIFI_SERVICE)).createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "zyTrPlayWifiLock");
        }

        if (wifiLock != null && !wifiLock.isHeld()) {
            wifiLock.acquire();
        }

    }

    /**
     * Releases only held locks and then drops them, so the next acquireLocks creates new ones; a
     * lock that exists but is not held is kept.
     */
    public synchronized void releaseWakeLocks() {
        if (wifiLock != null && wifiLock.isHeld()) {
            wifiLock.release();
            wifiLock = null;
        }

        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * White for the listed devices; otherwise the text color of a notification style,
     * NotificationInfo on KitKat and older and NotificationTitle on later versions.
     */
    public static ColorStateList getTextColorList() {
        if(useSpecialColors){
           return ColorStateList.valueOf(Color.WHITE);
        }else{
            return Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT ? getThemeTextColor(false) : getThemeTextColor(true);
        }
    }

    /**
     * Turns a drawable into a bitmap tinted with the cached color list; the drawable is mutated
     * first so the tint does not spread to other drawables loaded from the same resource.
     */
    public static Bitmap getTintedBitmap(int resId) {
        if (textColorList == null) {
            textColorList = getTextColorList();
        }
        Drawable drawable = ContextCompat.getDrawable(APP.getAppContext(), resId);
        Drawable tintedDrawable = drawable.mutate();
        if (Build.VERSION.SDK_INT >= 21) {
            tintedDrawable.setTintList(textColorList);
        } else if (drawable instanceof TintAwareDrawable) {
            ((TintAwareDrawable) drawable).setTintList(textColorList);
        }

        return BitmapUtil.drawableToBitmap(drawable);
    }

    /**
     * Stores the device check in useSpecialColors before any tinting, because getTintedBitmap
     * caches its color on the first call.
     */
    public static void applyRemoteViewsTheme(RemoteViews remoteViews){

        useSpecialColors = isSpecialDevice();

        if(remoteViews != null){

            if(useSpecialColors){
                titleColor = Color.WHITE;
                messageColor = Color.WHITE;

                remoteViews.setTextColor(Util.getHostId(R.id.tex_notification_titile), titleColor);
                remoteViews.setTextColor(Util.getHostId(R.id.tex_notification_msg), messageColor);
            }

            // The play button starts with the pause image; updateNotificationState replaces it
            // once a status differs from the cached state.
            remoteViews.setImageViewBitmap(Util.getHostId(R.id.btn_notification_play),
                    getTintedBitmap(R.drawable.img_tts_notification_pause));

            remoteViews.setImageViewBitmap(Util.getHostId(R.id.btn_notification_exit),
                    getTintedBitmap(R.drawable.img_tts_notification_exit));
        }
    }

    /**
     * Reads android:textColor from the chosen style; true selects NotificationTitle and false
     * selects NotificationInfo.
     */
    public static ColorStateList getThemeTextColor(boolean titleOrInfo) {

        int[] textColorPrimaryAttr = new int[] {android.R.attr.textColor};

        int textColorPrimaryAttrId = titleOrInfo ? R.style.NotificationTitle : R.style.NotificationInfo;

        TypedArray a = APP.getAppContext().getTheme().obtainStyledAttributes(textColorPrimaryAttrId, textColorPrimaryAttr);
        ColorStateList result = a.getColorStateList(0);
        // The TypedArray has to be recycled after use, so the color list is read out first.
        a.recycle();
        return result;
    }

    /**
     * Upper-cases the device model and matches it exactly against two fixed model names; an empty
     * or null model gives false.
     */
    public static final boolean isSpecialDevice(){

        String[] models = {"OPPO A33","MI NOTE 2"};

        final String current = DeviceInfor.mModelNumber;
        if(!TextUtils.isEmpty(current)){
            String uppercase = current.toUpperCase();
            for(String model : models){
                if(TextUtils.equals(uppercase, model)){
                    return true;
                }
            }
        }

        return false;
    }

    // Always true: the notification uses the custom RemoteViews layout instead of MediaStyle.
    public static boolean useCustomLayout(){
        return true;
    }

    /**
     * Null until a show has built the custom layout.
     */
    public static RemoteViews getRemoteViews(AudioNotificationServiceBase service) {
        return service.remoteViews;
    }
}
