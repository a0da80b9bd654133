/*
 * Serializable model of one saved favorite, built from server JSON. fromJson first calls
 * commonParse for the shared fields and tags, then maps "ctype" to a FavoriteType and fills
 * type-specific fields, and finally gates the result through commonCheckIsGood, returning null for
 * unusable entries; subclasses follow the same parse-then-check order. The rest are UI helpers:
 * spannable titles, a formatted date, an image-loading call and a mutable selection flag.
 */
package com.wellatro.news.favorite.content;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppContext;
import unnamed.ClickUtil2;
import unnamed.JsonHelper;

public class Favorite implements Serializable {
    /**
     * Shared by all instances and read by getColorfulTitle as the highlight color; while unset it
     * is 0, which as an Android color int is fully transparent.
     */
    public static int sTitleToBeColorful;
    private static final long serialVersionUID = -7877704575584231143L;
    public String mFavoriteId;
    public String mSourceDocId;
    public String mTitle;
    /**
     * Set only for galleries, to the length of "gallery_items"; otherwise stays 0.
     */
    public int mCount; // for gallery
    /**
     * Raw "ctype" string exactly as received; mType holds the mapped type.
     */
    public String cType;
    public String mImage;

    private boolean mSelected;

    /**
     * Taken from "date" and falling back to mDate when empty; a non-empty mDeleteTs makes
     * isDeleted return true.
     */
    public String mUpdateTs;
    public String mDeleteTs;
    // 收藏时间
    public String mDate;
    public String mSummary;
    public List<Tag> mTagsList;

    public FavoriteType mType;

    public int videoDuration;
    public boolean isRemoved;
    public long mUserId;
    public VideoLiveCard videoLiveCard;
    // 需要显示颜色的字符串
    private String needColorString;

    public void setNeedColorString(String needColorString) {
        this.needColorString = needColorString;
    }

    /**
     * fromJson never assigns UNSUPPORTED, COMIC or HUACI; HUACI is set by ContextMenuFavorite, and
     * UNSUPPORTED always fails commonCheckIsGood.
     */
    public enum FavoriteType {
        NEWS, VIDEO, AUDIO, JOKE, BEAUTY, GALLERY, DUANNEIRONG, HUACI, XIMA_FM, UNSUPPORTED,
        COMIC, MIGU_CHANNEL, MIGU_MOVIE;
    }

    /**
     * Accepts only entries whose type is not UNSUPPORTED and whose id, title, source doc id and
     * update timestamp are all non-empty; a null mType passes the type test.
     */
    public static boolean commonCheckIsGood(Favorite f) {
        if (f.mType == FavoriteType.UNSUPPORTED) {
            return false;
        }
        if (TextUtils.isEmpty(f.mFavoriteId) || TextUtils.isEmpty(f.mTitle)) {
            return false;
        }
        if (TextUtils.isEmpty(f.mSourceDocId)) {
            return false;
        }
        if (TextUtils.isEmpty(f.mUpdateTs)) {
            return false;
        }
        return true;
    }

    public static void commonParse(Favorite f, JSONObject data) {
        // org.json optString returns "" for missing keys, so these fields are empty rather than
        // null, which TextUtils.isEmpty treats the same; userid defaults to 0.
        f.mFavoriteId = data.optString("uid");
        f.mUserId = data.optLong("userid", 0);
        f.mSourceDocId = data.optString("docid");
        f.mTitle = data.optString("title");
        f.mImage = data.optString("image");
        f.mDate = data.optString("createTime");
        f.mUpdateTs = data.optString("date");
        f.mDeleteTs = data.optString("deleteTime");
        f.mSummary = data.optString("summary");
        f.isRemoved = data.optBoolean("removed", false);

        // For example, with no "date" but "createTime" present, mUpdateTs takes the createTime
        // value, so the timestamp check passes if either key is present.
        if (TextUtils.isEmpty(f.mUpdateTs)) {
            f.mUpdateTs = f.mDate;
        }

        // tags
        f.mTagsList = new ArrayList<>();
        JSONArray tagsArray = data.optJSONArray("tags");
        if (tagsArray != null && tagsArray.length() != 0) {
            for (int i = 0; i < tagsArray.length(); i++) {
                try {
                    String s = tagsArray.getString(i);
                    if (!TextUtils.isEmpty(s)) {
                        Tag t = new Tag(s, null);
                        t.mSelected = true;
                        t.mIsNew = false;
                        f.mTagsList.add(t);
                    }
                } catch (JSONException e) {
                }
            }
        }
    }

