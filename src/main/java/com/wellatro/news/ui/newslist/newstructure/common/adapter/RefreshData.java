/*
 * Immutable, serializable description of what a refreshable news list should load: channel,
 * keyword, topic, vertical, group, push, profile, comic and document fields, plus a numeric source
 * type and a unique id. Instances are made only by the static factory methods, each of which sets
 * a subset of fields on the private Builder and leaves the rest at the builder defaults.
 * Builder.build fills in a uniqueId whenever none was given, so every built instance carries a
 * non-empty one.
 */
package com.wellatro.news.ui.newslist.newstructure.common.adapter;

import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordData;
import com.wellatro.news.ui.newslist.newstructure.pushnews.presentation.PushNewsListData;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalData;

import java.io.Serializable;

import unnamed.ChannelManager;
import unnamed.PresenterParams;

public class RefreshData implements Serializable {

    public static final String REFRESH_DATA = "refresh_data";
    /**
     * Fixed so that serialized instances stay readable after recompiling, as long as the field
     * layout stays compatible.
     */
    private static final long serialVersionUID = 8715350921658738350L;
    /**
     * Holds the builder's default new Channel unless a factory sets one, and is null only if a
     * factory passes null.
     */
    public final Channel channel;
    public final String keyword;
    public final String keywordId;
    public final String keywordType;
    public final String topicId;
    public final String topicName;
    public final String verticalId;
    public final String verticalName;
    public final String groupId;
    public final String groupFromId;
    public final PushMeta pushMeta;
    public final boolean isFromHot;
    public final int sourceType;
    public final String profileId;
    public final String profileTab;
    public final boolean isMyProfile;
    public final String uniqueId;
    /**
     * fromComicDetail stores its album id argument here.
     */
    public final String comicDocId;
    public final String docId;
    public final String comicAlbumId;
    /**
     * Copied from the builder's comicForceChapterId, which defaults to -1.
     */
    public final int comicForceOrderNum;
    /**
     * location, presetId, docId and pushMeta default to null rather than an empty string. presetId
     * is set only by the two-argument fromDeeplink, and docId only by fromChannelData.
     */
    public final ChannelData.Location location;
    public final String presetId;


    /**
     * Only uniqueId is set; if the given identifier is null or empty, build derives one from the
     * default channel and source type 0.
     */
    public static RefreshData emptyData(String uniqueIdentify) {
        return newBuilder().uniqueId(uniqueIdentify).build();
    }

    /**
     * Sets only the source type, so build derives uniqueId from the default Channel's id and
     * fromId followed by 9998.
     */
    public static RefreshData fromAdTestData() {
        return newBuilder()
                .sourceType(9998)
                .build();
    }

    /**
     * Builds a new Channel carrying just the card's channel ids rather than sharing one. The card
     * id becomes uniqueId, and an empty card id falls back to the key derived from that channel
     * plus source type 0.
     */
    public static RefreshData fromCard(Card card) {
        Channel tmp = new Channel();
        tmp.id = card.channelId;
        tmp.fromId = card.channelFromId;
        return newBuilder()
                .uniqueId(card.id)
                .channel(tmp)
                .groupId(card.groupId)
                .groupFromId(card.groupFromId)
                .build();
    }

    /**
     * Shares the data's channel object. If the data's unique identifier is empty, build keys the
     * result on that channel's ids and the source type; when the channel is null it uses the
     * source type alone, since the other key fields stay empty here.
     */
    public static RefreshData fromChannelData(ChannelData data) {
        return newBuilder()
                .channel(data.channel)
                .groupId(data.groupId)
                .groupFromId(data.groupFromId)
                .pushMeta(data.pushMeta)
                .sourceType(data.sourceType)
                .location(data.location)
                .docId(data.docId)
                .uniqueId(data.getUniqueIdentify())
                .build();
    }

    /**
     * The album id argument goes into comicDocId and the order number into comicForceOrderNum,
     * leaving comicAlbumId at its empty default. With no uniqueId set, build keys the result on
     * the default channel and sourceType.
     */
    public static RefreshData fromComicDetail(String comicAlbumId, int sourceType, int comicForceOrderNum) {
        return RefreshData.newBuilder()
                .sourceType(sourceType)
                .comicDocId(comicAlbumId)
                .comicForceChapterId(comicForceOrderNum)
                .build();
    }

    public static RefreshData fromDeeplink(int sourceType) {
        return newBuilder()
                .sourceType(sourceType)
                .build();
    }

