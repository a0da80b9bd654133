/*
 * Carries the request parameters for one ad load: placement id, host activity, container,
 * requested size, ad count and SDK tag. Instances are assembled through the nested Builder, whose
 * setters reach the private field setters. copy moves every field over from another instance.
 */
package com.wellatro.ads;

import android.app.Activity;
import android.view.ViewGroup;

public class AdParams {
    public static final int AUTO_HEIGHT = 0;
    /**
     * Size of screen height.
    */
    public static final int SCREEN_HEIGHT = -3;
    /**
     * Size of screen width.
    */
    public static final int SCREEN_WIDTH = -1;

    public Activity activity;
    public ViewGroup container;
    public float height;
    public String posId;
    public String sdk;
    public float width;

    /**
     * Stays 1 when the builder never calls setAdCount.
     */
    public int adCount = 1;

    private void setActivity(Activity activity) {
        this.activity = activity;
    }

    private void setContainer(ViewGroup container) {
        this.container = container;
    }

    private void setHeight(float height) {
        this.height = height;
    }

    private void setPosId(String posId) {
        this.posId = posId;
    }

    private void setWidth(float width) {
        this.width = width;
    }

    /**
     * A null source leaves this instance unchanged. Otherwise every field is overwritten,
     * including with nulls, and reference fields such as activity and container are shared, not
     * cloned.
     */
    public void copy(AdParams src) {
        if (src == null) {
            return;
        }

        posId = src.getPosId();
        activity = src.getActivity();
        container = src.getContainer();
        width = src.getWidth();
        height = src.getHeight();
        sdk = src.sdk;
        adCount = src.getAdCount();
    }

    public Activity getActivity() {
        return activity;
    }

    public int getAdCount() {
        return adCount;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public float getHeight() {
        return height;
    }

    public String getPosId() {
        return posId;
    }

    public float getWidth() {
        return width;
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    /**
     * The builder has no sdk setter, so sdk is set only after build, through this method or copy.
     */
    public void setSdk(String sdk) {
        this.sdk = sdk;
    }

    /**
     * Each Builder wraps the single AdParams created with it. build returns that same object every
     * time, so setter calls made after build still change an instance already handed out.
     */
    public static class Builder {

        public AdParams adParams = new AdParams();

        public AdParams build() {
            return adParams;
        }

        public Builder setActivity(Activity activity) {
            adParams.setActivity(activity);
            return this;
        }

        public Builder setAdCount(int adCount) {
            adParams.setAdCount(adCount);
            return this;
        }

        public Builder setContainer(ViewGroup container) {
            adParams.setContainer(container);
            return this;
        }

        public Builder setPosId(String posId) {
            adParams.setPosId(posId);
            return this;
        }

        /**
         * Width and height are always set together; neither has its own builder setter.
         */
        public Builder setSize(float width, float height) {
            adParams.setWidth(width);
            adParams.setHeight(height);
            return this;
        }
    }
}
