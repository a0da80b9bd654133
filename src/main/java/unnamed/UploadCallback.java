/*
 * Receives one success and one failure method for each stage of a multipart upload: init, each
 * part, the parts listing and the completion. onProgress reports progress along the way. Every
 * method receives the UploadFile it concerns, so one callback can follow several files. Each
 * failure carries the status code, the upload SDK's error, the headers, the object name and the
 * throwable.
 */
package unnamed;

import com.ksyun.ks3.exception.Ks3Error;
import com.ksyun.ks3.model.PartETag;
import com.ksyun.ks3.model.result.CompleteMultipartUploadResult;
import com.ksyun.ks3.model.result.InitiateMultipartUploadResult;
import com.ksyun.ks3.model.result.ListPartsResult;
import com.wellatro.ugc.upload.UgcVideoUploader;

/**
 * Told how each step of a multipart upload (UgcVideoUploader) goes: init, every part, the listing
 * of the parts and the completion, whose success carries the URL of the uploaded object.
 */
public interface UploadCallback {
    void onInitSuccess(UgcVideoUploader.UploadFile file, int statusCode, ResponseHeader[] headers, InitiateMultipartUploadResult result);

    void onInitFailure(UgcVideoUploader.UploadFile file, int statusCode, Ks3Error error, ResponseHeader[] headers, String objectName, Throwable e);

    /**
     * Called once per uploaded part, with that part's ETag.
     */
    void onPartSuccess(UgcVideoUploader.UploadFile file, int statusCode, ResponseHeader[] headers, PartETag result);

    void onPartFailure(UgcVideoUploader.UploadFile file, int statusCode, Ks3Error error, ResponseHeader[] headers, String objectName, Throwable e);

    void onProgress(UgcVideoUploader.UploadFile file, double progress);

    void onListSuccess(UgcVideoUploader.UploadFile file, int statusCode, ResponseHeader[] headers, ListPartsResult result);

    void onListFailure(UgcVideoUploader.UploadFile file, int statusCode, Ks3Error error, ResponseHeader[] headers, String objectName, Throwable e);

    /**
     * The only method that receives the URL of the uploaded object.
     */
    void onCompleteSuccess(UgcVideoUploader.UploadFile file, int statusCode, String url, ResponseHeader[] headers, CompleteMultipartUploadResult result);

    void onCompleteFailure(UgcVideoUploader.UploadFile file, int statusCode, Ks3Error error, ResponseHeader[] headers, String objectName, Throwable e);
}
