/*
 * Builds and sends log records. The outer class passes screen reports to RealtimeLog's report
 * methods and sends the record with flush(). The nested builders assemble the parts of one online
 * event. LogExtraBuilder fills an OnlineEntity, LogItemBuilder an OnlineUserActionReport,
 * MetaBuilder an OnlineAlgoMeta and PushInfoBuilder an OnlinePushInfo. LogEventBuilder copies
 * these parts' fields under fixed keys into a ReportEvent.Builder and sends it. Many methods are
 * aliases that end in the same put or setter.
 */
package unnamed;

import android.content.ContentValues;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import wellatro.data.rawlog.online.nano.OnlineAlgoMeta;
import wellatro.data.rawlog.online.nano.OnlineDislike;
import wellatro.data.rawlog.online.nano.OnlineEntity;
import wellatro.data.rawlog.online.nano.OnlineEntityId;
import wellatro.data.rawlog.online.nano.OnlinePosition;
import wellatro.data.rawlog.online.nano.OnlinePushInfo;
import wellatro.data.rawlog.online.nano.OnlineUserActionReport;

/**
 * The real-time log record that the screens fill with one report (push open, card click, content
 * view...) and then send: a RealtimeLog with the report names the screens use.
 */
public class ActionLogger extends RealtimeLog {

    /**
     * The callback goes straight to RealtimeLog, which reports the request's outcome to it.
     */
    public ActionLogger(RequestCallback requestCallback) {
        super(requestCallback);
    }

    /** Card click where the card type is a number. */
    public void reportCardClick(String id, int ctype, String impid, String pageid) {
        // The number becomes its decimal text, e.g. ctype 3 becomes "3", before the String
        // overload of RealtimeLog runs.
        reportCardClick(id, String.valueOf(ctype), impid, pageid);
    }

    public void reportContentView(String docId, NewsItem item, int srcType, String actionSrc, long duration,
            boolean isLoadSuccess, long jsLoadDuration, long pageLoadDuration, JSONObject deepData) {
        // All arguments go to reportDocOpen unchanged and in the same order; duration and the load
        // times are passed through as given.
        reportDocOpen(docId, item, srcType, actionSrc, duration, isLoadSuccess, jsLoadDuration, pageLoadDuration, deepData);
    }

    public void reportRelatedClick(String srcDocId, NewsItem item, int srcType, String actionSrc, String ctype) {
        // Same as reportDocClickSrc, with the source doc, item, source type, action source and
        // card type passed through.
        reportDocClickSrc(srcDocId, item, srcType, actionSrc, ctype);
    }

    /** Where an ad was shown in the page: its show type and position. */
    public void reportPosition(int showType, int index) {
        reportButtonPos(showType, index);
    }

    public void setImpId(String impId) {
        // Records the impression id on the current record through RealtimeLog.reportImpid.
        reportImpid(impId);
    }

