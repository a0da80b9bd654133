package unnamed;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import cn.com.iresearch.mapptracker.IRMonitor;

import com.umeng.analytics.MobclickAgent;
import com.wellatro.news.HipuApplication;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Thin wrapper over the Umeng and iResearch tracking calls. Most of them do nothing unless
 * analyticsEnabled is set, and a null context falls back to the application base context.
 */
public class AnalyticsReporter {

    /**
     * Keys dropped by putIfAllowed before events are sent. Listing "url" twice has no effect in a
     * set.
     */
    private static Set<String> ignoredKeys = new HashSet<>();
    static {
        ignoredKeys.add("docId");
        ignoredKeys.add("itemid");
        ignoredKeys.add("impid");
        ignoredKeys.add("logmeta");
        ignoredKeys.add("groupId");
        ignoredKeys.add("groupFromId");
        ignoredKeys.add("from_id");
        ignoredKeys.add("interestId");
        ignoredKeys.add("circle_id");
        ignoredKeys.add("chnId");
        ignoredKeys.add("channel");
        ignoredKeys.add("url");
        ignoredKeys.add("PID");
        ignoredKeys.add("url");
        ignoredKeys.add("query");
        ignoredKeys.add("srcChnId");
        ignoredKeys.add("srcChnName");
        ignoredKeys.add("id");
        ignoredKeys.add("PT");
        ignoredKeys.add("rtype");
        ignoredKeys.add("rstype");
    }

    public static void init(Application context) {
    }

    /**
     * resumeAnalytics and pauseAnalytics take channelId but never read it.
     */
    public static void resumeAnalytics(Context ctx, int channelId) {
        if (ctx == null) {
            ctx = HipuApplication.getInstance().getBaseContext();
        }
        if (HipuApplication.getInstance().analyticsEnabled) {
            MobclickAgent.onResume(ctx);
        }
    }

    public static void pauseAnalytics(Context ctx, int channelId) {
        if (HipuApplication.getInstance().analyticsEnabled) {
            if (ctx == null) {
                ctx = HipuApplication.getInstance().getBaseContext();
            }
            MobclickAgent.onPause(ctx);
        }
    }

    /**
     * resumeAllTracking and pauseAllTracking drive both tracking libraries under the same enabled
     * flag.
     */
    public static void resumeAllTracking(Context ctx) {
        if (HipuApplication.getInstance().analyticsEnabled) {
            if (ctx == null) {
                ctx = HipuApplication.getInstance().getBaseContext();
            }
            MobclickAgent.onResume(ctx);
            IRMonitor.getInstance().onResume(ctx);
        }
    }

    public static void pauseAllTracking(Context ctx) {
        if (HipuApplication.getInstance().analyticsEnabled) {
            if (ctx == null) {
                ctx = HipuApplication.getInstance().getBaseContext();
            }
            MobclickAgent.onPause(ctx);
            IRMonitor.getInstance().onPause(ctx);
        }
    }

    public static void pageStart(String pageName) {
        if (HipuApplication.getInstance().analyticsEnabled) {
            MobclickAgent.onPageStart(pageName);
        }
    }

    public static void pageEnd(String pageName) {
        if (HipuApplication.getInstance().analyticsEnabled) {
            MobclickAgent.onPageEnd(pageName);
        }
    }

    public static void reportEvent(Context ctx, String eventName) {
        if (HipuApplication.getInstance().analyticsEnabled) {
            if (ctx == null) {
                ctx = HipuApplication.getInstance().getBaseContext();
            }
            MobclickAgent.onEvent(ctx, eventName);
        }
    }

    /**
     * This goes through reportEventSingle, so the cardType value skips the putIfAllowed filter.
     */
    public static void reportListItemError(Context ctx, int cardType) {
        if (ctx == null) {
            ctx = HipuApplication.getInstance().getBaseContext();
        }
        AnalyticsReporter.reportEventSingle(ctx, "newsListItemError", "cardType", String.valueOf(cardType));
    }

