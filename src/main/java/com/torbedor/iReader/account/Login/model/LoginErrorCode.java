/*
 * Login result codes: negative values mean failure or cancellation, and positive 300xx values
 * cover verification, expiry and blocking.
 */
package com.torbedor.iReader.account.Login.model;

public class LoginErrorCode {
    public static final int ERROR_FAILED = -1;      // 登录失败
    public static final int ERROR_CANCELLED = -2;   // 用户取消登录

    public static final int ERROR_NEED_VERIFY = 30001;
    public static final int ERROR_EXPIRED = 30054;  // 登录状态过期
    public static final int ERROR_BLOCKED = 30055;  // 登录状态限制
}
