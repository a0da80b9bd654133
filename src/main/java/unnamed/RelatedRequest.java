/*
 * Holds the parameters of a related-news request and turns them into its query. The twelve fields
 * fixed by the constructor describe the doc and where it was opened. The channel, group, we-media,
 * epidemic and open-source fields are optional and are set afterwards through chained setters.
 * toQuery writes all of them under the api's parameter names in a fixed order.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Asks for the news related to a doc: the doc, where it was opened from and the list it sits in. */
public class RelatedRequest extends BaseRequest {
    public final String srcDocId;
    public final String docId;
    public final String cType;
    public final String impId;
    public final String reqId;
    public final String pageExtra;
    public final boolean needVideoAd;
    public final String logMeta;
    public final String pageId;
    public final String format;
    public final String pushDocType;
    public final String presetId;
    public String channelFromId;
    public String channelId;
    public String groupFromId;
    public String groupId;
    public String wemediaId;
    public int epidemic;
    public String openSource;

    public RelatedRequest(String srcDocId, String docId, String cType, String impId, String reqId,
                          String pageExtra, boolean needVideoAd, String logMeta, String pageId,
                          String format, String pushDocType, String presetId) {
        this.srcDocId = srcDocId;
        this.docId = docId;
        this.cType = cType;
        this.impId = impId;
        this.reqId = reqId;
        this.pageExtra = pageExtra;
        this.needVideoAd = needVideoAd;
        this.logMeta = logMeta;
        this.pageId = pageId;
        this.format = format;
        this.pushDocType = pushDocType;
        this.presetId = presetId;
    }

    /**
     * Each setter returns this, so the calls chain after the constructor. A string that is never
     * set stays null, and toQuery leaves it out.
     */
    public RelatedRequest setChannelFromId(String channelFromId) {
        this.channelFromId = channelFromId;
        return this;
    }

    public RelatedRequest setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public RelatedRequest setGroupFromId(String groupFromId) {
        this.groupFromId = groupFromId;
        return this;
    }

    public RelatedRequest setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    public RelatedRequest setWemediaId(String wemediaId) {
        this.wemediaId = wemediaId;
        return this;
    }

    /**
     * epidemic is always sent, as "0" when it was never set.
     */
    public RelatedRequest setEpidemic(int epidemic) {
        this.epidemic = epidemic;
        return this;
    }

    public RelatedRequest setOpenSource(String openSource) {
        this.openSource = openSource;
        return this;
    }

    /** The query of the related news api; empty values are left out. */
    public Map<String, String> toQuery() {
        // A LinkedHashMap keeps the keys in the order they are put, so the query order follows the
        // lines below.
        Map<String, String> query = new LinkedHashMap<>();
        put(query, "src_docid", srcDocId);
        put(query, "docid", docId);
        put(query, "ctype", cType);
        put(query, "impid", impId);
        put(query, "reqid", reqId);
        put(query, "page_extra", pageExtra);
        // A boolean is never empty, so need_video_ad is always present, as "true" or "false".
        put(query, "need_video_ad", String.valueOf(needVideoAd));
        put(query, "log_meta", logMeta);
        put(query, "page_id", pageId);
        put(query, "format", format);
        put(query, "push_doc_type", pushDocType);
        put(query, "preset_id", presetId);
        put(query, "channel_fromid", channelFromId);
        put(query, "channel_id", channelId);
        put(query, "group_fromid", groupFromId);
        put(query, "group_id", groupId);
        put(query, "wemedia_id", wemediaId);
        put(query, "epidemic", String.valueOf(epidemic));
        put(query, "open_source", openSource);
        return query;
    }

    /**
     * Skips any value that StringUtil.isEmpty rejects, so an absent field adds no key rather than
     * an empty one.
     */
    private static void put(Map<String, String> query, String key, String value) {
        if (!StringUtil.isEmpty(value)) {
            query.put(key, value);
        }
    }
}
