/*
 * Turns the app's report calls into either action-log events or named analytics events. Numbered
 * actions either go straight to ActionReporter or go through send. send builds one
 * ActionReporter.EventBuilder from an action method, page, card, optional entity and extra values,
 * and lifts the "logmeta" extra up as the event's meta. The helpers values and channelValues fill
 * a ContentValues in place and create one only when given null, so a caller's map gains the keys.
 * Named events go to AnalyticsReporter, using the application context when the caller gives none.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Entity;

/**
 * Reports what the user does: numbered actions go to the action log (ActionReporter), with the
 * page, card, item and extra values they concern; named events go to the analytics events
 * (AnalyticsReporter).
 */
public class Analytics {

    /**
     * Extras and meta are set only for a non-empty map. For example, reportKeywordClick with a
     * null keyword gets an empty new map from values, its size is 0, and the event goes out with
     * only the page and card. Meta comes only from the "logmeta" extra, which is where
     * channelValues puts a channel's meta.
     */
    private static void send(int actionMethod, int page, int card, Entity entity, ContentValues values) {
        ActionReporter.EventBuilder builder = new ActionReporter.EventBuilder()
                .setActionMethod(actionMethod).setPage(page).setCard(card).setEntity(entity);
        if (values != null && values.size() > 0) {
            builder.setExtras(values);
            String meta = values.getAsString("logmeta");
            if (meta != null) {
                builder.setMeta(meta);
            }
        }
        builder.build().send();
    }

    /**
     * A null item gives a null entity, so send sets none; any other item is converted by
     * EntityBuilder.
     */
    private static Entity entity(NewsItem item) {
        return item == null ? null : EntityBuilder.buildEntity(item);
    }

    /**
     * Null values are skipped rather than stored, so optional fields add no keys. The map given is
     * the one changed and returned, so nested calls such as values(values(cv, "word", w), "docid",
     * d) all write into cv.
     */
    private static ContentValues values(ContentValues values, String key, String value) {
        ContentValues cv = values == null ? new ContentValues() : values;
        if (value != null) {
            cv.put(key, value);
        }
        return cv;
    }

    // Numbered actions.

    public static void reportAction(int actionMethod) {
        // Passes only the action number to ActionReporter; no page, card or extras are attached.
        ActionReporter.reportAction(actionMethod);
    }

    public static void reportActionOnly(int actionMethod) {
        ActionReporter.reportAction(actionMethod);
    }

    /**
     * With no extras, this event never carries meta.
     */
    public static void reportAction(int actionMethod, int page, int card) {
        send(actionMethod, page, card, null, null);
    }

    public static void reportActionTwoParams(int actionMethod, int type, int size) {
        ActionReporter.reportActionTwoParams(actionMethod, type, size);
    }

    public static void reportActionFrom(int actionMethod, String from) {
        send(actionMethod, 0, 0, null, values(null, "from", from));
    }

    public static void reportActionWithValues(int actionMethod, ContentValues values) {
        ActionReporter.reportWithValues(actionMethod, values);
    }

    public static void reportWithValues(int actionMethod, ContentValues values) {
        ActionReporter.reportWithValues(actionMethod, values);
    }

    public static void reportWithValues28(int page, int card, ContentValues values) {
        ActionReporter.reportWithValues28(page, card, values);
    }

    public static void reportMediaDuration(int actionMethod, int duration) {
        ActionReporter.reportMediaDuration(actionMethod, duration);
    }

    /**
     * The action method is fixed to A_enterPage; the caller picks only the page and the extras.
     */
    public static void reportPageView(int page, ContentValues values) {
        send(ActionMethod.A_enterPage, page, 0, null, values);
    }

    /**
     * The position is always turned into a string, so it is always added and the extras are never
     * empty; a null values map is replaced by a new one.
     */
    public static void reportClick(int page, int card, int position, ContentValues values) {
        send(ActionMethod.CLICK_WIDGET, page, card, null, values(values, "position", String.valueOf(position)));
    }

