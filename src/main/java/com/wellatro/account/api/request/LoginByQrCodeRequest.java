/*
 * Builds a query map that carries the given key under the "key" parameter.
 */
package com.wellatro.account.api.request;

import com.wellatro.network.QueryMap;

public class LoginByQrCodeRequest extends QueryMap {
    public LoginByQrCodeRequest(String key) {
        super();
        putSafety("key", key);
    }
}
