/*
 * Extends the JikeCard parse with a content id, review state, source and author number.
 * Review-state queries wrap the stored state in a ReviewStateDelegate, and author info comes from
 * the inherited mAuthorInfo.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.yd_annotations.card.CreateByFactory;

import org.json.JSONObject;

/**
 * UGC card carrying its review state, source and author flag.
 */
@CreateByFactory(contentType = "duanneirong", createBy = "CardFactoryForJike")
public class UgcJikeCard extends JikeCard implements IUgcInfo, IReviewState {

    private static final long serialVersionUID = 3;

    public String mFrom;

    public String mUgcId;

    private int mState;

    public int mAuthor;

    @Nullable
    public static UgcJikeCard fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }
        UgcJikeCard card = new UgcJikeCard();
        JikeCard.fromJson(card, json);
        // mUgcId is set only from a non-empty id, so it stays null when the key is missing.
        String id = json.optString("id");
        if (!TextUtils.isEmpty(id)) {
            card.mUgcId = id;
        }
        // A missing state falls back to ReviewStateDelegate's default, and each review query later
        // builds a new delegate from mState.
        card.mState = json.optInt("state", ReviewStateDelegate.getDefaultState());
        card.mFrom = json.optString("from");
        card.mAuthor = json.optInt("author");
        return card;
    }

    @Override
    public boolean isPassReview() {
        return new ReviewStateDelegate(mState).isPassReview();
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
    public Card createFrom(@NonNull JSONObject cardJson) {
        return fromJSON(cardJson);
    }

    @Override
    public UgcInfo getUgcInfo() {
        return mAuthorInfo;
    }
}
