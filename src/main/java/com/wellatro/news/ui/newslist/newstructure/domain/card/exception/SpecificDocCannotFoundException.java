package com.wellatro.news.ui.newslist.newstructure.domain.card.exception;

/**
 * The doc that was asked for is not in the list or could not be loaded.
 */
public class SpecificDocCannotFoundException extends Exception {
    private static final long serialVersionUID = 1L;

    public SpecificDocCannotFoundException() {
        super("the specific doc cannot be found");
    }
}
