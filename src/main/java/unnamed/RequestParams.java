package unnamed;

import com.wellatro.network.QueryMap;

/**
 * Query parameters of a related-videos request for the immersive video page: the video and its
 * source doc, type, the request id, where it is shown, and the theme/channel/group it came from.
 */
public class RequestParams extends QueryMap {

    public RequestParams(String srcDocId, String docId, String cType, String videoType, String reqId,
                         String scene, boolean fromPush, String fromType, String fromId, String refer,
                         String impId, String presetId) {
        putSafety("src_docid", srcDocId);
        putSafety("docid", docId);
        putSafety("ctype", cType);
        putSafety("video_type", videoType);
        putSafety("reqid", reqId);
        putSafety("scene", scene);
        putSafety("from_push", fromPush);
        putSafety("from_type", fromType);
        putSafety("from_id", fromId);
        putSafety("refer", refer);
        putSafety("impid", impId);
        putSafety("preset_id", presetId);
    }

    /** The channel the video was in; a later call replaces an earlier one. */
    public void setChannelParam(String channel) {
        putSafety("channel_id", channel);
    }

    public void setGroupId(String groupId) {
        putSafety("group_id", groupId);
    }

    public void setGroupFromId(String groupFromId) {
        putSafety("group_fromid", groupFromId);
    }
}
