/*
 * Live video card that carries either an ordinary or a we-media ProfileInfo. The current and
 * pre-union parsers both fall back to cover_image when no cover picture was parsed, and both set
 * feedId to the card id. getWeMediaChannel and getUgcInfo split on the profile's runtime type, so
 * at most one of them returns non-null. Review queries go straight to profileInfo.
 */
package com.wellatro.news.ui.profile.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.UgcInfo;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.yd_annotations.card.CreateByFactory;

import org.json.JSONObject;

import unnamed.FeedItem;
import unnamed.ProfileInfoParser;

@CreateByFactory(contentType = "video_live", createBy = "CardFactoryForVideoLive")
public class ProfileVideoLiveCard extends VideoLiveCard implements FeedItem {
    private static final long serialVersionUID = 1L;

    public ProfileInfo profileInfo;

    public static ProfileVideoLiveCard fromJson(JSONObject js) {
        if (js == null) {
            return null;
        }
        ProfileVideoLiveCard card = new ProfileVideoLiveCard();
        parseCardFields(js, card);
        // An empty or null cover from the card fields is replaced by the top-level "cover_image"
        // value.
        if (TextUtils.isEmpty(card.mCoverPicture)) {
            card.mCoverPicture = js.optString("cover_image");
        }

        card.profileInfo = ProfileInfoParser.parse(card, js);
        if (card.profileInfo != null) {
            card.profileInfo.feedId = card.id;
        }
        return card;
    }

    /**
     * The profile is parsed from the flat or author_info layout before the card fields. feedId is
     * assigned at the end because it needs card.id.
     */
    public static ProfileVideoLiveCard fromJsonPreBCUnion(JSONObject js) {
        if (js == null) {
            return null;
        }

        ProfileVideoLiveCard card = new ProfileVideoLiveCard();
        card.profileInfo = ProfileInfo.fromJSON(js);
        parseCardFields(js, card);
        if (TextUtils.isEmpty(card.mCoverPicture)) {
            card.mCoverPicture = js.optString("cover_image");
        }

        card.profileInfo.feedId = card.id;
        return card;
    }

    /**
     * The argument must be a ProfileVideoLiveCard or the cast throws. The profile is shared by
     * reference, not copied, and only when copyPrivateInfo is set.
     */
    @Override
    public void copyContent(Card card, boolean copyPrivateInfo) {
        super.copyContent(card, copyPrivateInfo);
        ProfileVideoLiveCard c = (ProfileVideoLiveCard) card;
        if (copyPrivateInfo) {
            this.profileInfo = c.profileInfo;
        }
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJson(json);
    }

    @Override
    public ProfileInfo getProfileInfo() {
        return this.profileInfo;
    }

    @Override
    public Channel getWeMediaChannel() {
        if (profileInfo instanceof WemediaProfileInfo) {
            return ((WemediaProfileInfo) profileInfo).mWemediaInfo;
        }
        return null;
    }

    /**
     * A plain ProfileInfo, or null, is returned as the UGC info. A WemediaProfileInfo yields null
     * here and is exposed through getWeMediaChannel instead.
     */
    @Override
    public UgcInfo getUgcInfo() {
        if (!(profileInfo instanceof WemediaProfileInfo)) {
            return profileInfo;
        }
        return null;
    }

    @Override
    public boolean isPassReview() {
        return profileInfo.isPassReview();
    }

    @Override
    public boolean isUnderReview() {
        return profileInfo.isUnderReview();
    }

    @Override
    public boolean isReviewFailed() {
        return profileInfo.isReviewFailed();
    }
}
