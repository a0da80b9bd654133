package unnamed;

import android.text.TextUtils;

/**
 * The upload configs by key prefix: videos go to the KS3 bucket in Beijing, the prefix names the
 * folder; the secret that signs the uploads is the upload token the server handed out
 * ("token__expiry", see AppSettings.getUploadToken).
 */
public class UploadConfigs {
    private static final String ENDPOINT = "ks3-cn-beijing.ksyun.com";
    private static final String BUCKET = "video-wellatro";

    public static UploadConfig get(String keyPrefix) {
        String token = AppSettings.getInstance().getUploadToken();
        String secret = TextUtils.isEmpty(token) ? null : token.split("__")[0];
        // -Dnews.ks3.endpoint=HOST:PORT points the uploads at another machine (the news-server stand-in's KS3 part)
        return new UploadConfig(System.getProperty("news.ks3.endpoint", ENDPOINT), BUCKET, keyPrefix, secret);
    }
}
