/*
 * Parses a "world_cup_match_lives" item into a card listing live match scores. fromJson returns
 * null unless "matches" has at least two entries, and keeps at most the first three.
 * MatchContent.fromJSON reads each kept entry, with empty strings for missing keys.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.yd_annotations.card.CardFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "world_cup_match_lives")
public class WorldCupMatchLivesCard extends Card {

    private static final long serialVersionUID = 4096683026591712344L;

    /**
     * Starts empty; fromJson replaces it with a list sized to the capped match count.
     */
    private List<MatchContent> matchContents = new ArrayList<>();

    @Nullable
    public static WorldCupMatchLivesCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        WorldCupMatchLivesCard card = new WorldCupMatchLivesCard();
        Card.fromJson(card, json);
        JSONArray matches = json.optJSONArray("matches");
        //如果是 null， 或者 0 个比赛， 都不显示卡片
        if (matches != null) {
            int matchCount = matches.length();
            if (matchCount < 2) {
                //如果少于 2 个比赛， 都不显示卡片
                return null;
            }
            //最多只给 3 个比赛
            matchCount = matchCount <= 3 ? matchCount : 3;
            // With 5 matches the loop reads indices 0 to 2; with 2 it reads both.
            card.matchContents = new ArrayList<>(matchCount);
            JSONObject match;
            // Entries that are not objects are skipped, so a card can end up with fewer than two
            // matches even though the count check passed: two entries, one of them not an object,
            // give a single match.
            for (int i = 0; i < matchCount; i++) {
                match = matches.optJSONObject(i);
                if (match != null) {
                    card.matchContents.add(MatchContent.fromJSON(match));
                }
            }
        } else {
            //如果不存在，则不显示卡片
            return null;
        }

        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJson(jsonObject);
    }

    public List<MatchContent> getMatchContents() {
        return matchContents;
    }


    public static class MatchContent implements Serializable {

        private static final long serialVersionUID = -2366060269821395733L;

        public String home_score;
        public String away_score;
        public String home_name;
        public String home_logo;
        public String away_name;
        public String away_logo;
        public String start_date;
        public String end_date;
        public String status_type;
        public String game_type;
        //比分文档docid
        public String docid;
        //直播间id
        public String zhibo_id;
        //详情文档docid
        public String match_docid;

        /**
         * Missing keys read as empty strings. json is used without a null check, so only non-null
         * objects may be passed in, which is what fromJson does.
         */
        public static MatchContent fromJSON(JSONObject json) {
            MatchContent matchContent = new MatchContent();
            matchContent.home_score = json.optString("home_score", "");
            matchContent.away_score = json.optString("away_score", "");
            matchContent.home_name = json.optString("home_name", "");
            matchContent.home_logo = json.optString("home_logo", "");
            matchContent.away_name = json.optString("away_name", "");
            matchContent.away_logo = json.optString("away_logo", "");
            matchContent.start_date = json.optString("start_date", "");
            matchContent.end_date = json.optString("end_date", "");
            matchContent.status_type = json.optString("status_type", "");
            matchContent.game_type = json.optString("game_type", "");
            matchContent.docid = json.optString("docid", "");
            matchContent.zhibo_id = json.optString("zhibo_id", "");
            matchContent.match_docid = json.optString("match_docid", "");
            return matchContent;
        }

    }
}