    public static void reportContentListItemError(Context ctx) {
        if (ctx == null) {
            ctx = HipuApplication.getInstance().getBaseContext();
        }
        AnalyticsReporter.reportEvent(ctx, "contentListItemError");
    }

    public static void thumbUp(Context ctx) {
        if (ctx == null) {
            ctx = HipuApplication.getInstance().getBaseContext();
        }

        HashMap<String, String> map = new HashMap<>();
        putIfAllowed(map, "up", true);
        AnalyticsReporter.reportEventMap(ctx, "thumb_up_article", map);
    }

    public static void cancelThumbUp(Context ctx) {
        if (ctx == null) {
            ctx = HipuApplication.getInstance().getBaseContext();
        }

        HashMap<String, String> map = new HashMap<>();
        putIfAllowed(map, "up", false);
        AnalyticsReporter.reportEventMap(ctx, "thumb_up_article_cancel", map);
    }

    public static void thumbDown(Context ctx) {
        if (ctx == null) {
            ctx = HipuApplication.getInstance().getBaseContext();
        }

        HashMap<String, String> map = new HashMap<>();
        putIfAllowed(map, "down", true);
        AnalyticsReporter.reportEventMap(ctx, "thumb_down_article", map);
    }

    public static void cancelThumbDown(Context ctx) {
        if (ctx == null) {
            ctx = HipuApplication.getInstance().getBaseContext();
        }

        HashMap<String, String> map = new HashMap<>();
        putIfAllowed(map, "down", false);
        AnalyticsReporter.reportEventMap(ctx, "thumb_down_article_cancel", map);
    }

    public static void reportDeleteNews(Context ctx, String actionSrc) {
        if (ctx == null) {
            ctx = HipuApplication.getInstance().getBaseContext();
        }
        HashMap<String, String> map = new HashMap<>();
        putIfAllowed(map, "actionSrc", actionSrc);
        AnalyticsReporter.reportEventMap(ctx, "deleteNews", map);
    }

    public static void reportLogin(Context ctx, String loginType, String src) {
        if (ctx == null) {
            ctx = HipuApplication.getInstance().getBaseContext();
        }
        HashMap<String, String> map = new HashMap<>();
        putIfAllowed(map, "from", src);
        putIfAllowed(map, "loginType", loginType);
        AnalyticsReporter.reportEventMap(ctx, "login", map);
    }

    public static void reportLikeNews(Context ctx, String actionSrc) {
        if (ctx == null) {
            ctx = HipuApplication.getInstance().getBaseContext();
        }
        HashMap<String, String> map = new HashMap<>();
        putIfAllowed(map, "actionSrc", actionSrc);
        putIfAllowed(map, "like", true);
        AnalyticsReporter.reportEventMap(ctx, "likeNews", map);
    }

    public static void reportUnlikeNews(Context ctx, String actionSrc) {
        if (ctx == null) {
            ctx = HipuApplication.getInstance().getBaseContext();
        }
        HashMap<String, String> map = new HashMap<>();
        putIfAllowed(map, "actionSrc", actionSrc);
        putIfAllowed(map, "like", false);
        AnalyticsReporter.reportEventMap(ctx, "likeNews", map);
    }

    public static void reportShare(Context ctx, String socialNetworkType) {
        if (ctx == null) {
            ctx = HipuApplication.getInstance().getBaseContext();
        }
        HashMap<String, String> map = new HashMap<>();
        putIfAllowed(map, "destination", socialNetworkType);
        AnalyticsReporter.reportEventMap(ctx, "share", map);
    }

    public static void reportShareWithFlag(Context ctx, String socialNetworkType) {
        if (ctx == null) {
            // This falls back to the application itself, not to its base context as most other
            // methods do.
            ctx = HipuApplication.getInstance();
        }
        AnalyticsReporter.reportShareChannel(ctx, socialNetworkType, true);
    }

