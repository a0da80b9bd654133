package com.wellatro.thor.domain.exception;

/**
 * The fetch failed in a way the user need not hear about: no tip and no retry view.
 */
public class IgnoreException extends BaseFetchDataFailException {
    private static final long serialVersionUID = 1L;

    public IgnoreException(String message) {
        super(message);
    }
}
