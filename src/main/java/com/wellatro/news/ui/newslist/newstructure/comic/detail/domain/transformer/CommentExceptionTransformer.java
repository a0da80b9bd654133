/*
 * Turns comment-loading API failures into domain exceptions by adding one special case in front of
 * the generic refresh mapping for CommentResponse.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.transformer;

import com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.exception.FetchDataFailDueToCloseCommentException;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.GenericRefreshExceptionTipsTransformer;
import com.wellatro.network.exception.ApiException;
import com.wellatro.thor.domain.exception.BaseFetchDataFailException;

import unnamed.CommentResponse;

public class CommentExceptionTransformer extends GenericRefreshExceptionTipsTransformer<CommentResponse> {

    @Override
    public BaseFetchDataFailException dealWithApiException(ApiException apiException) {
        // Error code 168 yields FetchDataFailDueToCloseCommentException; every other code falls
        // through to the parent's mapping unchanged.
        if (apiException.errorCode == 168) {
            return new FetchDataFailDueToCloseCommentException();
        }
        return super.dealWithApiException(apiException);
    }
}
