package unnamed;

import com.ksyun.ks3.exception.Ks3Error;
import com.wellatro.ugc.upload.UgcVideoUploader;

/**
 * Told how a file sent in one request (UgcVideoUploader.uploadSingle) goes; called on the KS3
 * client's threads. onSuccess gets the URL of the uploaded object.
 */
public interface SingleUploadCallback {
    void onStart(UgcVideoUploader.UploadFile file);

    void onProgress(UgcVideoUploader.UploadFile file, double progress);

    void onCancel(UgcVideoUploader.UploadFile file);

    void onFinish(UgcVideoUploader.UploadFile file);

    void onSuccess(UgcVideoUploader.UploadFile file, int statusCode, String url, ResponseHeader[] headers);

    void onFailure(UgcVideoUploader.UploadFile file, int statusCode, Ks3Error error, ResponseHeader[] headers, String objectName, Throwable e);
}
