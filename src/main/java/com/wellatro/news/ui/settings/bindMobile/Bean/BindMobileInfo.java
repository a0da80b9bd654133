/*
 * Holds the inputs of a mobile-binding step: the phone number, an image captcha, a
 * user-confirmation flag and the name of another bound account. Values are collected through
 * chained Builder setters, and build() copies them into final fields. Any field never set stays
 * null, or false for the flag. Being Serializable lets an instance travel wherever Java
 * serialization is used, such as an Android Bundle.
 */
package com.wellatro.news.ui.settings.bindMobile.Bean;

import java.io.Serializable;

public class BindMobileInfo implements Serializable {

    /**
     * A fixed id keeps the serialized form stable. Changing it makes instances serialized under
     * the old id fail to deserialize.
     */
    private static final long serialVersionUID = -2976244768081723861L;

    private final String mobileNumber;
    private final String imageCaptcha;
    private final boolean userConfirm;
    private final String otherBindAccName;

    /**
     * Only reachable through Builder.build. It copies the builder's values at that moment, so
     * later setter calls do not affect an instance already built.
     */
    private BindMobileInfo(Builder builder) {
        mobileNumber = builder.mobileNumber;
        imageCaptcha = builder.imageCaptcha;
        userConfirm = builder.userConfirm;
        otherBindAccName = builder.otherBindAccName;
    }

    public String getImageCaptcha() {
        return imageCaptcha;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getOtherBindAccName() {
        return otherBindAccName;
    }

    public boolean isUserConfirm() {
        return userConfirm;
    }

    public static final class Builder {
        private String mobileNumber;
        private String imageCaptcha;
        private boolean userConfirm;
        private String otherBindAccName;

        public Builder() {
        }

        /**
         * Each call creates a new instance, so one builder can produce several objects with
         * different values.
         */
        public BindMobileInfo build() {
            return new BindMobileInfo(this);
        }

        public Builder setImageCaptcha(String val) {
            imageCaptcha = val;
            return this;
        }

        public Builder setMobileNumber(String val) {
            mobileNumber = val;
            return this;
        }

        public Builder setOtherBindAccName(String val) {
            otherBindAccName = val;
            return this;
        }

        public Builder setUserConfirm(boolean val) {
            userConfirm = val;
            return this;
        }
    }
}
