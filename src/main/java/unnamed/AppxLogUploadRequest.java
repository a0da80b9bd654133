/*
 * Uploads logs to ads/upload-appx-log; after a failure with resultFlag set, the request body is
 * queued with DocStore as a pending operation.
 */
package unnamed;

public class AppxLogUploadRequest extends AdReportRequest {
    public AppxLogUploadRequest(RequestCallback request) {
        super("ads/upload-appx-log", request);
        apiName = "upload-appx-log";
    }

    @Override
    protected void onRequestFailed() {
        if (resultFlag) {
            DocStore.addPendingOperation("ads/upload-appx-log", request.getBody(), null, false);
        }
    }
}
