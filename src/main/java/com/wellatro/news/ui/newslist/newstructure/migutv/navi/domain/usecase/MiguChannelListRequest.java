/*
 * Immutable request for loading a channel's card list, assembled through a nested Builder. Six
 * values go to BaseChannelRequest and the rest become public fields here. A Builder either starts
 * from ChannelData, copying its channel, group ids, source type and sourceFrom, or starts empty.
 * Setters then override single values, and build creates the request from the Builder's current
 * state.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.navi.domain.usecase;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.migu.MiguClassify;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.BaseChannelRequest;

public class MiguChannelListRequest extends BaseChannelRequest {
    public final String lastDocId;
    public final long lastDocTime;
    public final boolean isRankByDate;
    public final boolean isLocationSwitch;
    public final String themeType;
    public final String forceDocId;
    public final String ranker;
    public final String deepShareDocId;
    public final String channelFake;
    public final String sourceFrom;
    public final String tagName;
    /**
     * The only non-final field, so it can still be replaced after the request is built.
     */
    public MiguClassify miguClassify;

    /**
     * Seeds channel, groupId, groupFromId, sourceType and sourceFrom from the given data; every
     * other field keeps its Builder default until a setter changes it.
     */
    public static Builder newBuilder(ChannelData data) {
        return new Builder(data);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Passes the six base values to BaseChannelRequest in the order channel, groupId, groupFromId,
     * lastReadDocId, sourceType, refreshType, then copies the remaining fields one by one. Any new
     * Builder field must also be copied here, or it never reaches the request.
     */
    private MiguChannelListRequest(Builder builder) {
        super(builder.channel,
                builder.groupId,
                builder.groupFromId,
                builder.lastReadDocId,
                builder.sourceType,
                builder.refreshType);
        this.lastDocId = builder.lastDocId;
        this.lastDocTime = builder.lastDocTime;
        this.isRankByDate = builder.isRankByDate;
        this.isLocationSwitch = builder.isLocationSwitch;
        this.themeType = builder.themeType;
        this.forceDocId = builder.forceDocId;
        this.ranker = builder.ranker;
        this.deepShareDocId = builder.deepShareDocId;
        this.channelFake = builder.channelFake;
        this.sourceFrom = builder.sourceFrom;
        this.miguClassify = builder.miguClassify;
        this.tagName = builder.tagName;
    }

    /**
     * Mutable collector for the request's values. Unset strings stay null, unset numbers 0 and
     * unset flags false, with refreshType as the one exception.
     */
    public static final class Builder {
        private Channel channel;
        private String lastReadDocId;
        private int sourceType;
        /**
         * Defaults to 1, so a request built without calling refreshType still passes 1 to the base
         * class.
         */
        private int refreshType = 1;
        private String lastDocId;
        private long lastDocTime;
        private boolean isRankByDate;
        private boolean isLocationSwitch;
        private String themeType;
        private String forceDocId;
        private String ranker;
        private String deepShareDocId;
        private String groupFromId;
        private String groupId;
        private String channelFake;
        private String sourceFrom;
        private MiguClassify miguClassify;
        private String tagName;

        /**
         * Reads the ChannelData fields directly, so channelData must not be null.
         */
        private Builder(ChannelData channelData) {
            this.channel = channelData.channel;
            this.groupId = channelData.groupId;
            this.groupFromId = channelData.groupFromId;
            this.sourceType = channelData.sourceType;
            this.sourceFrom = channelData.sourceFrom;
        }

        private Builder() {
        }

        public Builder channel(Channel val) {
            channel = val;
            return this;
        }

        public Builder groupFromId(String val) {
            groupFromId = val;
            return this;
        }

        public Builder groupId(String val) {
            groupId = val;
            return this;
        }

        public Builder channelFake(String val) {
            channelFake = val;
            return this;
        }

        public Builder lastReadDocId(String val) {
            lastReadDocId = val;
            return this;
        }

        public Builder sourceType(int val) {
            sourceType = val;
            return this;
        }

        public Builder refreshType(int val) {
            refreshType = val;
            return this;
        }

        public Builder lastDocId(String val) {
            lastDocId = val;
            return this;
        }

        public Builder lastDocTime(long val) {
            lastDocTime = val;
            return this;
        }

        public Builder isRankByDate(boolean val) {
            isRankByDate = val;
            return this;
        }


        public Builder isLocationSwitch(boolean val) {
            isLocationSwitch = val;
            return this;
        }

        public Builder themeType(String val) {
            themeType = val;
            return this;
        }

        public Builder forceDocId(String val) {
            forceDocId = val;
            return this;
        }

        public Builder ranker(String val) {
            ranker = val;
            return this;
        }

        public Builder deepShareDocId(String val) {
            deepShareDocId = val;
            return this;
        }

        public Builder miguClassify(MiguClassify val) {
            miguClassify = val;
            return this;
        }

        public Builder tagName(String val) {
            tagName = val;
            return this;
        }

        /**
         * Each call makes a new request from the current values, so the Builder can be changed and
         * built again without touching requests already built.
         */
        public MiguChannelListRequest build() {
            return new MiguChannelListRequest(this);
        }
    }
}