    public static void reportEvent(int actionMethod, ContentValues values, int page, int card) {
        send(actionMethod, page, card, null, values);
    }

    public static void reportEntity(int page, Entity entity) {
        ActionReporter.reportEntity801(page, entity);
    }

    public static void reportEntity701(int page, int card, Entity entity) {
        ActionReporter.reportEntity701(page, card, entity);
    }

    public static void reportActionWithEntity(int actionMethod, String action, NewsItem item) {
        ActionReporter.reportActionWithEntity(actionMethod, action, item);
    }

    public static void logEvent(int actionMethod, String action, NewsItem item) {
        ActionReporter.reportActionWithEntity(actionMethod, action, item);
    }

    /**
     * The item becomes the entity and actionSrc becomes an extra; the card is left at 0.
     */
    public static void reportNewsEvent(int actionMethod, int page, NewsItem item, String actionSrc, ContentValues values) {
        send(actionMethod, page, 0, entity(item), values(values, "actionSrc", actionSrc));
    }

    public static void reportCardAction(int actionMethod, int page, NewsItem item, String actionSrc, int card,
            ContentValues values) {
        send(actionMethod, page, card, entity(item), values(values, "actionSrc", actionSrc));
    }

    public static void reportCommentEvent(int actionMethod, int page, NewsItem item, String actionSrc, int card,
            ContentValues values) {
        send(actionMethod, page, card, entity(item), values(values, "actionSrc", actionSrc));
    }

    /**
     * Likes and dislikes carry no card (0) and take the extras unchanged.
     */
    public static void reportLike(int page, NewsItem item, ContentValues values) {
        send(ActionMethod.THUMB_UP_DOC, page, 0, entity(item), values);
    }

    public static void reportDislike(int page, NewsItem item, ContentValues values) {
        send(ActionMethod.THUMB_DOWN_DOC, page, 0, entity(item), values);
    }

    public static void reportDocSimple(int page, int card, NewsItem item) {
        ActionReporter.reportDocSimple(page, card, item);
    }

    public static void reportAbrWithWord(int page, NewsItem item, int abrCode, String word, ContentValues values) {
        ActionReporter.reportAbrWithWord(page, item, abrCode, word, values);
    }

    public static void reportLikeCount(int page, int likeCount, String docId, String channelId) {
        ActionReporter.reportLikeCount(page, likeCount, docId, channelId);
    }

    public static void reportPushChannel(int page, String info, String actionId, PushMeta pushMeta, String sourceInfo,
            String sourceDocId) {
        ActionReporter.reportPushChannel(page, info, actionId, pushMeta, sourceInfo, sourceDocId);
    }

    /**
     * A null channel leaves the new map empty, so the event goes out without extras or meta.
     */
    public static void reportChannelAction(int actionMethod, int page, ChannelItem channel) {
        send(actionMethod, page, 0, null, channelValues(channel, null));
    }

    /**
     * channelValues returns the caller's map when one is given, so the channel keys, word and
     * docid are all added to values itself before the event is sent as CLICK_WIDGET.
     */
    public static void reportChannelWord(int page, int card, ChannelItem channel, NewsItem item, String word,
            String docId, ContentValues values) {
        ContentValues cv = channelValues(channel, values);
        send(ActionMethod.CLICK_WIDGET, page, card, entity(item), values(values(cv, "word", word), "docid", docId));
    }

    /**
     * Puts the channel's id, from id, name and meta under fixed keys and skips any that are null.
     * Meta goes under "logmeta", so send also uses it as the event meta. A key already in the
     * given map is overwritten when the channel's field is non-null.
     */
    private static ContentValues channelValues(ChannelItem channel, ContentValues values) {
        ContentValues cv = values == null ? new ContentValues() : values;
        if (channel != null) {
            values(cv, "channelid", channel.id);
            values(cv, "channel_fromid", channel.fromId);
            values(cv, "channel_name", channel.name);
            values(cv, "logmeta", channel.meta);
        }
        return cv;
    }

