// Stand-in for the QQ wallet pay SDK (com.tencent.mobileqq.openpay, not served by any registry): only what this app calls.
package com.tencent.mobileqq.openpay.api;

import android.content.Context;
import android.content.Intent;

import com.tencent.mobileqq.openpay.data.pay.PayResponse;

/** Makes the QQ pay link. QQ pay is not supported here: every result is unpaid. */
public class OpenApiFactory {
    public static IOpenApi getInstance(Context context, String appId) {
        return new IOpenApi() {
            @Override
            public boolean handleIntent(Intent intent, IOpenApiListener listener) {
                PayResponse response = new PayResponse();
                response.retCode = -1;
                response.retMsg = "QQ pay is not supported";
                if (listener != null) {
                    listener.onOpenResponse(response);
                }
                return true;
            }
        };
    }
}
