package unnamed;

import android.text.TextUtils;

/**
 * A dislike of a document sent from a feedback page ("interact/dislike-news"), as a task the page
 * keeps while it runs.
 */
public class DislikeTask extends DislikeDocApi {

    public DislikeTask(TaskListener listener) {
        super(listener);
    }

    /** The same parameters as DislikeNewsRequest.dislikeNews, the source the page was opened from included. */
    public void setParams(String docId, String channelId, int sourceType, int reason, boolean inContent,
                          String logMeta, String impId, String topicId) {
        addParam("docid", docId);
        if (!TextUtils.isEmpty(channelId)) {
            addParam("channel_id", channelId);
        }
        addParam("source_type", String.valueOf(sourceType));
        addParam("reason", String.valueOf(reason));
        addParam("in_content", String.valueOf(inContent));
        if (!TextUtils.isEmpty(topicId)) {
            addParam("topic_id", topicId);
        }
        addParam("meta", logMeta);
        if (!TextUtils.isEmpty(impId)) {
            addParam("impid", impId);
        }
        addParam("itemid", docId);
    }
}
