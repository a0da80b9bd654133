/*
 * Immutable request for the popular channel, assembled through a Builder that starts from
 * ChannelData. The channel, group ids, last-read doc id, source type and refresh type go to
 * BaseChannelRequest; everything else becomes fields of this class. Building also creates a
 * PerformanceMonitor for the chosen query type and reads the app video mode from InsightConfig at
 * that moment. Apart from isShowNewsModeChangeAnim, every field here is final after build().
 */
package com.wellatro.news.ui.newslist.newstructure.channel.popular.domain;

import androidx.annotation.NonNull;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.BaseChannelRequest;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.performance.PerformanceMonitor;

import unnamed.InsightConfig;

public class PopularChannelRequest extends BaseChannelRequest {

    /**
     * Never null: the constructor always creates one from queryType, so each request carries its
     * own monitor.
     */
    @NonNull
    public final PerformanceMonitor monitor;

    public final int collectionNum;

    public final String readDocInfo;

    public final String forceDocId;

    public final String deepMessage;

    public final String pushDocId;

    public final boolean addChooseInterestCard;

    public final int fromLockScreen;

    public final int queryType;

    public final boolean firstRequest;

    /**
     * A snapshot taken at build time; later changes to InsightConfig do not reach an already built
     * request.
     */
    public final int appVideoMode;

    /**
     * Non-final, so it can still be changed on the request after build(); the constructor sets it
     * from the builder, which leaves it false unless set.
     */
    public boolean isShowNewsModeChangeAnim = false;

    /**
     * Only way to get a Builder, since its constructor is private; it always starts from a
     * ChannelData.
     */
    public static Builder newBuilder(ChannelData channelData) {
        return new Builder(channelData);
    }

    private PopularChannelRequest(Builder builder) {
        // refreshType is 1 unless the builder changed it, and sourceType starts from
        // channelData.sourceType but may have been overridden.
        super(builder.channel, builder.groupId, builder.groupFromId, builder.lastReadDocId, builder.sourceType, builder.refreshType);

        this.collectionNum = builder.collectionNum;
        this.readDocInfo = builder.readDocInfo;
        this.forceDocId = builder.forceDocId;
        this.deepMessage = builder.deepMessage;
        this.pushDocId = builder.pushDocId;
        this.addChooseInterestCard = builder.addChooseInterestCard;
        // Assigns a field inherited from BaseChannelRequest rather than one declared here.
        this.isRequestHistory = builder.isRequestHistory;
        this.firstRequest = builder.firstRequest;
        this.fromLockScreen = builder.fromLockScreen;
        this.queryType = builder.queryType;
        // Must follow the queryType assignment, because Java rejects reading a blank final field
        // before it is assigned. Example: a builder with queryType(3) yields new
        // PerformanceMonitor(3).
        this.monitor = new PerformanceMonitor(queryType);
        // Read once per build() call, so two requests from one builder can differ if the config
        // changed in between.
        this.appVideoMode = InsightConfig.getInstance().getAppVideoMode();
        this.isShowNewsModeChangeAnim = builder.isShowNewsModeChangeAnim;
    }

    /**
     * Collects values with chained setters. Anything not set keeps the Java default (0, false or
     * null), except refreshType, which starts at 1. The builder is not reset by build(), so it can
     * produce several requests.
     */
    public static final class Builder {

        private final Channel channel;
        private final String groupId;
        private final String groupFromId;
        private int sourceType;
        private String lastReadDocId;
        private int collectionNum;
        private String readDocInfo;
        private String forceDocId;
        private String deepMessage;
        private boolean needPushRefresh;
        private String pushDocId;
        private boolean addChooseInterestCard;
        /**
         * Default passed to the superclass when refreshType(int) is never called.
         */
        private int refreshType = 1;
        /**
         * These four fields are public, so callers may set them directly instead of through the
         * chained methods.
         */
        public int fromLockScreen;
        public boolean firstRequest;
        public boolean isRequestHistory;
        public int queryType;
        public boolean isShowNewsModeChangeAnim;

        public Builder addChooseInterestCard(boolean addChooseInterestCard) {
            this.addChooseInterestCard = addChooseInterestCard;
            return this;
        }

        /**
         * Each call makes a new request from the builder's current values.
         */
        public PopularChannelRequest build() {
            return new PopularChannelRequest(this);
        }

        public Builder collectionNum(int collectionNum) {
            this.collectionNum = collectionNum;
            return this;
        }

        public Builder deepMessage(String deepMessage) {
            this.deepMessage = deepMessage;
            return this;
        }

        public Builder forceDocId(String forceDocId) {
            this.forceDocId = forceDocId;
            return this;
        }

        public Builder fromLockScreen(int fromLockScreen) {
            this.fromLockScreen = fromLockScreen;
            return this;
        }

        public Builder isFirstRequest(boolean firstRequest) {
            this.firstRequest = firstRequest;
            return this;
        }

        public Builder isRequestHistory(boolean isRequestHistory) {
            this.isRequestHistory = isRequestHistory;
            return this;
        }

        public Builder isShowNewsModeChangeAnim(boolean isShowNewsModeChangeAnim) {
            this.isShowNewsModeChangeAnim = isShowNewsModeChangeAnim;
            return this;
        }

        public Builder lastReadDocId(String lastReadDocId) {
            this.lastReadDocId = lastReadDocId;
            return this;
        }

        public Builder needPushRefresh(boolean needPushRefresh) {
            this.needPushRefresh = needPushRefresh;
            return this;
        }

        public Builder pushDocId(String pushDocId) {
            this.pushDocId = pushDocId;
            return this;
        }

        public Builder queryType(int queryType) {
            this.queryType = queryType;
            return this;
        }

        public Builder readDocInfo(String readDocInfo) {
            this.readDocInfo = readDocInfo;
            return this;
        }

        public Builder refreshType(int refreshType) {
            this.refreshType = refreshType;
            return this;
        }

        /**
         * Replaces the sourceType copied from ChannelData in the constructor.
         */
        public Builder sourceType(int sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        /**
         * Copies the channel and group ids, which stay final for the builder's lifetime, and seeds
         * sourceType, which can still be changed.
         */
        private Builder(ChannelData channelData) {
            this.channel = channelData.channel;
            this.groupId = channelData.groupId;
            this.groupFromId = channelData.groupFromId;
            this.sourceType = channelData.sourceType;
        }
    }
}
