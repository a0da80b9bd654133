/*
 * Holder for a single Result that carries codes, status values, text content, ids and a nested
 * FromUserList.
 */
package com.wellatro.apidatasource.api.jili.response;

import androidx.annotation.Keep;

import unnamed.BaseModel;

/**
 * 解释邀请码
 *
 */
@Keep
public class FindMeExplainShareCodeResponse extends BaseModel {

    public Result result;

    @Keep
    public static class Result {

        public int code;
        public String word;
        public int status;
        public String content;
        public int user_status;
        public String play_code;
        /**
         * Despite its name, this maps one FromUserList object with a nickname and profile, not an
         * array.
         */
        public FromUserList from_user_list;
        public int activity_id;
        public int userid;
        public int diff_score;
        public int is_news;
    }

    @Keep
    public static class FromUserList {
        public String nickname;
        public String profile;
    }
}
