/*
 * Routes app analytics through two paths. Client-side events go to MobclickAgent, and for
 * whole-app resume and pause also to IRMonitor, each call gated by HipuApplication's
 * analyticsEnabled flag, with attribute maps filtered by putIfAllowed against the static
 * ignoredKeys set. Server-side action reports are assembled as an Entity plus optional
 * ContentValues extras and sent through ActionReporter.EventBuilder in send(), or handed straight
 * to ActionReporter or ReportEvent. Most public overloads are aliases that forward to a few core
 * builders such as reportCardAction, reportDocClick, reportChannelClick and reportBookChannel.
 * Methods that take a Context substitute the application instance or its base context when given
 * null.
 */
package unnamed;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import cn.com.iresearch.mapptracker.IRMonitor;

import com.umeng.analytics.MobclickAgent;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Entity;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AnalyticsReporter {

    /**
     * Keys in this set never reach a client-side attribute map, because putIfAllowed rejects them
     * after its null and empty checks. Matching is exact and case-sensitive, as HashSet uses
     * equals, so "docId" is dropped while "DocId" would pass.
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
     * The context fallback runs before the flag check, so a null context is replaced even when
     * analytics is off and nothing is forwarded.
     */
    public static void resumeAnalytics(Context ctx, int channelId) {
        if (ctx == null) {
            ctx = HipuApplication.getInstance().getBaseContext();
        }
        // The flag is read on every call, so switching analyticsEnabled takes effect from the next
        // report, with no re-initialisation.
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
     * Resumes both trackers with the same context, and pauseAllTracking pauses both, so the two
     * are meant to be called as a pair around a foreground period.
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

    /**
     * The page name is passed through unchanged; the matching pageEnd must use the same string for
     * the SDK to close that page.
     */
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

    /**
     * Sends an event with no attributes; several aliases further down (onEvent, logEvent) end
     * here.
     */
    public static void reportEvent(Context ctx, String eventName) {
        if (HipuApplication.getInstance().analyticsEnabled) {
            if (ctx == null) {
                ctx = HipuApplication.getInstance().getBaseContext();
            }
            MobclickAgent.onEvent(ctx, eventName);
        }
    }

    /**
     * Goes through reportEventSingle, so the pair bypasses putIfAllowed; for example cardType 7
     * yields the attribute map {"cardType": "7"}.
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

    /**
     * putIfAllowed turns Boolean.TRUE into "true", so the map sent is {"up": "true"};
     * cancelThumbUp sends "up" = "false" under its own event name.
     */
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

    /**
     * A null, empty or "null" actionSrc is not put, so the event is still sent, just with an empty
     * map.
     */
    public static void reportDeleteNews(Context ctx, String actionSrc) {
        if (ctx == null) {
            ctx = HipuApplication.getInstance().getBaseContext();
        }
        HashMap<String, String> map = new HashMap<>();
        putIfAllowed(map, "actionSrc", actionSrc);
        AnalyticsReporter.reportEventMap(ctx, "deleteNews", map);
    }

    /**
     * Each attribute is filtered on its own, so a null loginType still sends the event with only
     * "from".
     */
    public static void reportLogin(Context ctx, String loginType, String src) {
        if (ctx == null) {
            ctx = HipuApplication.getInstance().getBaseContext();
        }
        HashMap<String, String> map = new HashMap<>();
        putIfAllowed(map, "from", src);
        putIfAllowed(map, "loginType", loginType);
        AnalyticsReporter.reportEventMap(ctx, "login", map);
    }

    /**
     * Like and unlike share the event name "likeNews" and differ only in the "like" attribute,
     * "true" here and "false" in reportUnlikeNews.
     */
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

    /**
     * Falls back to the application instance itself rather than its base context, then reports
     * under the "share_channel" event name.
     */
    public static void reportShareWithFlag(Context ctx, String socialNetworkType) {
        if (ctx == null) {
            ctx = HipuApplication.getInstance();
        }
        AnalyticsReporter.reportShareChannel(ctx, socialNetworkType, true);
    }

    /**
     * The map carries only "destination"; the event name is "share_channel", distinct from the
     * "share" event of reportShare.
     */
    public static void reportShareChannel(Context ctx, String socialNetworkType, boolean scHost) {
        if (ctx == null) {
            ctx = HipuApplication.getInstance();
        }
        HashMap<String, String> map = new HashMap<>();
        putIfAllowed(map, "destination", socialNetworkType);
        AnalyticsReporter.reportEventMap(ctx, "share_channel", map);
    }

    /**
     * The direction argument is stored under the "destination" key of the "thumb_up_comment_share"
     * event.
     */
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
     * Generic form of the single-attribute events: the action string goes under "actionSrc" and
     * the event id is used as given.
     */
    public static void reportEventWithAction(Context ctx, String eventId, String action) {
        if (ctx == null) {
            ctx = HipuApplication.getInstance().getBaseContext();
        }
        HashMap<String, String> map = new HashMap<>();
        putIfAllowed(map, "actionSrc", action);
        AnalyticsReporter.reportEventMap(ctx, eventId, map);
    }

    /**
     * "actionSrc" is put first and then each ContentValues entry, so an entry also named
     * "actionSrc" replaces it. Example: action "feed" with values {actionSrc: "push", docId: "9",
     * position: 3} sends {actionSrc: "push", position: "3"}, as docId is an ignored key and 3
     * becomes "3".
     */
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
     * Checks run in order: null value, empty key, empty text, literal "null", ignored key; only a
     * value passing all five is stored, as its String.valueOf text.
     */
    private static void putIfAllowed(HashMap<String, String> map, String key, Object value) {
        if (value == null) {
            return;
        }
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // Any object is accepted and reduced to its toString text, so Boolean false becomes
        // "false" and is kept.
        String realValue = String.valueOf(value);
        if (TextUtils.isEmpty(realValue)) {
            return;
        }
        // equalsIgnoreCase drops "null", "Null" and "NULL" alike, which also covers a value whose
        // toString yields that text.
        if ("null".equalsIgnoreCase(realValue)) {
            return;
        }
        if (ignoredKeys.contains(key)) {
            return;
        }
        map.put(key, realValue);
    }

    /**
     * The map is forwarded as it is; filtering is the caller's job, done through putIfAllowed in
     * the methods above.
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
     * The pair is put straight into the map without putIfAllowed, so an ignored key or a null
     * value still goes out.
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

    /**
     * onEvent and the two logEvent overloads below are plain aliases with the same arguments as
     * the methods they call.
     */
    public static void onEvent(Context ctx, String eventName) {
        reportEvent(ctx, eventName);
    }

    public static void logEvent(Context ctx, String eventName) {
        reportEvent(ctx, eventName);
    }

    public static void logEvent(Context ctx, String eventId, String action) {
        reportEventWithAction(ctx, eventId, action);
    }

    public static void logEventWithValues(Context ctx, String eventId, String action, ContentValues values) {
        reportEventWithValues(ctx, eventId, action, values);
    }

    /**
     * Online (server side) reports. The card may be any card object; its ids are used when it is a
     * Card.
     */
    private static Entity entity(Object card, Channel channel, String groupId, String groupFromId) {
        Entity entity = new Entity();
        // Card ids are copied first so that a non-null channel below can override channelId; any
        // other object, null included, contributes nothing.
        if (card instanceof Card) {
            Card c = (Card) card;
            entity.docId = c.id;
            entity.impressionId = c.impId;
            entity.ctype = c.cType;
            entity.channelId = c.channelId;
        }
        // The channel wins over the card: a Card with channelId "c1" and a Channel with id "c2"
        // produce channelId "c2".
        if (channel != null) {
            entity.channelId = channel.id;
            entity.channelFromId = channel.fromId;
            entity.channelName = channel.name;
        }
        // Group ids are assigned even when null, which leaves them at null on the fresh Entity.
        entity.groupId = groupId;
        entity.groupFromId = groupFromId;
        return entity;
    }

    /**
     * Single exit for the server-side reports in this class; the entity may be null, and page and
     * card arrive as plain ints, often 0.
     */
    private static void send(int actionMethod, int page, int card, Entity entity, ContentValues values) {
        ActionReporter.EventBuilder builder = new ActionReporter.EventBuilder().setActionMethod(actionMethod)
                .setPage(page).setCard(card).setEntity(entity);
        // Extras are attached only when there is at least one entry, so an empty ContentValues is
        // treated exactly like null.
        if (values != null && values.size() > 0) {
            builder.setExtras(values);
        }
        builder.build().send();
    }

    /**
     * No card number, entity or extras: only the action method and page are set.
     */
    public static void report(int actionMethod, int page) {
        send(actionMethod, page, 0, null, null);
    }

    /**
     * This overload and reportPage, reportPageView and reportPageShow all call reportEvent3001
     * with the same two arguments.
     */
    public static void report(int page, ContentValues values) {
        ActionReporter.reportEvent3001(page, values);
    }

    public static void reportPage(int page, ContentValues values) {
        ActionReporter.reportEvent3001(page, values);
    }

    public static void reportPageView(int page, ContentValues values) {
        ActionReporter.reportEvent3001(page, values);
    }

    public static void reportPageShow(int page, ContentValues values) {
        ActionReporter.reportEvent3001(page, values);
    }

    /**
     * Bypasses send and the Entity entirely; ActionReporter gets the action method and values
     * directly.
     */
    public static void reportValues(int actionMethod, ContentValues values) {
        ActionReporter.reportWithValues(actionMethod, values);
    }

    public static void reportActionWithSource(int actionMethod, String source) {
        ActionReporter.reportActionId(actionMethod, source);
    }

    /** A channel was shared: the adapter's action with page, card type, share media and channel. */
    public static void reportShareChannel(ShareStatsAdapter adapter, int shareMedia, int page, int cardType) {
        // Built on ReportEvent.Builder rather than send(), and the action method comes from the
        // adapter, not from a caller argument.
        ReportEvent.Builder builder = new ReportEvent.Builder(adapter.getActionMethod()).setPageId(page)
                .setCardType(cardType).setShareMedia(shareMedia);
        com.wellatro.news.data.Channel channel = adapter.getChannel();
        // Channel fields are added only when the adapter has a channel; otherwise the event
        // carries page, card type and share media alone.
        if (channel != null) {
            builder.setFromId(channel.fromId).setChannelName(channel.name);
        }
        builder.report();
    }

    /** A push event: the push's id (PID) and the click source with the given values. */
    public static void report(int actionMethod, PushMeta meta, String source,
                              ContentValues values) {
        // The caller's ContentValues is modified in place, so "source" and "PID" stay in that
        // object if it is reused afterwards.
        ContentValues pairs = values != null ? values : new ContentValues();
        pairs.put("source", source);
        // Without a PushMeta the "PID" key is not written, so the values carry only "source" plus
        // what the caller supplied.
        if (meta != null) {
            pairs.put("PID", meta.pid);
        }
        ActionReporter.reportWithValues(actionMethod, pairs);
    }

    /**
     * Delegates with a null channel, so the entity comes from the card object alone and the card
     * number is 0.
     */
    public static void report(int actionMethod, int page, Object card, ContentValues values) {
        report(actionMethod, page, card, null, values);
    }

    public static void report(int actionMethod, int page, Object card, Channel channel, ContentValues values) {
        send(actionMethod, page, 0, entity(card, channel, null, null), values);
    }

    /**
     * Sends CLICK_CHANNEL with an entity built from the channel only; pageId and sourceDocId are
     * written after entity() so they cannot be overridden by it.
     */
    public static void report(int page, int card, String pageId, Channel channel, String sourceId, String sourcePage) {
        Entity entity = entity(null, channel, null, null);
        entity.pageId = pageId;
        entity.sourceDocId = sourceId;
        send(ActionMethod.CLICK_CHANNEL, page, card, entity, null);
    }

    /**
     * Forwards to reportVideoEvent, so the event is CLICK_DOC with card number 0 and no extras.
     */
    public static void report(int page, Object card, int sourceType, String word, String channelId, String channelName) {
        reportVideoEvent(page, card, sourceType, null, channelId, channelName);
    }

    /**
     * channelId replaces the card's value only when non-null; channelName is always written, and
     * with no channel passed to entity() it would otherwise be unset.
     */
    public static void reportCardClick(int page, int card, Object data, String actionId, String channelId,
                                       String channelName) {
        Entity entity = entity(data, null, null, null);
        entity.actionId = actionId;
        if (channelId != null) entity.channelId = channelId;
        entity.channelName = channelName;
        send(ActionMethod.A_ONLINE_CLICKCARD, page, card, entity, null);
    }

    /** A tap that opens a card's detail; actionId names what was tapped ("detail"). */
    public static void reportDetail(int page, int card, Object data, String channelId, String channelName,
                                    String actionId) {
        // Only the argument order differs: actionId moves from last to fourth place before
        // reaching reportCardClick.
        reportCardClick(page, card, data, actionId, channelId, channelName);
    }

    /**
     * Same action as the overload above, but the card's own channelId is kept and the caller's
     * extras are attached.
     */
    public static void reportCardClick(int page, int card, Object data, String actionId, ContentValues values) {
        Entity entity = entity(data, null, null, null);
        entity.actionId = actionId;
        send(ActionMethod.A_ONLINE_CLICKCARD, page, card, entity, values);
    }

    /**
     * Unlike the other reportCardClick overloads this sends CLICK_DOC, with actionSrc stored as
     * the entity's actionId and both group ids set.
     */
    public static void reportCardClick(int page, Object data, int position, String actionSrc, ContentValues values,
                                       int card, String groupId, String groupFromId) {
        Entity entity = entity(data, null, groupId, groupFromId);
        entity.actionId = actionSrc;
        send(ActionMethod.CLICK_DOC, page, card, entity, values);
    }

    /**
     * Core of the doc-click aliases: CLICK_DOC with the search word and group ids placed on the
     * entity built from the data.
     */
    public static void reportDocClick(int page, Object data, int sourceType, String word, ContentValues values,
                                      int card, String groupId, String groupFromId) {
        Entity entity = entity(data, null, groupId, groupFromId);
        entity.word = word;
        send(ActionMethod.CLICK_DOC, page, card, entity, values);
    }

    /**
     * Short form: card number 0, no word and no group ids.
     */
    public static void reportDocClick(int page, ContentValues values, Object data) {
        reportDocClick(page, data, 0, null, values, 0, null, null);
    }

    /** A doc of the hot-focus card (card number) opened on a page. */
    public static void reportHotFocusClick(int page, int card, Object data) {
        // Keeps the caller's card number but sends no extras.
        reportDocClick(page, data, 0, null, null, card, null, null);
    }

    /**
     * Fills the remaining reportCardAction slots with defaults: card 0, no word, position -1, no
     * channel or group override.
     */
    public static void reportAction(int actionMethod, int page, Object data, String actionId, ContentValues values) {
        reportCardAction(actionMethod, page, data, actionId, values, 0, null, -1, null, null);
    }

    public static void reportDocEvent(int page, Object data, int sourceType, String word, ContentValues values,
                                      int card, String groupId, String groupFromId) {
        reportDocClick(page, data, sourceType, word, values, card, groupId, groupFromId);
    }

    /**
     * Sends CLICK_DOC with card number 0; the two strings land in the entity's groupId and
     * groupFromId.
     */
    public static void reportVideoEvent(int page, Object data, int sourceType, ContentValues values, String groupId,
                                        String groupFromId) {
        send(ActionMethod.CLICK_DOC, page, 0, entity(data, null, groupId, groupFromId), values);
    }

    /**
     * channelId and channelName are assigned unconditionally, so a null channelId here clears the
     * value copied from the card, unlike reportCardAction.
     */
    public static void reportVideoClick(int actionMethod, int page, Object data, int sourceType, String word,
                                        ContentValues values, int card, String channelId, String channelName) {
        Entity entity = entity(data, null, null, null);
        entity.word = word;
        entity.channelId = channelId;
        entity.channelName = channelName;
        send(actionMethod, page, card, entity, values);
    }

    /**
     * Shared target of reportCommentEvent, reportDocAction, two reportAction overloads and one
     * reportEvent overload; only groupId is set, groupFromId stays null, and channelId overrides
     * the card's only when non-null.
     */
    public static void reportCardAction(int actionMethod, int page, Object data, String actionId,
                                        ContentValues values, int card, String word, int position, String channelId,
                                        String groupId) {
        Entity entity = entity(data, null, groupId, null);
        entity.actionId = actionId;
        entity.word = word;
        if (channelId != null) entity.channelId = channelId;
        send(actionMethod, page, card, entity, values);
    }

    public static void reportCommentEvent(int actionMethod, int page, Object data, String actionId,
                                          ContentValues values, int card, String word, int position,
                                          String channelId, String groupId) {
        reportCardAction(actionMethod, page, data, actionId, values, card, word, position, channelId, groupId);
    }

    /**
     * Entity from the data alone, with page and card number both 0.
     */
    public static void reportCardAction(int actionMethod, ContentValues values, Object data) {
        send(actionMethod, 0, 0, entity(data, null, null, null), values);
    }

    public static void reportCardAction(int actionMethod, ContentValues values, Object data, int page, int card) {
        send(actionMethod, page, card, entity(data, null, null, null), values);
    }

    /**
     * Also reached from reportCancelUp, reportThumbAction and the five-argument reportThumbUp, so
     * the action method is whatever the caller passes.
     */
    public static void reportThumbCancel(int actionMethod, ContentValues values, Object data, int page, int card) {
        reportCardAction(actionMethod, values, data, page, card);
    }

    /**
     * The explicit ids overwrite those taken from data even when null: a Card with id "d1" and a
     * null docId argument yields docId null. The card number is always 0.
     */
    public static void reportThumbUp(int page, String groupId, String groupFromId, String docId, String channelId,
                                     String meta, String impId, String pageId, ContentValues values, Object data) {
        Entity entity = entity(data, null, groupId, groupFromId);
        entity.docId = docId;
        entity.channelId = channelId;
        entity.impressionId = impId;
        entity.pageId = pageId;
        if (values == null) values = new ContentValues();
        // The caller's ContentValues gains (or has replaced) the "logmeta" key, and the change
        // stays in that object afterwards.
        values.put("logmeta", meta);
        send(ActionMethod.THUMB_UP_DOC, page, 0, entity, values);
    }

    /**
     * The entity is built only from the arguments through thumbEntity, and the extras hold just
     * "logmeta".
     */
    public static void reportThumbUp(int page, String groupId, String groupFromId, String docId, String channelId,
                                     String meta, String impId, String channelFromId, String ctype, int card,
                                     Object data) {
        send(ActionMethod.THUMB_UP_DOC, page, card,
                thumbEntity(groupId, groupFromId, docId, channelId, impId, channelFromId, ctype), meta(meta));
    }

    /**
     * Same shape as the thumb-up overload above, with THUMB_DOWN_DOC as the action.
     */
    public static void reportThumbDown(int page, String groupId, String groupFromId, String docId, String channelId,
                                       String meta, String impId, String channelFromId, String ctype, int card) {
        send(ActionMethod.THUMB_DOWN_DOC, page, card,
                thumbEntity(groupId, groupFromId, docId, channelId, impId, channelFromId, ctype), meta(meta));
    }

    /**
     * All five fields are written unconditionally, so null arguments stay null; channelName is
     * never set on this entity.
     */
    private static Entity thumbEntity(String groupId, String groupFromId, String docId, String channelId, String impId,
                                      String channelFromId, String ctype) {
        Entity entity = entity(null, null, groupId, groupFromId);
        entity.docId = docId;
        entity.channelId = channelId;
        entity.impressionId = impId;
        entity.channelFromId = channelFromId;
        entity.ctype = ctype;
        return entity;
    }

    /**
     * Always one entry, even for a null meta, so send() always attaches these extras.
     */
    private static ContentValues meta(String meta) {
        ContentValues values = new ContentValues();
        values.put("logmeta", meta);
        return values;
    }

    /**
     * Also reached through reportLikeEvent, where the card type is passed as the card number.
     */
    public static void reportFavorite(int page, Object data, ContentValues values, int card) {
        send(ActionMethod.FAVORITE_DOC, page, card, entity(data, null, null, null), values);
    }

    public static void reportUnFavorite(int page, Object data, ContentValues values, int card) {
        send(ActionMethod.FAVORITE_CANCEL_DOC, page, card, entity(data, null, null, null), values);
    }

    /**
     * Sends DELETE_DOC with no entity at all; the overload further down builds one from a card
     * object with card number 0.
     */
    public static void reportDislike(int page, int card, ContentValues values) {
        send(ActionMethod.DELETE_DOC, page, card, null, values);
    }

    /**
     * A fresh Entity carrying only the tag as its word, so no doc or channel ids are sent.
     */
    public static void reportTagClick(String tag, int page, int card) {
        Entity entity = new Entity();
        entity.word = tag;
        send(ActionMethod.CLICK_TAG, page, card, entity, null);
    }

    /**
     * Core of the channel-click aliases; the navigation item supplies actionId only when non-null,
     * otherwise actionId stays unset.
     */
    public static void reportChannelClick(int page, int card, Channel channel, Object data,
                                          FullContentNaviItem naviItem, String word, String groupId,
                                          String groupFromId, ContentValues values) {
        Entity entity = entity(data, channel, groupId, groupFromId);
        entity.word = word;
        if (naviItem != null) entity.actionId = naviItem.actionId;
        send(ActionMethod.CLICK_CHANNEL, page, card, entity, values);
    }

    public static void reportChannelClick(int page, int card, Channel channel, Object data,
                                          FullContentNaviItem naviItem, String groupId, String groupFromId,
                                          ContentValues values) {
        reportChannelClick(page, card, channel, data, naviItem, null, groupId, groupFromId, values);
    }

    /**
     * Target of reportChannelBook, reportCreateChannel, reportSubscribe and reportCreate; the
     * docId argument goes into sourceDocId, not docId, which may still come from the card.
     */
    public static void reportBookChannel(int page, int card, Channel channel, Object data, String word, String docId,
                                         ContentValues values) {
        Entity entity = entity(data, channel, null, null);
        entity.word = word;
        entity.sourceDocId = docId;
        send(ActionMethod.CREATE_CHANNEL, page, card, entity, values);
    }

    public static void reportChannelBook(int page, int card, Channel channel, Object data, String word, String docId,
                                         ContentValues values) {
        reportBookChannel(page, card, channel, data, word, docId, values);
    }

    public static void reportCreateChannel(int page, int card, Channel channel, Object data, String word,
                                           String docId, ContentValues values) {
        reportBookChannel(page, card, channel, data, word, docId, values);
    }

    public static void reportSubscribe(int page, int card, Channel channel, Object data, String word, String docId,
                                       ContentValues values) {
        reportBookChannel(page, card, channel, data, word, docId, values);
    }

    public static void reportSubscribe(int page, Channel channel, PushMeta pushMeta, String actionId) {
        reportPushChannelBook(page, channel, pushMeta, actionId);
    }

    /**
     * A push's rid travels as the "logmeta" extra through meta(); without a push there are no
     * extras.
     */
    public static void reportPushChannelBook(int page, Channel channel, PushMeta pushMeta, String actionId) {
        Entity entity = entity(null, channel, null, null);
        entity.actionId = actionId;
        send(ActionMethod.CREATE_CHANNEL, page, 0, entity, pushMeta != null ? meta(pushMeta.rid) : null);
    }

    /**
     * The info string is read as a channel id only when actionId is exactly "clickPushChannel"
     * (case-sensitive); any other actionId, null included, stores it as docId. sourceInfo goes
     * into groupFromId.
     */
    public static void reportPushClick(int page, String info, String actionId, PushMeta pushMeta, String sourceInfo,
                                       String sourceDocId, String clickId) {
        Entity entity = new Entity();
        entity.actionId = actionId;
        if ("clickPushChannel".equals(actionId)) {
            entity.channelId = info;
        } else {
            entity.docId = info;
        }
        entity.groupFromId = sourceInfo;
        entity.sourceDocId = sourceDocId;
        // The action code is given as the literal 3092 rather than an ActionMethod constant.
        send(3092, page, 0, entity, pushMeta != null ? meta(pushMeta.rid) : null);
    }

    /**
     * The URL is set on the entity, and the navigation item's actionId is added when an item is
     * given.
     */
    public static void reportUrlClick(int page, int card, Object data, String url, String groupId, String groupFromId,
                                      FullContentNaviItem naviItem, int position) {
        Entity entity = entity(data, null, groupId, groupFromId);
        entity.url = url;
        if (naviItem != null) entity.actionId = naviItem.actionId;
        send(ActionMethod.CLICK_URL, page, card, entity, null);
    }

    /**
     * actionId comes from the argument, not from the navigation item.
     */
    public static void reportVerticalClick(int page, int card, String actionId, String groupId, String groupFromId,
                                           FullContentNaviItem naviItem) {
        Entity entity = entity(null, null, groupId, groupFromId);
        entity.actionId = actionId;
        send(ActionMethod.CLICK_PAGE_VERTICAL, page, card, entity, null);
    }

    /**
     * firstTab selects between the two navigation-tab action constants; everything else is
     * identical.
     */
    public static void reportNaviClick(int page, int card, String actionId, String groupId, String groupFromId,
                                       boolean firstTab, FullContentNaviItem naviItem) {
        Entity entity = entity(null, null, groupId, groupFromId);
        entity.actionId = actionId;
        send(firstTab ? ActionMethod.CLICK_PAGE_NAVI_TAB_FIRST : ActionMethod.CLICK_PAGE_NAVI_TAB_SECOND, page, card,
                entity, null);
    }

    /**
     * Uses the literal action code 3123, with an entity from the channel only and the push rid as
     * "logmeta" when present.
     */
    public static void reportPushChannelEvent(int page, Channel channel, PushMeta pushMeta) {
        send(3123, page, 0, entity(null, channel, null, null), pushMeta != null ? meta(pushMeta.rid) : null);
    }

    /**
     * The entity carries only docId; the share target goes in extras under "socialMedia".
     */
    public static void reportShareXima(int actionMethod, int socialMedia, int page, int card, String docId) {
        Entity entity = new Entity();
        entity.docId = docId;
        send(actionMethod, page, card, entity, social(socialMedia));
    }

    public static void reportShareRebang(int actionMethod, int socialMedia, int page, Object data, int card) {
        send(actionMethod, page, card, entity(data, null, null, null), social(socialMedia));
    }

    public static void reportShareCard(int actionMethod, int socialMedia, int page, int card, Object data,
                                       String actionSrc) {
        Entity entity = entity(data, null, null, null);
        entity.actionId = actionSrc;
        send(actionMethod, page, card, entity, social(socialMedia));
    }

    /**
     * Always one entry, so share extras are always attached by send().
     */
    private static ContentValues social(int socialMedia) {
        ContentValues values = new ContentValues();
        values.put("socialMedia", socialMedia);
        return values;
    }

    /**
     * Alias of the five-argument report with a channel.
     */
    public static void reportEvent(int actionMethod, int page, Object card, Channel channel, ContentValues values) {
        report(actionMethod, page, card, channel, values);
    }

    public static void reportEvent(int actionMethod, int page, Object data, String actionId, ContentValues values,
                                   int card, String word, int position, String channelId, String groupId) {
        reportCardAction(actionMethod, page, data, actionId, values, card, word, position, channelId, groupId);
    }

    public static void reportLikeEvent(int page, Card card, ContentValues values, int cardType) {
        reportFavorite(page, card, values, cardType);
    }

    public static void reportCancelLike(int page, Card card, ContentValues values, int cardType) {
        reportUnFavorite(page, card, values, cardType);
    }

    /**
     * Page and card number are both 0 in this route.
     */
    public static void reportCancelUp(int actionMethod, ContentValues values, Card card) {
        reportThumbCancel(actionMethod, values, card, 0, 0);
    }

    /**
     * Like the first reportThumbUp, but the entity comes from thumbEntity rather than from data,
     * the card number is kept, and the caller's values gain "logmeta".
     */
    public static void reportUp(int page, String groupId, String groupFromId, String docId, String channelId,
                                String meta, String impId, String channelFromId, String ctype, int card, Card data,
                                ContentValues values) {
        Entity entity = thumbEntity(groupId, groupFromId, docId, channelId, impId, channelFromId, ctype);
        if (values == null) values = new ContentValues();
        values.put("logmeta", meta);
        send(ActionMethod.THUMB_UP_DOC, page, card, entity, values);
    }

    /**
     * No extras and card number 0; the Card is used for its ids.
     */
    public static void reportOpenDoc(int page, Card card, int sourceType, String word, String groupId,
                                     String groupFromId) {
        reportDocClick(page, card, sourceType, word, null, 0, groupId, groupFromId);
    }

    public static void reportPushSubDocClick(int page, String docId, String actionId, PushMeta pushMeta,
                                             String sourceInfo, String sourceDocId, String clickId) {
        reportPushClick(page, docId, actionId, pushMeta, sourceInfo, sourceDocId, clickId);
    }

    public static void reportPush(int page, Channel channel, PushMeta pushMeta) {
        reportPushChannelEvent(page, channel, pushMeta);
    }

    public static void reportClickTag(String tag, int page, int card) {
        reportTagClick(tag, page, card);
    }

    /**
     * reportClick and reportHotSearchClick below are identical: no navigation item, no group ids.
     */
    public static void reportClick(int page, int card, Channel channel, Object data, String word,
                                   ContentValues values) {
        reportChannelClick(page, card, channel, data, null, word, null, null, values);
    }

    public static void reportHotSearchClick(int page, int card, Channel channel, Object data, String word,
                                            ContentValues values) {
        reportChannelClick(page, card, channel, data, null, word, null, null, values);
    }

    public static void reportCreate(int page, int card, Channel channel, Object data, String word, String docId,
                                    ContentValues values) {
        reportBookChannel(page, card, channel, data, word, docId, values);
    }

    /** The hot-search card was shown (the channel query it offers). */
    public static void reportHotSearchShown(int page, int card, Channel channel, Object data, String word,
                                            String docId, ContentValues values) {
        // Same entity as reportBookChannel, but sent as QUERY_CHANNEL.
        Entity entity = entity(data, channel, null, null);
        entity.word = word;
        entity.sourceDocId = docId;
        send(ActionMethod.QUERY_CHANNEL, page, card, entity, values);
    }

    public static void reportSportsClick(int page, int card, Object data, String actionId) {
        // Resolves to the ContentValues overload, so the card's own channelId is kept and no
        // extras are sent.
        reportCardClick(page, card, data, actionId, (ContentValues) null);
    }

    /**
     * reportClickEvent and reportShow go to ActionReporter.reportWithValues, while
     * reportEvent(int, ContentValues) below goes through send() with page 0, card 0, no entity,
     * and drops empty values.
     */
    public static void reportClickEvent(int actionMethod, ContentValues values) {
        reportValues(actionMethod, values);
    }

    public static void reportEvent(int actionMethod, ContentValues values) {
        send(actionMethod, 0, 0, null, values);
    }

    public static void reportDocAction(int actionMethod, int page, Object data, String actionId, ContentValues values,
                                       int card, String word, int position, String channelId, String groupId) {
        reportCardAction(actionMethod, page, data, actionId, values, card, word, position, channelId, groupId);
    }

    public static void reportAction(int actionMethod, int page, Object data, String actionId, ContentValues values,
                                    int card, String word, int position, String channelId, String groupId) {
        reportCardAction(actionMethod, page, data, actionId, values, card, word, position, channelId, groupId);
    }

    /** An action (card number) on a channel shown in a card of a page. */
    public static void reportAction(int page, int card, Channel channel, Object data, String word, String docId,
                                    ContentValues values) {
        // Same entity shape as reportBookChannel but sent as CLICK_CHANNEL.
        Entity entity = entity(data, channel, null, null);
        entity.word = word;
        entity.sourceDocId = docId;
        send(ActionMethod.CLICK_CHANNEL, page, card, entity, values);
    }

    /**
     * Argument order differs from the three-argument reportCardAction it calls.
     */
    public static void reportAction(int actionMethod, Object data, ContentValues values) {
        reportCardAction(actionMethod, values, data);
    }

    public static void reportShow(int actionMethod, ContentValues values) {
        reportValues(actionMethod, values);
    }

    public static void reportThumbAction(int actionMethod, ContentValues values, Object data, int page, int card) {
        reportThumbCancel(actionMethod, values, data, page, card);
    }

    public static void reportThumbUpDetail(int page, String groupId, String groupFromId, String docId, String channelId,
                                           String meta, String impId, String channelFromId, String ctype, int card,
                                           Object data) {
        reportThumbUp(page, groupId, groupFromId, docId, channelId, meta, impId, channelFromId, ctype, card, data);
    }

    public static void reportBookPushChannel(int page, Channel channel, PushMeta pushMeta, String actionId) {
        reportPushChannelBook(page, channel, pushMeta, actionId);
    }

    public static void reportPushSubscribe(int page, Channel channel, PushMeta pushMeta, String actionId) {
        reportPushChannelBook(page, channel, pushMeta, actionId);
    }

    public static void reportEvent(Context ctx, String eventId, String action) {
        reportEventWithAction(ctx, eventId, action);
    }

    /**
     * The action method comes from the caller, not THUMB_UP_DOC, because this routes through
     * reportThumbCancel.
     */
    public static void reportThumbUp(int actionMethod, ContentValues values, Object data, int page, int card) {
        reportThumbCancel(actionMethod, values, data, page, card);
    }

    /**
     * Forwards every argument except data, so the entity comes from thumbEntity alone.
     */
    public static void reportThumbDown(int page, String groupId, String groupFromId, String docId, String channelId,
                                       String meta, String impId, String channelFromId, String ctype, int card,
                                       Object data) {
        reportThumbDown(page, groupId, groupFromId, docId, channelId, meta, impId, channelFromId, ctype, card);
    }

    /**
     * Fills in a null navigation item and null extras.
     */
    public static void reportChannelClick(int page, int card, Channel channel, Object data, String word,
                                          String groupId, String groupFromId) {
        reportChannelClick(page, card, channel, data, null, word, groupId, groupFromId, null);
    }

    /** A click on a channel (action 300) of a page, with the page id and the list's layout. */
    public static void reportClick(int page, int card, String pageId, Channel channel, String scaleTypes,
                                   String presenter) {
        // The two layout keys are always put, even when null, so the extras are always attached.
        Entity entity = entity(null, channel, null, null);
        entity.pageId = pageId;
        ContentValues values = new ContentValues();
        values.put("scaleTypes", scaleTypes);
        values.put("presenter", presenter);
        send(ActionMethod.CLICK_CHANNEL, page, card, entity, values);
    }

    /** An action on a page at a position (a settings row, say). */
    public static void reportEvent(int actionMethod, int page, int position) {
        // No entity is sent; position is the only extra.
        ContentValues values = new ContentValues();
        values.put("position", position);
        send(actionMethod, page, 0, null, values);
    }

    /**
     * Any non-Channel object, null included, becomes null, so entity() then skips the channel
     * fields.
     */
    private static Channel asChannel(Object channel) {
        return channel instanceof Channel ? (Channel) channel : null;
    }

    /** A click (action 801) on a region of a card. */
    public static void reportCardAction(int page, int card, Object data, String region) {
        // The region string becomes the entity's actionId.
        Entity entity = entity(data, null, null, null);
        entity.actionId = region;
        send(ActionMethod.A_ONLINE_CLICKCARD, page, card, entity, null);
    }

    public static void report(int actionMethod, int page, int card) {
        send(actionMethod, page, card, null, null);
    }

    /** A page event (3001) about an item (of a channel). */
    public static void report(int page, Object channel, Object data) {
        // An int second argument picks report(int, int, Object) below, but an Integer object
        // matches this overload first (subtyping beats unboxing), and asChannel then turns it into
        // null.
        send(3001, page, 0, entity(data, asChannel(channel), null, null), null);
    }

    public static void report(int page, int card, Object data) {
        send(3001, page, card, entity(data, null, null, null), null);
    }

    public static void report(int actionMethod, int page, Object card, Object channel, Object data, int position,
                              Object extra, int value, String scaleTypes, String presenter) {
        // A non-null card is preferred over data for the entity's ids.
        Entity entity = entity(card != null ? card : data, asChannel(channel), null, null);
        // Four extras are always present, so send() always attaches them; the card number is 0.
        ContentValues values = new ContentValues();
        values.put("position", position);
        values.put("value", value);
        values.put("scaleTypes", scaleTypes);
        values.put("presenter", presenter);
        send(actionMethod, page, 0, entity, values);
    }

    /**
     * Sends CLICK_CHANNEL with an entity from data and channel, and no extras.
     */
    public static void report(int page, int card, Channel channel, Object data, Object a, Object b, Object c) {
        send(ActionMethod.CLICK_CHANNEL, page, card, entity(data, channel, null, null), null);
    }

    public static void reportCardClick(int page, int card, Channel channel, Object data, Object a, Object b,
                                       ContentValues values) {
        send(ActionMethod.A_ONLINE_CLICKCARD, page, card, entity(data, channel, null, null), values);
    }

    /**
     * impressionId is set after entity(), so it comes only from the argument.
     */
    public static void reportClick(int page, int card, String pageId, Channel channel, String scaleTypes,
                                   String presenter, String impId) {
        Entity entity = entity(null, channel, null, null);
        entity.pageId = pageId;
        entity.impressionId = impId;
        ContentValues values = new ContentValues();
        values.put("scaleTypes", scaleTypes);
        values.put("presenter", presenter);
        send(ActionMethod.CLICK_CHANNEL, page, card, entity, values);
    }

    /**
     * Always three extras, attached even when all three strings are null.
     */
    public static void reportClick(int page, int card, Object data, String scaleTypes, String presenter,
                                   String extra) {
        ContentValues values = new ContentValues();
        values.put("scaleTypes", scaleTypes);
        values.put("presenter", presenter);
        values.put("extra", extra);
        send(ActionMethod.A_ONLINE_CLICKCARD, page, card, entity(data, null, null, null), values);
    }

    public static void reportDislike(int page, Object card, ContentValues values) {
        send(ActionMethod.DELETE_DOC, page, 0, entity(card, null, null, null), values);
    }

    /**
     * The event of an action on a card, to finish and send: action, page, the card with its action
     * id, card number and position, and the channel it is in.
     */
    public static ActionReporter.EventBuilder createEvent(int actionMethod, int page, Card card, String actionId,
                                                          ContentValues values, int cardType, String word,
                                                          int position, String channelId, String channelFromId,
                                                          int status) {
        // Nothing is sent here: the caller must build and send the returned builder, as send()
        // does for the other reports.
        Entity entity = entity(card, null, null, null);
        entity.actionId = actionId;
        entity.word = word;
        if (channelId != null) entity.channelId = channelId;
        if (channelFromId != null) entity.channelFromId = channelFromId;
        // The caller's values are modified in place; "position" is always put, so the extras are
        // never empty.
        ContentValues cv = values == null ? new ContentValues() : values;
        cv.put("position", position);
        return new ActionReporter.EventBuilder().setActionMethod(actionMethod).setPage(page).setCard(cardType)
                .setEntity(entity).setExtras(cv).setStatus(status);
    }
}
