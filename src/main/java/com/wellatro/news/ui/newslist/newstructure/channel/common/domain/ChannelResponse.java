/*
 * Holds the result of a channel list load: the cards and hasMore flag passed to
 * AdCardListResponse, plus channel metadata. Instances are made only through Builder, which
 * gathers the fields, swaps a null card list for an empty one in build, and hands itself to the
 * private constructor. Optional server fields travel in ExtraInfo and are copied out once; when no
 * ExtraInfo was set they fall back to null, 0 or false. equals compares the channel, channel info,
 * location and real-estate switch fields, cache expiry and hasMore, but not the cards.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.domain;

import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.daily.DailyThemeInfoBean;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.performance.PerformanceMonitor;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdCardListResponse;

public class ChannelResponse extends AdCardListResponse<Card> {
    public final Channel channel;
    public final int code;
    public final boolean isCacheExpired;
    public final int refreshCount;
    public final int forceScrollPosition;

    public final String switchedLocation;
    public final String switchedFomId;
    public final FetchNewsListResponse.ChannelInfo channelInfo;
    public final String switchRealEstateName;
    public final String switchRealEstateFromId;
    public final DailyThemeInfoBean dailyThemeInfo;
    public boolean isRequestHistory;
    public final boolean haSubscribed;
    public final boolean isShowNewsModeChangeAnim;
    /**
     * Not final, so it can be attached or replaced after the response is built.
     */
    public PerformanceMonitor monitor;

    private ChannelResponse(Builder builder) {
        super(builder.newsList, builder.hasMore);
        this.channel = builder.channel;
        this.isCacheExpired = builder.isCacheExpired;
        this.refreshCount = builder.refreshCount;
        this.forceScrollPosition = builder.forceScrollPosition;
        this.isRequestHistory = builder.isRequestHistory;

        // The ExtraInfo values are copied at construction, so later edits to that ExtraInfo object
        // do not change this response.
        if (builder.extraInfo != null) {
            this.switchedLocation = builder.extraInfo.switchedLocation;
            this.switchedFomId = builder.extraInfo.switchedFomId;
            this.channelInfo = builder.extraInfo.channelInfo;
            this.switchRealEstateName = builder.extraInfo.switchRealEstateName;
            this.switchRealEstateFromId = builder.extraInfo.switchRealEstateFromId;
            this.dailyThemeInfo = builder.extraInfo.dailyThemeInfo;
            this.code = builder.extraInfo.code;
            this.haSubscribed = builder.extraInfo.haSubscribed;
            this.isShowNewsModeChangeAnim = builder.extraInfo.isShowNewsModeChangeAnim;
        } else {
            this.switchedLocation = null;
            this.switchedFomId = null;
            this.channelInfo = null;
            this.switchRealEstateName = null;
            this.switchRealEstateFromId = null;
            this.dailyThemeInfo = null;
            this.code = 0;
            this.haSubscribed = false;
            this.isShowNewsModeChangeAnim = false;
        }
        this.monitor = builder.monitor;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Returns false for anything that is not a ChannelResponse, including null, because instanceof
     * is false for null.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ChannelResponse)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        ChannelResponse channelResponse = (ChannelResponse) obj;
        // Each nullable field is compared only when this instance's value is non-null. Cards,
        // code, refreshCount and forceScrollPosition take no part in the comparison.
        if (channel != null && !channel.equals(channelResponse.channel)) {
            return false;
        }
        if (channelInfo != null && !channelInfo.equals(channelResponse.channelInfo)) {
            return false;
        }
        if (switchedLocation != null && !switchedLocation.equals(channelResponse.switchedLocation)) {
            return false;
        }
        if (switchedFomId != null && !switchedFomId.equals(channelResponse.switchedFomId)) {
            return false;
        }

        if (isCacheExpired != channelResponse.isCacheExpired) {
            return false;
        }
        if (switchRealEstateName != null && !switchRealEstateName.equals(channelResponse.switchRealEstateName)) {
            return false;
        }
        if (switchRealEstateFromId != null && !switchRealEstateFromId.equals(channelResponse.switchRealEstateFromId)) {
            return false;
        }
        if (hasMore != channelResponse.hasMore) {
            return false;
        }
        return true;
    }

    /**
     * Each setter returns the builder for chaining. Fields that are never set keep the defaults
     * declared below.
     */
    public static final class Builder {
        private Channel channel;
        private List<Card> newsList;
        private ExtraInfo extraInfo;
        private boolean isCacheExpired;
        private boolean hasMore;
        /**
         * The response carries -1 when refreshCount is never set, a value distinct from any count
         * of zero or more.
         */
        private int refreshCount = -1;
        private int forceScrollPosition = 0;
        public boolean isRequestHistory;
        private PerformanceMonitor monitor;

        private Builder() {
        }

        public Builder channel(Channel val) {
            channel = val;
            return this;
        }

        public Builder newsList(List<Card> val) {
            newsList = val;
            return this;
        }

        public Builder extraInfo(ExtraInfo val) {
            extraInfo = val;
            return this;
        }

        public Builder isCacheExpired(boolean val) {
            isCacheExpired = val;
            return this;
        }

        public Builder refreshCount(int val) {
            refreshCount = val;
            return this;
        }

        public Builder forceScrollPosition(int val) {
            forceScrollPosition = val;
            return this;
        }

        public Builder hasMore(boolean val) {
            hasMore = val;
            return this;
        }

        public Builder isRequestHistory(boolean val) {
            isRequestHistory = val;
            return this;
        }

        public Builder performanceMonitor(PerformanceMonitor val) {
            monitor = val;
            return this;
        }

        /**
         * Replacing null with an empty ArrayList means the superclass always receives a list; the
         * replacement is stored on the builder itself.
         */
        public ChannelResponse build() {
            if (newsList == null) {
                newsList = new ArrayList<>();
            }
            return new ChannelResponse(this);
        }
    }

    /**
     * Mutable holder for server-supplied extras; the constructor copies its values into the
     * response's final fields.
     */
    public static class ExtraInfo {
        public String switchedLocation;
        public String switchedFomId;
        public FetchNewsListResponse.ChannelInfo channelInfo;
        public String switchRealEstateName;
        public String switchRealEstateFromId;
        public DailyThemeInfoBean dailyThemeInfo;
        public int code;
        public boolean haSubscribed;
        public boolean isShowNewsModeChangeAnim;
    }
}
