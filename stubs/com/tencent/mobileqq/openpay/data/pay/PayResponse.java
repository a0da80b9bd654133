// Stand-in for the QQ wallet pay SDK (com.tencent.mobileqq.openpay, not served by any registry): only what this app calls.
package com.tencent.mobileqq.openpay.data.pay;

import com.tencent.mobileqq.openpay.data.base.BaseResponse;

/** The result of a QQ payment. */
public class PayResponse extends BaseResponse {
}
