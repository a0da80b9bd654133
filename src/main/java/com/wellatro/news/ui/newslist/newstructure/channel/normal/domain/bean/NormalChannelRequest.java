/*
 * Carries the parameters of one channel feed request, and can be built only through the nested
 * Builder because its constructor is private. Callers start from newBuilder(), optionally seeded
 * from a ChannelData, chain the setters, then call build(). build() hands the channel, group ids,
 * last-read doc id, source type and refresh type to BaseChannelRequest and copies the other values
 * into fields, most of them final. The card lists are not copied but shared by reference between
 * the Builder and the request it builds.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.bean;

import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.BaseChannelRequest;

import java.util.ArrayList;
import java.util.List;

public class NormalChannelRequest extends BaseChannelRequest {

    /**
     * The Builder never sets this; it starts false and changes only through setShowHot.
     */
    public boolean isShowHot = false;
    /**
     * 通过来更新频道详情页面全部卡片列表
     */
    public List<Card> fullList = new ArrayList<>();
    /**
     * 通过来更新频道详情页面封面卡片列表
     */
    public List<Card> coverList = new ArrayList<>();

    public boolean getShowHot() {
        return isShowHot;
    }

    public void setShowHot(boolean showHot) {
        isShowHot = showHot;
    }

    /**
     * Mutable accumulator whose setters return this so calls can be chained; build() may be called
     * more than once, but every request built from one Builder then shares its fullList and
     * coverList.
     */
    public static final class Builder {

        private String lastDocId;
        private long lastDocTime;
        private boolean isRankByDate;
        private boolean isLocationSwitch;
        private String themeType;
        private String forceDocId;
        private String ranker;
        private String deepShareDocId;
        private String channelFake;

        private String sourceFrom;
        private String videoSourceFrom;
        public boolean isInChannelNavibar;
        public boolean isRequestHistory;

        public boolean isWithDoc;
        public String docId;

        /**
         * Stays 1 when refreshType(int) is never called, and is passed unchanged to the base
         * class.
         */
        private int refreshType = 1;

        /**
         * 通过来更新频道详情页面全部卡片列表
         */
        public List<Card> fullList = new ArrayList<>();
        /**
         * 通过来更新频道详情页面封面卡片列表
         */
        public List<Card> coverList = new ArrayList<>();

        private Channel channel;
        private String groupId;
        private String groupFromId;
        private String lastReadDocId;
        private int sourceType;

        /**
         * Seeds only channel, group ids, source type, source-from and docId from the ChannelData;
         * docId is copied directly, so isWithDoc stays false here even when docId is non-empty.
         */
        private Builder(ChannelData builder) {
            channel = builder.channel;
            groupId = builder.groupId;
            groupFromId = builder.groupFromId;
            sourceType = builder.sourceType;
            sourceFrom = builder.sourceFrom;
            docId = builder.docId;
        }

        private Builder() {
        }

        public NormalChannelRequest build() {
            return new NormalChannelRequest(this);
        }

        public Builder channel(Channel val) {
            channel = val;
            return this;
        }

        public Builder channelFake(String val) {
            channelFake = val;
            return this;
        }

        public Builder deepShareDocId(String val) {
            deepShareDocId = val;
            return this;
        }

        /**
         * An empty or null value clears isWithDoc but leaves any earlier docId in place:
         * docId("a") followed by docId("") ends with docId "a" and isWithDoc false.
         */
        public Builder docId(String val) {
            if (!TextUtils.isEmpty(val)) {
                docId = val;
                isWithDoc = true;
            } else {
                isWithDoc = false;
            }

            return this;
        }

        public Builder forceDocId(String forceDocId) {
            this.forceDocId = forceDocId;
            return this;
        }

        /**
         * Appends rather than replaces, so two calls with lists of 2 and 3 cards leave 5 cards; a
         * null list is ignored.
         */
        public Builder fullList(List<Card> fullList) {
            if (fullList != null) {
                this.fullList.addAll(fullList);
            }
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

        public Builder isInChannelNavibar(boolean val) {
            isInChannelNavibar = val;
            return this;
        }

        public Builder isLocationSwitch(boolean val) {
            isLocationSwitch = val;
            return this;
        }

        public Builder isRankByDate(boolean val) {
            isRankByDate = val;
            return this;
        }

        public Builder isRequestHistory(boolean val) {
            isRequestHistory = val;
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

        public Builder lastReadDocId(String val) {
            lastReadDocId = val;
            return this;
        }

        public Builder ranker(String val) {
            ranker = val;
            return this;
        }

        public Builder refreshType(int val) {
            refreshType = val;
            return this;
        }

        public Builder sourceType(int val) {
            sourceType = val;
            return this;
        }

        public Builder themeType(String val) {
            themeType = val;
            return this;
        }

        public Builder videoSourceFrom(String coldStartSourceFrom) {
            this.videoSourceFrom = coldStartSourceFrom;
            return this;
        }

        // The given list is ignored; coverList stays empty.
        public Builder coverList(List<Card> coverList) {
            return this;
        }
    }

    /**
     * The final fields below are fixed at construction; isInChannelNavibar and docId are non-final
     * and can be reassigned on a built request.
     */
    public final boolean isLocationSwitch;

    public final boolean isRankByDate;

    public final String lastDocId;

    public final long lastDocTime;

    public final String themeType;

    public final String forceDocId;

    public final String ranker;

    public final String deepShareDocId;

    public final String channelFake;

    public final String sourceFrom;

    public final String videoSourceFrom;

    public boolean isInChannelNavibar;

    public final boolean isWithDoc;
    public String docId;

    /**
     * Seeds the Builder from a ChannelData; the no-argument overload starts from all defaults.
     */
    public static Builder newBuilder(ChannelData builder) {
        return new Builder(builder);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * super must run first; after it, each Builder field is copied once, and isRequestHistory,
     * which this class does not declare, is written to the inherited field.
     */
    private NormalChannelRequest(Builder builder) {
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
        videoSourceFrom = builder.videoSourceFrom;
        isInChannelNavibar = builder.isInChannelNavibar;
        isRequestHistory = builder.isRequestHistory;

        docId = builder.docId;
        isWithDoc = builder.isWithDoc;

        // Both lists are assigned by reference, replacing the empty lists from the field
        // initializers, so cards added to the Builder after build() also appear in this request.
        fullList = builder.fullList;
        coverList = builder.coverList;

    }

}