    /**
     * Channel stays the builder default, so when the data's unique identifier is empty the derived
     * key comes from that channel and the source type, not from the keyword fields.
     */
    public static RefreshData fromKeyword(KeywordData data) {
        return newBuilder()
                .keyword(data.keyword)
                .keywordId(data.keywordId)
                .keywordType(data.keywordType)
                .groupId(data.groupId)
                .groupFromId(data.groupFromId)
                .sourceType(data.sourceType)
                .uniqueId(data.getUniqueIdentify())
                .build();
    }

    public static RefreshData fromLikeMessageListData() {
        return newBuilder()
                .sourceType(10002)
                .build();
    }

    /**
     * Looks up the group id for a fixed from-id through ChannelManager on every call. sourceType
     * stays 0, and isMyProfile is taken from params, overriding the builder's true default.
     */
    public static RefreshData fromProfileTab(PresenterParams params) {
        return RefreshData.newBuilder()
                .groupId(ChannelManager.getInstance().getGroupIdByFromId("g181"))
                .groupFromId("g181")
                .profileId(params.profileId)
                .profileTab(params.profileTab)
                .isMyProfile(params.isMyProfile)
                .build();
    }

    /**
     * The push meta is kept as given, and the key is derived from the default channel and source
     * type 11.
     */
    public static RefreshData fromPushData(PushMeta meta) {
        return newBuilder()
                .sourceType(11)
                .pushMeta(meta)
                .build();
    }

    public static RefreshData fromPushMessageListData() {
        return newBuilder()
                .sourceType(14)
                .build();
    }

    public static RefreshData fromPushNewsListData(PushNewsListData data) {
        return newBuilder()
                .topicId(data.topicId)
                .topicName(data.topicName)
                .sourceType(16)
                .pushMeta(data.pushMeta)
                .uniqueId(data.getUniqueIdentify())
                .build();
    }

    public static RefreshData fromReadingHistoryData() {
        return newBuilder()
                .sourceType(15)
                .build();
    }

    /**
     * Builds the same data as emptyData for the given identifier.
     */
    public static RefreshData fromTalkFeed(String uniqueIdentity) {
        return newBuilder()
                .uniqueId(uniqueIdentity)
                .build();
    }

    public static RefreshData fromTestData() {
        return newBuilder()
                .sourceType(9999)
                .build();
    }

    /**
     * Uses the caller's channel as is, paired with the same fixed group as fromProfileTab and
     * source type 33.
     */
    public static RefreshData fromUgcData(Channel channel) {

        return newBuilder()
                .channel(channel)
                .groupId(ChannelManager.getInstance().getGroupIdByFromId("g181"))
                .groupFromId("g181")
                .sourceType(33)
                .build();
    }

    /**
     * Only the vertical fields, group from-id and uniqueId are set; groupId stays empty and
     * sourceType stays 0.
     */
    public static RefreshData fromVerticalData(VerticalData data) {
        return newBuilder()
                .verticalId(data.verticalId)
                .verticalName(data.verticalName)
                .groupFromId(data.groupFromId)
                .uniqueId(data.getUniqueIdentify())
                .build();
    }

    public static RefreshData fromWeb(int type) {
        return RefreshData.newBuilder()
                .sourceType(type)
                .build();
    }

    /**
     * Private, so the factory methods are the only way to obtain a Builder and hence an instance.
     */
    private static Builder newBuilder() {
        return new Builder();
    }


    /**
     * Runs only from Builder.build, after uniqueId has been filled in, and copies each builder
     * field across.
     */
    private RefreshData(Builder builder) {
        channel = builder.channel;
        keyword = builder.keyword;
        keywordId = builder.keywordId;
        keywordType = builder.keywordType;
        topicId = builder.topicId;
        topicName = builder.topicName;
        verticalName = builder.verticalName;
        verticalId = builder.verticalId;
        groupId = builder.groupId;
        groupFromId = builder.groupFromId;
        pushMeta = builder.pushMeta;
        isFromHot = builder.isFromHot;
        sourceType = builder.sourceType;
        profileId = builder.profileId;
        profileTab = builder.profileTab;
        isMyProfile = builder.isMyProfile;
        uniqueId = builder.uniqueId;
        comicAlbumId = builder.comicAlbumId;
        comicDocId = builder.comicDocId;
        comicForceOrderNum = builder.comicForceChapterId;
        location = builder.location;
        presetId = builder.presetId;
        docId = builder.docId;
    }

