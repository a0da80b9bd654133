package unnamed;

import android.text.TextUtils;

/**
 * Where the paike uploads go: the key prefix of the KS3 objects (which also decides a private
 * bucket, see UgcVideoUploader) and whether the user is overseas (then the overseas endpoint).
 */
public class AuthInfo {
    private static final String ENDPOINT = "ks3-cn-beijing.ksyun.com";
    private static final String ENDPOINT_OVERSEAS = "ks3-us-west-1.ksyun.com";
    private static final String BUCKET = "video-wellatro";

    public final String keyPrefix;
    public final String endpoint;
    private int overseas;

    private AuthInfo(String keyPrefix, String endpoint) {
        this.keyPrefix = keyPrefix;
        this.endpoint = endpoint;
    }

    public static AuthInfo create(String keyPrefix) {
        return new AuthInfo(keyPrefix, ENDPOINT);
    }

    public static AuthInfo createOverseas(String keyPrefix) {
        return new AuthInfo(keyPrefix, ENDPOINT_OVERSEAS);
    }

    public void setOverseas(int overseas) {
        this.overseas = overseas;
    }

    public int getOverseas() {
        return overseas;
    }

    /** The config to upload with, signed by the given upload token ("token__expiry" or the token). */
    public UploadConfig toUploadConfig(String token) {
        String secret = TextUtils.isEmpty(token) ? null : token.split("__")[0];
        return new UploadConfig(endpoint, BUCKET, keyPrefix, secret);
    }
}
