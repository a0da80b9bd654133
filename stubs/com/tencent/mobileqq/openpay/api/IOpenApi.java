// Stand-in for the QQ wallet pay SDK (com.tencent.mobileqq.openpay, not served by any registry): only what this app calls.
package com.tencent.mobileqq.openpay.api;

import android.content.Intent;

/** The link to QQ pay. */
public interface IOpenApi {
    boolean handleIntent(Intent intent, IOpenApiListener listener);
}
