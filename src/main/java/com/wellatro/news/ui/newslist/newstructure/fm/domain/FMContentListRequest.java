/*
 * Immutable request that carries one channel id for the FM content list. Callers set the id on a
 * Builder and call build(), which copies the builder's current value into a new request.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.domain;

import unnamed.BaseRequest;

public class FMContentListRequest extends BaseRequest {
    private final String channelFromId;

    public String getChannelFromId() {
        return channelFromId;
    }

    private FMContentListRequest(Builder builder) {
        channelFromId = builder.channelFromId;
    }

    public static final class Builder {
        private String channelFromId;

        public Builder() {
        }

        public FMContentListRequest build() {
            return new FMContentListRequest(this);
        }

        /**
         * Returns the same builder so calls can be chained; if this is never called, the built
         * request holds a null id.
         */
        public Builder setChannelFromId(String val) {
            channelFromId = val;
            return this;
        }
    }
}
