package com.wellatro.news.ui.newslist.newstructure.domain.card.exception;

/**
 * A card action failed for a reason the user is only told about in general terms.
 */
public class CommonErrorException extends Exception {
    private static final long serialVersionUID = 1L;

    public CommonErrorException() {
        super("card action failed");
    }
}
