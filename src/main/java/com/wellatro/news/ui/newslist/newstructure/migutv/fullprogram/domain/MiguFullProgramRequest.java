package com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.domain;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.BaseChannelRequest;

/**
 * Request for one page of the full program list. Built only through Builder; every field but
 * categoryId and tvChannelTime is final once built.
 */
public class MiguFullProgramRequest extends BaseChannelRequest {

    /**
     * Not final, unlike its neighbours, so it can be changed on a request after build().
     */
    public String categoryId;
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

    //咪咕tv正在播放的频道时间
    public long tvChannelTime;

    /**
     * Seeds channel, group ids, source type and sourceFrom from the channel data; the remaining
     * fields keep Java defaults until set.
     */
    public static Builder newBuilder(ChannelData channelData) {
        return new Builder(channelData);
    }

    /**
     * Copies every builder field, so later changes to the builder do not reach a request already
     * built.
     */
    private MiguFullProgramRequest(Builder builder) {
        // The first six builder values go to BaseChannelRequest; the rest are held here.
        super(builder.channel, builder.groupId, builder.groupFromId, builder.lastReadDocId, builder.sourceType, builder.refreshType);
        lastDocId = builder.lastDocId;
        lastDocTime = builder.lastDocTime;
        isRankByDate = builder.isRankByDate;
        isLocationSwitch = builder.isLocationSwitch;
        themeType = builder.themeType;
        forceDocId = builder.forceDocId;
        ranker = builder.ranker;
        deepShareDocId = builder.deepShareDocId;
        channelFake = builder.channelFake;
        sourceFrom = builder.sourceFrom;
        categoryId = builder.categoryId;
        tvChannelTime = builder.tvChannelTime;
    }

    /**
     * Starts with nothing set: channel and group ids are null, sourceFrom is null, refreshType is
     * 1.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * {@code MiguFullProgramRequest} builder static inner class.
     */
    public static final class Builder {
        private String lastReadDocId;
        /**
         * Defaults to 1, not 0, so a request built without refreshType(...) still carries 1.
         */
        private int refreshType = 1;
        private int sourceType;
        private String groupFromId;
        private String groupId;
        private Channel channel;
        private String lastDocId;
        /**
         * Zero when never set, the same as an explicit lastDocTime(0).
         */
        private long lastDocTime;
        private boolean isRankByDate;
        private boolean isLocationSwitch;
        private String themeType;
        private String forceDocId;
        private String ranker;
        private String deepShareDocId;
        private String channelFake;
        /**
         * Has no setter; only the ChannelData constructor fills it, so a no-arg builder leaves it
         * null.
         */
        private String sourceFrom;
        private String categoryId;

        /**
         * Zero unless tvChannelTime(...) is called.
         */
        private long tvChannelTime;

        /**
         * Sets the {@code lastReadDocId} and returns a reference to this Builder so that the methods can be chained together.
         *
         * @param val the {@code lastReadDocId} to set
         * @return a reference to this Builder
         */
        public Builder lastReadDocId(String val) {
            lastReadDocId = val;
            return this;
        }

        /**
         * Sets the {@code refreshType} and returns a reference to this Builder so that the methods can be chained together.
         *
         * @param val the {@code refreshType} to set
         * @return a reference to this Builder
         */
        public Builder refreshType(int val) {
            refreshType = val;
            return this;
        }

        /**
         * Sets the {@code sourceType} and returns a reference to this Builder so that the methods can be chained together.
         *
         * @param val the {@code sourceType} to set
         * @return a reference to this Builder
         */
        public Builder sourceType(int val) {
            sourceType = val;
            return this;
        }

        /**
         * Sets the {@code groupFromId} and returns a reference to this Builder so that the methods can be chained together.
         *
         * @param val the {@code groupFromId} to set
         * @return a reference to this Builder
         */
        public Builder groupFromId(String val) {
            groupFromId = val;
            return this;
        }

        /**
         * Sets the {@code groupId} and returns a reference to this Builder so that the methods can be chained together.
         *
         * @param val the {@code groupId} to set
         * @return a reference to this Builder
         */
        public Builder groupId(String val) {
            groupId = val;
            return this;
        }

        /**
         * Sets the {@code channel} and returns a reference to this Builder so that the methods can be chained together.
         *
         * @param val the {@code channel} to set
         * @return a reference to this Builder
         */
        public Builder channel(Channel val) {
            channel = val;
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

        public Builder channelFake(String val) {
            channelFake = val;
            return this;
        }

        public Builder categoryId(String categoryId) {
            this.categoryId = categoryId;
            return this;
        }

        public Builder tvChannelTime(long tvChannelTime) {
            this.tvChannelTime = tvChannelTime;
            return this;
        }

        /**
         * Returns a {@code MiguFullProgramRequest} built from the parameters previously set.
         *
         * @return a {@code MiguFullProgramRequest} built with parameters of this {@code MiguFullProgramRequest.Builder}
         */
        public MiguFullProgramRequest build() {
            // Each call makes a new request from the builder's current values, so one builder can
            // produce several requests.
            return new MiguFullProgramRequest(this);
        }

        /**
         * channelData must not be null; its fields are read directly.
         */
        private Builder(ChannelData channelData) {
            channel = channelData.channel;
            groupId = channelData.groupId;
            groupFromId = channelData.groupFromId;
            sourceType = channelData.sourceType;
            sourceFrom = channelData.sourceFrom;
        }

        private Builder() {
        }
    }
}
