/*
 * Gson model of one pop-up state: image URL, button text and the APK URL read from the
 * "local_apk_url" key.
 */
package com.wellatro.localapp.config;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class PopUiConfig {
    private String image;

    private String text;

    @SerializedName("local_apk_url")
    private String apkUrl;

    public String getApkUrl() {
        return apkUrl;
    }

    public String getImage() {
        return image;
    }

    public String getText() {
        return text;
    }
}
