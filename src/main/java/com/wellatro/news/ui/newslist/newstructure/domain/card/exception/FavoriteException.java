package com.wellatro.news.ui.newslist.newstructure.domain.card.exception;

/**
 * Adding a favorite was refused by the server (e.g. too many favorites); carries the server's
 * error code for the toast.
 */
public class FavoriteException extends Exception {
    private static final long serialVersionUID = 1L;

    private final int errorCode;

    public FavoriteException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
