package unnamed;

import android.content.ContentValues;
import android.text.TextUtils;

import com.google.protobuf.nano.MessageNano;
import com.wellatro.news.report.protoc.ActionSource;
import com.wellatro.news.report.protoc.Entity;
import com.wellatro.news.report.protoc.UserAction;

/**
 * One user-action log record. A Builder collects the action code, the page and card it came from
 * and named parameters; send() (or its aliases submit/report) turns them into a UserAction and
 * queues it through OfflineLogger. Parameters that name an Entity field go into the entity, the
 * rest travel as context entries.
 */
public class ReportEvent {

    public final int actionMethod;
    final int page;
    final int card;
    final ContentValues params;

    public ReportEvent(int actionMethod) {
        this(actionMethod, 0, 0, new ContentValues());
    }

    ReportEvent(int actionMethod, int page, int card, ContentValues params) {
        this.actionMethod = actionMethod;
        this.page = page;
        this.card = card;
        this.params = params;
    }

    public void send() {
        UserAction userAction = UserActionBuilder.createUserAction();
        if (userAction == null) {
            return;
        }
        userAction.actionMethod = actionMethod;
        ActionSource source = new ActionSource();
        source.page = page;
        source.card = card;
        userAction.actionSource = source;
        Entity entity = new Entity();
        ContentValues rest = new ContentValues(params);
        entity.docId = take(rest, "docId");
        entity.channelId = take(rest, "channelId");
        entity.channelFromId = take(rest, "channelFromId");
        entity.channelName = take(rest, "channelName");
        entity.groupId = take(rest, "groupId");
        entity.groupFromId = take(rest, "groupFromId");
        entity.impressionId = take(rest, "impId");
        entity.ctype = take(rest, "cType");
        entity.url = take(rest, "url");
        entity.actionId = take(rest, "actionId");
        entity.pageId = take(rest, "pageId");
        userAction.entity = entity;
        userAction.context = new UserAction.ContextEntry[rest.size()];
        int i = 0;
        for (String key : rest.keySet()) {
            UserAction.ContextEntry entry = new UserAction.ContextEntry();
            entry.key = key;
            entry.value = String.valueOf(rest.get(key));
            userAction.context[i++] = entry;
        }
        OfflineLogger.enqueue(MessageNano.toByteArray(userAction));
    }

    private static String take(ContentValues values, String key) {
        Object value = values.get(key);
        values.remove(key);
        return value == null ? "" : String.valueOf(value);
    }

    public static class Builder {
        private final int actionMethod;
        private int page;
        private int card;
        private final ContentValues params = new ContentValues();

        public Builder(int actionMethod) {
            this.actionMethod = actionMethod;
        }

        private Builder put(String key, Object value) {
            if (value != null && !TextUtils.isEmpty(String.valueOf(value))) {
                params.put(key, String.valueOf(value));
            }
            return this;
        }

        public Builder page(int page) {
            this.page = page;
            return this;
        }

        public Builder card(int card) {
            this.card = card;
            return this;
        }

        public void X() {
            send();
        }

        public Builder action(int value) {
            return put("action", value);
        }

        public Builder action(String value) {
            return put("action", value);
        }

        public Builder actionId(int value) {
            return put("actionId", value);
        }

        public Builder actionMethod(int value) {
            return put("actionMethod", value);
        }

        public Builder actionName(String value) {
            return put("actionName", value);
        }

        public Builder actionSource(int value) {
            return put("actionSource", value);
        }

        public Builder actionSrc(int value) {
            return put("actionSrc", value);
        }

        public Builder addCustomParam(String key, String value) {
            return put(key, value);
        }

        public Builder addExtra(String key, String value) {
            return put(key, value);
        }

        public Builder addIntParam(String key, int value) {
            return put(key, value);
        }

        public Builder addParam(String key, String value) {
            return put(key, value);
        }

        public Builder addString(String key, String value) {
            return put(key, value);
        }

        public Builder addStringParam(String key, String value) {
            return put(key, value);
        }

        public Builder button(String value) {
            return put("button", value);
        }

        public Builder cType(String value) {
            return put("cType", value);
        }

