/*
 * Holds the ad SDK settings: app id and key, location permission, debug flag and the SDK ids to
 * support. The nested Builder is the only route to the private setAppId and setDebug; the other
 * fields also have public setters.
 */
package com.wellatro.ads;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Config {
    public String appId = "";
    public String appKey = "";
    public boolean canUseLocation = false;
    public boolean debug = false;

    /**
     * Starts empty; SDK ids are kept as strings in the order given.
     */
    public List<String> supportedSdks = new ArrayList<>();


    private void setAppId(String appId) {
        this.appId = appId;
    }

    private void setDebug(boolean debug) {
        this.debug = debug;
    }


    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public List<String> getSupportedSdks() {
        return supportedSdks;
    }

    public boolean isCanUseLocation() {
        return canUseLocation;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setCanUseLocation(boolean canUseLocation) {
        this.canUseLocation = canUseLocation;
    }

    /**
     * Replaces rather than appends: the list is cleared first, so a second call keeps only the
     * second set. A null array throws from Arrays.asList after the list has already been cleared.
     */
    public void setSupportedSdks(String[] sdks) {
        supportedSdks.clear();
        supportedSdks.addAll(Arrays.asList(sdks));
    }

    /**
     * build returns the one Config this builder holds, so repeated builds share a single instance.
     */
    public static class Builder {
        public Config config = new Config();

        public Config build() {
            return config;
        }

        public Builder setAppId(String appId) {
            config.setAppId(appId);
            return this;
        }

        public Builder setAppKey(String appKey) {
            config.setAppKey(appKey);
            return this;
        }

        public Builder setCanUseLocation(boolean canUseLocation) {
            config.setCanUseLocation(canUseLocation);
            return this;
        }

        public Builder setDebug(boolean debug) {
            config.setDebug(debug);
            return this;
        }

        public Builder setSupportedSdks(String[] sdks) {
            config.setSupportedSdks(sdks);
            return this;
        }

    }
}
