package unnamed;

/**
 * The grant for uploading videos: where they go (the KS3 endpoint, bucket and key prefix of the
 * config; the upload token goes along to sign the requests).
 */
public class VideoAuthInfo {
    public final UploadConfig config;

    public VideoAuthInfo(UploadConfig config) {
        this.config = config;
    }
}
