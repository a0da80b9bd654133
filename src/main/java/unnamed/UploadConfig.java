package unnamed;

/**
 * Where uploaded files go: the storage endpoint and bucket, the prefix of the object keys and the
 * secret the upload signature is made with. Also holds the progress step of the upload queue.
 */
public class UploadConfig {
    /** Progress is reported to the picker only once it moved by more than this many percent. */
    private static final int PROGRESS_STEP = 5;

    private final String endpoint;
    private final String bucket;
    private final String keyPrefix;
    private final String secret;

    public UploadConfig(String endpoint, String bucket, String keyPrefix, String secret) {
        this.endpoint = endpoint;
        this.bucket = bucket;
        this.keyPrefix = keyPrefix;
        this.secret = secret;
    }

    public static int getProgressStep() {
        return PROGRESS_STEP;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getBucket() {
        return bucket;
    }

    public String getKeyPrefix() {
        return keyPrefix;
    }

    public String getSecret() {
        return secret;
    }
}
