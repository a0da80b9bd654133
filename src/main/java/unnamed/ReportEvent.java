/*
 * Builds and queues user-action log records. A Builder gathers an action code, a page and card
 * number, and string parameters. build() copies these into a ReportEvent, whose send() asks
 * UserActionBuilder for a UserAction, fills in its action source, moves the parameters that name
 * an Entity field into the entity and the rest into context entries. It then serializes the result
 * with MessageNano and hands the bytes to OfflineLogger. Every sending method of the Builder
 * builds a fresh event from the current parameters, so a builder can be sent again after further
 * puts.
 */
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

    /**
     * The action code becomes the UserAction's actionMethod. page and card become its
     * ActionSource, and params supply the entity fields and the context.
     */
    public final int actionMethod;
    final int page;
    final int card;
    /**
     * The parameter map. send() copies it before taking the entity keys out, so the same event can
     * be sent more than once with the same content.
     */
    final ContentValues params;

    /**
     * An event with page and card 0 and no parameters: send() then yields an entity whose fields
     * are all empty strings, and no context entries.
     */
    public ReportEvent(int actionMethod) {
        this(actionMethod, 0, 0, new ContentValues());
    }

    /**
     * Takes params as given, without copying. Builder.build passes it a fresh copy, so the
     * builder's later puts do not reach an event already built.
     */
    ReportEvent(int actionMethod, int page, int card, ContentValues params) {
        this.actionMethod = actionMethod;
        this.page = page;
        this.card = card;
        this.params = params;
    }

    public void send() {
        // When UserActionBuilder gives no action, nothing is logged and the parameters are
        // dropped.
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
        // Works on a copy. Each take() removes its key, so whatever is left after the eleven takes
        // is exactly the context.
        ContentValues rest = new ContentValues(params);
        // Keys are case-sensitive: a "docId" parameter fills entity.docId, while "docid" (from
        // setDocid) stays in the context.
        entity.docId = take(rest, "docId");
        entity.channelId = take(rest, "channelId");
        entity.channelFromId = take(rest, "channelFromId");
        entity.channelName = take(rest, "channelName");
        entity.groupId = take(rest, "groupId");
        entity.groupFromId = take(rest, "groupFromId");
        // Some parameter names differ from the field names: "impId" fills impressionId and "cType"
        // fills ctype, while "ctype" from setCtype stays in the context.
        entity.impressionId = take(rest, "impId");
        entity.ctype = take(rest, "cType");
        entity.url = take(rest, "url");
        entity.actionId = take(rest, "actionId");
        entity.pageId = take(rest, "pageId");
        userAction.entity = entity;
        // Sized after the takes, so the array holds exactly one entry per remaining key. For
        // example, parameters docId, action and position give entity.docId plus two context
        // entries.
        userAction.context = new UserAction.ContextEntry[rest.size()];
        int i = 0;
        for (String key : rest.keySet()) {
            UserAction.ContextEntry entry = new UserAction.ContextEntry();
            entry.key = key;
            // Builder.put has already stored every value as a string; String.valueOf keeps this
            // step working for any other value the map holds.
            entry.value = String.valueOf(rest.get(key));
            userAction.context[i++] = entry;
        }
        // Serializes the finished UserAction with MessageNano and hands the bytes to
        // OfflineLogger.enqueue.
        OfflineLogger.enqueue(MessageNano.toByteArray(userAction));
    }

    /**
     * Removes key from values and returns its value as a string, or "" when it is absent. An
     * entity field is thus never null, and a taken key never shows up again as a context entry.
     */
    private static String take(ContentValues values, String key) {
        Object value = values.get(key);
        values.remove(key);
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * Collects the fields of an event. Every setter returns the builder for chaining. A later
     * value for a key overwrites an earlier one, so action and setAction both write "action". The
     * terminal methods build and send a copy.
     */
    public static class Builder {
        private final int actionMethod;
        private int page;
        private int card;
        /**
         * Holds only non-empty strings put through put, plus the "items" entry that addItem writes
         * straight into it.
         */
        private final ContentValues params = new ContentValues();

        public Builder(int actionMethod) {
            this.actionMethod = actionMethod;
        }

        /**
         * Drops null values and values whose string form is empty. Anything else is stored by its
         * string form, so 0 becomes "0" and false becomes "false", and both are kept.
         */
        public Builder put(String key, Object value) {
            if (value != null && !TextUtils.isEmpty(String.valueOf(value))) {
                params.put(key, String.valueOf(value));
            }
            return this;
        }

        /**
         * Sets ActionSource.page directly rather than a parameter. pageEnum, pageEnumId, setPage,
         * setPageEnumId and the int forms of pageId and setPageId do the same.
         */
        public Builder page(int page) { this.page = page; return this; }
        /**
         * Sets ActionSource.card. cardId, setCard and setCardId(int) do the same, while
         * card(Object) and setCardId(Object) only add parameters.
         */
        public Builder card(int card) { this.card = card; return this; }
        public void X() { send(); }
        public Builder action(Object value) { return put("action", value); }
        /**
         * "actionId" is an entity key, so this value ends up in entity.actionId, not in the
         * context.
         */
        public Builder actionId(Object value) { return put("actionId", value); }
        public Builder actionMethod(Object value) { return put("actionMethod", value); }
        public Builder actionName(Object value) { return put("actionName", value); }
        public Builder actionSource(Object value) { return put("actionSource", value); }
        public Builder actionSrc(Object value) { return put("actionSrc", value); }
        /**
         * The generic add, put, param and extra methods are one operation under many names. Each
         * stores the value under the given key through put, whatever type its name suggests, so
         * addIntParam stores 5 as "5".
         */
        public Builder addCustomParam(String key, Object value) { return put(key, value); }
        public Builder addExtra(String key, Object value) { return put(key, value); }
        public Builder addIntParam(String key, Object value) { return put(key, value); }
        public Builder addParam(String key, Object value) { return put(key, value); }
        public Builder addString(String key, Object value) { return put(key, value); }
        public Builder addStringParam(String key, Object value) { return put(key, value); }
        public Builder button(Object value) { return put("button", value); }
        /**
         * Ends up in entity.ctype when send() runs.
         */
        public Builder cType(Object value) { return put("cType", value); }
        public Builder cardId(int card) { this.card = card; return this; }
        public Builder cardName(Object value) { return put("cardName", value); }
        public Builder cardPosition(Object value) { return put("cardPosition", value); }
        public Builder cardType(Object value) { return put("cardType", value); }
        /**
         * This and the next two fill entity.channelFromId, channelId and channelName.
         */
        public Builder channelFromId(Object value) { return put("channelFromId", value); }
        public Builder channelId(Object value) { return put("channelId", value); }
        public Builder channelName(Object value) { return put("channelName", value); }
        public Builder contentType(Object value) { return put("contentType", value); }
        public Builder description(Object value) { return put("description", value); }
        /**
         * Ends up in entity.docId.
         */
        public Builder docId(Object value) { return put("docId", value); }
        public Builder duration(Object value) { return put("duration", value); }
        public Builder elementId(Object value) { return put("elementId", value); }
        public Builder eventCode(Object value) { return put("eventCode", value); }
        public Builder extra(String key, Object value) { return put(key, value); }
        /**
         * Passes each entry of values through put, so null or empty entries are skipped and the
         * rest are stored as strings; a null map adds nothing. setExtraValues, setExtras and
         * setValues behave the same.
         */
        public Builder extras(ContentValues values) {
            if (values != null) {
                for (String key : values.keySet()) {
                    put(key, values.get(key));
                }
            }
            return this;
        }

        public Builder fromAction(Object value) { return put("fromAction", value); }
        public Builder fromId(Object value) { return put("fromId", value); }
        public Builder groupId(Object value) { return put("groupId", value); }
        /**
         * Ends up in entity.impressionId.
         */
        public Builder impId(Object value) { return put("impId", value); }
        public Builder innerAction(Object value) { return put("innerAction", value); }
        public Builder itemId(Object value) { return put("itemId", value); }
        public Builder keyword(Object value) { return put("keyword", value); }
        public Builder logId(Object value) { return put("logId", value); }
        public Builder pageEnum(int page) { this.page = page; return this; }
        public Builder pageEnumId(int page) { this.page = page; return this; }
        public Builder pageFrom(Object value) { return put("pageFrom", value); }
        /**
         * Overload resolution picks between this and the next method. pageId(3) with an int sets
         * ActionSource.page, while pageId("3") or a boxed Integer adds a "pageId" parameter that
         * send() moves into entity.pageId.
         */
        public Builder pageId(int page) { this.page = page; return this; }
        public Builder pageId(Object value) { return put("pageId", value); }
        public Builder param(String key, Object value) { return put(key, value); }
        public Builder posType(Object value) { return put("posType", value); }
        public Builder position(Object value) { return put("position", value); }
        public Builder putExtra(String key, Object value) { return put(key, value); }
        public Builder putInt(String key, Object value) { return put(key, value); }
        public Builder putParam(String key, Object value) { return put(key, value); }
        public Builder putString(String key, Object value) { return put(key, value); }
        /** How far a page was read: the deepest point reached, the content height and their ratio. */
        public Builder readProgress(int readHeight, int totalHeight, double ratio) {
            // The ints and the double are boxed and stored as strings: 800, 2000 and 0.4 give
            // "800", "2000" and "0.4", and a zero height is still kept as "0".
            put("readHeight", readHeight);
            put("totalHeight", totalHeight);
            return put("readRatio", ratio);
        }
        /**
         * Like submit, dispatch and the no-argument send, this builds and sends an event from the
         * current parameters, and the builder stays usable afterwards.
         */
        public void report() { send(); }
        public Builder resourceType(Object value) { return put("resourceType", value); }
        public Builder setAction(Object value) { return put("action", value); }
        public Builder setActionId(Object value) { return put("actionId", value); }
        public Builder setActionName(Object value) { return put("actionName", value); }
        public Builder setActionSrc(Object value) { return put("actionSrc", value); }
        public Builder setAlbumId(Object value) { return put("albumId", value); }
        public Builder setCType(Object value) { return put("cType", value); }
        public Builder setCard(int card) { this.card = card; return this; }
        public Builder setCardId(int card) { this.card = card; return this; }
        public Builder setCardType(Object value) { return put("cardType", value); }
        public Builder setCategory(Object value) { return put("category", value); }
        public Builder setChannel(Object value) { return put("channel", value); }
        /**
         * Writes the same "channelId" key as channelId, which fills entity.channelId.
         */
        public Builder setChannelId(Object value) { return put("channelId", value); }
        public Builder setDelay(Object value) { return put("delay", value); }
        public Builder setDocId(Object value) { return put("docId", value); }
        public Builder setEvent(Object value) { return put("event", value); }
        public Builder setMediaType(Object value) { return put("mediaType", value); }
        public Builder setDuration(Object value) { return put("duration", value); }
        public Builder setElementName(Object value) { return put("elementName", value); }
        public Builder setEventId(Object value) { return put("eventId", value); }
        public Builder setEventName(Object value) { return put("eventName", value); }
        public Builder eventName(Object value) { return put("eventName", value); }
        public Builder rid(Object value) { return put("rid", value); }
        public Builder setExtra(Object value) { return put("extra", value); }
        /**
         * Unlike setExtra(Object), which stores under "extra", this stores under the caller's key.
         */
        public Builder setExtra(String key, Object value) { return put(key, value); }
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

        public Builder setFromId(Object value) { return put("fromId", value); }
        public Builder setGroupId(Object value) { return put("groupId", value); }
        public Builder setItemId(Object value) { return put("itemId", value); }
        public Builder setModule(Object value) { return put("module", value); }
        public Builder setModuleId(Object value) { return put("moduleId", value); }
        public Builder setOperationId(Object value) { return put("operationId", value); }
        public Builder setZone(Object value) { return put("zone", value); }
        public Builder moduleId(Object value) { return put("moduleId", value); }
        public Builder clickObj(Object value) { return put("clickObj", value); }
        public Builder srcPage(Object value) { return put("srcPage", value); }
        public Builder setButtonName(Object value) { return put("buttonName", value); }
        public Builder withCode(Object value) { return put("code", value); }
        public Builder setOrigin(Object value) { return put("origin", value); }
        public Builder setPage(int page) { this.page = page; return this; }
        public Builder setPageEnumId(int page) { this.page = page; return this; }
        public Builder setPageId(int page) { this.page = page; return this; }
        /**
         * Same split as pageId: the Object form adds the "pageId" parameter, and the int form sets
         * the page.
         */
        public Builder setPageId(Object value) { return put("pageId", value); }
        public Builder setPageType(Object value) { return put("pageType", value); }
        public Builder setPosition(Object value) { return put("position", value); }
        public Builder setPushId(Object value) { return put("pushId", value); }
        public Builder setScene(Object value) { return put("scene", value); }
        public Builder setSection(Object value) { return put("section", value); }
        public Builder setShareMedia(Object value) { return put("shareMedia", value); }
        public Builder setSource(Object value) { return put("source", value); }
        public Builder setStyle(Object value) { return put("style", value); }
        public Builder setSubId(Object value) { return put("subId", value); }
        public Builder setSubType(Object value) { return put("subType", value); }
        public Builder setTag(Object value) { return put("tag", value); }
        public Builder setType(Object value) { return put("type", value); }
        public Builder setValue(Object value) { return put("value", value); }
        public Builder setValues(ContentValues values) {
            if (values != null) {
                for (String key : values.keySet()) {
                    put(key, values.get(key));
                }
            }
            return this;
        }

        /**
         * Writes the same "source" key as setSource, so the later call wins.
         */
        public Builder source(Object value) { return put("source", value); }
        public Builder sourceChannelId(Object value) { return put("sourceChannelId", value); }
        public Builder sourceFrom(Object value) { return put("sourceFrom", value); }
        public Builder sourceType(Object value) { return put("sourceType", value); }
        public void submit() { send(); }
        public Builder tab(Object value) { return put("tab", value); }
        public Builder text(Object value) { return put("text", value); }
        public Builder value(Object value) { return put("value", value); }
        public Builder y(String key, Object value) { return put(key, value); }
        public Builder subPage(Object value) { return put("subPage", value); }
        public Builder addCustomNumberParam(String key, Object value) { return put(key, value); }
        public Builder addExtraInfo(Object value) { return put("addExtraInfo", value); }
        public Builder addLong(String key, Object value) { return put(key, value); }
        public Builder attribute(Object value) { return put("attribute", value); }
        public Builder cardLabel(Object value) { return put("cardLabel", value); }
        public Builder channelPosition(Object value) { return put("channelPosition", value); }
        public void dispatch() { send(); }
        public Builder elementName(Object value) { return put("elementName", value); }
        public Builder entrance(Object value) { return put("entrance", value); }
        public Builder extraInfo(Object value) { return put("extraInfo", value); }
        public Builder from(Object value) { return put("from", value); }
        public Builder fromIds(Object value) { return put("fromIds", value); }
        public Builder groupFromId(Object value) { return put("groupFromId", value); }
        public Builder index(Object value) { return put("index", value); }
        public Builder itemName(Object value) { return put("itemName", value); }
        public Builder label(Object value) { return put("label", value); }
        public Builder pageSource(Object value) { return put("pageSource", value); }
        public Builder pageType(Object value) { return put("pageType", value); }
        public Builder query(Object value) { return put("query", value); }
        public Builder result(Object value) { return put("result", value); }
        public Builder setActionSource(Object value) { return put("actionSource", value); }
        public Builder setActionType(Object value) { return put("actionType", value); }
        public Builder setChannelFromId(Object value) { return put("channelFromId", value); }
        public Builder setChannelName(Object value) { return put("channelName", value); }
        public Builder setChannelType(Object value) { return put("channelType", value); }
        public Builder setContent(Object value) { return put("content", value); }
        public Builder setDocIds(Object value) { return put("docIds", value); }
        /**
         * The lower-case "docid" key is not an entity key, so this value travels as a context
         * entry.
         */
        public Builder setDocid(Object value) { return put("docid", value); }
        public Builder setElement(Object value) { return put("element", value); }
        public Builder setElementId(Object value) { return put("elementId", value); }
        public Builder setEntrance(Object value) { return put("entrance", value); }
        public Builder setEventType(Object value) { return put("eventType", value); }
        public Builder setGroupFromId(Object value) { return put("groupFromId", value); }
        public Builder setId(Object value) { return put("id", value); }
        public Builder setImpId(Object value) { return put("impId", value); }
        public Builder setItemType(Object value) { return put("itemType", value); }
        public Builder setKey(Object value) { return put("key", value); }
        public Builder setLabel(Object value) { return put("label", value); }
        public Builder setLogId(Object value) { return put("logId", value); }
        public Builder setLogMeta(Object value) { return put("logMeta", value); }
        public Builder setName(Object value) { return put("name", value); }
        public Builder setPageName(Object value) { return put("pageName", value); }
        public Builder setParam(Object value) { return put("param", value); }
        public Builder setRef(Object value) { return put("ref", value); }
        public Builder setSourceId(Object value) { return put("sourceId", value); }
        public Builder setState(Object value) { return put("state", value); }
        public Builder setSubPosition(Object value) { return put("subPosition", value); }
        public Builder setTab(Object value) { return put("tab", value); }
        public Builder setTarget(Object value) { return put("target", value); }
        public Builder setTargetPage(Object value) { return put("targetPage", value); }
        /**
         * "url" fills entity.url; url(Object) writes the same key.
         */
        public Builder setUrl(Object value) { return put("url", value); }
        public Builder setUuids(Object value) { return put("uuids", value); }
        public Builder sourceChannelName(Object value) { return put("sourceChannelName", value); }
        public Builder sourceId(Object value) { return put("sourceId", value); }
        public Builder sourcePageId(Object value) { return put("sourcePageId", value); }
        public Builder srcChannelSource(Object value) { return put("srcChannelSource", value); }
        public Builder targetFromId(Object value) { return put("targetFromId", value); }
        public Builder targetId(Object value) { return put("targetId", value); }
        public Builder title(Object value) { return put("title", value); }
        public Builder withSource(Object value) { return put("withSource", value); }
        public Builder setTitle(Object value) { return put("title", value); }
        /** Adds one exposed item; the items travel as one "items" entry, separated by ';'. */
        public Builder addItem(String id, String type, String extra) {
            // Writes params directly and skips put's empty check, so the three parts are joined
            // with ',' as given. For example, ("a","b","c") followed by ("d","e","") leaves items
            // as "a,b,c;d,e,".
            String item = id + "," + type + "," + extra;
            // getAsString returns null only while no item has been added yet, and then the first
            // item starts the list.
            String items = params.getAsString("items");
            params.put("items", items == null ? item : items + ";" + item);
            return this;
        }

        /**
         * A null or empty name adds no "name" parameter but the event is still sent, keeping any
         * earlier "name".
         */
        public void submitWithName(String name) {
            put("name", name);
            send();
        }

        public Builder clickTarget(Object value) { return put("clickTarget", value); }
        public Builder eventId(Object value) { return put("eventId", value); }
        public Builder setAnchorId(Object value) { return put("anchorId", value); }
        public Builder setChannelGroup(Object value) { return put("channelGroup", value); }
        public Builder setChannelSource(Object value) { return put("channelSource", value); }
        /**
         * Lower-case "ctype" stays in the context; only "cType" fills entity.ctype.
         */
        public Builder setCtype(Object value) { return put("ctype", value); }
        public Builder setDisplayType(Object value) { return put("displayType", value); }
        public Builder setInterestId(Object value) { return put("interestId", value); }
        public Builder setPageRef(Object value) { return put("pageRef", value); }
        public Builder setSessionId(Object value) { return put("sessionId", value); }
        public Builder setStringParam1(Object value) { return put("stringParam1", value); }
        public Builder setUserId(Object value) { return put("userId", value); }
        public Builder srcChannelFromId(Object value) { return put("srcChannelFromId", value); }
        public Builder url(Object value) { return put("url", value); }
        public Builder withGroupFromId(Object value) { return put("withGroupFromId", value); }
        public Builder sourceGroupId(Object value) { return put("sourceGroupId", value); }
        /**
         * Adds a "card" context parameter; it does not touch ActionSource.card.
         */
        public Builder card(Object value) { return put("card", value); }
        /**
         * Adds a "cardId" parameter, unlike setCardId(int), which sets ActionSource.card.
         */
        public Builder setCardId(Object value) { return put("cardId", value); }
        /**
         * Same as setValues: each entry goes through put.
         */
        public Builder setExtra(ContentValues values) {
            return setValues(values);
        }

        /** Sends now; the flag (send at once or batched) makes no difference, records are queued. */
        public void send(boolean immediately) { send(); }
        /**
         * Ignores the flag just like send(boolean).
         */
        public void submit(boolean immediately) { send(); }
        public Builder addInt(String key, Object value) { return put(key, value); }
        public Builder setDeviceId(Object value) { return put("deviceId", value); }
        public Builder setStringParam2(Object value) { return put("stringParam2", value); }
        public Builder setTabName(Object value) { return put("tabName", value); }
        public Builder withGroupId(Object value) { return put("withGroupId", value); }
        public Builder setRefPageId(Object value) { return put("refPageId", value); }
        /**
         * Writes the same "result" key as result().
         */
        public Builder withResult(Object value) { return put("result", value); }

        public ReportEvent build() {
            // Copies params so the built event stays unchanged when the builder gets more puts;
            // page and card are copied by value.
            return new ReportEvent(actionMethod, page, card, new ContentValues(params));
        }

        /**
         * Each call builds a new event, so calling it twice queues two records.
         */
        public void send() {
            build().send();
        }
    }
}
