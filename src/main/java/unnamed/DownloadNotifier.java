/*
 * Lazily created singleton that posts every state of one download under a single notification id,
 * so each call replaces the last: start shows an indeterminate bar, update a 0 to 100 bar, and
 * failure or completion end the ongoing state. On Android O and later the channel, created once in
 * the constructor with low importance, decides how it alerts; the defaults and priorities set for
 * the install notification apply on older versions.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.wellatro.news.HipuApplication;

import java.io.File;

/**
 * The notification of the app update download: started, progress, failed, and finished with a
 * tap that installs the package (quietly: without sound or heads-up).
 */
public class DownloadNotifier {
    private static final String CHANNEL = "app_update";
    /**
     * Used both as the notification id and as the PendingIntent request code.
     */
    private static final int ID = 0x7e04;
    private static DownloadNotifier instance;

    private final Context context;

    private DownloadNotifier(Context context) {
        this.context = context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) {
                nm.createNotificationChannel(new NotificationChannel(CHANNEL, "应用更新", NotificationManager.IMPORTANCE_LOW));
            }
        }
    }

    /**
     * Synchronized so concurrent first calls build one instance and create the channel once.
     */
    public static synchronized DownloadNotifier getInstance() {
        if (instance == null) {
            instance = new DownloadNotifier(HipuApplication.getInstance());
        }
        return instance;
    }

    private NotificationCompat.Builder builder(String title) {
        return new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(title);
    }

    private void show(NotificationCompat.Builder builder) {
        NotificationManagerCompat.from(context).notify(ID, builder.build());
    }

    public void showStart() {
        show(builder("正在下载新版本").setProgress(100, 0, true).setOngoing(true));
    }

    public void update(int progress) {
        // progress is a percent against a maximum of 100, e.g. 42 shows "42%" with the bar at 42
        // of 100.
        show(builder("正在下载新版本").setContentText(progress + "%").setProgress(100, progress, false).setOngoing(true));
    }

    public void showFailed() {
        // Not ongoing and auto-cancelled, so the failure can be swiped away, unlike the progress
        // notification it replaces.
        show(builder("新版本下载失败").setAutoCancel(true));
    }

    public void notifyInstall(String path) {
        show(installBuilder(path).setDefaults(NotificationCompat.DEFAULT_ALL).setPriority(NotificationCompat.PRIORITY_HIGH));
    }

    public void notifyInstallQuietly(String path) {
        show(installBuilder(path).setPriority(NotificationCompat.PRIORITY_LOW));
    }

    private NotificationCompat.Builder installBuilder(String path) {
        Intent install = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // FLAG_UPDATE_CURRENT lets a later path replace the intent held under the same request
        // code; FLAG_IMMUTABLE satisfies the mutability flag Android 12 requires.
        PendingIntent tap = PendingIntent.getActivity(context, ID, install,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return builder("新版本下载完成").setContentText("点击安装").setContentIntent(tap).setAutoCancel(true);
    }
}
