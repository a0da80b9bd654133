// Stand-in for the QQ SDK (com.tencent.tauth, not served by any registry): only what this app calls.
package com.tencent.tauth;

/** An error reported by QQ. */
public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
