/*
 * Flat holder for one like record; field names match the JSON keys as written, and the update and
 * create times are ints.
 */
package com.wellatro.apidatasource.api.doc.reponse;

import androidx.annotation.Keep;

import unnamed.BaseModel;

@Keep
public class LikeDocBean extends BaseModel {

    public String uid;
    public String ip;
    public int updateTime;
    public int like;
    public String data_type;
    public String docid;
    public String cstatus;
    public int userid;
    public String type;
    public int createTime;

}
