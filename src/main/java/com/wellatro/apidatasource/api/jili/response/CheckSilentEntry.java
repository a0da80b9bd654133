/*
 * Holder for a silent-entry check whose nested Result carries two boolean flags and a limit_time
 * as a long.
 */
package com.wellatro.apidatasource.api.jili.response;

import androidx.annotation.Keep;

import unnamed.BaseModel;

public class CheckSilentEntry extends BaseModel {

    public Result result;

    @Keep
    public static class Result {

        public boolean status;
        public boolean participate;
        public long limit_time;
    }
}
