/*
 * Integer codes for how a user signed in: 0 means unknown, and 1 to 8 have one constant each.
 * Source retention drops the annotation at compile time, and callers inline these constant values.
 */
package com.wellatro.news.report.protoc;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LoginWay {
    public static final int GUEST_LOGIN = 1;
    public static final int LOGINWAY_UNKNOWN = 0;
    public static final int OPPO_LOGIN = 8;
    public static final int PHONE_LOGIN = 6;
    public static final int QQ_LOGIN = 2;
    public static final int WEIBO_LOGIN = 4;
    public static final int WEIXIN_LOGIN = 3;
    public static final int XIAOMI_LOGIN = 5;
    public static final int WELLATRO_LOGIN = 7;
}
