/*
 * Builds a live TV card from JSON. Base Card fields are filled first, then title, image, date and
 * a join count from the top level. From displayConfig it reads start and end times, a current
 * time, and three type, value and channel triples. processStatus compares the current time with
 * the start and end to pick pre, ongoing or ended, and processStatusTypeValue then copies the
 * matching triple into type, value and valuePrdId. They must run in that order, because the second
 * one switches on the liveStatus set by the first.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.yd_annotations.card.CreateByFactory;

import org.json.JSONObject;

/**
 * 电视直播 Card 数据
 */
@CreateByFactory(contentType = "feature", createBy = "CardFactoryForFunctions")
public class MiguTvCard extends ContentCard {

    /**
     * Starts as TYPE_UNKNOWN and is replaced only when displayConfig is present. It can then
     * become an empty string if the matching type key was missing.
     */
    public String type = TYPE_UNKNOWN;
    public String value;
    public String valuePrdId;
    public String typePlaypre;
    public String valuePlaypre;
    public String valuePlayprePrdId;
    public String typePlaying;
    public String valuePlaying;
    public String valuePlayingPrdId;
    public String typePlayend;
    public String valuePlayend;
    public String valuePlayendPrdId;
    public String liveStatus;
    /**
     * The times are compared as plain longs, so start, end and current must share one unit for the
     * status to come out right.
     */
    public long startPlayTime;
    public long endPlayTime;
    public long onLinePeople;
    public long currentTime;

    public static final String TYPE_UNKNOWN = "unknown";
    public static final String TYPE_MOVIE = "movie";
    public static final String TYPE_TVNAME = "tvchannel";
    public static final String TYPE_URL = "url";
    public static final String TYPE_DOCID = "docid";
    public static final String TYPE_CHANNEL = "channel";
    public static final String TYPE_CATEGORY = "category";

    public static final String LIVE_STATUS_PRE = "tv_pre"; //直播未开始
    public static final String LIVE_STATUS_ING = "tv_ing"; //直播进行中
    public static final String LIVE_STATUS_END = "tv_end"; //直播结束

    /**
     * A null json returns the card without further parsing instead of returning null.
     */
    public static Card parseCard(JSONObject json) {
        MiguTvCard card = new MiguTvCard();
        Card.fromJson(card, json);
        if (json == null) {
            return card;
        }
        card.title = json.optString("title", "");
        card.image = json.optString("image", "");
        card.date = json.optString("date");
        // onLinePeople stays 0 when join_number is absent.
        card.onLinePeople = json.optLong("join_number", 0);
        parseDisplayConfig(card, json.optJSONObject("displayConfig"));
        return card;
    }

    public static void parseDisplayConfig(MiguTvCard card, JSONObject json) {
        // Without displayConfig, liveStatus stays null and type stays TYPE_UNKNOWN.
        if (json == null) {
            return;
        }
        card.startPlayTime = json.optLong("tv_time_start", 0);
        card.endPlayTime = json.optLong("tv_time_end", 0);

        card.typePlaypre = json.optString("tv_pre_type", "");
        card.valuePlaypre = json.optString("tv_pre_value", "");
        card.valuePlayprePrdId = json.optString("tv_pre_channelid", "");

        card.typePlaying = json.optString("tv_ing_type", "");
        card.valuePlaying = json.optString("tv_ing_value", "");
        card.valuePlayingPrdId = json.optString("tv_ing_channelid", "");

        card.typePlayend = json.optString("tv_finish_type", "");
        card.valuePlayend = json.optString("tv_finish_value", "");
        card.valuePlayendPrdId = json.optString("tv_finish_channelid", "");
        card.currentTime = json.optLong("current_time", 0);

        processStatus(card);

        processStatusTypeValue(card);
    }

    private static void processStatus(MiguTvCard card) {
        if (card == null) {
            return;
        }
        // End is tested before start, and the ongoing state includes both bounds. Example: with
        // start 100 and end 200, a current time of 200 gives ongoing, 201 gives ended and 99 gives
        // pre. If all three keys are missing they are all 0, so the status is ongoing.
        if (card.currentTime > card.endPlayTime) {
            card.liveStatus = LIVE_STATUS_END;
        } else if (card.currentTime < card.startPlayTime) {
            card.liveStatus = LIVE_STATUS_PRE;
        } else {
            card.liveStatus = LIVE_STATUS_ING;
        }
    }

    private static void processStatusTypeValue(MiguTvCard card) {
        if (card == null) {
            return;
        }
        // Guards direct calls; on the parseDisplayConfig path, processStatus has already set one
        // of the three statuses.
        if (TextUtils.isEmpty(card.liveStatus)) {
            return;
        }
        switch (card.liveStatus) {
            case LIVE_STATUS_PRE:
                card.type = card.typePlaypre;
                card.value = card.valuePlaypre;
                card.valuePrdId = card.valuePlayprePrdId;
                break;
            case LIVE_STATUS_ING:
                card.type = card.typePlaying;
                card.value = card.valuePlaying;
                card.valuePrdId = card.valuePlayingPrdId;
                break;
            case LIVE_STATUS_END:
                card.type = card.typePlayend;
                card.value = card.valuePlayend;
                card.valuePrdId = card.valuePlayendPrdId;
                break;
            // Any other status leaves type, value and valuePrdId unchanged.
            default:
        }
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return parseCard(json);
    }

    @Override
    public boolean hasRealDocId() {
        return false;
    }
}