    /**
     * The channel keys and pageid share one new map, which is sent as CLICK_CHANNEL.
     */
    public static void reportFeedItemWithPage(int page, int card, String pageId, ChannelItem channel) {
        send(ActionMethod.CLICK_CHANNEL, page, card, null, values(channelValues(channel, null), "pageid", pageId));
    }

    public static void reportGroupEvent(int actionType, String groupId, String groupRefId, String docId,
            String channelId, String meta, String impressionId, String channelFromId) {
        ActionReporter.reportGroupEvent(actionType, groupId, groupRefId, docId, channelId, meta, impressionId, channelFromId);
    }

    public static void reportKeywordClick(String keyword, int page, int card) {
        send(ActionMethod.CLICK_WIDGET, page, card, null, values(null, "keyword", keyword));
    }

    /**
     * reportLikeCommentEvent, reportWriteCommentEvent, reportItemEvent and reportWithAction add
     * nothing of their own; each passes its arguments on to the method above it.
     */
    public static void reportLikeCommentEvent(int actionMethod, int page, NewsItem item, String actionSrc, int card,
            ContentValues values) {
        reportCommentEvent(actionMethod, page, item, actionSrc, card, values);
    }

    public static void reportWriteCommentEvent(int actionMethod, int page, NewsItem item, String actionSrc,
            ContentValues values) {
        reportNewsEvent(actionMethod, page, item, actionSrc, values);
    }

    public static void reportItemEvent(int actionMethod, int page, NewsItem item, String actionSrc, int card,
            ContentValues values) {
        reportCardAction(actionMethod, page, item, actionSrc, card, values);
    }

    public static void reportWithAction(int actionMethod, int page, NewsItem item, String actionSrc,
            ContentValues values) {
        reportNewsEvent(actionMethod, page, item, actionSrc, values);
    }

    /**
     * Same key layout as reportChannelWord, but without channel keys.
     */
    public static void reportNewsAction(int page, int card, NewsItem item, String word, String docId,
            ContentValues values) {
        send(ActionMethod.CLICK_WIDGET, page, card, entity(item), values(values(values, "word", word), "docid", docId));
    }

    /** A share (actionMethod) sent to a destination (social network type). */
    public static void reportShareDestinationEvent(int actionMethod, int destination, int page, int type) {
        // Both keys are ints and are always set, so extras are always attached.
        ContentValues cv = new ContentValues();
        cv.put("social", destination);
        cv.put("type", type);
        send(actionMethod, page, 0, null, cv);
    }

    /**
     * Passes a null word; this is its only difference from reportAbrWithWord.
     */
    public static void reportAbrWithValues(int page, NewsItem item, int abrCode, ContentValues values) {
        reportAbrWithWord(page, item, abrCode, null, values);
    }

    public static void reportEvent3001(int page, ContentValues values) {
        ActionReporter.reportEvent3001(page, values);
    }

    public static void reportChannelClick(int page, int card, ChannelItem channel, NewsItem item, String word,
            String docId, ContentValues values) {
        // Same as reportChannelWord, except that the action method is CLICK_CHANNEL.
        ContentValues cv = channelValues(channel, values);
        send(ActionMethod.CLICK_CHANNEL, page, card, entity(item), values(values(cv, "word", word), "docid", docId));
    }

    /** A channel page was shared (action 302), with the home channel and source tag. */
    public static void reportPageShare302(int page, ChannelItem channel, String homeChannelId, String sourceTag,
            int sourceType) {
        // Keys are layered onto one map: the channel keys first, then home_channel and sourceTag
        // when they are non-null. sourceType is always put, so the map is never empty.
        ContentValues cv = values(values(channelValues(channel, null), "home_channel", homeChannelId), "sourceTag", sourceTag);
        cv.put("sourceType", sourceType);
        send(302, page, 0, null, cv);
    }

