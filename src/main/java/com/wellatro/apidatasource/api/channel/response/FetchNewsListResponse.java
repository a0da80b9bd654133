/*
 * Carries one page of a channel's news list. The constructor hands the cards and the has-more flag
 * to AdCardListResponse, and the CardList getters read them back, along with the refresh count and
 * the page offset, from fields of this class and its superclass. ChannelInfo.Builder parses the
 * JSON objects it is given into a ChannelInfo through ChannelThemeInfo.fromJSON,
 * ThemeOwnerInfo.fromJSON and KuaixunTagBean.fromJSON. The three fromJSON methods of this file map
 * a null object to null, and absent keys to empty strings, 0 or false.
 */
package com.wellatro.apidatasource.api.channel.response;

import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.KuaixunTagBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdCardListResponse;
import unnamed.CardList;

/**
 * The reply of the channel news list api: the cards, plus the channel's own display fields and the
 * raw "channel_data" and "extra" objects that ChannelInfo reads.
 */
public class FetchNewsListResponse extends AdCardListResponse<Card> implements CardList<Card> {
    public String name;
    public String channelName;
    public String type;
    public String image;
    public String wemediaHeaderBgImg;
    public String wemediaHeaderBgColor;
    public int disableSubscribe;
    public String switchedLocation;
    public String switchedFromId;
    public String channelInfoName;
    public String channelInfoId;
    public JSONObject channelData;
    public JSONObject extra;
    // Where the next page starts; -1 when the server did not say.
    public int offset = -1;

    /**
     * List and has-more flag go straight to the superclass; the display fields start out null and
     * offset starts at -1.
     */
    public FetchNewsListResponse(List<Card> list, boolean hasMore) {
        super(list, hasMore);
    }

