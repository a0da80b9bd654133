/*
 * Parses one audio item from JSON into a card that holds the main audio's URL, source and info, up
 * to three related audios cut to start at the main audio, and up to three recommended audio cards
 * parsed recursively through the same method. It also keeps FM-type channels from the bottom
 * navigation or the bottom channel list and, for display type 160, an optional ad. All parsing
 * happens in the static fromJSON, which createFrom delegates to; the instance methods only read or
 * replace the parsed state afterwards.
 */
package com.wellatro.news.ui.newslist.data;

import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.yd_annotations.card.CardFactory;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "audio")
public class AudioCard extends ContentCard {

    public static String SRC_PHEONIX_FM = "ifeng";
    public static String AUDIO_SOURCE = "audio_src";
    public static String AUIDO_INFO = "audio_id";
    /**
     * Set to the original audio_index only when that index is above zero and the related list is
     * trimmed; otherwise it stays 0.
     */
    public int mMainAudioOffset;
    public String mAudioInfo;
    public String mAudioSrc;
    /**
     * Starts at -1 for a card built directly, but fromJSON sets it from audio_index, defaulting to
     * 0, and resets it to 0 after trimming when it was above zero.
     */
    public int mAIndex = -1;
    public String mAudioUrl;
    public int mDuration;
    public List<RelatedAudio> mRelatedAudios = new ArrayList<>();
    public List<AudioCard> mRecommendedAudioCards = new ArrayList<>();
    public int mTotalRelatedAudioCount;
    public AdInfo mAdInfo;
    /**
     * Holds only channels whose type is exactly "fm"; getChannelList returns this same list
     * object, so callers share any later changes to it.
     */
    private final List<Channel> channelList = new ArrayList<>();

    private static final long serialVersionUID = 4L;

    /**
     * Being transient, the action id is not written by Java serialization and is null on a
     * deserialized card until setActionId is called.
     */
    public transient String mActionId;

    public static class RelatedAudio implements Serializable {
        private static final long serialVersionUID = 4L;
        public String mTitle;
        public String mAudioUrl;
        // index in related audios, which starts from 0.
        public int mPos;
        public String mAudioSrc;
        public String mAudioInfo;
        public String docId;
        public String rid;
        public boolean wasBought;
        /**
         * fromJSON here sets none of wasBought, isFree, price, docId or rid, so parsed entries
         * keep these defaults: free, price zero, not bought.
         */
        public boolean isFree = true;
        public BigDecimal price = new BigDecimal(0);

        public RelatedAudio(String title, String audioUrl, int pos, String src, String info) {
            mTitle = title;
            mAudioUrl = audioUrl;
            mPos = pos;
            mAudioSrc = src;
            mAudioInfo = info;
        }

        /**
         * Equality covers title, URL, position, source and info only; docId, rid, purchase state
         * and price are ignored, so entries differing only in those compare equal. hashCode uses
         * the same five fields, which keeps it consistent with equals.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            RelatedAudio that = (RelatedAudio) o;

            if (mPos != that.mPos) {
                return false;
            }
            if (mTitle != null ? !mTitle.equals(that.mTitle)
                    : that.mTitle != null) {
                return false;
            }
            if (mAudioUrl != null ? !mAudioUrl.equals(that.mAudioUrl)
                    : that.mAudioUrl != null) {
                return false;
            }
            if (mAudioSrc != null ? !mAudioSrc.equals(that.mAudioSrc)
                    : that.mAudioSrc != null) {
                return false;
            }
            return mAudioInfo != null ? mAudioInfo.equals(that.mAudioInfo)
                    : that.mAudioInfo == null;
        }

        @Override
        public int hashCode() {
            int result = mTitle != null ? mTitle.hashCode() : 0;
            result = 31 * result + (mAudioUrl != null ? mAudioUrl.hashCode() : 0);
            result = 31 * result + mPos;
            result = 31 * result + (mAudioSrc != null ? mAudioSrc.hashCode() : 0);
            result = 31 * result + (mAudioInfo != null ? mAudioInfo.hashCode() : 0);
            return result;
        }
    }


    public static class AdInfo implements Serializable {
        public String adsContent;
        public String adsPic;
        public String iconPic;
        public String bannerUrl;
        public String bannerPic;
        public long startTime;
        public long endTime;
        private static final long serialVersionUID = 4L;

        /**
         * An ad is complete only when all five text fields are non-empty and startTime is strictly
         * before endTime; if both times are missing they default to -1, and -1 >= -1 makes the ad
         * incomplete.
         */
        private boolean isIntegral() {
            return !(TextUtils.isEmpty(adsContent) || TextUtils.isEmpty(adsPic)
                    || TextUtils.isEmpty(iconPic) || TextUtils.isEmpty(bannerUrl)
                    || TextUtils.isEmpty(bannerPic) || startTime >= endTime);
        }

