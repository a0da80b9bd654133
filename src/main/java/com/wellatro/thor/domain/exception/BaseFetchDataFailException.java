/*
 * Checked exception base for failed data fetches that carries two tip strings and a retry flag,
 * which callers set after construction and read back through the getters.
 */
package com.wellatro.thor.domain.exception;

public abstract class BaseFetchDataFailException extends Exception {
    private static final long serialVersionUID = 2200414404435877674L;
    /**
     * Both tips start as empty strings, so readers get a non-null value unless a setter is given
     * null.
     */
    private String refreshTip = "";
    private String contentTip = "";
    /**
     * Retry stays allowed unless setCanRetry(false) is called.
     */
    private boolean canRetry = true;

    public BaseFetchDataFailException(String detailMessage) {
        super(detailMessage);
    }

    public BaseFetchDataFailException(String message, Throwable cause) {
        super(message, cause);
    }

    public boolean canRetry() {
        return canRetry;
    }

    public String contentTip() {
        return contentTip;
    }

    public String refreshTip() {
        return refreshTip;
    }

    public void setCanRetry(boolean canRetry) {
        this.canRetry = canRetry;
    }

    public void setContentTip(String contentTip) {
        this.contentTip = contentTip;
    }

    public void setRefreshTip(String refreshTip) {
        this.refreshTip = refreshTip;
    }
}
