/*
 * Uploads logs to ads/upload-xiaomi-log; after a failure with resultFlag set, the request body is
 * queued with DocStore as a pending operation.
 */
package unnamed;

public class XiaomiLogUploadRequest extends AdReportRequest {
    public XiaomiLogUploadRequest(RequestCallback request) {
        super("ads/upload-xiaomi-log", request);
        apiName = "upload-xiaomi-log";
    }

    @Override
    protected void onRequestFailed() {
        if (resultFlag) {
            DocStore.addPendingOperation("ads/upload-xiaomi-log", request.getBody(), null, false);
        }
    }
}
