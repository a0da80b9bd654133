/*
 * Parses a scrollable "theme_special_topic" card holding theme details, content cards from
 * "documents", follower cards from "followers", and a video list derived from the content.
 * fromJson(card, json) fills an instance passed in, and the one-argument form creates that
 * instance. canShowCard gates display on three checks: enough content for the display type, a
 * display type and action accepted by isValid, and followers present when the action is immersion.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.CardDisplayInfo;
import com.wellatro.news.data.card.ComplexListCard;
import com.wellatro.news.data.card.ThemeInfo;
import com.wellatro.yd_annotations.card.CardFactory;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "theme_special_topic")
public class ThemeSpecialTopicCard extends ComplexListCard<Card> implements IThemeInfo {

    private static final long serialVersionUID = 6;
    public static final int NORMAL_COUNT = 4;
    public static final int BEAUTY_JOKE_COUNT = 4;
    public static final int THEME_KUAISHOU_COUNT = 1;
    public static final int THEME_SQUARE_COUNT = 1;
    public ArrayList<Card> followerList = new ArrayList<>();
    public ThemeInfo themeInfo = new ThemeInfo();
    public Card mLoadMoreVideoCard;
    public ArrayList<Card> mVideoList = new ArrayList<>(); //视频存储的list
    /**
     * Marked transient, so the raw followers array is not part of the card's serialized form; only
     * the parsed followerList is.
     */
    public transient JSONArray followerJsonArray;

    /**
     *  跳转到金刚位tab
     */
    public static final String ACTION_TAB = "tab";
    /**
     * 跳转到微视
     */
    public static final String ACTION_VINE = "full_screen_immersive";
    /**
     * 跳转话题下沉流
     */
    public static final String ACTION_IMMERSE = "immersion";
    /**
     * 跳转到频道
     */
    public static final String ACTION_CHANNEL = "channel";

    /**
     * 全部
     */
    public static final String CONTENT_All = "all";
    /**
     * 视频
     */
    public static final String CONTENT_VIDEO = "video";
    /**
     * 短视频
     */
    public static final String CONTENT_SHORT_VIDEO = "shortvideo";
    /**
     * 短文
     */
    public static final String CONTENT_SHORTTEXT = "shorttext";

    @Nullable
    public static ThemeSpecialTopicCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        ThemeSpecialTopicCard card = new ThemeSpecialTopicCard();
        fromJson(card, json);
        return card;
    }

    /**
     * Order matters here. contentArray and a new contentList must exist before parseContentCards
     * runs, initVideoList copies contentList and so must follow it, and follower cards are parsed
     * last. dtype defaults to -1, which matches none of the display types checked below.
     */
    public static void fromJson(ThemeSpecialTopicCard card, JSONObject json) {
        if (json == null) {
            return;
        }

        card.contentArray = json.optJSONArray("documents");
        card.followerJsonArray = json.optJSONArray("followers");
        card.cardSubType = json.optString("cardSubType");
        card.contentList = new ArrayList<>();
        card.displayType = json.optInt("dtype", -1);
        ComplexListCard.fromJSON(card, json);
        card.themeInfo = ThemeInfo.fromJSON(json.optJSONObject("theme_info"));
        card.parseContentCards();
        card.initVideoList();

        if (card.followerJsonArray != null) {
            int followCount = card.followerJsonArray.length();
            for (int i = 0; i < followCount; ++i) {
                // If createFrom returns null, parseFollowsCard drops it, so followerList can be
                // shorter than the array.
                JSONObject cardJson = card.followerJsonArray.optJSONObject(i);
                Card followCard = ComplexCardParseHelper.createFrom(cardJson);
                card.parseFollowsCard(followCard, i);
            }
        }
    }

    /**
     * Accepts display types 81 through 87, 89, 113 and 210, or a card for which
     * cTypeIsNot("searchmicrolist") is false. World-cup subtypes then pass outright. Otherwise
     * display info must exist, and the action type, compared case-insensitively, must be channel
     * with a non-empty action and targetName, or immersion, vine or tab. For example, "CHANNEL"
     * with an empty targetName fails.
     */
    private boolean isValid() {
        if (displayType == 83
                || displayType == 84
                || displayType == 86
                || displayType == 85
                || displayType == 89
                || displayType == 87
                || displayType == 82
                || displayType == 81
                || displayType == 210
                || displayType == 113
                || !cTypeIsNot("searchmicrolist")) {
            if (isWorldCupData()) {
                // 世界杯数据不验证
                return true;
            }
            CardDisplayInfo displayInfo = mDisplayInfo;
            if (displayInfo == null) {
                return false;
            }
            String actionType = displayInfo.actionType;
            String action = displayInfo.action;
            String targetName = displayInfo.targetName;
            if ((ACTION_CHANNEL.equalsIgnoreCase(actionType)
                    && !TextUtils.isEmpty(action)
                    && !TextUtils.isEmpty(targetName)) || ACTION_IMMERSE.equalsIgnoreCase(actionType)
                    || ACTION_VINE.equalsIgnoreCase(actionType)
                    || ACTION_TAB.equalsIgnoreCase(actionType)) {
                return true;
            }
            return false;
        }
        return false;
    }

    private boolean isWorldCupData() {
        return "world_cup_video".equals(cardSubType)
                || "world_cup_joke".equals(cardSubType)
                || "world_cup_headline".equals(cardSubType);
    }

    @Override
    public boolean canShowCard() {
        return !checkSizeInValid() && isValid() && followsCardValid();
    }

    /**
     * Returns true when there are too few content cards for the display type: 81, 82 and 210 need
     * one, and every other type, 87 and 89 included, needs four. For example, type 210 with one
     * card passes, while 87 with three fails.
     */
    public boolean checkSizeInValid() {
        if (displayType == 81 || displayType == 82) {
            return size() < THEME_SQUARE_COUNT;
        }
        if (displayType == 87 || displayType == 89) {
            return size() < NORMAL_COUNT;
        }
        if (displayType == 210) {
            return size() < THEME_KUAISHOU_COUNT;
        }
        return size() < NORMAL_COUNT;
    }

    @Override
    public int size() {
        return super.size();
    }

    @Override
    public Card createFrom(@NonNull JSONObject cardJson) {
        return fromJson(cardJson);
    }

    public void parseFollowsCard(Card card, int pos) {
        if (null == card) {
            return;
        }
        if (!TextUtils.isEmpty(id)) {
            card.newsListType = id;
        }
        followerList.add(card);
    }

    @Override
    public void parseContentCard(Card card, int pos) {
        if (null == card) {
            return;
        }
        if (!TextUtils.isEmpty(id)) {
            card.newsListType = id;
        }
        contentList.add(card);
    }

    /**
     * False without display info; otherwise false only for an immersion action with no follower
     * cards, so other actions pass with an empty followerList.
     */
    public boolean followsCardValid() {
        CardDisplayInfo displayInfo = mDisplayInfo;
        if (displayInfo == null) {
            return false;
        }
        return !(ACTION_IMMERSE.equalsIgnoreCase(displayInfo.actionType) && followerList
                .isEmpty());
    }

    @Override
    public boolean canScroll() {
        return true;
    }

    public ArrayList<Card> getVideoList() {
        return mVideoList;
    }

    /**
     * Copies every content card except the last into mVideoList after clearing it. For example,
     * five content cards give four videos, while zero or one card leaves the list as it was, which
     * is empty on a freshly parsed card.
     */
    public void initVideoList() {
        if (contentList.size() > 1) {
            mVideoList.clear();
            mVideoList.addAll(contentList);
            mVideoList.remove(contentList.size() - 1);
        }
    }

    @Override
    public ThemeInfo getThemeInfo() {
        return themeInfo;
    }
}
