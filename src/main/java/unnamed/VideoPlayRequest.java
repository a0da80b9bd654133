package unnamed;

/**
 * Parameters of the video the immersive page opens with; a page opened from a push says so.
 */
public class VideoPlayRequest extends RequestParams {

    public VideoPlayRequest(String srcDocId, String docId, String cType, String videoType, String reqId,
                            String scene, boolean fromPush, String fromType, String fromId, String refer,
                            String impId, String presetId) {
        super(srcDocId, docId, cType, videoType, reqId, scene, fromPush, fromType, fromId, refer, impId, presetId);
    }

    public void setPushSource(String source) {
        putSafety("push_source", source);
    }
}
