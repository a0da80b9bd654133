/*
 * Builds the query of the create channel api. Each Builder setter writes one key with putSafety
 * and returns the builder, and build hands back the very request object the builder has been
 * filling.
 */
package com.wellatro.apidatasource.api.channel.request;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.wellatro.network.QueryMap;

/** Query of the create (subscribe) channel api; the channel ids go comma separated. */
@Keep
public class CreateChannelRequest extends QueryMap {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final CreateChannelRequest request = new CreateChannelRequest();

        public Builder setType(int type) {
            request.putSafety("type", type);
            return this;
        }

        public Builder setOffset(int offset) {
            request.putSafety("offset", offset);
            return this;
        }

        public Builder setCount(int count) {
            request.putSafety("count", count);
            return this;
        }

        /**
         * The ids go in as one value: {"12", "34"} becomes "12,34", and an empty array gives an
         * empty string.
         */
        public Builder setChannelIds(String[] channelIds) {
            request.putSafety("channel_id", TextUtils.join(",", channelIds));
            return this;
        }

        public Builder setSource(String source) {
            request.putSafety("source", source);
            return this;
        }

        public Builder setGroupFromId(String groupFromId) {
            request.putSafety("group_fromid", groupFromId);
            return this;
        }

        /**
         * No copy is made, so setters called after build still change the returned request.
         */
        public CreateChannelRequest build() {
            return request;
        }
    }
}
