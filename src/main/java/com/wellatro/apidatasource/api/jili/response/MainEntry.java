/*
 * Holder for activity entry state: an activity id, activity and user start and end times kept as
 * strings, two status ints and an is_allow flag.
 */
package com.wellatro.apidatasource.api.jili.response;

import androidx.annotation.Keep;

import unnamed.BaseModel;

@Keep
public class MainEntry extends BaseModel {

    public Result result;

    @Keep
    public static class Result {

        public int activity_id;
        public String start_time;
        public String end_time;
        public String user_start_time;
        public String user_end_time;
        public int status;
        public int user_status;
        public boolean is_allow;

        public Result() {
            super();
        }
    }
}
