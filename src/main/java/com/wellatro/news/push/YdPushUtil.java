/*
 * Turns push payloads into Android notifications and the intents their taps open, and sends
 * push-related report events. getLaunchIntent maps a payload's rtype, and for themes the meta
 * rstype, to a target screen. buildPushNotification wraps that intent in a PendingIntent, decides
 * sound from quiet hours, silent mode and template, then hands off to buildNotification. When a
 * picture URL is set on a qualifying device, buildNotification returns at once with a placeholder
 * picture while loadBigPicture downloads the real one and later delivers an updated notification
 * through the static notifyCallback, so that callback must be set for pictures to appear. On API
 * 26 and up, the channels buildNotification names must first be created by the create*Channel
 * methods.
 */
package com.wellatro.news.push;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.qq.e.R;
import com.wellatro.news.HipuService;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.PushData;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.replugin.liveplug.PluginRouterActivity;
import com.wellatro.news.ui.comment.CommentDetailActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.video.VideoImmerseActivity;
import com.wellatro.news.ui.message.presentation.ui.MessageListActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.newthememode.ui.SimpleThemeChannelActivity;
import com.wellatro.video.VideoManager;

import java.io.File;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import unnamed.ImageUtil;
import unnamed.StatsTracker;
import unnamed.DownloadCallback;
import unnamed.Logger;
import unnamed.ResourceUtils;
import unnamed.Logger2;
import unnamed.DeviceUtils;
import unnamed.TaskUtils;
import unnamed.ImageDownloader;
import unnamed.AnalyticsReporter;
import unnamed.ChannelState;
import unnamed.PushConfig;
import unnamed.InsightConfig;
import unnamed.AsyncTaskHelper;
import unnamed.VideoSettings;
import unnamed.WemediaIntentBuilder;
import unnamed.ShortVideoIntentBuilder;
import unnamed.ReportEvent;
import unnamed.StorageUtils;
import unnamed.ClickUtil2;
import unnamed.PushSwitch;

/**
 * Holds only static helpers and static shared state, so no instance is needed.
 */
public class YdPushUtil {
    /**
     * Ids of notifications whose big picture is being fetched. loadBigPicture adds the id before
     * it starts the download, and onError is the only place in this class that removes one. It is
     * mutable static state shared by all callers.
     */
    public static final Set<Integer> pendingNotifyIds = new HashSet<>();
    /**
     * Receiver for notifications rebuilt after a picture download. While it is null,
     * loadBigPicture's updated notification is not delivered anywhere by this class.
     */
    public static PushNotifyCallback notifyCallback;

    /**
     * Sends report event 89 with the given text under the "vendor" key.
     */
    public static void reportVendor(String action) {
        new ReportEvent.Builder(89).put("vendor", action).send();
    }

    /**
     * Sends report event 90 with brand under "vendor" and action under "status".
     */
    public static void reportVendorWithStatus(String brand, String action) {
        new ReportEvent.Builder(90).put("vendor", brand).put("status", action).send();
    }

    /**
     * Returns the constant 2 to every caller. getLaunchIntent takes its own sourceType argument
     * instead of calling this.
     */
    public static int getPushSourceType() {
        return 2;
    }

    public static void setNotifyCallback(PushNotifyCallback callback) {
        notifyCallback = callback;
    }

    public static PushNotifyCallback getNotifyCallback() {
        return notifyCallback;
    }

