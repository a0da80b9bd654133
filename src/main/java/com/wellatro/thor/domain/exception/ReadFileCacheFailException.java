package com.wellatro.thor.domain.exception;

/**
 * The list cached in a file could not be read.
 */
public class ReadFileCacheFailException extends Exception {
    private static final long serialVersionUID = 1L;

    public ReadFileCacheFailException() {
        super();
    }

    public ReadFileCacheFailException(String message) {
        super(message);
    }
}
