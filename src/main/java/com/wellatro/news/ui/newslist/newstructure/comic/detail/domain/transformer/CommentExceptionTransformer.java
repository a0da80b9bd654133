package com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.transformer;

import com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.exception.FetchDataFailDueToCloseCommentException;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.GenericRefreshExceptionTipsTransformer;
import com.wellatro.thor.domain.exception.FetchDataFailException;

import unnamed.CommentResponse;

/**
 * Refresh exception-tips transformer for comment responses that gives error code 168 its own
 * exception type.
 */
public class CommentExceptionTransformer extends GenericRefreshExceptionTipsTransformer<CommentResponse> {

    @Override
    public void changeApiErrorMessage(int errorEntityCode, FetchDataFailException fetchDataFailException) {
        if (errorEntityCode == 168) {
            fetchDataFailException = new FetchDataFailDueToCloseCommentException();
        }
    }
}