    public static Favorite fromJson(JSONObject o) {
        Favorite favorite = new Favorite();
        commonParse(favorite, o);

        // ctype
        String cType = o.optString("ctype");
        favorite.cType = cType;

        // ctype is matched case-insensitively, and a missing or unknown ctype falls through to
        // NEWS.
        if ("picture_gallery".equalsIgnoreCase(cType)) {
            favorite.mType = FavoriteType.GALLERY;
            // A missing or non-array "gallery_items" leaves mCount at 0.
            try {
                JSONArray jsonArray = o.getJSONArray("gallery_items");
                favorite.mCount = jsonArray.length();
            } catch (JSONException ignore) {
            }
        } else if ("video_live".equalsIgnoreCase(cType) || "video".equalsIgnoreCase(cType)) {
            favorite.mType = FavoriteType.VIDEO;
            // optInt defaults the duration to 0 when absent.
            favorite.videoDuration = o.optInt("duration");
        } else if ("audio".equalsIgnoreCase(cType)) {
            favorite.mType = FavoriteType.AUDIO;
        } else if ("album".equalsIgnoreCase(cType)) {
            favorite.mType = FavoriteType.XIMA_FM;
        } else if ("news".equalsIgnoreCase(cType)) {
            favorite.mType = FavoriteType.NEWS;
        } else if ("picture".equalsIgnoreCase(cType)) {
            favorite.mType = FavoriteType.BEAUTY;
            // Picture favorites always get this fixed label, whatever title the server sent.
            favorite.mTitle = "一点精选美图";
        } else if ("joke".equalsIgnoreCase(cType)) {
            favorite.mType = FavoriteType.JOKE;
            // summery
            favorite.mTitle = JsonHelper.getString(o, "summary");
            JSONArray urls = o.optJSONArray("image_urls");
            if (urls != null && urls.length() != 0) {
                try {
                    favorite.mImage = urls.getString(0);
                } catch (JSONException e) {
                    favorite.mImage = null;
                }
            } else {
                favorite.mImage = null;
            }
            // No summary and no image returns null before validation; an image without a summary
            // gets a fixed label so the title check passes.
            if (TextUtils.isEmpty(favorite.mTitle)) {
                if (TextUtils.isEmpty(favorite.mImage)) {
                    return null;
                } else {
                    favorite.mTitle = "一点精选段子";
                }
            }
        } else if ("duanneirong".equalsIgnoreCase(cType)) { // 内涵段子
            favorite.mType = FavoriteType.DUANNEIRONG;
            // summery
            favorite.mTitle = JsonHelper.getString(o, "summary");
            JSONArray urls = o.optJSONArray("image_urls");
            if (urls != null && urls.length() != 0) {
                try {
                    favorite.mImage = urls.getString(0);
                } catch (JSONException e) {
                    favorite.mImage = null;
                }
            } else {
                favorite.mImage = null;
            }
            // Same fallback as jokes, with a different fixed label.
            if (TextUtils.isEmpty(favorite.mTitle)) {
                if (TextUtils.isEmpty(favorite.mImage)) {
                    return null;
                } else {
                    favorite.mTitle = "一点精选";
                }
            }
        } else if ("video_album".equalsIgnoreCase(cType)) { // 咪咕电影
            favorite.mType = FavoriteType.MIGU_MOVIE;
        } else if ("tvstation".equalsIgnoreCase(cType)) { // 咪咕频道
            favorite.mType = FavoriteType.MIGU_CHANNEL;
            // The channel id replaces the doc id, so validation requires "tv_channel_id" for
            // channels.
            favorite.mSourceDocId = JsonHelper.getString(o, "tv_channel_id");
        } else {
            // We treat other unknown type as news
            favorite.mType = FavoriteType.NEWS;
        }
        // Runs after the type-specific overrides so the final title and doc id are checked.
        if (!commonCheckIsGood(favorite)) {
            return null;
        }
        // The video card is parsed only for entries that already passed validation.
        if (favorite.mType == FavoriteType.VIDEO) {
            favorite.videoLiveCard = VideoLiveCard.fromJSON(o);
        }
        return favorite;
    }

