// Stand-in for the QQ wallet pay SDK (com.tencent.mobileqq.openpay, not served by any registry): only what this app calls.
package com.tencent.mobileqq.openpay.api;

import com.tencent.mobileqq.openpay.data.base.BaseResponse;

/** Receives the result that QQ sends back. */
public interface IOpenApiListener {
    void onOpenResponse(BaseResponse response);
}
