package com.wellatro.umeng_pushsdk_noop;

public final class R {

    public static final class string {
        public static final int app_name = 2131230781;
    }
}
