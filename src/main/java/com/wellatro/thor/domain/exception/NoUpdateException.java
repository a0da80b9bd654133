package com.wellatro.thor.domain.exception;

/**
 * An update found nothing to change.
 */
public class NoUpdateException extends Exception {
    private static final long serialVersionUID = 1L;

    public NoUpdateException(String message) {
        super(message);
    }
}
