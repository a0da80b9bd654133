/*
 * Turns a push message into a system notification. getNotification asks getLaunchIntent for an
 * activity intent chosen by the message type and gives up if the type is not handled. It then
 * derives a stable id with getNotifyId, wraps the intent and picks a title, text and display
 * style. It hands off to either a plain builder or a rich builder with custom remote views. For
 * image styles the rich builder returns at once and loadNotificationImage fills the image in
 * later, passing the updated notification to the static callback and tracking pending ids in
 * notifyIds.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.HipuService;
import com.wellatro.news.R;
import com.wellatro.news.ui.comment.CommentDetailActivity;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.lists.ContentListActivity;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

public class NotificationHelper {

    /**
     * Ids of notifications whose image load has started; an id is added before loading and removed
     * only when the image request fails.
     */
    public static Set<Integer> notifyIds = new HashSet<Integer>();

    /**
     * Returns null for any type other than the five handled here; the type comparison is
     * case-sensitive.
     */
    public static Intent getLaunchIntent(Context context, PushMessage message) {

        Intent intent = null;
        PushMeta pushMeta = new PushMeta();


        String tag = message.type;

        Log.d("Push", "getLaunchIntent : " + tag);

        if ("news".equals(tag)) {
            intent = NewsActivity.buildPushIntent(context, message.id, message.summary, message.docId);

        } else if ("topic".equals(tag)) {
            intent = ContentListActivity.createIntent(context, message.id, message.summary);

        } else if ("url".equals(tag)) {
            intent = NewsActivity.buildH5PushIntent(context, message.id, message.summary);
        }else if("channel".equals(tag)){
            intent = ContentListActivity.createPushIntent(context, message.id, message.channelName);
        }else if("comment_reply".equals(tag)){
            intent = CommentDetailActivity.buildIntent(context, message.id, message.commentId, message.replyId);
        } else {
            return null;
        }


        // Meta fields are copied only when the message carries meta; otherwise the PushMeta holds
        // just the id.
        pushMeta.id = message.id;
        if (message.meta != null) {
            pushMeta.extra = message.meta.extra;
            pushMeta.docId = message.meta.docId;
            pushMeta.sourceType = message.meta.sourceType;
            pushMeta.channelId = message.meta.channelId;
        }

        intent.putExtra("push_meta", pushMeta);

        // The random value is used only when both summary and title are null, and a summary hash
        // wins over a title hash. This extra is computed separately from the id that getNotifyId
        // returns.
        int notifyId = new Random(System.currentTimeMillis()).nextInt();

        if (message.summary != null) {
            notifyId = message.summary.hashCode();
        } else if (message.title != null) {
            notifyId = message.title.hashCode();
        }

        intent.putExtra("notifyId", notifyId);
        return intent;
    }

    /**
     * Builds the notification through Notification.Builder. Unless the device brand matches the
     * one excluded brand, it replaces the content view with a custom layout chosen by push style
     * and brand. For styles 1 and 2 the returned notification may still lack its image, which
     * loadNotificationImage supplies later through the callback.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static Notification buildRichNotification(Context context,
                                                      int notifyId,
                                                      String title,
                                                      String text,
                                                      int hour,
                                                      boolean useSound,
                                                      PendingIntent pendingIntent,
                                                      int pushStyle,
                                                      final String imageUrl,
                                                      final String docId) {
        Notification notification;

        Notification.Builder builder = new Notification.Builder(context);

        builder.setContentTitle(title)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.push)
                .setContentText(text);

        builder.setContentIntent(pendingIntent);
        // Sound is off when the app mutes push sound, when the message asks for none, or when the
        // hour is 23 or at most 6. So pushes from 23:00 through 06:59 are silent, and from hour 7
        // the default sound plays.
        if (HipuApplication.getInstance().mutePushSound || !useSound || hour >= 23 || hour <= 6) {
            builder.setSound(null);
        } else {
            builder.setDefaults(Notification.DEFAULT_SOUND);
        }
        // Lollipop and above
        if (Build.VERSION.SDK_INT > 20)
            builder.setVisibility(Notification.VISIBILITY_PUBLIC);
        // Delete intent tells the service which id was dismissed; the notify id as request code
        // keeps one PendingIntent per notification, so each keeps its own extras.
        Intent i = new Intent(context, HipuService.class);
        i.putExtra("delete_id", notifyId);
        i.putExtra("service_type", 2000);

        builder.setAutoCancel(true);
        builder.setDeleteIntent(PendingIntent.getService(context, notifyId, i, PendingIntent.FLAG_UPDATE_CURRENT));

        // Below API 16 getNotification is used because Notification.Builder has no build() there.
        if (Build.VERSION.SDK_INT < 16) {
            notification = builder.getNotification();
        } else {
            notification = builder.build();
        }

        String brand = Build.BRAND;
        // Devices whose brand string matches the excluded one keep the builder's standard layout;
        // every other brand gets the custom RemoteViews built below.
        if (!"samsung".equalsIgnoreCase(brand)) {
            int layout;
            // There are four layout families: styles 1, 2 and 4 each have one, and every other
            // value, including 3, uses the default. Within each family, two brands share one
            // variant and two others have their own; any other brand keeps the base layout.
            if (pushStyle == 1) {
                layout = R.layout.push_notification_cusimage_with_detail_item;
                if ("huawei".equalsIgnoreCase(brand) || "ZTE".equalsIgnoreCase(brand)) {
                    layout = R.layout.push_notification_cusimage_with_detail_huawei_item;
                } else if ("meizu".equalsIgnoreCase(brand)) {
                    layout = R.layout.push_notification_cusimage_with_detail_meizu_item;
                } else if ("nubia".equalsIgnoreCase(brand)) {
                    layout = R.layout.push_notification_cusimage_with_detail_nubia_item;
                }
            } else if (pushStyle == 2) {
                layout = R.layout.push_notification_cusimage_without_detail_item;
                if ("huawei".equalsIgnoreCase(brand) || "ZTE".equalsIgnoreCase(brand)) {
                    layout = R.layout.push_notification_cusimage_without_detail_huawei_item;
                } else if ("meizu".equalsIgnoreCase(brand)) {
                    layout = R.layout.push_notification_cusimage_without_detail_meizu_item;
                } else if ("nubia".equalsIgnoreCase(brand)) {
                    layout = R.layout.push_notification_cusimage_without_detail_nubia_item;
                }
            } else if (pushStyle == 4) {
                layout = R.layout.push_notification_without_detail_item;
                if ("huawei".equalsIgnoreCase(brand) || "ZTE".equalsIgnoreCase(brand)) {
                    layout = R.layout.push_notification_without_detail_huawei_item;
                } else if ("meizu".equalsIgnoreCase(brand)) {
                    layout = R.layout.push_notification_without_detail_meizu_item;
                } else if ("nubia".equalsIgnoreCase(brand)) {
                    layout = R.layout.push_notification_without_detail_nubia_item;
                }
            } else {
                layout = R.layout.push_notification_item;
                if ("huawei".equalsIgnoreCase(brand) || "ZTE".equalsIgnoreCase(brand)) {
                    layout = R.layout.push_notification_huawei_item;
                } else if ("meizu".equalsIgnoreCase(brand)) {
                    layout = R.layout.push_notification_meizu_item;
                } else if ("nubia".equalsIgnoreCase(brand)) {
                    layout = R.layout.push_notification_nubia_item;
                }
            }

            RemoteViews rv = new RemoteViews(context.getPackageName(), layout);
            rv.setTextViewText(R.id.title, title);
            // Body text is set only for styles 1 and 3; other styles show the title alone.
            if (pushStyle == 1 || pushStyle == 3) {
                rv.setTextViewText(R.id.text, text);
            }
            long now = System.currentTimeMillis();
            // The displayed time comes from the normalized clock as two-digit hour and minute, so
            // 9:05 shows as "09:05".
            now = TimeUtil.normalize(now);
            Calendar c = Calendar.getInstance();
            c.setTime(new Date(now));
            int curHour = c.get(Calendar.HOUR_OF_DAY);
            int curMinute = c.get(Calendar.MINUTE);

            rv.setTextViewText(R.id.date, String.format("%02d:%02d", curHour, curMinute));
            if ((pushStyle == 1 || pushStyle == 2)) {
                NotificationCallback subscribedCallback = callback;
                // The thumbnail is requested at 117 by 117. The image counts as the isGif case
                // when docId starts with "g". This call may return before the image arrives, and
                // the small icon is set right after it.
                loadNotificationImage(ImageLoader.getThumbnailPath(imageUrl, 117, 117), rv, notifyId, notification,
                        !TextUtils.isEmpty(docId) && docId.startsWith("g"));
                rv.setImageViewResource(R.id.small_icon, R.drawable.push_logo01);
            } else {
                // Styles without a loaded image show the fixed push drawable in the image slot.
                rv.setImageViewResource(R.id.image, R.drawable.push);
            }
            notification.contentView = rv;
        }

        return notification;
    }

    /**
     * Builds a notification without custom views. Above API 10 it repeats the standard part of
     * buildRichNotification, including the quiet-hours rule and the delete intent. At API 10 and
     * below it uses NotificationCompat with a normalized timestamp and sets sound through the
     * notification's fields after building.
     */
    private static Notification buildNotification(Context context,
                                                  int notifyId,
                                                  String title,
                                                  String text,
                                                  int hour,
                                                  boolean useSound,
                                                  PendingIntent pendingIntent) {
        Notification notification;
        if (Build.VERSION.SDK_INT > 10) {
            Notification.Builder builder = new Notification.Builder(context);

            builder.setContentTitle(title)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true)
                    .setSmallIcon(R.drawable.push)
                    .setContentText(text);

            builder.setContentIntent(pendingIntent);
            if (HipuApplication.getInstance().mutePushSound || !useSound || hour >= 23 || hour <= 6) {
                builder.setSound(null);
            } else {
                builder.setDefaults(Notification.DEFAULT_SOUND);
            }
            // Lollipop and above
            if (Build.VERSION.SDK_INT > 20)
                builder.setVisibility(Notification.VISIBILITY_PUBLIC);
            Intent i = new Intent(context, HipuService.class);
            i.putExtra("delete_id", notifyId);
            i.putExtra("service_type", 2000);

            builder.setAutoCancel(true);
            builder.setDeleteIntent(PendingIntent.getService(context, notifyId, i, PendingIntent.FLAG_UPDATE_CURRENT));

            if (Build.VERSION.SDK_INT < 16) {
                notification = builder.getNotification();
            } else {
                notification = builder.build();
            }
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            long now = System.currentTimeMillis();
            now = TimeUtil.normalize(now);

            builder.setContentTitle(title)
                    .setWhen(now)
                    .setAutoCancel(true)
                    .setSmallIcon(R.drawable.push)
                    .setContentText(text);

            builder.setContentIntent(pendingIntent);
            notification = builder.build();
            if (HipuApplication.getInstance().mutePushSound || !useSound || hour >= 23 || hour <= 6) {
                notification.sound = null;
            } else {
                // On the compat path sound goes to the notification audio stream with the default
                // sound flag; muting just clears the sound field.
                notification.audioStreamType = AudioManager.STREAM_NOTIFICATION;
                notification.defaults = Notification.DEFAULT_SOUND;
            }
        }
        return notification;
    }

    /**
     * Receives a notification once its image has been filled in, with the same id used for its
     * pending intent and delete intent.
     */
    public static interface NotificationCallback {
        public void onNotificationReady(int notifyId, Notification notification);
    }

    /**
     * Returns null when the message or context is null or when the message type has no launch
     * intent; otherwise builds the notification.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static Notification getNotification(Context context, PushMessage message, String content) {
        if (message == null || context == null) {
            return null;
        }

        Intent intent = getLaunchIntent(context, message);
        if (intent == null) {
            return null;
        }

        Log.d("YdPushUtil", "YdPushUtil- getNotification :" + message.toString());

        int notifyId = getNotifyId(message);

        // Update-current plus one-shot, with the notify id as request code, gives each id its own
        // pending intent. A repeat push with the same id replaces its extras, and the intent can
        // fire once.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT
                | PendingIntent.FLAG_ONE_SHOT;
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notifyId, intent, flags);

        Calendar c = Calendar.getInstance();
        // The hour for the quiet-hours rule comes from the raw device clock, not the normalized
        // one.
        int hour = c.get(Calendar.HOUR_OF_DAY);

        String title = message.title;

        if (TextUtils.isEmpty(message.title)) {
            title = context.getString(com.wellatro.news.R.string.app_name);
        }

        if (TextUtils.isEmpty(content)) {
            content = message.summary;
        }

        int style = message.style;

        // Image styles fall back to their counterparts when there is no image URL or the legacy
        // flag is set: 1 becomes 3, and 2 becomes 4.
        if ((style == 1
                || style == 2) &&
                (TextUtils.isEmpty(message.imageUrl) || AppConfig.useLegacyStyle)) {
            // downgrade to old push style
            style += 2;
        }

        // The plain builder is chosen below API 11, when the legacy flag leaves style 3, or on one
        // brand. With the legacy flag, style 1 therefore ends up plain, while style 2, now 4,
        // still goes to the rich builder.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB
                || (AppConfig.useLegacyStyle && style == 3)
                // use legacy style on OPPO devices
                || "oppo".equalsIgnoreCase(Build.BRAND)) {
            return buildNotification(context, notifyId, title, content, hour, message.sound, pendingIntent);
        } else {
            return buildRichNotification(context, notifyId, title, content, hour, message.sound, pendingIntent, style, message.imageUrl, message.docId);
        }
    }

    /**
     * Takes the first usable source in this order: a reply key from id, commentId and replyId; id
     * plus title, or id alone; summary; title; and 0 when all are empty. With id "a" and title
     * "b", the result is "ab".hashCode() = 97 × 31 + 98 = 3105.
     */
    public static int getNotifyId(PushMessage message) {
        int notifyId = 0;
        if ("comment_reply".equalsIgnoreCase(message.type)){
            String str = message.id + message.commentId + message.replyId;
            Log.d("Push", "notify id : " + str);
            notifyId = str.hashCode();
        } else if (!TextUtils.isEmpty(message.id)) {

            // Appended with title
            if (!TextUtils.isEmpty(message.title)) {
                String str = message.id + message.title;
                notifyId = str.hashCode();
            } else {
                notifyId = message.id.hashCode();
            }

        } else if (!TextUtils.isEmpty(message.summary)) {
            notifyId = message.summary.hashCode();
        } else if (!TextUtils.isEmpty(message.title)) {
            notifyId = message.title.hashCode();
        }
        return notifyId;
    }

    /**
     * Single static listener for finished image notifications; while null, finished images still
     * update the notification but nobody is told.
     */
    private static NotificationCallback callback = null;

    public static void setCallback(NotificationCallback cb) {
        callback = cb;
    }

    /**
     * Shifts a brand factor left by four bits, that is, multiplies it by 16. The default factor 4
     * gives 64; the five listed brands use factors 1, 2, 3, 5 and 6, giving 16 through 96.
     */
    public static int getBrandOffset() {
        String brand = Build.BRAND;
        int factor = 4;
        if ("huawei".equalsIgnoreCase(brand)) // huawei
            factor = 2;
        else if ("meizu".equalsIgnoreCase(brand))
            factor = 3;
        else if ("xiaomi".equalsIgnoreCase(brand))
            factor = 1;
        else if ("nubia".equalsIgnoreCase(brand))
            factor = 5;
        else if ("ZTE".equalsIgnoreCase(brand))
            factor = 6;

        return factor << 4;
    }

    /**
     * Case-insensitive check for the five message types that getLaunchIntent handles.
     */
    public static boolean isSupportedType(String type) {
        return "comment_reply".equalsIgnoreCase(type) || "url".equalsIgnoreCase(type) ||
                "channel".equalsIgnoreCase(type) || "news".equalsIgnoreCase(type)
                || "topic".equalsIgnoreCase(type);
    }

    /**
     * Loads a push image into the remote views for one notification and reports the result through
     * the callback. An empty URL does nothing, and a cached isGif file is used and reported
     * synchronously. Otherwise an ImageSaveRequest targets the hashed cache path and its listeners
     * finish the work.
     */
    private static void loadNotificationImage(String url,
                                              final RemoteViews rv,
                                              final int notifyId,
                                              final Notification n,
                                              final boolean isGif) {
        final String imgUrl = url;

        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        final String imageDir = StorageUtil.getCacheDir() + "/push_image";
        File ff = new File(imageDir);
        // A failure to create the cache folder is only logged, and the load continues.
        if (!ff.exists() && !ff.mkdir()) {
            LogUtils.logError("Push", "Create push temp folder failed.");
        }
        NotificationHelper.notifyIds.add(notifyId);

        final String filePath = getImagePath(imgUrl);

        if (isGif) {
            // Only the isGif case reuses a file already on disk; the other path always requests
            // the image again because its file is deleted after decoding.
            File file = new File(filePath);
            if (file.exists()) {
                rv.setImageViewUri(R.id.image, Uri.fromFile(file));
                n.contentView = rv;
                if (callback != null) {
                    callback.onNotificationReady(notifyId, n);
                }
                return;
            }
        }

        ImageSaveRequest request = new ImageSaveRequest(imgUrl,
                new ParsedResponse.ResponseListener() {

                    @Override
                    public void onResponse(Object response) {
                        onImageReady((Void) response);
                    }

                    public void onImageReady(Void response) {
                        File file = new File(filePath);
                        // If the file is absent after the response, neither the views nor the
                        // callback are touched, and the id stays in notifyIds.
                        if (file.exists()) {
                            // Non-gif images are decoded to a bitmap, with the push drawable as
                            // the fallback on an exception, and the file is deleted in finally
                            // either way. isGif files are shown by URI, so they stay on disk.
                            if (!isGif) {
                                try {
                                    Bitmap b = BitmapFactory.decodeFile(filePath);
                                    rv.setImageViewBitmap(R.id.image, b);
                                } catch (Exception e) {
                                    rv.setImageViewResource(R.id.image, R.drawable.push);
                                } finally {
                                    file.delete();
                                }

                            } else {
                                rv.setImageViewUri(R.id.image, Uri.fromFile(file));
                            }
                            n.contentView = rv;
                            if (callback != null) {
                                callback.onNotificationReady(notifyId, n);
                            }

                        }
                    }
                }, new ParsedResponse.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only a failed request removes the id from notifyIds.
                NotificationHelper.notifyIds.remove(notifyId);
            }
        }, filePath);
    }

    /**
     * The path depends only on the URL, so the same URL always maps to the same file in the
     * push_image cache folder.
     */
    private static String getImagePath(String url) {
        String fileName = StorageUtil.getHashedName(url, 4);
        final String imageDir = StorageUtil.getCacheDir() + "/push_image";
        return imageDir + "/" + fileName;
    }
}
