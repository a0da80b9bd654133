/*
 * Measures a page's stay and sends it through ActionReporter.EventBuilder with the page's ids.
 * Time lives in two fields: stayed sums the finished intervals, and startedAt marks the running
 * one, or is -1 when nothing is being counted. A duration of 0 or more replaces the measured time.
 * end reports and then clears the time but keeps every id, so the same instance can measure the
 * page's next stay. report can be called at any time and reads the count so far.
 */
package unnamed;

import android.content.ContentValues;
import android.os.SystemClock;

import com.wellatro.news.data.message.PushMeta;

/**
 * Measures how long the user stays on a page and reports it: built once with the page's ids,
 * then start/pause/resume as the page shows and hides, and end (or stop) sends the stay time.
 * The setters return this, so the builder is also the element.
 */
public class ChannelStayElementBuilder {
    private int actionType;
    private int actionSrc;
    private String type;
    private String docId;
    private String pageId;
    private String impId;
    private String channelId;
    private String channelFromId;
    private String channelName;
    private String fromId;
    private String cardType;
    private String cardId;
    private String transInfo;
    private String generalAction;
    private String utk;
    private String channelKey;
    private String titleSn;
    private String extraInfo;
    /**
     * Only its pid and PT are sent, as push_id and push_type.
     */
    private PushMeta pushMeta;
    /**
     * Used as the base of every report; report copies it first, so the keys it adds never land in
     * the caller's object.
     */
    private ContentValues extraValues;
    /**
     * readPercent, maxReadHeight and totalHeight are sent only when totalHeight is above 0.
     */
    private double readPercent;
    private int maxReadHeight;
    private int totalHeight;
    /** Set by the page instead of the measured time when it knows the duration itself. */
    private long duration = -1;
    /**
     * Milliseconds from intervals already closed by pause.
     */
    private long stayed;
    /**
     * SystemClock.elapsedRealtime() at the start of the running interval. That clock does not jump
     * when the wall clock is changed, so intervals stay correct.
     */
    private long startedAt = -1;

    /**
     * Every static factory below goes through create. None of them differ.
     */
    private ChannelStayElementBuilder(int actionType) {
        this.actionType = actionType;
    }

    public static ChannelStayElementBuilder create(int actionType) {
        return new ChannelStayElementBuilder(actionType);
    }

    public static ChannelStayElementBuilder of(int actionType) {
        return create(actionType);
    }

    public static ChannelStayElementBuilder forPage(int actionType) {
        return create(actionType);
    }

    public static ChannelStayElementBuilder forChannel(int actionType) {
        return create(actionType);
    }

    public static ChannelStayElementBuilder newBuilder(int actionType) {
        return create(actionType);
    }

    public static ChannelStayElementBuilder builder(int actionType) {
        return create(actionType);
    }

    /**
     * Returns the same instance, not a copy, so setters called later still change what report
     * sends.
     */
    public ChannelStayElementBuilder build() {
        return this;
    }

    public ChannelStayElementBuilder setActionType(int actionType) {
        this.actionType = actionType;
        return this;
    }

    public ChannelStayElementBuilder setPage(int actionType) {
        return setActionType(actionType);
    }

    public ChannelStayElementBuilder setActionSrc(int actionSrc) {
        this.actionSrc = actionSrc;
        return this;
    }

    public ChannelStayElementBuilder actionSrc(int actionSrc) {
        return setActionSrc(actionSrc);
    }

    public ChannelStayElementBuilder setStayActionSrc(int actionSrc) {
        return setActionSrc(actionSrc);
    }

    public ChannelStayElementBuilder withSource(int actionSrc) {
        return setActionSrc(actionSrc);
    }

    public ChannelStayElementBuilder sourceType(int actionSrc) {
        return setActionSrc(actionSrc);
    }

    /**
     * The int is stored as its decimal string, so setType(3) sends "3".
     */
    public ChannelStayElementBuilder setType(int type) {
        return setType(String.valueOf(type));
    }

    public ChannelStayElementBuilder setType(String type) {
        this.type = type;
        return this;
    }

    public ChannelStayElementBuilder contentType(String type) {
        return setType(type);
    }

    public ChannelStayElementBuilder setDocId(String docId) {
        this.docId = docId;
        return this;
    }

    public ChannelStayElementBuilder docId(String docId) {
        return setDocId(docId);
    }

    public ChannelStayElementBuilder setPageId(String pageId) {
        this.pageId = pageId;
        return this;
    }

    public ChannelStayElementBuilder setImpId(String impId) {
        this.impId = impId;
        return this;
    }

    public ChannelStayElementBuilder impId(String impId) {
        return setImpId(impId);
    }

    public ChannelStayElementBuilder setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public ChannelStayElementBuilder setChannelFromId(String channelFromId) {
        this.channelFromId = channelFromId;
        return this;
    }

    public ChannelStayElementBuilder channelFromId(String channelFromId) {
        return setChannelFromId(channelFromId);
    }

    public ChannelStayElementBuilder setChannelName(String channelName) {
        this.channelName = channelName;
        return this;
    }

    public ChannelStayElementBuilder setFromId(String fromId) {
        this.fromId = fromId;
        return this;
    }

    public ChannelStayElementBuilder fromId(String fromId) {
        return setFromId(fromId);
    }

    public ChannelStayElementBuilder setCardType(String cardType) {
        this.cardType = cardType;
        return this;
    }

