package com.wellatro.thor.domain.exception;

/**
 * The fetch worked but brought no data (an empty or missing list).
 */
public class NullDataException extends BaseFetchDataFailException {
    private static final long serialVersionUID = 1L;

    public NullDataException(String message) {
        super(message);
    }
}
