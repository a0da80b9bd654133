package com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.exception;

import com.wellatro.thor.domain.exception.FetchDataFailException;

/**
 * Comments could not be loaded because they are closed for this comic (server error 168).
 */
public class FetchDataFailDueToCloseCommentException extends FetchDataFailException {
    private static final long serialVersionUID = 1L;

    public FetchDataFailDueToCloseCommentException() {
        super("comments are closed", "comments are closed", null);
    }
}