    /** A channel page opened from a push (action 3123), with the push's rid. */
    public static void reportChannelPush(int page, ChannelItem channel, PushMeta pushMeta) {
        // The push's log is written after the channel keys. When it is non-null it replaces the
        // channel's meta under "logmeta" and becomes the event meta. A null pushMeta or a null log
        // leaves the channel's meta in place.
        ContentValues cv = channelValues(channel, null);
        if (pushMeta != null) {
            values(cv, "logmeta", pushMeta.log);
        }
        send(3123, page, 0, null, cv);
    }

    /**
     * Sends an entity with no extras; a null entity is passed on as it is.
     */
    public static void reportWithEntity(int actionMethod, int page, Entity entity) {
        send(actionMethod, page, 0, entity, null);
    }

    public static void reportGroupEventFull(int actionType, String groupId, String groupRefId, String docId,
            String channelId, String meta, String impressionId, String channelFromId, int avgSpeed) {
        ActionReporter.reportGroupEventFull(actionType, groupId, groupRefId, docId, channelId, meta, impressionId,
                channelFromId, avgSpeed);
    }

    // Named events.

    private static Context app() {
        // The application context of the app's singleton, used by the overloads that take no
        // Context.
        return HipuApplication.getInstance().getApplicationContext();
    }

    public static void onSimpleEvent(String event) {
        AnalyticsReporter.reportEvent(app(), event);
    }

    public static void onEvent(String event) {
        AnalyticsReporter.reportEvent(app(), event);
    }

    public static void onEvent(Context ctx, String event) {
        AnalyticsReporter.reportEvent(ctx, event);
    }

    /**
     * The page name is sent as an ordinary event name; no separate page tracking is done here.
     */
    public static void trackPage(Context ctx, String pageName) {
        AnalyticsReporter.reportEvent(ctx, pageName);
    }

    public static void onEvent(Context ctx, String event, String action) {
        AnalyticsReporter.reportEventWithAction(ctx, event, action);
    }

    public static void onEvent(Context ctx, String event, String valueName, String value) {
        AnalyticsReporter.reportEventSingle(ctx, event, valueName, value);
    }

    public static void logEvent(Context ctx, String event, String valueName, String value) {
        AnalyticsReporter.reportEventSingle(ctx, event, valueName, value);
    }

    public static void onEvent(Context ctx, String event, String action, ContentValues values) {
        AnalyticsReporter.reportEventWithValues(ctx, event, action, values);
    }

    /** A share of content to a platform (ShareType's value), with what was shared. */
    public static void onShare(Context ctx, ShareContent content, int shareType) {
        // content must not be null, because its fields are read directly. The share type is sent
        // twice: as the action, in string form, and as the "type" value.
        ContentValues values = new ContentValues();
        values.put("title", content.title);
        values.put("url", content.targetUrl);
        values.put("type", shareType);
        AnalyticsReporter.reportEventWithValues(ctx, "share", String.valueOf(shareType), values);
    }

    public static void onEventWithSource(Context ctx, String event, String actionSrc, ContentValues values) {
        AnalyticsReporter.reportEventWithValues(ctx, event, actionSrc, values);
    }

    /**
     * id is the only value; a null id is stored as a null value.
     */
    public static void reportAction(Context ctx, String event, String actionSrc, String id) {
        ContentValues cv = new ContentValues();
        cv.put("id", id);
        AnalyticsReporter.reportEventWithValues(ctx, event, actionSrc, cv);
    }

    /**
     * These event-name methods pass a null action.
     */
    public static void reportAction(String event, ContentValues values) {
        AnalyticsReporter.reportEventWithValues(app(), event, null, values);
    }

    public static void logEvent(String event, ContentValues values) {
        AnalyticsReporter.reportEventWithValues(app(), event, null, values);
    }

    public static void reportDuration(String event, long seconds) {
        // The value is sent as given under "duration", with no unit conversion.
        ContentValues cv = new ContentValues();
        cv.put("duration", seconds);
        AnalyticsReporter.reportEventWithValues(app(), event, null, cv);
    }
}
