// Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android.opensdk, not served by any registry): only what this app calls.
package com.ximalaya.ting.android.opensdk.datatrasfer;

/** Holds the Ximalaya access token and the third-party user it was issued for. */
public class AccessTokenManager {
    private static final AccessTokenManager INSTANCE = new AccessTokenManager();

    private TokenModel tokenModel = new TokenModel(null, 0, null, null);

    /** A token, its expiry (epoch seconds) and the third-party user id and token. */
    public static class TokenModel {
        private final String accessToken;
        private final long expiresAt;
        private final String thirdUid;
        private final String thirdToken;

        TokenModel(String accessToken, long expiresAt, String thirdUid, String thirdToken) {
            this.accessToken = accessToken;
            this.expiresAt = expiresAt;
            this.thirdUid = thirdUid;
            this.thirdToken = thirdToken;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public long getExpiresAt() {
            return expiresAt;
        }

        public String getThirdUid() {
            return thirdUid;
        }
    }

    public static AccessTokenManager getInstanse() {
        return INSTANCE;
    }

    public synchronized void setAccessTokenAndUidByThirdType(String accessToken, long expiresAt, String thirdUid,
            String thirdToken) {
        tokenModel = new TokenModel(accessToken, expiresAt, thirdUid, thirdToken);
    }

    /** Never null; its fields are null until a token is set. */
    public synchronized TokenModel getTokenModel() {
        return tokenModel;
    }
}
