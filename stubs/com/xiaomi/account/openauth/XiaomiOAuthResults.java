// Stand-in for the Xiaomi account OAuth SDK (not served by any registry): only what this app calls.
package com.xiaomi.account.openauth;

/** A Xiaomi access token and what came with it. */
public class XiaomiOAuthResults {
    private String accessToken;
    private String expiresIn;
    private String scopes;
    private String state;
    private String tokenType;
    private String macKey;
    private String macAlgorithm;

    public String getAccessToken() {
        return accessToken;
    }

    public String getExpiresIn() {
        return expiresIn;
    }

    public String getScopes() {
        return scopes;
    }

    public String getState() {
        return state;
    }

    public String getTokenType() {
        return tokenType;
    }

    public String getMacKey() {
        return macKey;
    }

    public String getMacAlgorithm() {
        return macAlgorithm;
    }
}
