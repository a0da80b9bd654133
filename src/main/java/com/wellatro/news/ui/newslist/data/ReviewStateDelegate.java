/*
 * Answers review-status questions for one integer state code fixed at construction. Codes 2 and 3
 * count as under review, 4 and 6 as failed, and 5 as passed; any other code makes all three
 * answers false.
 */
package com.wellatro.news.ui.newslist.data;

public class ReviewStateDelegate implements IReviewState {
    /**
     * 等待审核
     */
    private static final int STATE_WAITING_REVIEW = 2;
    /**
     * 审核成功
     */
    private static final int STATE_REVIEW_SUCCESS = 3;
    /**
     *审核不通过
     */
    private static final int STATE_REVIEW_FAILED = 4;
    /**
     * 入库
     */
    private static final int STATE_IN_REPOSITORY = 5;
    /**
     * 审核不通过再编辑状态
     */
    private static final int STATE_REVIEW_FAILED_AGAIN = 6;

    private final int mState ;

    public ReviewStateDelegate (int state){
        mState = state;
    }
    @Override
    public boolean isPassReview() {
        return mState == STATE_IN_REPOSITORY;
    }

    @Override
    public boolean isReviewFailed() {
        return mState == STATE_REVIEW_FAILED || mState == STATE_REVIEW_FAILED_AGAIN;
    }

    @Override
    public boolean isUnderReview() {
        return mState == STATE_WAITING_REVIEW || mState == STATE_REVIEW_SUCCESS;
    }

    /**
     * The default, 5, is the code that isPassReview accepts.
     */
    public static int getDefaultState(){
        return STATE_IN_REPOSITORY;
    }
}
