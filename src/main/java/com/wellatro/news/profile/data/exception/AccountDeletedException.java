package com.wellatro.news.profile.data.exception;

/** The profile asked for belongs to an account that was deleted. */
public class AccountDeletedException extends BaseApiException {
    private static final long serialVersionUID = 1L;

    public AccountDeletedException(String apiErrorStr) {
        super(null, apiErrorStr);
    }
}
