/*
 * Builds a movie metadata card from a feed JSON object. The static fromJson runs the shared
 * Card.fromJson parse first and then copies the movie keys into the public fields; createFrom
 * sends the factory entry point to it. Missing string keys become "", so only the numeric fields
 * and the category list show a missing value differently.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.yd_annotations.card.CardFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("CanBeFinal")
@CardFactory(category = "Core", contentType = "movie_meta")
public class MovieMetaCard extends Card {
    private static final long serialVersionUID = -3718352687868849794L;

    @SuppressWarnings("PMD.LongVariable")
    public String movie_area;
    /**
     * Created empty at construction so fromJson can append categories directly; it stays empty
     * when the JSON has no usable "category" array.
     */
    public List<String> movie_category = new ArrayList<>();
    public String movie_description;
    public long movie_duration;
    public String movie_image;

    @SuppressWarnings("PMD.LongVariable")
    public String movie_imdbId;
    public String movie_name;
    public String movie_release_date;
    public double movie_score;

    public static MovieMetaCard fromJson(JSONObject jsonObject) {
        MovieMetaCard movieMetaCard = new MovieMetaCard();
        Card.fromJson(movieMetaCard, jsonObject);
        movieMetaCard.channelFromId = jsonObject.optString("from_id");
        movieMetaCard.movie_imdbId = jsonObject.optString("imdb_id", "");
        movieMetaCard.movie_name = jsonObject.optString("name", "");
        movieMetaCard.movie_image = jsonObject.optString("image", "");
        // optLong yields 0 when "duration" is missing or not numeric.
        movieMetaCard.movie_duration = jsonObject.optLong("duration");
        movieMetaCard.movie_area = jsonObject.optString("area", "");
        movieMetaCard.movie_release_date = jsonObject.optString("release_date", "");
        movieMetaCard.movie_description = jsonObject.optString("description", "");
        // optDouble yields NaN, not 0, when "score" is absent, so check it with Double.isNaN
        // before showing it.
        movieMetaCard.movie_score = jsonObject.optDouble("score");
        // has() is also true when "category" is a plain string; optJSONArray then returns null and
        // the loop guard stops at once. For example, "category":"Drama" leaves the list empty,
        // while ["Drama","Crime"] adds two entries.
        if (jsonObject.has("category")) {
            JSONArray jsonArray = jsonObject.optJSONArray("category");
            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                movieMetaCard.movie_category.add(jsonArray.optString(i));
            }
        }
        return movieMetaCard;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return MovieMetaCard.fromJson(jsonObject);
    }
}