    /**
     * Overload that also takes a document id, storing it as presetId rather than docId.
     */
    public static RefreshData fromDeeplink(int sourceType, String docId) {
        return RefreshData.newBuilder()
                .sourceType(sourceType)
                .presetId(docId)
                .build();
    }

    public static final class Builder {

        /**
         * Non-null by default, so build uses the channel-based key formula unless a factory passed
         * a null channel.
         */
        private Channel channel = new Channel();

        private String keyword = "";
        private String keywordId = "";
        private String keywordType = "";

        private String topicId = "";
        private String topicName = "";
        private String verticalId = "";
        private String verticalName = "";
        private String groupId = "";
        private String groupFromId = "";
        private PushMeta pushMeta;
        private boolean isFromHot;
        /**
         * Public, unlike the other builder fields, and overwritten by build with the derived key
         * when empty.
         */
        public String uniqueId = "";
        private int sourceType = 0;
        private String profileId = "";
        private String profileTab = "";
        /**
         * Defaults to true; only fromProfileTab overrides it.
         */
        private boolean isMyProfile = true;
        private String comicDocId = "";
        private String comicAlbumId = "";
        private String presetId;
        private String docId;
        private int comicForceChapterId = -1;
        private ChannelData.Location location;

        private Builder() {
        }

        /**
         * Worked example: with uniqueId empty, channel id "a", fromId "b" and sourceType 11, the
         * key is "ab11"; a null channel id or fromId concatenates as the text "null". Without a
         * channel, the key is sourceType followed by keyword, keywordId, topicId, topicName,
         * verticalId and verticalName, leaving out keywordType and the group and profile fields.
         */
        public RefreshData build() {
            if (TextUtils.isEmpty(uniqueId)) {
                if (channel != null) {
                    // build writes the derived key back into the builder, so a later build on the
                    // same builder would reuse it.
                    uniqueId = channel.id + channel.fromId + sourceType;
                } else {
                    uniqueId = sourceType + keyword + keywordId + topicId + topicName + verticalId + verticalName;
                }
                if (TextUtils.isEmpty(uniqueId)) {
                    uniqueId = "default_uniqueId";
                }
            }
            return new RefreshData(this);
        }

        public Builder channel(Channel channel) {
            this.channel = channel;
            return this;
        }

        public Builder comicAlbumId(String comicAlbumId) {
            this.comicAlbumId = comicAlbumId;
            return this;
        }

        public Builder comicDocId(String comicDocId) {
            this.comicDocId = comicDocId;
            return this;
        }

        public Builder comicForceChapterId(int comicForceChapterId) {
            this.comicForceChapterId = comicForceChapterId;
            return this;
        }

        public Builder docId(String dd) {
            this.docId = dd;
            return this;
        }

        public Builder groupFromId(String groupFromId) {
            this.groupFromId = groupFromId;
            return this;
        }

        public Builder groupId(String groupId) {
            this.groupId = groupId;
            return this;
        }

        public Builder isFromHot(boolean isFromHot) {
            this.isFromHot = isFromHot;
            return this;
        }

        public Builder isMyProfile(boolean isMyProfile) {
            this.isMyProfile = isMyProfile;
            return this;
        }

        public Builder keyword(String keyword) {
            this.keyword = keyword;
            return this;
        }

        public Builder keywordId(String keywordId) {
            this.keywordId = keywordId;
            return this;
        }

        public Builder keywordType(String keywordType) {
            this.keywordType = keywordType;
            return this;
        }

        public Builder location(ChannelData.Location location) {
            this.location = location;
            return this;
        }

        public Builder presetId(String presetId) {
            this.presetId = presetId;
            return this;
        }

        public Builder profileId(String profileId) {
            this.profileId = profileId;
            return this;
        }

        public Builder profileTab(String profileTab) {
            this.profileTab = profileTab;
            return this;
        }

        public Builder pushMeta(PushMeta pushMeta) {
            this.pushMeta = pushMeta;
            return this;
        }

        public Builder sourceType(int sourceType) {
            this.sourceType = sourceType;
            return this;
        }


        public Builder topicId(String topicId) {
            this.topicId = topicId;
            return this;
        }

        public Builder topicName(String topicName) {
            this.topicName = topicName;
            return this;
        }

        public Builder uniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public Builder verticalId(String verticalId) {
            this.verticalId = verticalId;
            return this;
        }

        public Builder verticalName(String verticalName) {
            this.verticalName = verticalName;
            return this;
        }
    }
}
