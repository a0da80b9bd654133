/*
 * Holder for a like update that carries two lists, usertags and result, each element being one of
 * the nested static classes.
 */
package com.wellatro.apidatasource.api.doc.reponse;

import androidx.annotation.Keep;

import java.util.List;

import unnamed.BaseModel;

@Keep
public class UpdateLikeBean extends BaseModel {

    public List<UsertagsBean> usertags;
    public List<ResultBean> result;


    @Keep
    public static class UsertagsBean {

        public String uid;
        public int createTime;
        public String tagname;
    }

    @Keep
    public static class ResultBean {

        public String uid;
        public String ip;
        /**
         * Unlike UsertagsBean.createTime, both time fields here are strings, and userid and ts are
         * longs.
         */
        public String updateTime;
        public String data_type;
        public String docid;
        public long userid;
        public String type;
        public String createTime;
        public List<String> tags;
        public long ts;
    }

}
