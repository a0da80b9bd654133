/*
 * Gson model of the pop-up config, holding one PopUiConfig for when the local app is installed
 * (key "active") and one for when it must be downloaded (key "new").
 */
package com.wellatro.localapp.config;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class PopConfig {
    @SerializedName("active")
    private PopUiConfig activeConfig;

    @SerializedName("new")
    private PopUiConfig downloadConfig;

    public PopUiConfig getActiveConfig() {
        return activeConfig;
    }

    public PopUiConfig getDownloadConfig() {
        return downloadConfig;
    }

    public void setActiveConfig(PopUiConfig activeConfig) {
        this.activeConfig = activeConfig;
    }

    public void setDownloadConfig(PopUiConfig downloadConfig) {
        this.downloadConfig = downloadConfig;
    }
}