    @Override
    public List<Card> getResultList() {
        // Returns the inherited itemList itself, not a copy, so changing the returned list changes
        // this response.
        return itemList;
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    /** The channel list reply always replaces the list, like the api tasks' pages. */
    @Override
    public int getChannelRefreshType() {
        return 0;
    }

    @Override
    public int getRefreshCount() {
        // Comes from the inherited newItemCount; nothing in this class sets it.
        return newItemCount;
    }

    @Override
    public int getOffset() {
        // Stays -1 unless whoever fills this response sets offset.
        return offset;
    }

    /** What the list page shows about its channel: the channel, its theme, owner and tags. */
    public static class ChannelInfo {
        private String name;
        private String id;
        private Channel channel;
        private ChannelThemeInfo channelThemeInfo;
        private ThemeOwnerInfo channelOwnerInfo;
        private List<KuaixunTagBean> channelTagList;

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public Channel getChannel() {
            return channel;
        }

        public ChannelThemeInfo getChannelThemeInfo() {
            return channelThemeInfo;
        }

        public ThemeOwnerInfo getChannelOwnerInfo() {
            return channelOwnerInfo;
        }

        public List<KuaixunTagBean> getChannelTagList() {
            return channelTagList;
        }

        /**
         * Two infos are equal when name, id and channel match, with two nulls counting as equal.
         * Theme, owner and tag list are left out, so infos that differ only in those compare
         * equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ChannelInfo)) {
                return false;
            }
            ChannelInfo other = (ChannelInfo) o;
            return TextUtils.equals(name, other.name) && TextUtils.equals(id, other.id)
                    && (channel == null ? other.channel == null : channel.equals(other.channel));
        }

        @Override
        public int hashCode() {
            // Hashes the id alone, which stays consistent with equals because equal infos always
            // have equal ids; every info with a null id hashes to 0.
            return id == null ? 0 : id.hashCode();
        }

        /**
         * Only collects values and raw JSON; nothing is parsed until build, and each call to build
         * parses again into a new ChannelInfo.
         */
        public static class Builder {
            private String name;
            private String id;
            private Channel channel;
            private JSONObject channelData;
            private JSONObject extra;

            public Builder setName(String name) {
                this.name = name;
                return this;
            }

            public Builder setId(String id) {
                this.id = id;
                return this;
            }

            public Builder setChannel(Channel channel) {
                this.channel = channel;
                return this;
            }

            /** The "channel_data" object: theme and owner of a theme channel. */
            public Builder setChannelData(JSONObject channelData) {
                this.channelData = channelData;
                return this;
            }

            /** The "extra" object: the tag list of the channel. */
            public Builder setExtra(JSONObject extra) {
                this.extra = extra;
                return this;
            }

            /**
             * Sets the same field as setExtra, so whichever of the two is called last wins.
             */
            public Builder setChannelExtra(JSONObject channelExtra) {
                return setExtra(channelExtra);
            }

            public ChannelInfo build() {
                ChannelInfo info = new ChannelInfo();
                info.name = name;
                info.id = id;
                info.channel = channel;
                // When "theme_info" or "owner_info" is missing, optJSONObject returns null and
                // fromJSON turns that into null, so the info simply lacks that part.
                if (channelData != null) {
                    info.channelThemeInfo = ChannelThemeInfo.fromJSON(channelData.optJSONObject("theme_info"));
                    info.channelOwnerInfo = ThemeOwnerInfo.fromJSON(channelData.optJSONObject("owner_info"));
                }
                if (extra != null) {
                    JSONArray tags = extra.optJSONArray("tags");
                    // Without a "tags" array the list stays null. With one, it is a list (possibly
                    // empty) holding only the entries for which KuaixunTagBean.fromJSON returned
                    // non-null; three entries of which one parses to null give a list of two.
                    if (tags != null) {
                        info.channelTagList = new ArrayList<>();
                        for (int i = 0; i < tags.length(); i++) {
                            KuaixunTagBean tag = KuaixunTagBean.fromJSON(tags.optJSONObject(i));
                            if (tag != null) {
                                info.channelTagList.add(tag);
                            }
                        }
                    }
                }
                return info;
            }
        }
    }

    /** The header of a theme channel. */
    public static class ChannelThemeInfo {
        private String headerBgImage;
        private String headerCoverImage;
        private String headerSummary;
        private String targetNameImg;
        private String description;
        private int docCount;
        private int readCount;
        private boolean realTime;
        private boolean ugc;

        /**
         * Absent keys take the org.json defaults: empty strings, 0 for the counts and false for
         * the flags. A null object gives no info at all.
         */
        public static ChannelThemeInfo fromJSON(JSONObject json) {
            if (json == null) {
                return null;
            }
            ChannelThemeInfo info = new ChannelThemeInfo();
            info.headerBgImage = json.optString("header_bg_image");
            info.headerCoverImage = json.optString("header_cover_image");
            info.headerSummary = json.optString("header_summary");
            info.targetNameImg = json.optString("target_name_img");
            info.description = json.optString("description");
            info.docCount = json.optInt("doc_count");
            info.readCount = json.optInt("read_count");
            info.realTime = json.optBoolean("real_time");
            info.ugc = json.optBoolean("ugc");
            return info;
        }

        public String getHeaderBgImage() {
            return headerBgImage;
        }

        public String getHeaderCoverImage() {
            return headerCoverImage;
        }

        public String getHeaderSummary() {
            return headerSummary;
        }

        public String getTargetNameImg() {
            return targetNameImg;
        }

        public String getdescription() {
            return description;
        }

        public int getDocCount() {
            return docCount;
        }

        public int getReadCount() {
            return readCount;
        }

        public boolean isRealTime() {
            return realTime;
        }

        /** Whether users may post into the theme. */
        public boolean getUgc() {
            return ugc;
        }
    }

    /** The user who owns a theme channel. */
    public static class ThemeOwnerInfo {
        private String profileUrl;
        private String nickname;

        /**
         * Follows the same pattern as ChannelThemeInfo.fromJSON: null in, null out, and missing
         * strings come back empty.
         */
        public static ThemeOwnerInfo fromJSON(JSONObject json) {
            if (json == null) {
                return null;
            }
            ThemeOwnerInfo owner = new ThemeOwnerInfo();
            owner.profileUrl = json.optString("profile_url");
            owner.nickname = json.optString("nickname");
            return owner;
        }

        public String getProfileUrl() {
            return profileUrl;
        }

        public String getNickname() {
            return nickname;
        }
    }

    /** The album a discover list belongs to. */
    public static class AlbumEntity {
        private String name;
        private String description;

        /**
         * Null in, null out; a missing name or description becomes an empty string.
         */
        public static AlbumEntity fromJSON(JSONObject json) {
            if (json == null) {
                return null;
            }
            AlbumEntity album = new AlbumEntity();
            album.name = json.optString("name");
            album.description = json.optString("description");
            return album;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }
    }
}
