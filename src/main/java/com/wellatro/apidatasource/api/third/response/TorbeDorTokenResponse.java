/*
 * Gson binds expires_in and refresh_token through SerializedName. token has no annotation, so it
 * binds to a JSON key named exactly "token". expiresIn reads 0 when the key is absent.
 */
package com.wellatro.apidatasource.api.third.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import unnamed.BaseModel;

@Keep
public class TorbeDorTokenResponse extends BaseModel {

    @SerializedName("expires_in")
    private int expiresIn;

    @SerializedName("refresh_token")
    private String refreshToken;

    private String token;

    public int getExpiresIn() {
        return expiresIn;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getToken() {
        return token;
    }

}