    /**
     * The scHost flag is accepted but not included in the event.
     */
    public static void reportShareChannel(Context ctx, String socialNetworkType, boolean scHost) {
        if (ctx == null) {
            ctx = HipuApplication.getInstance();
        }
        HashMap<String, String> map = new HashMap<>();
        putIfAllowed(map, "destination", socialNetworkType);
        AnalyticsReporter.reportEventMap(ctx, "share_channel", map);
    }

    public static void reportThumbUpComment(Context ctx, String direction) {
        if (ctx == null) {
            ctx = HipuApplication.getInstance();
        }
        HashMap<String, String> map = new HashMap<>();
        putIfAllowed(map, "destination", direction);
        AnalyticsReporter.reportEventMap(ctx, "thumb_up_comment_share", map);
    }

    public static void reportClickChannel(Context ctx, String actionSrc) {
        if (ctx == null) {
            ctx = HipuApplication.getInstance().getBaseContext();
        }
        HashMap<String, String> map = new HashMap<>();
        putIfAllowed(map, "actionSrc", actionSrc);
        AnalyticsReporter.reportEventMap(ctx, "clickChannel", map);
    }

    public static void reportClickDoc(Context ctx, String actionSrc) {
        if (ctx == null) {
            ctx = HipuApplication.getInstance();
        }
        AnalyticsReporter.reportEventWithAction(ctx, "clickDoc", actionSrc);
    }

    /**
     * reportEventWithAction and reportEventWithValues always add actionSrc first, and entries from
     * values replace it only if one has the same key.
     */
    public static void reportEventWithAction(Context ctx, String eventId, String action) {
        if (ctx == null) {
            ctx = HipuApplication.getInstance().getBaseContext();
        }
        HashMap<String, String> map = new HashMap<>();
        putIfAllowed(map, "actionSrc", action);
        AnalyticsReporter.reportEventMap(ctx, eventId, map);
    }

    public static void reportEventWithValues(Context ctx, String eventId, String action,
                                             ContentValues values) {
        if (ctx == null) {
            ctx = HipuApplication.getInstance().getBaseContext();
        }
        HashMap<String, String> map = new HashMap<>();
        putIfAllowed(map, "actionSrc", action);
        if (values != null) {
            for (Map.Entry<String, Object> entry : values.valueSet()) {
                putIfAllowed(map, entry.getKey(), entry.getValue());
            }
        }
        AnalyticsReporter.reportEventMap(ctx, eventId, map);
    }

    /**
     * Drops null values, empty keys, empty strings, the literal "null" (in any case) and ignored
     * keys. For example, the pair ("docId", "42") is never sent.
     */
    private static void putIfAllowed(HashMap<String, String> map, String key, Object value) {
        if (value == null) {
            return;
        }
        if (TextUtils.isEmpty(key)) {
            return;
        }
        String realValue = String.valueOf(value);
        if (TextUtils.isEmpty(realValue)) {
            return;
        }
        if ("null".equalsIgnoreCase(realValue)) {
            return;
        }
        if (ignoredKeys.contains(key)) {
            return;
        }
        map.put(key, realValue);
    }

    /**
     * The map is passed on as it is. The enabled flag is checked after the context fallback.
     */
    public static void reportEventMap(Context ctx, String eventName, HashMap<String, String> map) {
        if (ctx == null) {
            ctx = HipuApplication.getInstance().getBaseContext();
        }
        if (HipuApplication.getInstance().analyticsEnabled) {
            MobclickAgent.onEvent(ctx, eventName, map);
        }
    }

    /**
     * Unlike putIfAllowed, this puts the pair in unfiltered, so null or ignored keys are sent as
     * they are.
     */
    public static void reportEventSingle(Context ctx, String eventName, String valueName, String value) {
        if (ctx == null) {
            ctx = HipuApplication.getInstance().getBaseContext();
        }
        final HashMap<String, String> map = new HashMap<>();
        map.put(valueName, value);
        if (HipuApplication.getInstance().analyticsEnabled) {
            MobclickAgent.onEvent(ctx, eventName, map);
        }
    }

    public static int primaryLimit = 2;
    public static int secondaryLimit = 3;
}