        public Builder cardId(int card) {
            this.card = card;
            return this;
        }

        public Builder cardName(String value) {
            return put("cardName", value);
        }

        public Builder cardPosition(int value) {
            return put("cardPosition", value);
        }

        public Builder cardType(int value) {
            return put("cardType", value);
        }

        public Builder channelFromId(String value) {
            return put("channelFromId", value);
        }

        public Builder channelId(String value) {
            return put("channelId", value);
        }

        public Builder channelName(String value) {
            return put("channelName", value);
        }

        public Builder contentType(int value) {
            return put("contentType", value);
        }

        public Builder description(String value) {
            return put("description", value);
        }

        public Builder docId(String value) {
            return put("docId", value);
        }

        public Builder duration(int value) {
            return put("duration", value);
        }

        public Builder elementId(int value) {
            return put("elementId", value);
        }

        public Builder eventCode(String value) {
            return put("eventCode", value);
        }

        public Builder extra(String key, String value) {
            return put(key, value);
        }

        public Builder extras(ContentValues values) {
            if (values != null) {
                for (String key : values.keySet()) {
                    put(key, values.get(key));
                }
            }
            return this;
        }

        public Builder fromAction(int value) {
            return put("fromAction", value);
        }

        public Builder fromId(String value) {
            return put("fromId", value);
        }

        public Builder groupId(String value) {
            return put("groupId", value);
        }

        public Builder impId(String value) {
            return put("impId", value);
        }

        public Builder innerAction(int value) {
            return put("innerAction", value);
        }

        public Builder itemId(String value) {
            return put("itemId", value);
        }

        public Builder keyword(String value) {
            return put("keyword", value);
        }

        public Builder logId(int value) {
            return put("logId", value);
        }

        public Builder pageEnum(int page) {
            this.page = page;
            return this;
        }

        public Builder pageEnumId(int page) {
            this.page = page;
            return this;
        }

        public Builder pageFrom(int value) {
            return put("pageFrom", value);
        }

        public Builder pageId(int page) {
            this.page = page;
            return this;
        }

        public Builder pageId(String value) {
            return put("pageId", value);
        }

        public Builder param(String key, String value) {
            return put(key, value);
        }

        public Builder posType(int value) {
            return put("posType", value);
        }

        public Builder position(int value) {
            return put("position", value);
        }

        public Builder putInt(String key, int value) {
            return put(key, value);
        }

        public Builder putParam(String key, long value) {
            return put(key, value);
        }

        public Builder putString(String key, String value) {
            return put(key, value);
        }

        public void report() {
            send();
        }

        public Builder resourceType(String value) {
            return put("resourceType", value);
        }

        public Builder setAction(int value) {
            return put("action", value);
        }

        public Builder setAction(String value) {
            return put("action", value);
        }

        public Builder setActionId(int value) {
            return put("actionId", value);
        }

        public Builder setActionId(String value) {
            return put("actionId", value);
        }

        public Builder setActionName(String value) {
            return put("actionName", value);
        }

        public Builder setActionSrc(int value) {
            return put("actionSrc", value);
        }

        public Builder setAlbumId(String value) {
            return put("albumId", value);
        }

        public Builder setCType(String value) {
            return put("cType", value);
        }

        public Builder setCard(int card) {
            this.card = card;
            return this;
        }

        public Builder setCardId(int card) {
            this.card = card;
            return this;
        }

        public Builder setCardType(int value) {
            return put("cardType", value);
        }

        public Builder setCategory(int value) {
            return put("category", value);
        }

        public Builder setCategory(String value) {
            return put("category", value);
        }

        public Builder setChannel(int value) {
            return put("channel", value);
        }

        public Builder setChannelId(String value) {
            return put("channelId", value);
        }

        public Builder setDelay(int value) {
            return put("delay", value);
        }

        public Builder setDocId(String value) {
            return put("docId", value);
        }

        public Builder setDuration(int value) {
            return put("duration", value);
        }

        public Builder setElementName(String value) {
            return put("elementName", value);
        }

        public Builder setEventId(int value) {
            return put("eventId", value);
        }

        public Builder setEventName(String value) {
            return put("eventName", value);
        }

