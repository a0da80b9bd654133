/*
 * Parses a movie card from JSON after ContentCard.fromJSON fills the shared content fields. It
 * reads a score, a show status, an rt string, a category list, an actor list, a detail URL and
 * bottom buttons. Unlike the ticket card, it is returned even when no button is parsed. The
 * getters shape the stored data for display: the score is divided by ten, and each list is joined
 * with spaces or returned as null when empty.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.yd_annotations.card.CardFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "maoyan_movie")
public class MaoyanMovieCard extends ContentCard {

    private static final long serialVersionUID = 2288233802801189387L;
    /**
     * 猫眼评分(0~100)，负数表示没有评分
     */
    private int mMaoyanFilmScore = -1;
    /**
     * 上映状态
     */
    private int mShowst = 0;
    private String mRt = null;
    /**
     * 猫眼影片的分类
     */
    private List<String> mThirdPartyCategoryClasses = new ArrayList<>();
    /**
     * 影片演员
     */
    private List<String> mFilmActors = new ArrayList<>();
    /**
     * 影片详情页面
     */
    private String mFilmUrl = null;

    private List<MaoyanButton> mBottomButtons = new ArrayList<>();

    @Nullable
    private static MaoyanMovieCard createFromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        MaoyanMovieCard card = new MaoyanMovieCard();

        ContentCard.fromJSON(card, jsonObject);

        // Defaults to -1 when the key is missing, which getMaoyanFilmScore treats as no score.
        card.mMaoyanFilmScore = jsonObject.optInt("maoyan_film_score", -1);

        card.mShowst = jsonObject.optInt("showst", 0);

        card.mRt = jsonObject.optString("rt");

        // Category entries are added as they come, empty strings included, whereas actors below
        // skip empty entries. Example: categories a, empty, b join to "a  b", with a double space.
        if (jsonObject.has("thirdparty_cat_class")) {
            JSONArray fenlei = jsonObject.optJSONArray("thirdparty_cat_class");
            if (fenlei != null) {
                for (int i = 0; i < fenlei.length(); i++) {
                    String fl = fenlei.optString(i);
                    card.mThirdPartyCategoryClasses.add(fl);
                }
            }
        }

        if (jsonObject.has("film_actors")) {
            JSONArray actors = jsonObject.optJSONArray("film_actors");
            if (actors != null) {
                for (int i = 0; i < actors.length(); i++) {
                    String actor = actors.optString(i);
                    if (!TextUtils.isEmpty(actor)) {
                        card.mFilmActors.add(actor);
                    }
                }
            }
        }

        card.mFilmUrl = jsonObject.optString("url");

        // Button parsing matches the ticket card: a missing buttonId gets a placeholder, and
        // entries with an empty name, link or id are dropped.
        if (jsonObject.has("buttons")) {
            JSONArray buttons = jsonObject.optJSONArray("buttons");
            if (buttons != null) {
                for (int i = 0; i < buttons.length(); i++) {
                    JSONObject object = buttons.optJSONObject(i);
                    if (object != null) {
                        String name = object.optString("name");
                        String link = object.optString("link");
                        String buttonId = object.optString("buttonId", "fakedId");
                        if (!TextUtils.isEmpty(name)
                                && !TextUtils.isEmpty(link)
                                && !TextUtils.isEmpty(buttonId)) {
                            MaoyanButton button = new MaoyanButton(buttonId, name, link);
                            card.mBottomButtons.add(button);
                        }
                    }
                }
            }
        }

        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return createFromJson(json);
    }

    /**
     * 猫眼影片的评分
     */
    public String getMaoyanFilmScore() {
        // A negative stored score means no score and yields null. Example: 85 gives "8.5", 7 gives
        // "0.7", and 150 is clamped to 100 and gives "10.0".
        if (mMaoyanFilmScore < 0) {
            return null;
        }
        // The clamp writes back into the field, so after the first call the stored value itself is
        // 100.
        if (mMaoyanFilmScore > 100) {
            mMaoyanFilmScore = 100;
        }
        return String.valueOf((float) mMaoyanFilmScore / 10.0f);
    }

    /**
     * 上映状态
     */
    public int getShowst() {
        return mShowst;
    }

    public String getRt() {
        return mRt;
    }

    /**
     * 猫眼影片的分类
     */
    public String getThirdPartyCategoryClasses() {
        // Returns null, not an empty string, when no entries were parsed.
        if (mThirdPartyCategoryClasses == null || mThirdPartyCategoryClasses.size() == 0) {
            return null;
        }
        return TextUtils.join(" ", mThirdPartyCategoryClasses);
    }

    /**
     * 影片演员
     */
    public String getFilmActors() {
        if (mFilmActors == null || mFilmActors.size() == 0) {
            return null;
        }
        return TextUtils.join(" ", mFilmActors);
    }

    /**
     * 影片详情页面
     */
    public String getFilmUrl() {
        return mFilmUrl;
    }

    /**
     * Returns the live list, which may be empty.
     */
    public List<MaoyanButton> getBottomButtons() {
        return mBottomButtons;
    }
}
