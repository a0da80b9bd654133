package unnamed;

import com.wellatro.ugc.upload.UgcVideoUploader;

/** Told when an upload could not even be started (UgcVideoUploader.upload). */
public interface UploadErrorCallback {
    void onError(UgcVideoUploader.UploadFile file);
}