    /** Starts a new record for an app opened from a shared link; the match data goes as deep_data. */
    public void resetWithDeepShare(JSONObject feedback) {
        try {
            // A new JSONObject replaces params, so any values put into the record before this call
            // are dropped.
            params = new JSONObject();
            params.put("deep_data", feedback);
            params.put("subType", "OpenByDeepShare");
            params.put("date", TimeUtil.getDateString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Starts a new record for an app opened with meta info (the apk meta). */
    public void resetWithMetaInfo(String metaInfo) {
        resetWithApkMeta(metaInfo);
    }

    /** Sends the record in the background. */
    public void flush() {
        // Hands the record to RealtimeLog.dispatch, which sends it.
        dispatch();
    }

    /**
     * One online log event: the action number, where it happened and what it was about. The
     * entity, item report and values are sent as a ReportEvent.
     */
    public static class LogEventBuilder {
        /**
         * Every keyed setter, page and card writes into this one ReportEvent.Builder, and send()
         * hands it off.
         */
        private final ReportEvent.Builder event;

        public LogEventBuilder(int actionMethod) {
            event = new ReportEvent.Builder(actionMethod);
        }

        /**
         * Shared by all keyed setters and by LogExtraBuilder.report, which can reach it because
         * both builders are nested in the same class; it returns this so calls can be chained.
         */
        private LogEventBuilder put(String key, Object value) {
            event.put(key, value);
            return this;
        }

        public LogEventBuilder setPage(int page) {
            event.page(page);
            return this;
        }

        public LogEventBuilder page(String page) {
            // The page text is parsed as a decimal int, e.g. "12" gives page 12; text that is not
            // a number, or null, throws NumberFormatException.
            return setPage(Integer.parseInt(page));
        }

        public LogEventBuilder setCard(int card) {
            event.card(card);
            return this;
        }

        public LogEventBuilder setEntity(OnlineEntity entity) {
            // A null entity adds nothing. Otherwise all seven keys are put, even when a field is
            // null.
            if (entity != null) {
                // With no id object the docId value is null rather than skipped.
                put("docId", entity.id == null ? null : entity.id.id);
                put("impId", entity.impid);
                put("cType", entity.ctype);
                put("dType", entity.dtype);
                put("pageId", entity.pageId);
                put("cardId", entity.cardId);
                // Only the entity's pos is sent; posX and posY are not copied.
                put("position", entity.position == null ? null : entity.position.pos);
            }
            return this;
        }

        /**
         * setOnlineEntity, setExtra, entity, withEntity and logExtra all end in setEntity.
         */
        public LogEventBuilder setOnlineEntity(OnlineEntity entity) {
            return setEntity(entity);
        }

        public LogEventBuilder setExtra(OnlineEntity entity) {
            return setEntity(entity);
        }

        public LogEventBuilder entity(OnlineEntity entity) {
            return setEntity(entity);
        }

        public LogEventBuilder withEntity(OnlineEntity entity) {
            return setEntity(entity);
        }

        /** The dislike reasons (comma-separated) and the disliked channels / we-media sources. */
        public LogEventBuilder setDislike(OnlineDislike dislike) {
            if (dislike != null) {
                // The reason array is joined with commas, e.g. {"a","b"} gives "a,b"; a null array
                // puts a null value.
                put("dislikeReason", dislike.dislikeReason == null ? null : TextUtils.join(",", dislike.dislikeReason));
                put("dislikeChannelFromIds", dislike.channelFromids);
                put("dislikeWemediaFromIds", dislike.wemediaFromids);
            }
            return this;
        }

        /**
         * Each one-line setter puts its value under one fixed key. Several pairs share a key:
         * withType and setType use "type", withSource and setSource use "source".
         */
        public LogEventBuilder setContentType(Object v) { return put("contentType", v); }
        public LogEventBuilder setLogModule(Object v) { return put("logModule", v); }
        public LogEventBuilder setPageType(Object v) { return put("pageType", v); }
        public LogEventBuilder setSourceType(Object v) { return put("sourceType", v); }
        public LogEventBuilder withType(Object v) { return put("type", v); }
        public LogEventBuilder withChannelId(Object v) { return put("channelId", v); }
        public LogEventBuilder withActionId(Object v) { return put("actionId", v); }
        public LogEventBuilder withSource(Object v) { return put("source", v); }
        public LogEventBuilder setSource(Object v) { return put("source", v); }
        public LogEventBuilder withGroupFromId(Object v) { return put("groupFromId", v); }
        public LogEventBuilder withSourceFrom(Object v) { return put("sourceFrom", v); }
        public LogEventBuilder withFromId(Object v) { return put("fromId", v); }
        public LogEventBuilder withStatus(Object v) { return put("status", v); }

        /** Several entities: their doc ids go as one comma-separated value. */
        public LogEventBuilder setEntities(List<OnlineEntity> entities) {
            // Ids are joined with commas and no leading separator: entities with ids "a", null and
            // "b" give "a,b". Null entities and entities without an id are skipped.
            StringBuilder ids = new StringBuilder();
            for (OnlineEntity entity : entities) {
                if (entity != null && entity.id != null) {
                    ids.append(ids.length() > 0 ? "," : "").append(entity.id.id);
                }
            }
            return put("docIds", ids);
        }

        public LogEventBuilder setReport(OnlineUserActionReport report) {
            if (report != null) {
                // The report's fields go under their own keys. Its status uses the same "status"
                // key as withStatus and status.
                put("reportAction", report.action);
                put("reportType", report.type);
                put("widgetName", report.widgetName);
                put("widgetFrom", report.widgetFrom);
                put("widgetChoose", report.widgetChoose);
                put("status", report.status);
            }
            return this;
        }

        public LogEventBuilder setActionMethod(Object v) { return put("actionMethod", v); }
        public LogEventBuilder setActionType(Object v) { return put("actionType", v); }
        public LogEventBuilder setCategory(Object v) { return put("category", v); }
        public LogEventBuilder setChannelFromId(Object v) { return put("channelFromId", v); }
        /**
         * channelFromId and setChannelFromId both use "channelFromId". groupFromId,
         * withGroupFromId and setGroupFromId all use "groupFromId".
         */
        public LogEventBuilder channelFromId(Object v) { return put("channelFromId", v); }
        public LogEventBuilder setChannelId(Object v) { return put("channelId", v); }
        public LogEventBuilder setCount(Object v) { return put("count", v); }
        public LogEventBuilder setEventType(Object v) { return put("eventType", v); }
        public LogEventBuilder setGroupFromId(Object v) { return put("groupFromId", v); }
        public LogEventBuilder groupFromId(Object v) { return put("groupFromId", v); }
        public LogEventBuilder setGroupId(Object v) { return put("groupId", v); }
        public LogEventBuilder setImpId(Object v) { return put("impId", v); }
        public LogEventBuilder setIndex(Object v) { return put("index", v); }
        public LogEventBuilder setItemType(Object v) { return put("itemType", v); }
        public LogEventBuilder setPageId(Object v) { return put("pageId", v); }
        public LogEventBuilder setPosition(Object v) { return put("position", v); }
        public LogEventBuilder setSceneType(Object v) { return put("sceneType", v); }
        public LogEventBuilder setSourceId(Object v) { return put("sourceId", v); }
        public LogEventBuilder setSourcePageId(Object v) { return put("sourcePageId", v); }
        public LogEventBuilder setType(Object v) { return put("type", v); }
        public LogEventBuilder setUserAction(Object v) { return put("userAction", v); }
        public LogEventBuilder actionId(Object v) { return put("actionId", v); }
        public LogEventBuilder docId(Object v) { return put("docId", v); }
        public LogEventBuilder logType(Object v) { return put("logType", v); }
        public LogEventBuilder moduleId(Object v) { return put("moduleId", v); }
        public LogEventBuilder status(Object v) { return put("status", v); }
        public LogEventBuilder setValue(Object v) { return put("value", v); }
        public LogEventBuilder setEvent(Object v) { return put("event", v); }
        public LogEventBuilder setActionSrc(Object v) { return put("actionSrc", v); }
        /**
         * setActionSrc, setActionSource and actionSrc all write "actionSrc".
         */
        public LogEventBuilder setActionSource(Object v) { return put("actionSrc", v); }
        public LogEventBuilder actionSrc(Object v) { return put("actionSrc", v); }
        public LogEventBuilder setFlag(Object v) { return put("flag", v); }
        public LogEventBuilder channelId(Object v) { return put("channelId", v); }
        public LogEventBuilder groupId(Object v) { return put("groupId", v); }
        public LogEventBuilder currentFromId(Object v) { return put("currentFromId", v); }
        public LogEventBuilder page(int page) { return setPage(page); }
        /**
         * withReport, setItem, userAction and setActionReport all end in setReport.
         */
        public LogEventBuilder withReport(OnlineUserActionReport report) { return setReport(report); }
        public LogEventBuilder setItem(OnlineUserActionReport report) { return setReport(report); }
        public LogEventBuilder userAction(OnlineUserActionReport report) { return setReport(report); }
        public LogEventBuilder setActionReport(OnlineUserActionReport report) { return setReport(report); }
        public LogEventBuilder logExtra(OnlineEntity entity) { return setEntity(entity); }

        public LogEventBuilder pushInfo(OnlinePushInfo info) {
            // A null info adds nothing. Only the push id and its two types are copied; the info's
            // transInfo entries are not sent.
            if (info != null) {
                put("pushId", info.pID);
                put("pushRstype", info.rstype);
                put("pushRtype", info.rtype);
            }
            return this;
        }

        public void send() {
            // Sends the event through ReportEvent.Builder; this builder keeps its values, so a
            // second send uses the same event.
            event.send();
        }

        /**
         * report, submit and log are names for send.
         */
        public void report() { send(); }
        public void submit() { send(); }
        public void log() { send(); }
    }

    /**
     * create, event, builder and newBuilder each return a new, empty builder for the given action
     * method.
     */
    public static LogEventBuilder create(int actionMethod) {
        return new LogEventBuilder(actionMethod);
    }

    public static LogEventBuilder event(int actionMethod) {
        return new LogEventBuilder(actionMethod);
    }

    public static LogEventBuilder builder(int actionMethod) {
        return new LogEventBuilder(actionMethod);
    }

    public static LogEventBuilder newBuilder(int actionMethod) {
        return new LogEventBuilder(actionMethod);
    }

    /** The same builder under the name the player pages use. */
    public static class Builder extends LogEventBuilder {
        public Builder(int actionMethod) {
            super(actionMethod);
        }
    }

    /** The same builder under the name the card actions use. */
    public static class AlgoMetaBuilder extends MetaBuilder {
    }

    /** The same builder under the name the hot list uses. */
    public static class ExtraBuilder extends MetaBuilder {
    }

    /** The same builder under the name the insight feedback dialog uses. */
    public static class LogMetaBuilder extends MetaBuilder {
    }

    /** The same event under the name the empty view uses. */
    public static class EventBuilder extends LogEventBuilder {
        public EventBuilder(int actionMethod) {
            super(actionMethod);
        }
    }

    /**
     * Builds the entity of a log event: its (type, id), position, impression, card and page ids,
     * types and algorithm meta. Values the entity has no field for are sent only by report().
     */
    public static class LogExtraBuilder {
        /**
         * build() returns this very object, so setter calls made after build() still change the
         * entity that was returned.
         */
        private final OnlineEntity entity = new OnlineEntity();
        /**
         * Values that OnlineEntity has no field for, kept as text; only report() reads them.
         */
        private final ContentValues extras = new ContentValues();

        private LogExtraBuilder extra(String key, Object value) {
            // Null values are skipped; others are stored as String.valueOf, e.g. 42 becomes "42".
            if (value != null) {
                extras.put(key, String.valueOf(value));
            }
            return this;
        }

        public LogExtraBuilder setField(int type, String id) {
            // Each call replaces the whole id object, so the last call wins.
            entity.id = new OnlineEntityId();
            entity.id.type = type;
            entity.id.id = id == null ? "" : id;
            return this;
        }

        public LogExtraBuilder setDocId(int type, String id) { return setField(type, id); }
        /**
         * The one-argument forms setDocId and setId always use type 1.
         */
        public LogExtraBuilder setDocId(String id) { return setField(1, id); }
        public LogExtraBuilder setId(String id) { return setField(1, id); }
        public LogExtraBuilder doc(int type, String id) { return setField(type, id); }
        public LogExtraBuilder setDocument(int type, String id) { return setField(type, id); }
        public LogExtraBuilder setItem(int type, String id) { return setField(type, id); }
        public LogExtraBuilder setHierarchyId(int type, String id) { return setField(type, id); }
        public LogExtraBuilder setType(int type, String id) { return setField(type, id); }
        public LogExtraBuilder setAction(int type, String id) { return setField(type, id); }

        public LogExtraBuilder setPosition(int pos, int posX, int posY) {
            // A new position object replaces the old one, with all three values set together.
            entity.position = new OnlinePosition();
            entity.position.pos = pos;
            entity.position.posX = posX;
            entity.position.posY = posY;
            return this;
        }

        public LogExtraBuilder position(int pos, int posX, int posY) { return setPosition(pos, posX, posY); }

        /**
         * For each string field a null argument is stored as "", so built entities carry no null
         * strings there.
         */
        public LogExtraBuilder setImpId(String v) { entity.impid = v == null ? "" : v; return this; }
        public LogExtraBuilder impId(String v) { return setImpId(v); }
        public LogExtraBuilder setPageId(String v) { entity.pageId = v == null ? "" : v; return this; }
        public LogExtraBuilder pageId(String v) { return setPageId(v); }
        public LogExtraBuilder setCardId(String v) { entity.cardId = v == null ? "" : v; return this; }
        public LogExtraBuilder setCType(String v) { entity.ctype = v == null ? "" : v; return this; }
        public LogExtraBuilder setCtype(String v) { return setCType(v); }
        public LogExtraBuilder setCardCType(String v) { return setCType(v); }
        public LogExtraBuilder setCardType(String v) { return setCType(v); }
        public LogExtraBuilder cType(String v) { return setCType(v); }
        public LogExtraBuilder setDisplayType(String v) { entity.dtype = v == null ? "" : v; return this; }
        public LogExtraBuilder setCardDisplayType(String v) { return setDisplayType(v); }
        public LogExtraBuilder displayType(String v) { return setDisplayType(v); }
        public LogExtraBuilder dType(String v) { return setDisplayType(v); }
        /**
         * The algorithm meta is stored as given, null included.
         */
        public LogExtraBuilder setAlgoMeta(OnlineAlgoMeta v) { entity.algoMeta = v; return this; }
        public LogExtraBuilder setMeta(OnlineAlgoMeta v) { return setAlgoMeta(v); }
        public LogExtraBuilder algoMeta(OnlineAlgoMeta v) { return setAlgoMeta(v); }

        /**
         * These setters only fill extras; they reach the log through report(), not through
         * build().
         */
        public LogExtraBuilder setActionCode(Object v) { return extra("actionCode", v); }
        public LogExtraBuilder setCount(Object v) { return extra("count", v); }
        public LogExtraBuilder setName(Object v) { return extra("name", v); }
        public LogExtraBuilder setPageName(Object v) { return extra("pageName", v); }
        public LogExtraBuilder setTitle(Object v) { return extra("title", v); }
        public LogExtraBuilder setVideoAlbumCategory(Object v) { return extra("videoAlbumCategory", v); }
        public LogExtraBuilder setVideoType(Object v) { return extra("videoType", v); }
        public LogExtraBuilder srcId(Object v) { return extra("srcId", v); }
        public LogExtraBuilder srcType(Object v) { return extra("srcType", v); }
        public LogExtraBuilder playType(Object v) { return extra("playType", v); }
        public LogExtraBuilder playMethod(Object v) { return extra("playMethod", v); }
        public LogExtraBuilder playMode(Object v) { return extra("playMode", v); }
        public LogExtraBuilder totalLength(Object v) { return extra("totalLength", v); }
        public LogExtraBuilder completeLength(Object v) { return extra("completeLength", v); }
        public LogExtraBuilder completeRate(Object v) { return extra("completeRate", v); }
        public LogExtraBuilder doubleTitle(Object v) { return extra("doubleTitle", v); }
        public LogExtraBuilder setParentId(Object v) { return extra("parentId", v); }
        public LogExtraBuilder setCardCss(Object v) { return extra("cardCss", v); }
        /**
         * withDoc, withPosition, withImpId, withCType, withPageId and withAlgoMeta are aliases of
         * the matching set methods.
         */
        public LogExtraBuilder withDoc(int type, String id) { return setField(type, id); }
        public LogExtraBuilder withPosition(int pos, int posX, int posY) { return setPosition(pos, posX, posY); }
        public LogExtraBuilder withImpId(String v) { return setImpId(v); }
        public LogExtraBuilder withCType(String v) { return setCType(v); }
        public LogExtraBuilder withPageId(String v) { return setPageId(v); }
        public LogExtraBuilder withAlgoMeta(OnlineAlgoMeta v) { return setAlgoMeta(v); }

        public OnlineEntity build() {
            return entity;
        }

        /** Sends the entity and the other values as an event of its own (action 0). */
        public void report() {
            // The entity is copied first under the keys setEntity uses, then each extra is added
            // under its own key; the event's action method is 0.
            LogEventBuilder event = new LogEventBuilder(0).setEntity(entity);
            for (String key : extras.keySet()) {
                event.put(key, extras.get(key));
            }
            event.send();
        }
    }

    /** The entity builder under the name the empty view uses. */
    public static class EntityBuilder extends LogExtraBuilder {
    }

    /** Builds the report of one user action on a page item: action, type, page, item and choice. */
    public static class LogItemBuilder {
        /**
         * build() returns this object, so later setter calls still change the returned report.
         */
        private final OnlineUserActionReport report = new OnlineUserActionReport();

        public LogItemBuilder setActionType(int action) { report.action = action; return this; }
        public LogItemBuilder setType(int type) { report.type = type; return this; }
        /**
         * setPage fills widgetFrom, setItem (also setItemName and setName) fills widgetName,
         * setAction fills widgetChoose and setExtra fills status.
         */
        public LogItemBuilder setPage(String page) { report.widgetFrom = page; return this; }
        public LogItemBuilder setItem(String item) { report.widgetName = item; return this; }
        public LogItemBuilder setItemName(String item) { return setItem(item); }
        public LogItemBuilder setName(String item) { return setItem(item); }
        public LogItemBuilder setAction(String choice) { report.widgetChoose = choice; return this; }
        public LogItemBuilder setExtra(String extra) { report.status = extra; return this; }

        public OnlineUserActionReport build() {
            return report;
        }
    }

    /** Builds the algorithm meta of a card: its key/value pairs (the card's transInfo). */
    public static class MetaBuilder {
        /**
         * Entries keep insertion order, and a key can appear more than once.
         */
        private final List<OnlineAlgoMeta.TransInfoEntry> entries = new ArrayList<>();

        public MetaBuilder withExtra(String key, Object value) {
            return put(key, value);
        }

        public MetaBuilder put(String key, Object value) {
            // Null values are skipped; others become text, e.g. 1.5 becomes "1.5".
            if (value != null) {
                OnlineAlgoMeta.TransInfoEntry entry = new OnlineAlgoMeta.TransInfoEntry();
                entry.key = key;
                entry.value = String.valueOf(value);
                entries.add(entry);
            }
            return this;
        }

        public OnlineAlgoMeta build() {
            OnlineAlgoMeta meta = new OnlineAlgoMeta();
            // Each build makes a new meta with an array copy of the entries. A builder with no
            // entries gives an empty array, not null.
            meta.transInfo = entries.toArray(new OnlineAlgoMeta.TransInfoEntry[0]);
            return meta;
        }
    }

    /** Builds the push part of a log: push id, push types and extra key/value pairs. */
    public static class PushInfoBuilder {
        /**
         * The same info object is returned by every build().
         */
        private final OnlinePushInfo info = new OnlinePushInfo();
        private final List<OnlinePushInfo.TransInfoEntry> entries = new ArrayList<>();

        /**
         * Null arguments are stored as "".
         */
        public PushInfoBuilder pid(String pid) { info.pID = pid == null ? "" : pid; return this; }
        public PushInfoBuilder rsType(String type) { info.rstype = type == null ? "" : type; return this; }
        public PushInfoBuilder rType(String type) { info.rtype = type == null ? "" : type; return this; }

        public PushInfoBuilder extra(String key, Object value) {
            // Null values are skipped; others become text under the given key, in insertion order.
            if (value != null) {
                OnlinePushInfo.TransInfoEntry entry = new OnlinePushInfo.TransInfoEntry();
                entry.key = key;
                entry.value = String.valueOf(value);
                entries.add(entry);
            }
            return this;
        }

        public OnlinePushInfo build() {
            // The array is rebuilt from the current entries each time, so an entry added after one
            // build shows up in the next.
            info.transInfo = entries.toArray(new OnlinePushInfo.TransInfoEntry[0]);
            return info;
        }
    }
}
