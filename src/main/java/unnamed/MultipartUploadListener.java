/*
 * Adapts the UploadCallback methods, which take ResponseHeader arrays, to overloads that take
 * UploadPartFile arrays, so an implementer writes only the UploadPartFile forms. Each default
 * method converts the headers with UploadPartFile.of and forwards every other argument unchanged.
 * Two callbacks change name on the way: onListSuccess arrives as onListPartsSuccess and
 * onListFailure as onPartRetryFailure.
 */
package unnamed;

import com.ksyun.ks3.exception.Ks3Error;
import com.ksyun.ks3.model.PartETag;
import com.ksyun.ks3.model.result.CompleteMultipartUploadResult;
import com.ksyun.ks3.model.result.InitiateMultipartUploadResult;
import com.ksyun.ks3.model.result.ListPartsResult;
import com.wellatro.ugc.upload.UgcVideoUploader;

/**
 * The publish screen's form of UploadCallback (headers as UploadPartFile; a failed listing of the
 * parts is onPartRetryFailure): the uploader's calls are passed on to it.
 */
public interface MultipartUploadListener extends UploadCallback {
    /**
     * The eight abstract methods are the implementer's part. Six of them share a name with an
     * inherited method and differ only in the array type of headers.
     */
    void onInitSuccess(UgcVideoUploader.UploadFile file, int code, UploadPartFile[] headers, InitiateMultipartUploadResult result);

    void onInitFailure(UgcVideoUploader.UploadFile file, int code, Ks3Error error, UploadPartFile[] headers, String objectName, Throwable e);

    void onPartSuccess(UgcVideoUploader.UploadFile file, int code, UploadPartFile[] headers, PartETag result);

    void onPartFailure(UgcVideoUploader.UploadFile file, int code, Ks3Error error, UploadPartFile[] headers, String objectName, Throwable e);

    /**
     * Receives the listing successes that onListSuccess forwards.
     */
    void onListPartsSuccess(UgcVideoUploader.UploadFile file, int code, UploadPartFile[] headers, ListPartsResult result);

    /**
     * Receives the listing failures that onListFailure forwards, so a failed listing of parts is
     * handled as a failed retry.
     */
    void onPartRetryFailure(UgcVideoUploader.UploadFile file, int code, Ks3Error error, UploadPartFile[] headers, String objectName, Throwable e);

    void onCompleteSuccess(UgcVideoUploader.UploadFile file, int code, String url, UploadPartFile[] headers, CompleteMultipartUploadResult result);

    void onCompleteFailure(UgcVideoUploader.UploadFile file, int code, Ks3Error error, UploadPartFile[] headers, String objectName, Throwable e);

    /**
     * This overload and the abstract one share a name. A ResponseHeader[] argument selects this
     * one and an UploadPartFile[] argument selects the abstract one, so the call inside reaches
     * the implementer and does not call itself.
     */
    @Override
    default void onInitSuccess(UgcVideoUploader.UploadFile file, int code, ResponseHeader[] headers, InitiateMultipartUploadResult result) {
        onInitSuccess(file, code, UploadPartFile.of(headers), result);
    }

    @Override
    default void onInitFailure(UgcVideoUploader.UploadFile file, int code, Ks3Error error, ResponseHeader[] headers, String objectName, Throwable e) {
        onInitFailure(file, code, error, UploadPartFile.of(headers), objectName, e);
    }

    @Override
    default void onPartSuccess(UgcVideoUploader.UploadFile file, int code, ResponseHeader[] headers, PartETag result) {
        onPartSuccess(file, code, UploadPartFile.of(headers), result);
    }

    @Override
    default void onPartFailure(UgcVideoUploader.UploadFile file, int code, Ks3Error error, ResponseHeader[] headers, String objectName, Throwable e) {
        onPartFailure(file, code, error, UploadPartFile.of(headers), objectName, e);
    }

    @Override
    default void onListSuccess(UgcVideoUploader.UploadFile file, int code, ResponseHeader[] headers, ListPartsResult result) {
        onListPartsSuccess(file, code, UploadPartFile.of(headers), result);
    }

    @Override
    default void onListFailure(UgcVideoUploader.UploadFile file, int code, Ks3Error error, ResponseHeader[] headers, String objectName, Throwable e) {
        // No UploadPartFile form is named onListFailure, so this failure arrives under another
        // name.
        onPartRetryFailure(file, code, error, UploadPartFile.of(headers), objectName, e);
    }

    @Override
    default void onCompleteSuccess(UgcVideoUploader.UploadFile file, int code, String url, ResponseHeader[] headers, CompleteMultipartUploadResult result) {
        // url is passed on unchanged; only the headers are converted.
        onCompleteSuccess(file, code, url, UploadPartFile.of(headers), result);
    }

    @Override
    default void onCompleteFailure(UgcVideoUploader.UploadFile file, int code, Ks3Error error, ResponseHeader[] headers, String objectName, Throwable e) {
        onCompleteFailure(file, code, error, UploadPartFile.of(headers), objectName, e);
    }
}