    public static void setImageUrl(YdNetworkImageView image, String url) {
        if (TextUtils.isEmpty(url)) {
            image.setImageUrl(null, 3, false);
        } else {
            image.setImageUrl(url, 3, url.startsWith("http://"));
        }
    }

    /**
     * Both branches return whether mImage is empty, so the result is the same for every type.
     */
    public boolean isJokeWithoutImage() {
        if (mType == FavoriteType.JOKE || mType == FavoriteType.DUANNEIRONG) {
            return TextUtils.isEmpty(mImage);
        } else {
            return TextUtils.isEmpty(mImage);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Favorite)) {
            return false;
        }
        Favorite f = (Favorite) o;
        // Two favorites are equal when both id and title match, with null-safe comparison via
        // TextUtils.equals.
        return TextUtils.equals(mFavoriteId, f.mFavoriteId)
                && TextUtils.equals(mTitle, f.mTitle);
    }

    public boolean isAudio() {
        // Album favorites (XIMA_FM) count as audio too.
        return mType == FavoriteType.AUDIO || mType == FavoriteType.XIMA_FM;
    }

    public boolean isBeauty() {
        return mType == FavoriteType.BEAUTY;
    }

    public boolean isVideo() {
        return mType == FavoriteType.VIDEO;
    }

    public boolean isGallery() {
        return mType == FavoriteType.GALLERY;
    }

    public boolean isDeleted() {
        return !TextUtils.isEmpty(mDeleteTs);
    }

    public boolean isSelected() {
        return mSelected;
    }

    public void setSelected(boolean selected) {
        if (mSelected != selected) {
            mSelected = selected;
        }
    }

    /**
     * Returns null for an empty title; for example, title "abcab" with needColorString "ab" colors
     * and bolds only offsets 0 to 2.
     */
    public SpannableStringBuilder getColorfulTitle() {
        if (TextUtils.isEmpty(mTitle)) {
            return null;
        }
        SpannableStringBuilder sb = new SpannableStringBuilder(mTitle);
        if (!TextUtils.isEmpty(needColorString) && mTitle.contains(needColorString)) {
            int start = mTitle.indexOf(needColorString);
            sb.setSpan(new ForegroundColorSpan(sTitleToBeColorful), start, start + needColorString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            sb.setSpan(new StyleSpan(Typeface.BOLD), start, start + needColorString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return sb;
    }

    public SpannableStringBuilder getUnderlineTitle() {
        if (TextUtils.isEmpty(mTitle)) {
            return null;
        }
        SpannableStringBuilder sb = new SpannableStringBuilder(mTitle);
        // The underline spans the whole title.
        sb.setSpan(new UnderlineSpan(), 0, mTitle.length(), 0);
        return sb;
    }

    public String getDate() {
        // Formats mUpdateTs, the update time with its createTime fallback, rather than mDate.
        return ClickUtil2.formatDate(mUpdateTs, AppContext.getContext(), 0L);
    }

    public String getGalleryImagesCount() {
        // For example, mCount 5 gives "5张".
        return String.valueOf(mCount) + "张";
    }

    public String getImage() {
        return mImage;
    }

    public String getTitle() {
        return mTitle;
    }

    public boolean isWithTags() {
        return mTagsList != null && !mTagsList.isEmpty();
    }
}
