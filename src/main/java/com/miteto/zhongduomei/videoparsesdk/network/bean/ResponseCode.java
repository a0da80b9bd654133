/*
 * Pairs each named server outcome with its integer code, read through value; SUCCESS is 0.
 */
package com.miteto.zhongduomei.videoparsesdk.network.bean;

/**
 * The parse server's "code" values.
 */
public enum ResponseCode {
    SUCCESS(0),
    PARAMS_ERROR(1001),
    SIGNATURE_ERROR(1002),
    VIDEO_NOT_FOUND(1003),
    SERVER_EXCEPTION(9999);

    public final int value;

    ResponseCode(int value) {
        this.value = value;
    }
}
