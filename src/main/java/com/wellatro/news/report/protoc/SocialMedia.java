/*
 * Integer codes for share targets and referral sources, with 0 meaning unknown. The codes run from
 * 0 to 18, and no constant uses 10. Source-only retention means nothing checks these values at run
 * time.
 */
package com.wellatro.news.report.protoc;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SocialMedia {
    public static final int CHANNEL_CO = 13;
    public static final int COPY_URL = 18;
    public static final int EMAIL = 5;
    public static final int FEEDS = 11;
    public static final int MARKET_PROMOTION = 12;
    public static final int MI_LIAO = 7;
    public static final int OTHER = 17;
    public static final int QQ = 2;
    public static final int QQ_SPACE = 3;
    public static final int QQ_WEIBO = 6;
    public static final int SEARCH = 15;
    public static final int SMS = 8;
    /**
     * SOCIAL_UNKNOWN is 0, the value a Java int field starts at.
     */
    public static final int SOCIAL_UNKNOWN = 0;
    public static final int THIRD_PARTY = 16;
    public static final int WEBAPP = 14;
    public static final int WEIBO = 4;
    public static final int WEIXIN_FRIENDS = 1;
    public static final int WEIXIN_MOMENTS = 9;
}
