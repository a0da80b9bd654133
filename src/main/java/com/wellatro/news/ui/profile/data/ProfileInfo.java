/*
 * Author details attached to profile feed cards, with the review state that gates favoriting,
 * reading history and sharing. fromJSON reads either a layout with a nested author_info object or
 * a flat layout. Each review query wraps the current state in a ReviewStateDelegate. Card parsers
 * set feedId afterwards.
 */
package com.wellatro.news.ui.profile.data;

import com.wellatro.news.ui.newslist.data.IReviewState;
import com.wellatro.news.ui.newslist.data.ReviewStateDelegate;
import com.wellatro.news.ui.newslist.data.UgcInfo;

import org.json.JSONObject;

public class ProfileInfo extends UgcInfo implements IReviewState {
    private static final long serialVersionUID = 1L;
    public static final String SCOPE_UGC = "ugc";
    /**
     * Holds the raw review code; ReviewStateDelegate interprets it, and a missing "state" key
     * falls back to the same default.
     */
    public int state = ReviewStateDelegate.getDefaultState();
    public String scope;
    public String feedId;
    /**
     * Fixed at construction and true when "following" is nonzero, so follow status cannot change
     * after parsing.
     */
    private final boolean hasFollow;

    public ProfileInfo(boolean hasFollow) {
        this.hasFollow = hasFollow;
    }

    /**
     * Follow flag, profile, nickname and utk are read from author_info, but state, profile_scope
     * and area are read from the outer object. For example,
     * {"author_info":{"following":1},"area":"x"} gives hasFollowed true and area "x".
     */
    private static ProfileInfo _fromJSON(JSONObject js) {
        JSONObject info = js.optJSONObject("author_info");
        ProfileInfo pi = new ProfileInfo(info.optInt("following", 0) != 0);
        pi.profile = info.optString("profile");
        pi.nikeName = info.optString("nickname");
        pi.utk = info.optString("utk");
        pi.state = js.optInt("state", ReviewStateDelegate.getDefaultState());
        pi.scope = js.optString("profile_scope");
        pi.area = js.optString("area");
        return pi;
    }

    /**
     * Every field is read from the top level. profile_scope is not read, so scope stays null and
     * requireMoreOption returns false.
     */
    private static ProfileInfo _fromPreBcUnionJSON(JSONObject js) {
        ProfileInfo pi = new ProfileInfo(js.optInt("following", 0) != 0);
        pi.profile = js.optString("profile");
        pi.nikeName = js.optString("nickname");
        pi.utk = js.optString("utk");
        pi.state = js.optInt("state", ReviewStateDelegate.getDefaultState());
        pi.area = js.optString("area");
        return pi;
    }

    public static ProfileInfo fromJSON(JSONObject js) {
        if (js == null) {
            return null;
        }
        if (js.optJSONObject("author_info") != null) {
            return _fromJSON(js);
        } else {
            return _fromPreBcUnionJSON(js);
        }
    }

    public String getName() {
        return nikeName;
    }

    public String getProfile() {
        return profile;
    }

    public boolean hasFollowed() {
        return hasFollow;
    }

    /**
     * Favorite, history and share permissions all depend only on passing review.
     */
    public boolean isFavoriteAllowed() {
        return isPassReview();
    }

    public boolean isReadingHistoryAllowed() {
        return isPassReview();
    }

    public boolean isShareAllowed() {
        return isPassReview();
    }

    /**
     * A fresh delegate is built on each call, so a later change to state is reflected immediately.
     */
    @Override
    public boolean isPassReview() {
        return new ReviewStateDelegate(state).isPassReview();
    }

    @Override
    public boolean isUnderReview() {
        return new ReviewStateDelegate(state).isUnderReview();
    }

    @Override
    public boolean isReviewFailed() {
        return new ReviewStateDelegate(state).isReviewFailed();
    }

    /**
     * True only when scope equals "ugc" ignoring case; a null scope gives false.
     */
    public boolean requireMoreOption() {
        return SCOPE_UGC.equalsIgnoreCase(scope);
    }

    public int getVPlus() {
        return 0;
    }

    public boolean isWemedia() {
        return false;
    }

    public boolean requireFollowState() {
        return true;
    }


}
