/*
 * Wraps one key value for logging in by QR code; @Keep stops code shrinking from removing it.
 */
package com.wellatro.account.api.request;

import androidx.annotation.Keep;

import com.wellatro.network.QueryMap;

@Keep
public class DailyLoginByQrCodeRequest extends QueryMap {
    public DailyLoginByQrCodeRequest(String key) {
        putSafety("key", key);
    }
}
