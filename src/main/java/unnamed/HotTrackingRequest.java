package unnamed;

/**
 * Request for the videos of a hot-tracking topic, named by the doc the topic started from.
 */
public class HotTrackingRequest extends BaseRequest {
    public final String docId;

    public HotTrackingRequest(String docId) {
        this.docId = docId;
    }
}
