package com.wellatro.thor.domain.exception;

/**
 * The list kept in memory could not be used as a cache.
 */
public class ReadMemoryCacheFailException extends Exception {
    private static final long serialVersionUID = 1L;

    public ReadMemoryCacheFailException(String message) {
        super(message);
    }
}
