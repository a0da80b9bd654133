/*
 * Parses one sports match from JSON and rejects it by returning null when its status is unknown or
 * any of its required display fields is empty. Accepted items carry team names, logos, scores, a
 * live-type label and tracking fields. The owning list card then calls setBaseMatchUrl to build
 * the match link from a landing URL.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

public class LiveSportsItem extends Card {

    /**
     * Not initialized, so it holds 0; statuses 0, 1 and 2 are the accepted ones.
     */
    public static int STATUS_PLAN;
    public static int STATUS_INPROGRESS = 1;
    public static int STATUS_DONE = 2;


    public static int LIVE_TYPE_WORD = 1;
    public static int LIVE_TYPE_VIDEO = 2;

    private static int count;

    private static final long serialVersionUID = 1L;

    public String mGuestTeamIcon;

    public String mHostTeamName;

    public String mGuestTeamName;

    public String mHostTeamIcon;

    public String matchId;

    public String matchUrl;

    public String matchDate;

    public int mStatus;

    public String mComment;

    public int mHostTeamScore;

    public int mGuestTeamScore;

    public String mStatusComment;

    public String mLiveType;

    public int mLiveTypeInt;

    public String docId;

    public static LiveSportsItem fromJSON(JSONObject obj) {
        LiveSportsItem card = new LiveSportsItem();
        Card.fromJson(card, obj);
        card.matchId = obj.optString("id");
        card.matchDate = obj.optString("date");
        card.mStatus = obj.optInt("status");
        // Example: a status of 3, or a status key that is missing and reads as 0, is checked here;
        // 3 is rejected and 0 passes as a planned match.
        if ((card.mStatus != STATUS_PLAN) && (card.mStatus != STATUS_INPROGRESS) && (card.mStatus != STATUS_DONE)) {
            return null;
        }
        card.mStatusComment = obj.optString("display_status");
        card.mComment = obj.optString("display_name");
        String hostTeamScore = obj.optString("host_score");
        // An empty score becomes 0, while a non-numeric string makes Integer.valueOf throw
        // NumberFormatException out of this method.
        card.mHostTeamScore = TextUtils.isEmpty(hostTeamScore) ? 0 : Integer.valueOf(hostTeamScore);
        String guestTeamScore = obj.optString("guest_score");
        card.mGuestTeamScore = TextUtils.isEmpty(guestTeamScore) ? 0 : Integer.valueOf(guestTeamScore);

        card.mHostTeamName = obj.optString("host_name");
        card.mHostTeamIcon = obj.optString("host_logo");
        card.mGuestTeamName = obj.optString("guest_name");
        card.mGuestTeamIcon = obj.optString("guest_logo");


        // The two status and name texts, both team names, both logos and the match id must all be
        // non-empty, or the item is dropped.
        if (TextUtils.isEmpty(card.mStatusComment) || TextUtils.isEmpty(card.mComment) ||
                TextUtils.isEmpty(card.mHostTeamName) || TextUtils.isEmpty(card.mHostTeamIcon) ||
                TextUtils.isEmpty(card.mGuestTeamName) || TextUtils.isEmpty(card.mGuestTeamIcon)
                || TextUtils.isEmpty(card.matchId)
                ) {
            return null;
        }
        card.impId = obj.optString("impid");
        card.log_meta = obj.optString("meta");
        card.pageId = obj.optString("pageid");
        card.docId = obj.optString("docid");
        card.mLiveTypeInt = obj.optInt("live_type");
        // Live type 1 and 2 map to fixed label strings; any other value gives an empty label.
        if (card.mLiveTypeInt == LIVE_TYPE_WORD) {
            card.mLiveType = "图文";
        } else if (card.mLiveTypeInt == LIVE_TYPE_VIDEO) {
            card.mLiveType = "视频";
        } else {
            card.mLiveType = "";
        }
        return card;
    }

    /**
     * Appends the query to the base as given, so the base should not already carry one. With
     * matchId 42 and an empty date, base becomes base?f=android&id=42.
     */
    public void setBaseMatchUrl(@NonNull String baseMatchUrl) {
        matchUrl = baseMatchUrl;
        matchUrl += "?f=android";
        matchUrl += "&id=";
        matchUrl += matchId;
        if (!TextUtils.isEmpty(matchDate)) {
            matchUrl += "&date=";
            matchUrl += matchDate;
        }
    }
}
