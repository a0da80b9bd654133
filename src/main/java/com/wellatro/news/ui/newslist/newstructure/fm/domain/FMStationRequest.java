/*
 * Immutable request holding an int source id and a subtype string, made through its Builder. Each
 * build() copies whatever the builder holds at that moment, so one builder can produce several
 * requests with different values.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.domain;

import unnamed.BaseRequest;

public class FMStationRequest extends BaseRequest {
    private final int fromId;
    private final String subtype;

    public int getFromId() {
        return fromId;
    }

    public String getSubtype() {
        return subtype;
    }

    private FMStationRequest(Builder builder) {
        fromId = builder.fromId;
        subtype = builder.subtype;
    }

    public static final class Builder {
        private int fromId;
        private String subtype;

        public Builder() {
        }

        /**
         * Fields that were never set reach the request with Java defaults: fromId is 0 and subtype
         * is null.
         */
        public FMStationRequest build() {
            return new FMStationRequest(this);
        }

        public Builder setFromId(int val) {
            fromId = val;
            return this;
        }

        public Builder setSubtype(String val) {
            subtype = val;
            return this;
        }
    }
}
