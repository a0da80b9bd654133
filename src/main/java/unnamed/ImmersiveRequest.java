package unnamed;

/**
 * Paging parameters of the immersive video list: the videos after the last one shown; a tag marks
 * where the request comes from (a push, say).
 */
public class ImmersiveRequest extends RequestParams {

    public ImmersiveRequest(String srcDocId, String docId, String cType, String videoType, String reqId,
                            String scene, boolean fromPush, String fromType, String fromId, String refer,
                            String impId, String presetId) {
        super(srcDocId, docId, cType, videoType, reqId, scene, fromPush, fromType, fromId, refer, impId, presetId);
    }

    public void addTag(String tag) {
        putSafety("tag", tag);
    }
}
