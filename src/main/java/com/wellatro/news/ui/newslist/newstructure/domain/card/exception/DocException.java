package com.wellatro.news.ui.newslist.newstructure.domain.card.exception;

/**
 * A doc request that must not be made (again), with the reason as message.
 */
public class DocException extends Exception {
    private static final long serialVersionUID = 1L;

    public DocException(String message) {
        super(message);
    }
}
