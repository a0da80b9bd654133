/*
 * Uploads logs to ads/upload-lingxi-log; after a failure with resultFlag set, the request body is
 * queued with DocStore as a pending operation.
 */
package unnamed;

public class LingxiLogUploadRequest extends AdReportRequest {

    public LingxiLogUploadRequest(RequestCallback request) {
        super("ads/upload-lingxi-log", request);
        apiName = "upload-lingxi-log";
    }

    @Override
    protected void onRequestFailed() {
        if (resultFlag) {
            DocStore.addPendingOperation("ads/upload-lingxi-log", request.getBody(), null, false);
        }
    }
}
