// Stand-in for the QQ wallet pay SDK (com.tencent.mobileqq.openpay, not served by any registry): only what this app calls.
package com.tencent.mobileqq.openpay.data.base;

/** A result from QQ; retCode 0 is success. */
public abstract class BaseResponse {
    public int retCode = -1;
    public String retMsg;

    public boolean isSuccess() {
        return retCode == 0;
    }
}
