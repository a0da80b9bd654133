package unnamed;

/**
 * Paging parameters of the micro-video list: the next videos after the last one shown.
 */
public class DirectVideoRequest extends RequestParams {

    public DirectVideoRequest(String srcDocId, String docId, String cType, String videoType, String reqId,
                              String scene, boolean fromPush, String fromType, String fromId, String refer,
                              String impId, String presetId) {
        super(srcDocId, docId, cType, videoType, reqId, scene, fromPush, fromType, fromId, refer, impId, presetId);
    }
}