        /**
         * Returns true outside the inclusive window from startTime to endTime; with start 100 and
         * end 200, times 100 and 200 are valid while 99 and 201 are not.
         */
        public boolean timeInvalid(long currentTime) {
            return currentTime < startTime || currentTime > endTime;
        }
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJSON(json);
    }

    @Nullable
    public static AudioCard fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }
        AudioCard card = new AudioCard();
        ContentCard.fromJSON(card, json);
        card.fullJsonContent = json.toString();
        card.mAudioUrl = json.optString("audio_url");
        // A missing audio_index gives 0, which skips the trimming step below; a missing duration
        // falls back to 1500.
        card.mAIndex = json.optInt("audio_index", 0);
        card.mDuration = json.optInt("duration", 1500);
        card.mAudioSrc = json.optString(AUDIO_SOURCE);
        card.mAudioInfo = json.optString(AUIDO_INFO);
        JSONArray array = json.optJSONArray("related_audios");
        if (array != null) {
            // Only the first three array entries are examined; an entry with an empty title or URL
            // is skipped but the others keep their array index as mPos, so positions can have
            // gaps, e.g. 0 and 2 when entry 1 has no title.
            int l = array.length() < 3 ? array.length() : 3;
            for (int i = 0; i < l; i++) {
                JSONObject item = array.optJSONObject(i);
                String title = item.optString("title");
                String url = item.optString("audio_url");
                if (TextUtils.isEmpty(title) || TextUtils.isEmpty(url)) {
                    continue;
                }
                String audioSrc = item.optString(AUDIO_SOURCE);
                String audioInfo = item.optString(AUIDO_INFO);
                card.mRelatedAudios.add(new RelatedAudio(title, url, i, audioSrc, audioInfo));
            }
            // The related list is cut to start at the main audio's index and positions are shifted
            // down by it. For example, with audio_index 1 and three kept entries at positions 0, 1
            // and 2, the list becomes the entries at 1 and 2, renumbered 0 and 1, and the offset
            // is stored as 1. If audio_index is larger than the number of kept entries, the list
            // becomes empty.
            if (card.mAIndex > 0) {
                card.mMainAudioOffset = card.mAIndex;
                int size = card.mRelatedAudios.size();
                // The kept range is copied into a new list, so it does not share state with the
                // original list.
                card.mRelatedAudios = new ArrayList<>(
                        card.mRelatedAudios.subList(Math.min(card.mAIndex, size), size));
                for (RelatedAudio relatedAudio : card.mRelatedAudios) {
                    relatedAudio.mPos -= card.mAIndex;
                }
                card.mAIndex = 0;
            }
            card.mTotalRelatedAudioCount = json.optInt("audio_count", 0);
        }
        JSONArray relatedArray = json.optJSONArray("recommend_audio");
        if (relatedArray != null) {
            // As with related audios, only the first three entries are examined, and one is used
            // only when its ctype equals "audio" ignoring case; a missing ctype defaults to "news"
            // and is skipped, so fewer than three cards may result.
            int length = relatedArray.length() < 3 ? relatedArray.length() : 3;
            for (int i = 0; i < length; i++) {
                JSONObject jsonItem = relatedArray.optJSONObject(i);
                if (jsonItem == null || !"audio".equalsIgnoreCase(jsonItem.optString("ctype", "news"))) {
                    continue;
                }
                // A recommended card is parsed by this same method, and its group ids are then
                // overwritten with the parent's. The raw List cast lets the Card-typed result be
                // stored in the AudioCard list.
                Card item = AudioCard.fromJSON(jsonItem);
                if (item != null) {
                    item.groupFromId = card.groupFromId;
                    item.groupId = card.groupId;
                    ((List) card.mRecommendedAudioCards).add(item);
                }
            }
        }

        // parse bottom navigation, and get channel from it.
        card.channelList.clear();
        JSONObject bottomNavigationJson = json.optJSONObject("bottom_navigation");
        // When bottom_navigation is present it is the only source, even if its channel is not of
        // type fm; bottom_channels is read only when bottom_navigation is absent.
        if (bottomNavigationJson != null) {
            Channel channel = Channel.fromJSON(bottomNavigationJson);
            if (channel != null && TextUtils.equals("fm", channel.type)) {
                card.channelList.add(channel);
            }
        } else {
            // parse bottom channel, only get fm type channel now.
            JSONArray bottomChannelArray = json.optJSONArray("bottom_channels");
            if (bottomChannelArray != null) {
                for (int i = 0; i < bottomChannelArray.length(); i++) {
                    JSONObject channelJson = bottomChannelArray.optJSONObject(i);
                    if (channelJson == null) {
                        continue;
                    }
                    Channel channel = Channel.fromJSON(channelJson);
                    if (channel != null && TextUtils.equals("fm", channel.type)) {
                        card.channelList.add(channel);
                    }
                }
            }
        }

        // parse ad info; a missing or incomplete ad resets the display type.
        if (card.displayType == 160) {
            // nested_ad is read as a string and parsed again as JSON; an empty string, a parse
            // failure or an incomplete ad all leave invalidAd true.
            String adContent = json.optString("nested_ad");
            boolean invalidAd = true;
            AdInfo adInfo = null;
            if (!TextUtils.isEmpty(adContent)) {
                boolean hasError = false;
                JSONObject adJson = null;
                try {
                    adJson = new JSONObject(adContent);
                } catch (JSONException e) {
                    hasError = true;
                }
                if (!hasError) {
                    adInfo = new AdInfo();
                    adInfo.adsContent = adJson.optString("adsContent");
                    adInfo.adsPic = adJson.optString("adsPic");
                    adInfo.iconPic = adJson.optString("iconPic");
                    adInfo.bannerUrl = adJson.optString("bannerUrl");
                    adInfo.bannerPic = adJson.optString("bannerPic");
                    adInfo.startTime = adJson.optLong("startTime", -1L);
                    adInfo.endTime = adJson.optLong("endTime", -1L);
                    invalidAd = !adInfo.isIntegral();
                }
            }
            if (invalidAd) {
                // mAdInfo stays null on this path, so within fromJSON an ad is attached only to a
                // card whose displayType remains 160.
                card.displayType = -1;
            } else {
                card.mAdInfo = adInfo;
            }
        }
        return card;
    }

    public String getActionId() {
        return mActionId;
    }

    public void setActionId(@Nullable String actionId) {
        mActionId = actionId;
    }

    @Override
    public PageType getPageType() {
        return PageType.Audio;
    }

    public List<Channel> getChannelList() {
        return channelList;
    }

    /**
     * Replaces rather than appends, and stores the caller's list object itself; a null or empty
     * argument leaves the current list unchanged.
     */
    public void addMoreRelatedAudios(List<RelatedAudio> relatedAudios) {
        if (relatedAudios != null && !relatedAudios.isEmpty()) {
            mRelatedAudios = relatedAudios;
        }
    }

    @Override
    public boolean supportPrefetch() {
        return false;
    }

    @Override
    public int readFromDB(Cursor cursor) {
        // Returns 1 without reading the cursor, so no fields are restored from the row.
        return 1;
    }
}
