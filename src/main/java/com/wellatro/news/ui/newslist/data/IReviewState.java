package com.wellatro.news.ui.newslist.data;

/** The review state of user-posted content. */
public interface IReviewState {
    boolean isPassReview();

    boolean isUnderReview();

    boolean isReviewFailed();
}