        public Builder setExtra(int value) {
            return put("extra", value);
        }

        public Builder setExtra(String key, boolean value) {
            return put(key, value);
        }

        public Builder setExtraValues(ContentValues values) {
            if (values != null) {
                for (String key : values.keySet()) {
                    put(key, values.get(key));
                }
            }
            return this;
        }

        public Builder setExtras(ContentValues values) {
            if (values != null) {
                for (String key : values.keySet()) {
                    put(key, values.get(key));
                }
            }
            return this;
        }

        public Builder setFromId(String value) {
            return put("fromId", value);
        }

        public Builder setGroupId(String value) {
            return put("groupId", value);
        }

        public Builder setItemId(String value) {
            return put("itemId", value);
        }

        public Builder setModule(int value) {
            return put("module", value);
        }

        public Builder setModuleId(int value) {
            return put("moduleId", value);
        }

        public Builder setOrigin(int value) {
            return put("origin", value);
        }

        public Builder setPage(int page) {
            this.page = page;
            return this;
        }

        public Builder setPageEnumId(int page) {
            this.page = page;
            return this;
        }

        public Builder setPageId(int page) {
            this.page = page;
            return this;
        }

        public Builder setPageId(String value) {
            return put("pageId", value);
        }

        public Builder setPageType(int value) {
            return put("pageType", value);
        }

        public Builder setPosition(int value) {
            return put("position", value);
        }

        public Builder setPushId(String value) {
            return put("pushId", value);
        }

        public Builder setScene(int value) {
            return put("scene", value);
        }

        public Builder setSection(int value) {
            return put("section", value);
        }

        public Builder setShareMedia(int value) {
            return put("shareMedia", value);
        }

        public Builder setSource(int value) {
            return put("source", value);
        }

        public Builder setSource(String value) {
            return put("source", value);
        }

        public Builder setStyle(int value) {
            return put("style", value);
        }

        public Builder setSubId(int value) {
            return put("subId", value);
        }

        public Builder setSubType(int value) {
            return put("subType", value);
        }

        public Builder setTag(String value) {
            return put("tag", value);
        }

        public Builder setType(int value) {
            return put("type", value);
        }

        public Builder setType(String value) {
            return put("type", value);
        }

        public Builder setValue(int value) {
            return put("value", value);
        }

        public Builder setValues(ContentValues values) {
            if (values != null) {
                for (String key : values.keySet()) {
                    put(key, values.get(key));
                }
            }
            return this;
        }

        public Builder source(int value) {
            return put("source", value);
        }

        public Builder source(String value) {
            return put("source", value);
        }

        public Builder sourceChannelId(String value) {
            return put("sourceChannelId", value);
        }

        public Builder sourceFrom(String value) {
            return put("sourceFrom", value);
        }

        public Builder sourceType(int value) {
            return put("sourceType", value);
        }

        public void submit() {
            send();
        }

        public Builder tab(String value) {
            return put("tab", value);
        }

        public Builder text(String value) {
            return put("text", value);
        }

        public Builder value(String value) {
            return put("value", value);
        }

        public Builder y(String key, int value) {
            return put(key, value);
        }

        public Builder subPage(String value) {
            return put("subPage", value);
        }

        public Builder addCustomNumberParam(String key, int value) {
            return put(key, value);
        }

        public Builder addExtraInfo(String value) {
            return put("addExtraInfo", value);
        }

        public Builder addLong(String key, long value) {
            return put(key, value);
        }

        public Builder attribute(String value) {
            return put("attribute", value);
        }

        public Builder cardLabel(String value) {
            return put("cardLabel", value);
        }

        public Builder channelPosition(int value) {
            return put("channelPosition", value);
        }

        public void dispatch() {
            send();
        }

        public Builder elementName(String value) {
            return put("elementName", value);
        }

        public Builder entrance(String value) {
            return put("entrance", value);
        }

        public Builder extraInfo(String value) {
            return put("extraInfo", value);
        }

        public Builder from(int value) {
            return put("from", value);
        }

        public Builder fromIds(String value) {
            return put("fromIds", value);
        }

