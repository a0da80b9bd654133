/*
 * Parses a card holding a title, department, source name and logo, tab settings, a list of experts
 * and a list of tabs, each tab carrying its own text contents and videos. fromJSON fills the plain
 * fields and hands each nested array to a static generate method on the matching nested type. Each
 * of those methods returns null for a missing array and otherwise skips entries that are not
 * objects, so a list may be shorter than its array and its indices need not match the array's.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.yd_annotations.card.CardFactory;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "baikemy")
public class BaikeMYCard extends Card {
    private static final long serialVersionUID = 2L;

    public String title;

    public String mUrl;

    public String department;

    public String fromName;

    public String fromLogo;

    public int showTab;

    public boolean hasVideoTab;

    public ArrayList<Expert> experts;

    public ArrayList<BaikeTab> tabs;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJSON(json);
    }

    @Nullable
    public static BaikeMYCard fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }
        BaikeMYCard card = new BaikeMYCard();
        Card.fromJson(card, json);
        card.title = json.optString("title");
        card.department = json.optString("department");
        card.mUrl = json.optString("murl");
        card.fromName = json.optString("fromname");
        card.fromLogo = json.optString("fromlogo");
        // showTab defaults to 0 when show_tab is missing; hasVideoTab is true only when has_video
        // is exactly 1, so a missing value or a 2 gives false.
        card.showTab = json.optInt("show_tab", 0);
        card.hasVideoTab = json.optInt("has_video") == 1;
        // experts and tabs are null, not empty, when their arrays are absent, so readers must
        // check for null; an array that is present but empty gives an empty list.
        card.experts = Expert.generateExperts(json.optJSONArray("experts"));
        card.tabs = BaikeTab.generateTabs(json.optJSONArray("contents"));
        return card;
    }

    /**
     * A tab's url comes from point_url, and its contents and videos follow the same
     * null-versus-empty rule as the card's own lists.
     */
    public static class BaikeTab implements Serializable {
        public String name;
        public String type;
        public String url;
        public int position;
        public ArrayList<BaikeContentItem> contents;
        public ArrayList<BaikeVideoItem> videos;
        private static final long serialVersionUID = 1L;

        public static ArrayList<BaikeTab> generateTabs(JSONArray array) {
            if (array == null) {
                return null;
            }
            ArrayList<BaikeTab> result = new ArrayList<>();
            for (int i = 0; i < array.length(); i ++) {
                // A tab object is created for every index but added only when the entry is a JSON
                // object.
                BaikeTab baikeTab = new BaikeTab();
                JSONObject json = array.optJSONObject(i);
                if (json != null) {
                    baikeTab.name = json.optString("name");
                    baikeTab.url = json.optString("point_url");
                    baikeTab.type = json.optString("type");
                    baikeTab.contents = BaikeContentItem.generateContents(json.optJSONArray("content_list"));
                    baikeTab.videos = BaikeVideoItem.generateVideos(json.optJSONArray("video_info"));
                    result.add(baikeTab);
                }
            }
            return result;
        }
    }

    public static class BaikeVideoItem implements Serializable {
        public String title;
        public String duration;
        public String image;
        public String link;
        private static final long serialVersionUID = 1L;

        /**
         * Maps pic to image and murl to link; duration is kept as the raw string, with no number
         * parsing.
         */
        public static ArrayList<BaikeVideoItem> generateVideos(JSONArray array) {
            if (array == null) {
                return null;
            }
            ArrayList<BaikeVideoItem> result = new ArrayList<>();
            for (int i = 0; i < array.length(); i ++) {
                BaikeVideoItem item = new BaikeVideoItem();
                JSONObject json = array.optJSONObject(i);
                if (json != null) {
                    item.title = json.optString("title");
                    item.image = json.optString("pic");
                    item.duration = json.optString("duration");
                    item.link = json.optString("murl");
                    result.add(item);
                }
            }
            return result;
        }
    }

    public static class BaikeContentItem implements Serializable {
        public String title;
        public String content;
        private static final long serialVersionUID = 1L;

        /**
         * Each line feed is removed from the content text, so "a\nb" becomes "ab"; a missing
         * content comes back from optString as an empty string and is kept as is.
         */
        public static ArrayList<BaikeContentItem> generateContents(JSONArray array) {
            if (array == null) {
                return null;
            }
            ArrayList<BaikeContentItem> result = new ArrayList<>();
            for (int i = 0; i < array.length(); i ++) {
                BaikeContentItem item = new BaikeContentItem();
                JSONObject json = array.optJSONObject(i);
                if (json != null) {
                    item.title = json.optString("title");
                    String s = json.optString("content");
                    if (!TextUtils.isEmpty(s)) {
                        s = s.replaceAll("\n", "");
                    }
                    item.content = s;
                    result.add(item);
                }
            }
            return result;
        }
    }

    public static class Expert implements Serializable {
        public String name;
        public String headImage;
        public String title;
        public String hospital;
        public String department;
        public String rank;
        public String link;
        public String position;
        private static final long serialVersionUID = 1L;

        /**
         * Every field is read from a key prefixed with expert_, except position, which is read as
         * a string from position.
         */
        public static ArrayList<Expert> generateExperts(JSONArray array) {
            if (array == null) {
                return null;
            }
            ArrayList<Expert> result = new ArrayList<>();
            for (int i = 0; i < array.length(); i ++) {
                Expert expert = new Expert();
                JSONObject json = array.optJSONObject(i);
                if (json != null) {
                    expert.name = json.optString("expert_name");
                    expert.headImage = json.optString("expert_pic");
                    expert.title = json.optString("expert_title");
                    expert.hospital = json.optString("expert_hospital");
                    expert.department = json.optString("expert_dep");
                    expert.rank = json.optString("expert_rank");
                    expert.link = json.optString("expert_link");
                    expert.position = json.optString("position");
                    result.add(expert);
                }
            }
            return result;
        }
    }
}
