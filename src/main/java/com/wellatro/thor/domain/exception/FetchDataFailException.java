package com.wellatro.thor.domain.exception;

/**
 * A fetch that failed for a known reason (network, api error...), with the tips to show for it.
 */
public class FetchDataFailException extends BaseFetchDataFailException {
    private static final long serialVersionUID = 1L;

    public FetchDataFailException(String refreshTip, String contentTip, Throwable cause) {
        super(refreshTip, cause);
        setRefreshTip(refreshTip);
        setContentTip(contentTip);
    }
}
