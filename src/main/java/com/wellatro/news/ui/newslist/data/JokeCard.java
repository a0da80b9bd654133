/*
 * Turns one joke item from the feed JSON into a JokeCard. The base content fields are parsed
 * first, then highlighted comments, keywords, per-image sizes and author info. Image parsing
 * rewrites image from the img_scores sizes, and the display type is chosen only after that, so the
 * order of steps inside fromJSON matters. The selected and editable flags are plain state, set
 * only through their setters.
 */
package com.wellatro.news.ui.newslist.data;

import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.yd_annotations.card.CreateByFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

@CreateByFactory(
        contentType = "joke",
        createBy = "CardFactoryForJokeCard"
)
public class JokeCard extends ContentCard {
    private static final long serialVersionUID = 4L;
    /**
     * Stays null unless the JSON has a non-empty amazing_comments array.
     */
    public List<Comment> amazing_comments;
    public UgcInfo mAuthorInfo;

    public String ugcId;

    public List<String> keywords;

    private boolean isSelected;

    private boolean isEditAble;

    /**
     * Keyed by image URL and filled only for images with nonzero width and height; a URL that
     * appears twice keeps the size from its last entry.
     */
    public Map<String, PictureSize> pictureArrayMap = new HashMap<>();
    /**
     * Allocated lazily with one slot per entry of imageUrls; slots for skipped images stay 0.
     */
    public int[] picTypeArray;

    public List<JokeImgItemInfo> jokeImgItemInfos = new ArrayList<>();

    /**
     * True when either summary or image is non-empty, so a card whose images all lacked usable
     * sizes can still qualify through its summary.
     */
    public boolean isIntegral() {
        return !TextUtils.isEmpty(this.summary) || !TextUtils.isEmpty(this.image);
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isEditAble() {
        return isEditAble;
    }

    public void setEditAble(boolean editAble) {
        isEditAble = editAble;
    }

    public String getUgcId() {
        return ugcId;
    }

    /**
     * A header counts as usable only when author info exists and its nikeName, profile and utk are
     * all non-empty.
     */
    public static boolean JokeHeaderInfoEffective(JokeCard card) {
        return card.mAuthorInfo != null && !TextUtils.isEmpty(card.mAuthorInfo.nikeName) && !TextUtils.isEmpty(card.mAuthorInfo.profile) && !TextUtils.isEmpty(card.mAuthorInfo.utk);
    }

    /**
     * Leaves keywords null when the array is missing or empty, and drops empty strings, so the
     * list can be shorter than the JSON array.
     */
    public static void parseKeyWords(JSONObject obj, JokeCard card) {
        JSONArray jsonArray = obj.optJSONArray("keywords");
        if (jsonArray != null) {
            int length = jsonArray.length();
            if (length > 0) {
                card.keywords = new ArrayList<>(length);
                for (int i = 0; i < length; i++) {
                    String keyWord = jsonArray.optString(i);
                    if (!TextUtils.isEmpty(keyWord)) {
                        card.keywords.add(keyWord);
                    }
                }
            }
        }
    }

    @Nullable
    public static JokeCard fromJSON(JSONObject obj) {
        if (obj == null) return null;
        JokeCard card = new JokeCard();
        fromJSON(card, obj);
        return card;
    }

    @Nullable
    public static JokeCard fromJSON(JokeCard card, JSONObject obj) {
        if (obj == null) return null;
        ContentCard.fromJSON(card, obj);
        parseAmazingComment(obj, card);
        parseKeyWords(obj, card);
        // Image parsing runs only when the base parse left at least one image URL.
        if (!card.imageUrls.isEmpty()) {
            parseJokeCardPic(obj, card);
        }
        // Must follow parseJokeCardPic, which resets image to empty and refills it only from an
        // image with a usable size; if img_scores is missing, image stays empty and displayType
        // becomes 10.
        if (TextUtils.isEmpty(card.image)) {
            card.displayType = 10;
        }
        parseAuthorInfo(obj, card);
        card.ugcId = obj.optString("ugc_id");
        // Assigned after the base parsing, so on return id holds the docid value.
        card.id = obj.optString("docid");
        return card;
    }

    /**
     * Entries that are not objects, or that Comment.fromJSON rejects, are skipped.
     */
    public static void parseAmazingComment(JSONObject obj, JokeCard card) {
        JSONArray jsonArray = obj.optJSONArray("amazing_comments");
        if (jsonArray != null) {
            int length = jsonArray.length();
            if (length > 0) {
                card.amazing_comments = new ArrayList<>(length);
                for (int i = 0; i < length; i++) {
                    JSONObject object = jsonArray.optJSONObject(i);
                    if (object != null) {
                        Comment comment = Comment.fromJSON(object);
                        if (comment != null) {
                            card.amazing_comments.add(comment);
                        }
                    }
                }
            }
        }
    }

    private static void parseAuthorInfo(JSONObject obj, JokeCard card) {
        JSONObject authorJSONObject = obj.optJSONObject("author_info");
        if (authorJSONObject != null) {
            String authorJson = authorJSONObject.toString();
            if (!TextUtils.isEmpty(authorJson)) {
                // Gson rebuilds UgcInfo from the text of the author_info object.
                card.mAuthorInfo = new Gson().fromJson(authorJson, UgcInfo.class);
            }
        }
    }

    public Card.PageType getPageType() {
        return Card.PageType.Joke;
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return JokeCard.fromJSON(json);
    }

    /**
     * Example: for imageUrls [a, b, c], an img_scores entry for a with w 0, one for b with w 300,
     * h 200 and format gif, and none for c, the loop adds three item infos. Only b gets a size,
     * image becomes b, and picTypeArray is [0, 1, 0].
     */
    private static void parseJokeCardPic(JSONObject obj, JokeCard jokeCard) {
        JSONObject imgScoreObject = obj.optJSONObject("img_scores");
        jokeCard.image = "";
        if (imgScoreObject == null) return;
        for (int i = 0; i < jokeCard.imageUrls.size(); i++) {
            String imgUrl = jokeCard.imageUrls.get(i);
            JokeImgItemInfo jokeImgItemInfo = new JokeImgItemInfo();
            // Added before any check, so jokeImgItemInfos lines up with imageUrls by index even
            // where size stays null.
            jokeCard.jokeImgItemInfos.add(jokeImgItemInfo);
            jokeImgItemInfo.imgUrl = imgUrl;
            if (TextUtils.isEmpty(imgUrl)) continue;
            JSONObject itemObject = imgScoreObject.optJSONObject(imgUrl);
            if (itemObject == null) continue;
            PictureSize picture = new PictureSize();
            picture.height = itemObject.optInt("h");
            picture.width = itemObject.optInt("w");
            // The format test ignores case, and any value other than GIF gives type 0.
            if (itemObject.optString("format").equalsIgnoreCase("GIF")) {
                picture.type = 1;
            } else {
                picture.type = 0;
            }
            if (picture.width == 0 || picture.height == 0) continue;
            // Only the first image with a usable size becomes the cover image.
            if (TextUtils.isEmpty(jokeCard.image)) {
                jokeCard.image = imgUrl;
            }
            jokeImgItemInfo.size = picture;
            jokeImgItemInfo.isLongImg = picture.isNeedCut();

            if (jokeCard.picTypeArray == null) {
                jokeCard.picTypeArray = new int[jokeCard.imageUrls.size()];
            }
            jokeCard.picTypeArray[i] = picture.type;
            jokeCard.pictureArrayMap.put(imgUrl, picture);
        }
    }

    @Override
    public int readFromDB(Cursor cursor) {
        return 1;
    }
}