    /**
     * Builds the visible notification for one push. canVibrate chooses both the channel id and
     * whether the default sound plays. notifyId is the request code of the delete intent and the
     * key under which loadBigPicture later delivers the picture version.
     */
    public static Notification buildNotification(Context context, int notifyId, String title, String summary,
                                                  int currentHour, boolean canVibrate, PendingIntent intent, String picUrl) {
        // On API 26 and up, the channel id set below must match a channel made by
        // createXiaomiChannel (sound) or createXiaomiSilentChannel (no sound) for the notification
        // to post.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);

        // The two-character sequence backslash-n sent in the payload becomes a real newline.
        // isEmpty is checked first, so a null or empty title or summary is passed through
        // untouched.
        notificationBuilder.setContentTitle(TextUtils.isEmpty(title) ? title : title.replace("\\n", "\n"))
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.push_icon_lolli)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.push_icon_lgnotify))
                .setColor(context.getResources().getColor(R.color.push_color_lollipop))
                .setContentText(TextUtils.isEmpty(summary) ? summary : summary.replace("\\n", "\n"))
                .setChannelId(canVibrate ? "xiaomi" : "xiaomi_2")
                .setContentIntent(intent);


        // On custom ROMs reported by DeviceUtils, the small icon set above is replaced by a
        // narrower one, because the later call wins.
        if (DeviceUtils.isCustomRom()) {
            notificationBuilder.setSmallIcon(R.drawable.push_icon_narrow);
        }

        // Sound is cleared explicitly when canVibrate is false. On API 26 and up the channel's own
        // sound setting governs, so the silent channel id chosen above matters as well.
        if (!canVibrate) {
            notificationBuilder.setSound(null);
        } else {
            notificationBuilder.setDefaults(Notification.DEFAULT_SOUND);
        }

        //API level 21, Notification.VISIBILITY_PUBLIC: 在锁屏界面显示完整通知
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            // The check is equivalent to SDK_INT >= 21 (LOLLIPOP).
            notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        }
        // Dismissing the notification sends this intent to HipuService. It carries the dismissed
        // notification's id under delete_id, with service_type 2000.
        Intent deleteIntent = new Intent(context, HipuService.class);
        deleteIntent.putExtra("delete_id", notifyId);
        deleteIntent.putExtra("service_type", 2000);
        notificationBuilder.setAutoCancel(true);
        // Using notifyId as the request code keeps a separate delete PendingIntent per push, so
        // each notification on screen keeps its own "delete_id" extra.
        notificationBuilder.setDeleteIntent(PendingIntent.getService(context, notifyId, deleteIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        // Big-picture style needs API 23 or above and a brand outside the two excluded by name.
        // For example, an API 22 device, or an excluded brand on any API level, gets a text-only
        // notification even when picUrl is set.
        boolean isBigPicStyle = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !"xiaomi".equalsIgnoreCase(Build.BRAND) && !"oppo".equalsIgnoreCase(Build.BRAND);

        if (!TextUtils.isEmpty(picUrl) && isBigPicStyle) {
            // The first build uses a bundled placeholder image so the notification can be returned
            // immediately. The real picture replaces it after the download.
            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle()
                    .bigPicture(BitmapFactory.decodeResource(context.getResources(), R.drawable.push_bg_notification_pic))
                    .setBigContentTitle(title)
                    .setSummaryText(summary);
            notificationBuilder.setStyle(bigPictureStyle);
        }

        // Built before the download starts, so bigContentView still reflects the placeholder
        // style. When it is null, loadBigPicture falls back to rebuilding from the builder.
        Notification notification = notificationBuilder.build();

        if (!TextUtils.isEmpty(picUrl) && isBigPicStyle) {
            // For one brand, the big-picture ImageView id is looked up in a vendor resource
            // package instead of "android". getIdentifier returns 0 when the name is absent.
            boolean isMeizu = "meizu".equalsIgnoreCase(Build.BRAND);
            if (isMeizu && !TextUtils.isEmpty(picUrl)) {
                final int imageId = context.getResources().getIdentifier("big_picture", "id", "flyme");
                // The URL actually downloaded is whatever ImageUtil.loadScaled returns for picUrl
                // with 512 and 256, not picUrl itself. Both branches do this and differ only in
                // the view id.
                loadBigPicture(ImageUtil.loadScaled(picUrl, 512, 256), notificationBuilder, notification, notifyId,
                        notification.bigContentView, imageId,
                        R.drawable.push_bg_notification_pic, title, summary);
            } else {
                final int imageId = context.getResources().getIdentifier("big_picture", "id", "android");
                loadBigPicture(ImageUtil.loadScaled(picUrl, 512, 256), notificationBuilder, notification, notifyId,
                        notification.bigContentView, imageId,
                        R.drawable.push_bg_notification_pic, title, summary);
            }

        }

        // Returned before the picture arrives. A second notification with the same notifyId may
        // follow later through notifyCallback.
        return notification;
    }

    /**
     * Reads the reminder type and last remind time from InsightConfig. Types 1 to 3 wait 7 days,
     * type 4 waits 3 days, types 5 and 6 wait one day, types 7 and 8 remind only once, and any
     * other type never reminds. A last remind time of 0 counts as never reminded and passes for
     * types 1 to 8.
     */
    public static boolean shouldRemindPush() {
        boolean b;
        switch (InsightConfig.getInstance().getReminderType()) {
            case 1:
            case 2:
            case 3:
                // 7*24*3600 is 604,800 in int, and multiplying by 1000L widens it to 604,800,000
                // ms in long. The comparison is strict, so a reminder exactly 7 days old does not
                // yet qualify.
                b = InsightConfig.getInstance().getLastRemindTime() == 0 ||
                        (System.currentTimeMillis() - InsightConfig.getInstance().getLastRemindTime() > 7 * 24 * 3600 * 1000L);
                break;
            case 4:
                b = InsightConfig.getInstance().getLastRemindTime() == 0 ||
                        (System.currentTimeMillis() - InsightConfig.getInstance().getLastRemindTime() > 3 * 24 * 3600 * 1000L);
                break;
            case 5:
            case 6:
                b = InsightConfig.getInstance().getLastRemindTime() == 0 ||
                        (System.currentTimeMillis() - InsightConfig.getInstance().getLastRemindTime() > 24 * 3600 * 1000L);
                break;
            case 7:
            case 8:
                b = InsightConfig.getInstance().getLastRemindTime() == 0;
                break;
            default:
                b = false;
                break;
        }
        return b;
    }

    /**
     * Downloads picUrl into the push_image folder, decodes it, and delivers an updated
     * notification through notifyCallback. With a non-null remoteViews, the bitmap goes into that
     * view's imageViewId inside the existing notification. With a null remoteViews, a new
     * big-picture style is set on the builder and a fresh notification is built.
     */
    public static void loadBigPicture(String picUrl,
                                      final NotificationCompat.Builder builder,
                                      final Notification notification,
                                      final int notifyId,
                                      final RemoteViews remoteViews,
                                      @IdRes final int imageViewId,
                                      @DrawableRes final int placeholderResId,
                                      final String title,
                                      final String summary) {
        // Make sure we have a base directory
        final String baseDirPath = StorageUtils.getBaseDir() + "/" + "push_image";
        File baseDir = new File(baseDirPath);
        // A failed mkdir is only logged, and the download below still proceeds.
        if (!baseDir.exists() && !baseDir.mkdir()) {
            Logger.e("Push", "Create push temp folder failed.");
        }

        // Recorded as pending before the download starts. The only removal in this class is in
        // onError below.
        pendingNotifyIds.add(notifyId);
        // Uses the same path rule as buildPushImagePath, so onFinish reads from exactly the path
        // the download was told to write.
        final String picturePath = buildPushImagePath(picUrl);

        ImageDownloader.download(picUrl, picturePath, new DownloadCallback() {
            @Override
            public void onFinish(String url, File destFile) {
                DownloadCallback.super.onFinish(url, destFile);
                Bitmap bitmap;
                // The update path is fixed by whether a RemoteViews was supplied, not by the
                // download result.
                boolean background = remoteViews == null;

                File pictureFile = new File(picturePath);
                // If the file is missing when the download finishes, nothing is decoded and no
                // callback fires.
                if (pictureFile.exists()) {
                    try {
                        // Any exception while decoding or applying the bitmap is swallowed. The
                        // callback below still runs with whatever state the notification or
                        // builder is in.
                        bitmap = BitmapFactory.decodeFile(picturePath);

                        if (!background) {
                            remoteViews.setImageViewBitmap(imageViewId, bitmap);
                        } else {
                            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle()
                                    .bigPicture(bitmap)
                                    .setBigContentTitle(title)
                                    .setSummaryText(summary);
                            builder.setStyle(bigPictureStyle);
                        }

                    } catch (Exception ex) {
                        //Do nothing
                    } finally {
                        // The downloaded file is deleted whether or not decoding succeeded, so
                        // push images are not kept on disk.
                        pictureFile.delete();
                    }

                    // The builder path must call build() again to pick up the new style. The other
                    // path resends the original Notification, whose RemoteViews was changed in
                    // place.
                    if (background) {
                        if (getNotifyCallback() != null) {
                            getNotifyCallback().onNotify(notifyId, builder.build());
                        }
                    } else {
                        if (getNotifyCallback() != null) {
                            getNotifyCallback().onNotify(notifyId, notification);
                        }
                    }
                }
            }

            @Override
            public void onError(String url, String errorMessage) {
                DownloadCallback.super.onError(url, errorMessage);
                // A failed download removes the id from the pending set and sends no update, so
                // the placeholder notification stays as it was.
                pendingNotifyIds.remove(notifyId);
            }
        });
    }

    /**
     * Builds the tap target for theme pushes from meta.rstype, and every branch uses pushData.rid
     * as the channel id. Returns null when pushData or its meta is null or the rstype matches no
     * case. A null rstype is switched as "", which matches nothing. isThemePush accepts exactly
     * these four rstypes.
     */
    public static Intent generateThemeIntent(Context context, PushData pushData) {
        Intent intent = null;
        if (pushData != null) {
            PushMeta pushMeta = pushData.meta;
            if (pushMeta != null) {
                String rsType = pushMeta.rstype;
                switch (rsType != null ? rsType : "") {
                    case "all_theme":
                    case "shorttext_theme":
                        Channel channel = new Channel();
                        channel.id = channel.fromId = pushData.rid;
                        channel.name = pushData.channelName;
                        // Passes 26 as the source type, the same value the short-video and video
                        // branches use.
                        intent = SimpleThemeChannelActivity.generateIntent(context, channel, 0, 26);
                        break;
                    case "shortvideo_theme":
                        intent = new ShortVideoIntentBuilder(context, 2).setSourceType(26)
                                .withDefaults()
                                .setChannelId(pushData.rid)
                                .build();
                        break;
                    case "video_theme":
                        //video_theme
                        Card card = new Card();
                        intent = new Intent(context, VideoImmerseActivity.class);
                        intent.putExtra("card", card);
                        intent.putExtra("pageType", Card.PageType.Video);
                        intent.putExtra("fromhot", false);
                        intent.putExtra("source_type", 26);
                        intent.putExtra("channelid", pushData.rid);
                        intent.putExtra("video_live", true);
                        intent.putExtra("scroll_to_comment", false);
                        intent.putExtra("impid", card.impId);
                        intent.putExtra("logmeta", card.log_meta);
                        intent.putExtra("immerse_data_source", 2);
                        intent.putExtra("immerse_from_type", 2);
                        intent.putExtra("immerse_title", pushData.channelName);
                        intent.putExtra("from_id", pushData.rid);

                        break;
                }
            }
        }

        return intent;
    }

    /**
     * Joins the push_image folder under StorageUtils' base dir with a file name derived from the
     * URL, as base + "/push_image/" + name. The same URL always gives the same path, and
     * loadBigPicture relies on this to find its download.
     */
    public static String buildPushImagePath(String picUrl) {
        String fileName = StorageUtils.getFileName(picUrl, 4, null);
        String baseDirPath = StorageUtils.getBaseDir() + "/" + "push_image";
        StringBuilder builder = new StringBuilder();
        builder.append(baseDirPath)
                .append("/")
                .append(fileName);
        return builder.toString();
    }

    /**
     * Maps Build.BRAND, ignoring case, to a code in steps of 16 from 16 to 160, skipping 64. Any
     * unlisted brand, including an empty one, gets 64.
     */
    public static int getBrandCode() {
        int brandCode = 64;
        if ("huawei".equalsIgnoreCase(Build.BRAND)) {
            brandCode = 32;
        } else if ("meizu".equalsIgnoreCase(Build.BRAND)) {
            brandCode = 48;
        } else if ("xiaomi".equalsIgnoreCase(Build.BRAND)) {
            brandCode = 16;
        } else if ("nubia".equalsIgnoreCase(Build.BRAND)) {
            brandCode = 80;
        } else if ("ZTE".equalsIgnoreCase(Build.BRAND)) {
            brandCode = 96;
        } else if ("oppo".equalsIgnoreCase(Build.BRAND)) {
            brandCode = 112;
        } else if ("vivo".equalsIgnoreCase(Build.BRAND)) {
            brandCode = 128;
        } else if ("samsung".equalsIgnoreCase(Build.BRAND)) {
            brandCode = 144;
        } else if ("honor".equalsIgnoreCase(Build.BRAND)) {
            brandCode = 160;
        }
        return brandCode;
    }


    /**
     * Maps pushData.rtype to the activity intent a tap should open. Returns null when pushData is
     * null or rtype is null, empty or unhandled. It mutates pushData: it creates meta if absent
     * and copies rid and sourceType into it, so meta is always present afterwards and travels with
     * the intent as push_meta.
     */
    public static Intent getLaunchIntent(Context context, PushData pushData, int sourceType) {
        if (pushData == null) return null;
        if (pushData.meta == null) pushData.meta = new PushMeta();
        pushData.meta.rid = pushData.rid;
        pushData.meta.pushSource = sourceType;
        String rtype = pushData.rtype;
        Logger2.e("YdPushUtil", "getLaunchIntent:" + pushData.toString() + "rtye=" + rtype, true);
        Logger2.d("allpush", "rtye = " + pushData.rtype);
        Intent intent = null;
        // Matching is exact and case-sensitive. A null rtype becomes "" and falls through to
        // default.
        switch (rtype != null ? rtype : "") {
            case "action":
                intent = new Intent(context, NavibarHomeActivity.class);
                intent.setAction("push_common_card_action_key");
                intent.putExtra("push_data_key", pushData);
                break;
            case "news":
                // Within news, order matters: silentExperiment 28 wins over playImmerse, which
                // wins over the video-rid check. For example, a push with silentExperiment 28 and
                // playImmerse true opens the home dialog action, not the immersive player.
                if (pushData.meta.silentExperiment == 28) {
                    intent = new Intent(context, NavibarHomeActivity.class);
                    intent.setAction("push_news_dialog_action_key");
                    intent.putExtra("push_data_key", pushData);
                } else if (pushData.meta.playImmerse) {

                    // The card gets only the rid as id and docid, plus forceFetch and display mode
                    // 2. No other content is filled in here.
                    VideoLiveCard videoLiveCard = new VideoLiveCard();
                    videoLiveCard.docid = videoLiveCard.id = pushData.rid;
                    videoLiveCard.forceFetch = true;
                    videoLiveCard.mDisplayMode = 2;

                    intent = new Intent(context, VideoImmerseActivity.class);
                    intent.putExtra("immerse_data_source", 0);
                    intent.putExtra("card", videoLiveCard);
                    intent.putExtra("push_data_key", pushData);
                } else if (!TextUtils.isEmpty(pushData.rid) && pushData.rid.toLowerCase().contains("v_")) {
                    {
                        // This check repeats the outer non-empty test, so the deeplink fields are
                        // always set on this path. A rid containing "v_" in any case, such as
                        // "V_9x", opens the video bottom tab, and the target doc id is held in
                        // ChannelState rather than in the intent.
                        if (!TextUtils.isEmpty(pushData.rid)) {
                            Logger2.d("videoLog", "设置deeplink进入数据");
                            ChannelState.getInstance().deeplinkChannelId = "newshipin";
                            ChannelState.getInstance().deeplinkDocId = pushData.rid;
                            ChannelState.getInstance().deeplinkFrom = "push";
                        }

                        BottomTabType bottomTabType = BottomTabType.fromString("newshipin");
                        intent = new Intent(context, NavibarHomeActivity.class);
                        intent.setAction("com.wellatro.action.SET_TO_TAB");
                        // The tab is passed by its enum ordinal, so reordering BottomTabType
                        // changes which tab this opens.
                        intent.putExtra("tab_name", bottomTabType.ordinal());
                    }
                } else {
                    intent = NewsActivity.generateLaunchIntentForPushNews(context, pushData.rid, pushData.desc,
                            pushData.fromId, pushData.titleSn, pushData.content_position);
                }
                break;
            case "topic":
                intent = ChannelRouter.generateLaunchIntentForPushTopic(context, pushData.rid, pushData.desc, pushData.meta);
                break;
            case "url":
                // Here rid holds the full URL. If it contains fullscreenFlag=1 anywhere, the web
                // view opens full screen with an empty title. Otherwise the standard URL-push
                // screen opens with desc.
                if (pushData.rid.contains("fullscreenFlag=1")) {
                    intent = new HipuWebViewActivity.Builder(context)
                            .setUrl(pushData.rid)
                            .setFrom("excitation")
                            .setFullScreen(true)
                            .setTitle("")
                            .build();
                } else {
                    intent = HipuWebViewActivity.generateLaunchIntentForUrlPush(context, pushData.rid, pushData.desc);
                }
                break;
            case "channel":
                intent = ChannelRouter.generateLaunchIntentForPushChannel(context, pushData.rid, pushData.channelName, pushData.meta);
                break;
            case "comment_reply":
                intent = CommentDetailActivity.generateLaunchIntentForReplyPush(context, pushData.rid, pushData.commentId, pushData.replyId);
                break;
            case "wemedia":
                intent = new WemediaIntentBuilder(context).withId(pushData.rid);
                break;
            case "news_live":
                intent = PluginRouterActivity.generateLaunchIntentForZhiboPush(context, pushData, "zhibo_video");
                break;
            case "tuwen_live":
                intent = PluginRouterActivity.generateLaunchIntentForZhiboPush(context, pushData, "zhibo_sports");
                break;
            case "theme":
                intent = generateThemeIntent(context, pushData);
                break;
            case "interact":
                intent = MessageListActivity.generateLaunchIntent(context, pushData);
                break;
            default:
                break;

        }

        if (intent == null)
            return null;

        // Posted through AsyncTaskHelper whenever an intent was produced. It leaves video full
        // screen and moves a VideoSettings mode of 0 to 2. Other modes are left alone.
        AsyncTaskHelper.post(new Runnable() {
            @Override
            public void run() {
                if (VideoManager.getInstance().isFullScreen()) {
                    VideoManager.getInstance().disableFullScreen();
                }
                if (VideoSettings.getInstance().mode == 0) {
                    VideoSettings.getInstance().mode = 2;
                }
            }
        });


        intent.putExtra("push_meta", pushData.meta);
        // NEW_TASK allows starting from a non-activity context such as a service. CLEAR_TOP drops
        // activities above an existing instance of the target.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // This extra falls back from the desc hash, to the title hash, to a random int seeded with
        // the current time. It does not follow getNotifyId's rid-based rule, so it can differ from
        // the request code buildPushNotification uses.
        int notifyId = new Random(System.currentTimeMillis()).nextInt();
        if (pushData.desc != null) {
            notifyId = pushData.desc.hashCode();
        } else if (pushData.title != null) {
            notifyId = pushData.title.hashCode();
        }
        intent.putExtra("notifyId", notifyId);
        // Tracked each time an intent is produced, including when buildPushNotification calls this
        // to prepare a notification.
        StatsTracker.getInstance().track(null, StatsTracker.EVENT_PUSH_LAUNCH);

        return intent;
    }

    /**
     * Builds the notification for a push. Returns null when pushData, context or the launch intent
     * is null. A non-empty desc replaces pushData.desc as the summary, and an empty title falls
     * back to the app name.
     */
    public static Notification buildPushNotification(Context context, PushData pushData, String desc) {
        if (pushData == null) return null;
        if (context == null) return null;

        Intent intent = getLaunchIntent(context, pushData, 1);
        if (intent == null)
            return null;

        final int notifyId = getNotifyId(pushData);
        // Using notifyId as the request code gives each push its own PendingIntent.
        // FLAG_UPDATE_CURRENT refreshes the extras when the same id repeats, and FLAG_ONE_SHOT
        // allows a single use.
        PendingIntent intentPending = PendingIntent.getActivity(context, notifyId, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        boolean canVibrate = true;
        int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

        // Sound plays only outside silent mode, when the payload asks for it, between 07:00 and
        // 22:59, and for templates other than 5 and 6. For example, hour 6 or hour 23 gives
        // silence, while hour 7 with hasSound true and template 1 gives sound.
        canVibrate = canVibrate && (!PushSwitch.getInstance().isSilentMode()) && (pushData.hasSound)
                && currentHour < 23 && currentHour > 6
                && !isLargePicTemplate(pushData.template) && !isPlainTemplate(pushData.template);

        String title = pushData.title;
        if (TextUtils.isEmpty(title)) {
            title = context.getString(R.string.app_name);
        }

        final String summary = TextUtils.isEmpty(desc) ? pushData.desc : desc;

        final Notification notification = buildNotification(context, notifyId, title, summary, currentHour,
                canVibrate,
                intentPending,
                pushData.img_url);

        // Large-picture pushes get FLAG_NO_CLEAR, so clear-all does not remove them, unless
        // PushConfig.flagEnabled is set.
        if (isLargePicTemplate(pushData.template) && !PushConfig.flagEnabled) {
            notification.flags |= Notification.FLAG_NO_CLEAR;
        }

        // For templates other than 5 and 6, a tap goes to HipuService with the whole pushData and
        // service_type 2001. This replaces the activity PendingIntent set in buildNotification.
        if (!isLargePicTemplate(pushData.template) && !isPlainTemplate(pushData.template)) {
            Intent templateIntent = new Intent(context, HipuService.class);
            templateIntent.putExtra("push_data", pushData);
            templateIntent.putExtra("service_type", 2001);
            notification.contentIntent = PendingIntent.getService(context, notifyId, templateIntent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }

        return notification;
    }

    /**
     * Derives the id from payload text, so the same push maps to the same id each time.
     * comment_reply concatenates rid, commentId and replyId, and null parts become the text
     * "null". Otherwise the fallbacks are rid plus title, rid alone, desc, title, and finally 0
     * when all are empty. For example, rid "r1" and title "Hi" give "r1Hi".hashCode().
     */
    public static int getNotifyId(PushData pushData) {
        int notifyId;
        if ("comment_reply".equalsIgnoreCase(pushData.rtype)) {
            String notifyIdString = pushData.rid + pushData.commentId + pushData.replyId;
            Logger2.d("Push", "notify id : " + notifyIdString);
            notifyId = notifyIdString.hashCode();
        } else if (!TextUtils.isEmpty(pushData.rid)) {
            if (!TextUtils.isEmpty(pushData.title)) {
                notifyId = (pushData.rid + pushData.title).hashCode();
            } else {
                notifyId = pushData.rid.hashCode();
            }
        } else if (!TextUtils.isEmpty(pushData.desc)) {
            notifyId = pushData.desc.hashCode();
        } else if (!TextUtils.isEmpty(pushData.title)) {
            notifyId = pushData.title.hashCode();
        } else {
            notifyId = 0;
        }

        return notifyId;
    }

    /**
     * pushMeta must be non-null; reportPushClick checks this before calling. Only rtype "interact"
     * yields a click action, and anything else gives "".
     */
    public static String getClickAction(PushMeta pushMeta) {
        if (TextUtils.equals("interact", pushMeta.rtype)) {
            return "clickPushInteract";
        }
        return "";
    }

    /**
     * Creates the default-importance channel with sound, whose id buildNotification picks when
     * canVibrate is true. Does nothing below API 26.
     */
    public static void createXiaomiChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            String name = context.getString(R.string.app_name);
            NotificationChannel mChannel = new NotificationChannel("xiaomi", name, NotificationManager.IMPORTANCE_DEFAULT);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(mChannel);
            }
        }
    }

    /**
     * The silent counterpart: same name and importance, but no sound, lights or vibration. The app
     * cannot change a channel's sound after creating it, so these settings must be right the first
     * time.
     */
    public static void createXiaomiSilentChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            String name = context.getString(R.string.app_name);
            NotificationChannel mChannel = new NotificationChannel("xiaomi_2", name, NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.setSound(null, null);
            mChannel.enableLights(false);
            mChannel.enableVibration(false);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(mChannel);
            }
        }
    }

    /**
     * Creates four channels with fixed ids through createChannel, which tolerates a null manager.
     */
    public static void createOppoChannels(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            createChannel("oppochannelid1", notificationManager);
            createChannel("oppochannelid2", notificationManager);
            createChannel("oppochannelid3", notificationManager);
            createChannel("oppochannelid4", notificationManager);
        }
    }

    /**
     * Returns without effect for a null manager, an empty id or API below 26. Otherwise it
     * registers a default-importance channel named after the app.
     */
    public static void createChannel(String channelId, NotificationManager manager) {
        if (manager == null || TextUtils.isEmpty(channelId) || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        String channelName = ResourceUtils.getString(R.string.app_name);
        NotificationChannel mChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
        manager.createNotificationChannel(mChannel);
    }

    public static boolean areNotificationsEnabled2() {
        // Uses the context held by ChannelState, so that context must already be set when this is
        // called.
        return NotificationManagerCompat.from(ChannelState.getInstance().getContext()).areNotificationsEnabled();
    }

    /**
     * Template 5 (large picture) and template 6 (plain, below) both turn off sound and the
     * HipuService tap route in buildPushNotification. Only template 5 adds FLAG_NO_CLEAR.
     */
    public static boolean isLargePicTemplate(int template) {
        return template == 5;
    }

    public static boolean isPlainTemplate(int template) {
        return template == 6;
    }

    public static boolean isNormalStylePush(PushData pushData) {
        // A null meta gives false, and rstype is compared exactly.
        return pushData.meta != null &&
                ("normal".equals(pushData.meta.rstype)
                        || "list".equals(pushData.meta.rstype)
                        || "topic".equals(pushData.meta.rstype));
    }

    /**
     * Accepts exactly the four rstypes generateThemeIntent handles, so true here means
     * generateThemeIntent finds a target for the same meta.
     */
    public static boolean isThemePush(PushMeta pushMeta) {
        boolean result = false;
        if (pushMeta != null) {
            String rsType = pushMeta.rstype;
            if ("all_theme".equals(rsType) || "shorttext_theme".equals(rsType) || "shortvideo_theme".equals(rsType) || "video_theme".equals(rsType)) {
                result = true;
            }
        }

        return result;
    }

    /**
     * Lists the same eleven rtypes getLaunchIntent switches on, but compares them ignoring case
     * while that switch is exact. Keep both lists in step when adding a type.
     */
    public static boolean isSupportedRtype(String rtype) {
        return "action".equalsIgnoreCase(rtype)
                || "comment_reply".equalsIgnoreCase(rtype)
                || "url".equalsIgnoreCase(rtype)
                || "channel".equalsIgnoreCase(rtype)
                || "news".equalsIgnoreCase(rtype)
                || "wemedia".equalsIgnoreCase(rtype)
                || "news_live".equalsIgnoreCase(rtype)
                || "tuwen_live".equalsIgnoreCase(rtype)
                || "topic".equalsIgnoreCase(rtype)
                || "theme".equalsIgnoreCase(rtype)
                || "interact".equalsIgnoreCase(rtype);
    }

    /**
     * Acts only when TaskUtils reports a running task for the activity. It brings the matching
     * task to the front or, if none is found, opens the home activity. With no running task it
     * does nothing.
     */
    public static void handleTaskLaunch(Activity activity) {
        // 存在相同的运行实例
        if (TaskUtils.getRunningTask(activity) != null) {
            ActivityManager.RunningTaskInfo runningTaskInfo = TaskUtils.findTaskInfo(activity);
            if (runningTaskInfo != null) {
                TaskUtils.moveTaskToFront(activity, runningTaskInfo);
            } else {
                NavibarHomeActivity.launchToGroup(activity, null, null, false);
            }
        }
    }

    public static void reportPushClick(PushMeta pushMeta, int notifyId, String actionType, String slotId, String operation) {
        // A null pushMeta sends nothing. Otherwise the click action comes from getClickAction and
        // the click source from ClickUtil2 at call time.
        if (pushMeta != null) {
            AnalyticsReporter.reportPushClick(
                    notifyId,
                    actionType,
                    getClickAction(pushMeta),
                    pushMeta,
                    slotId,
                    operation,
                    ClickUtil2.getClickSource()
            );
        }
    }

    /**
     * Sends report event 91 with the given text under "vendor".
     */
    public static void reportVendorEvent(String action) {
        new ReportEvent.Builder(91).put("vendor", action).send();
    }

    /**
     * Sends report event 92 with brand as "vendor", code as "status" and token as "reason", the
     * last two as ints.
     */
    public static void reportVendorWithReason(String brand, int code, int token) {
        new ReportEvent.Builder(92).
                put("vendor", brand).putInt(
                "status", code).putInt("reason", token)
                .send();
    }

    /**
     * Receives a notification rebuilt after its picture downloaded. notifyId is the id the first
     * version was built with, so posting under it replaces that version.
     */
    public interface PushNotifyCallback {
        void onNotify(int notifyId, Notification notification);
    }

    /**
     * Maps a template number to a layout name pattern containing a %s placeholder. getName(3) and
     * any unlisted number, such as 7, return DEFAULT's pattern. TEMP2 and TEMP6 share one pattern.
     */
    public enum TemplateFile {
        TEMP1(1, "push_notification_cusimage_with_detail_%sitem"),
        TEMP2(2, "push_notification_cusimage_without_detail_%sitem"),
        TEMP4(4, "push_notification_without_detail_%sitem"),
        TEMP5(5, "push_notification_large_pic_without_detail_%sitem"),
        TEMP6(6, "push_notification_cusimage_without_detail_%sitem"),
        DEFAULT(3, "push_notification_%sitem");

        private final int mTemplate;
        private final String mFileName;

        TemplateFile(int template, String fileName) {
            mTemplate = template;
            mFileName = fileName;
        }

        public static String getName(int template) {
            TemplateFile[] templateFiles = values();
            // Scans in declaration order, and the first matching template wins.
            for (TemplateFile templateFile : templateFiles) {
                if (templateFile.mTemplate == template) {
                    return templateFile.mFileName;
                }
            }
            return DEFAULT.mFileName;
        }
    }

    /**
     * Maps a brand string to a name prefix, and two constants share the same prefix. getSuffix
     * compares exactly, case included, so a brand differing only in case gets DEFAULT's empty
     * suffix, unlike the case-insensitive getBrandCode.
     */
    public enum BrandSuffix {
        HUAWEI("huawei", "huawei_"),
        ZTE("ZTE", "huawei_"),
        XIAOMI("xiaomi", "xiaomi_"),
        NUBIA("nubia", "nubia_"),
        MEIZU("meizu", "meizu_"),
        SAMSUNG("samsung", "samsung_"),
        DEFAULT("", "");

        private final String mBrand;
        private final String mSuffix;

        BrandSuffix(String brand, String suffix) {
            mBrand = brand;
            mSuffix = suffix;
        }

        public static String getSuffix(String brand) {
            BrandSuffix[] brandSuffixes = values();
            for (BrandSuffix brandSuffix : brandSuffixes) {
                if (TextUtils.equals(brandSuffix.mBrand, brand)) {
                    return brandSuffix.mSuffix;
                }
            }
            return DEFAULT.mSuffix;
        }
    }
    /** A push meta worth passing on: it names its push. */
    public static boolean isValidPushMeta(PushMeta pushMeta) {
        return pushMeta != null && !TextUtils.isEmpty(pushMeta.pid);
    }
}
