package unnamed;

import com.ksyun.ks3.exception.Ks3Error;
import com.wellatro.ugc.upload.UgcVideoUploader;

/**
 * The publish screen's form of SingleUploadCallback (other method names, headers as
 * UploadPartFile): the uploader's calls are passed on to it.
 */
public interface SingleUploadListener extends SingleUploadCallback {
    void onStarted(UgcVideoUploader.UploadFile file);

    void onPrepared(UgcVideoUploader.UploadFile file);

    void onCanceled(UgcVideoUploader.UploadFile file);

    void onSuccess(UgcVideoUploader.UploadFile file, int statusCode, String url, UploadPartFile[] headers);

    void onFailure(UgcVideoUploader.UploadFile file, int statusCode, Ks3Error error, UploadPartFile[] headers, String objectName, Throwable e);

    @Override
    default void onStart(UgcVideoUploader.UploadFile file) {
        onStarted(file);
    }

    /** The file's bytes are all sent; the reply comes next. */
    @Override
    default void onFinish(UgcVideoUploader.UploadFile file) {
        onPrepared(file);
    }

    @Override
    default void onCancel(UgcVideoUploader.UploadFile file) {
        onCanceled(file);
    }

    @Override
    default void onSuccess(UgcVideoUploader.UploadFile file, int statusCode, String url, ResponseHeader[] headers) {
        onSuccess(file, statusCode, url, UploadPartFile.of(headers));
    }

    @Override
    default void onFailure(UgcVideoUploader.UploadFile file, int statusCode, Ks3Error error, ResponseHeader[] headers, String objectName, Throwable e) {
        onFailure(file, statusCode, error, UploadPartFile.of(headers), objectName, e);
    }
}