    public ChannelStayElementBuilder setChannelType(String cardType) {
        return setCardType(cardType);
    }

    public ChannelStayElementBuilder setCardId(String cardId) {
        this.cardId = cardId;
        return this;
    }

    public ChannelStayElementBuilder setTransInfo(String transInfo) {
        this.transInfo = transInfo;
        return this;
    }

    public ChannelStayElementBuilder setGeneralAction(String generalAction) {
        this.generalAction = generalAction;
        return this;
    }

    public ChannelStayElementBuilder setUtk(String utk) {
        this.utk = utk;
        return this;
    }

    public ChannelStayElementBuilder setChannelKey(String channelKey) {
        this.channelKey = channelKey;
        return this;
    }

    public ChannelStayElementBuilder setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public ChannelStayElementBuilder setTitleSn(String titleSn) {
        this.titleSn = titleSn;
        return this;
    }

    public ChannelStayElementBuilder setPushMeta(PushMeta pushMeta) {
        this.pushMeta = pushMeta;
        return this;
    }

    public ChannelStayElementBuilder pushMeta(PushMeta pushMeta) {
        return setPushMeta(pushMeta);
    }

    public ChannelStayElementBuilder withPushMeta(PushMeta pushMeta) {
        return setPushMeta(pushMeta);
    }

    public ChannelStayElementBuilder setExtraValues(ContentValues extraValues) {
        this.extraValues = extraValues;
        return this;
    }

    public ChannelStayElementBuilder setReadPercent(double readPercent) {
        this.readPercent = readPercent;
        return this;
    }

    public ChannelStayElementBuilder setMaxReadHeight(int maxReadHeight) {
        this.maxReadHeight = maxReadHeight;
        return this;
    }

    public ChannelStayElementBuilder setTotalHeight(int totalHeight) {
        this.totalHeight = totalHeight;
        return this;
    }

    /**
     * Any value of 0 or more wins over the measured time in report. end puts it back to -1.
     */
    public ChannelStayElementBuilder setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    /** Starts (or restarts) counting; time counted before is kept. */
    public void start() {
        // A second start while counting keeps the first start time. That makes resume after start
        // harmless.
        if (startedAt < 0) {
            startedAt = SystemClock.elapsedRealtime();
        }
    }

    public void resume() {
        start();
    }

    /** Stops counting and keeps the time so far. */
    public void pause() {
        // A no-op when not counting. For example, start at 1000 and pause at 4000 gives stayed
        // 3000. A later start at 10000 and pause at 12000 brings it to 5000.
        if (startedAt >= 0) {
            stayed += SystemClock.elapsedRealtime() - startedAt;
            startedAt = -1;
        }
    }

    /** Stops counting and reports the stay; the next start counts a new stay. */
    public void end() {
        // pause comes first so the running interval is already in stayed when report reads it. The
        // resets come after the report, so the next start counts from zero.
        pause();
        report();
        stayed = 0;
        duration = -1;
    }

    /** Reports the stay so far without stopping the count. */
    public void flush() {
        // stayed and startedAt are untouched, so a later end reports the whole stay again,
        // including the time already flushed.
        report();
    }

    public void stop() {
        end();
    }

    /** Sends the stay time counted so far (or the one set) with the page's ids. */
    public void report() {
        // With stayed 3000, counting since 8000 and now 9500, ms is 3000 + 1500 = 4500. With
        // duration set to 7000, ms is 7000 whatever was counted.
        long ms = duration >= 0 ? duration : stayed + (startedAt >= 0 ? SystemClock.elapsedRealtime() - startedAt : 0);
        // The copy gives each report its own values. The keys below overwrite any key of the same
        // name in extraValues.
        ContentValues values = extraValues == null ? new ContentValues() : new ContentValues(extraValues);
        // Null fields are left out, not written as empty values.
        put(values, "type", type);
        put(values, "docid", docId);
        put(values, "pageid", pageId);
        put(values, "impid", impId);
        put(values, "channelid", channelId);
        put(values, "channel_fromid", channelFromId);
        put(values, "channel_name", channelName);
        put(values, "fromid", fromId);
        put(values, "ctype", cardType);
        put(values, "cardid", cardId);
        put(values, "transinfo", transInfo);
        put(values, "general_action", generalAction);
        put(values, "utk", utk);
        put(values, "channel_key", channelKey);
        // Without push data neither push key is sent.
        if (pushMeta != null) {
            put(values, "push_id", pushMeta.pid);
            put(values, "push_type", pushMeta.PT);
        }
        put(values, "title_sn", titleSn);
        put(values, "extra_info", extraInfo);
        // A page that never set its height sends no reading depth at all.
        if (totalHeight > 0) {
            values.put("read_percent", readPercent);
            values.put("max_read_height", maxReadHeight);
            values.put("total_height", totalHeight);
        }
        // ms is capped at Integer.MAX_VALUE (about 24.8 days) before the int cast, so a very long
        // stay cannot wrap to a negative duration.
        new ActionReporter.EventBuilder()
                .setActionMethod(actionType)
                .setSourceType(actionSrc)
                .setActionDurationMs((int) Math.min(Integer.MAX_VALUE, ms))
                .setExtras(values)
                .build()
                .send();
    }

    /**
     * Puts the string only when it is not null, so a key is never written with a null value.
     */
    private static void put(ContentValues values, String key, String value) {
        if (value != null) {
            values.put(key, value);
        }
    }
}
