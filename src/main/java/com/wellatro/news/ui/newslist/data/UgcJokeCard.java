/*
 * Builds a joke card that also carries user-generated-content details: review state, source,
 * author number, a follow-button flag and an ugc id. fromJSON runs the shared joke-card parse on
 * the same object first and then reads the extra keys. The three review queries each wrap mState
 * in a new ReviewStateDelegate, and equality adds the ugc id to the parent's rule.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.yd_annotations.card.CreateByFactory;

import org.json.JSONObject;

@CreateByFactory(contentType = "joke", createBy = "CardFactoryForJokeCard")
public class UgcJokeCard extends JokeCard implements IUgcInfo, IReviewState {
    private static final long serialVersionUID = 2L;

    public String mFrom;
    // Ugc id taken from the "id" field when present
    public String mUgcId;
    public int mAuthor;
    public boolean needToShowFollowBtn;
    private int mState;

    @Nullable
    public static UgcJokeCard fromJSON(JSONObject rawData) {
        if (rawData == null) {
            return null;
        }
        UgcJokeCard card = new UgcJokeCard();
        fromJSON(card, rawData);
        String ugcId = rawData.optString("id");
        // An empty or missing "id" leaves mUgcId as the shared parse left it.
        if (!TextUtils.isEmpty(ugcId)) {
            card.mUgcId = ugcId;
        }
        // A missing "state" falls back to the delegate's default rather than 0.
        card.mState = rawData.optInt("state", ReviewStateDelegate.getDefaultState());
        card.mFrom = rawData.optString("from");
        card.mAuthor = rawData.optInt("author");
        // Only an exact 1 turns the follow button on; a missing key reads as 0, and 2 also gives
        // false.
        card.needToShowFollowBtn = rawData.optInt("display_flag", 0) == 1;
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject cardJson) {
        return fromJSON(cardJson);
    }

    @Override
    public UgcInfo getUgcInfo() {
        return mAuthorInfo;
    }

    @Override
    public boolean isUnderReview() {
        return new ReviewStateDelegate(mState).isUnderReview();
    }

    @Override
    public boolean isReviewFailed() {
        return new ReviewStateDelegate(mState).isReviewFailed();
    }

    @Override
    public boolean isPassReview() {
        return new ReviewStateDelegate(mState).isPassReview();
    }

    @Override
    public boolean equals(Object o) {
        // Both cards must pass the parent check and share the ugc id; TextUtils.equals counts two
        // null ids as equal.
        return super.equals(o)
                && (o instanceof UgcJokeCard)
                && TextUtils.equals(mUgcId, ((UgcJokeCard) o).mUgcId);
    }
}