        public Builder groupFromId(String value) {
            return put("groupFromId", value);
        }

        public Builder index(int value) {
            return put("index", value);
        }

        public Builder itemName(String value) {
            return put("itemName", value);
        }

        public Builder label(String value) {
            return put("label", value);
        }

        public Builder pageSource(String value) {
            return put("pageSource", value);
        }

        public Builder pageType(int value) {
            return put("pageType", value);
        }

        public Builder query(String value) {
            return put("query", value);
        }

        public Builder result(String value) {
            return put("result", value);
        }

        public Builder setActionSource(int value) {
            return put("actionSource", value);
        }

        public Builder setActionSource(String value) {
            return put("actionSource", value);
        }

        public Builder setActionType(int value) {
            return put("actionType", value);
        }

        public Builder setChannelFromId(String value) {
            return put("channelFromId", value);
        }

        public Builder setChannelName(String value) {
            return put("channelName", value);
        }

        public Builder setChannelType(int value) {
            return put("channelType", value);
        }

        public Builder setContent(String value) {
            return put("content", value);
        }

        public Builder setDocIds(String value) {
            return put("docIds", value);
        }

        public Builder setDocid(String value) {
            return put("docid", value);
        }

        public Builder setElement(int value) {
            return put("element", value);
        }

        public Builder setElementId(int value) {
            return put("elementId", value);
        }

        public Builder setEntrance(int value) {
            return put("entrance", value);
        }

        public Builder setEventType(int value) {
            return put("eventType", value);
        }

        public Builder setGroupFromId(String value) {
            return put("groupFromId", value);
        }

        public Builder setId(String value) {
            return put("id", value);
        }

        public Builder setImpId(String value) {
            return put("impId", value);
        }

        public Builder setItemType(int value) {
            return put("itemType", value);
        }

        public Builder setKey(String value) {
            return put("key", value);
        }

        public Builder setLabel(String value) {
            return put("label", value);
        }

        public Builder setLogId(int value) {
            return put("logId", value);
        }

        public Builder setLogMeta(String value) {
            return put("logMeta", value);
        }

        public Builder setName(String value) {
            return put("name", value);
        }

        public Builder setPageName(String value) {
            return put("pageName", value);
        }

        public Builder setParam(String value) {
            return put("param", value);
        }

        public Builder setRef(int value) {
            return put("ref", value);
        }

        public Builder setSourceId(int value) {
            return put("sourceId", value);
        }

        public Builder setState(String value) {
            return put("state", value);
        }

        public Builder setSubPosition(int value) {
            return put("subPosition", value);
        }

        public Builder setTab(String value) {
            return put("tab", value);
        }

        public Builder setTarget(String value) {
            return put("target", value);
        }

        public Builder setTargetPage(String value) {
            return put("targetPage", value);
        }

        public Builder setUrl(String value) {
            return put("url", value);
        }

        public Builder setUuids(String value) {
            return put("uuids", value);
        }

        public Builder sourceChannelName(String value) {
            return put("sourceChannelName", value);
        }

        public Builder sourceId(String value) {
            return put("sourceId", value);
        }

        public Builder sourcePageId(String value) {
            return put("sourcePageId", value);
        }

        public Builder srcChannelSource(String value) {
            return put("srcChannelSource", value);
        }

        public Builder targetFromId(String value) {
            return put("targetFromId", value);
        }

        public Builder targetId(String value) {
            return put("targetId", value);
        }

        public Builder title(String value) {
            return put("title", value);
        }

        public Builder withSource(String value) {
            return put("withSource", value);
        }

        public Builder setTitle(String value) {
            return put("title", value);
        }

        /** Adds one exposed item; the items travel as one "items" entry, separated by ';'. */
        public Builder addItem(String id, String type, String extra) {
            String item = id + "," + type + "," + extra;
            String items = params.getAsString("items");
            params.put("items", items == null ? item : items + ";" + item);
            return this;
        }

        public void submitWithName(String name) {
            put("name", name);
            send();
        }

        public ReportEvent build() {
            return new ReportEvent(actionMethod, page, card, new ContentValues(params));
        }

        public void send() {
            build().send();
        }
    }
}
