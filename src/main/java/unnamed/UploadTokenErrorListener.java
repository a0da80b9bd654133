package unnamed;

import com.wellatro.ugc.upload.UgcVideoUploader;

/** The publish screen's form of UploadErrorCallback: the upload could not start (a bad token, say). */
public interface UploadTokenErrorListener extends UploadErrorCallback {
    void onTokenError(UgcVideoUploader.UploadFile file);

    @Override
    default void onError(UgcVideoUploader.UploadFile file) {
        onTokenError(file);
    }
}
