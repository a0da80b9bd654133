package com.wellatro.news.ui.newslist.newstructure.domain.card.exception;

/**
 * The server refused the action (error code 25) because the account has no bound phone number.
 */
public class NeedBindMobileException extends Exception {
    private static final long serialVersionUID = 1L;

    public NeedBindMobileException() {
        super("the account must bind a mobile phone first");
    }
}
