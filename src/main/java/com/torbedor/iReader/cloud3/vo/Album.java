/*
 * Cloud album record that fastjson fills from its annotated fields. It maps the album's id, name
 * and time onto the CloudItem getters. Each getter is marked serialize = false, so only the raw
 * fields are written out.
 */
package com.torbedor.iReader.cloud3.vo;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.torbedor.iReader.JNI.core;

public class Album extends CloudItem {

    @JSONField(name = "id")
    public int id;
    @JSONField(name = "type")
    public int type;
    @JSONField(name = "assetsTime")
    public long assetsTime;
    @JSONField(name = "name")
    public String name;
    @JSONField(name = "author")
    public String author;
    @JSONField(name = "mPinYin")
    public String mPinYin;

    @Override
    @JSONField(serialize = false)
    public String getBookId() {
        return String.valueOf(id);
    }

    @Override
    @JSONField(serialize = false)
    public long getTime() {
        // Scaled by 1000, so an assetsTime of 1700 gives 1700000.
        return assetsTime * 1000;
    }

    @Override
    @JSONField(serialize = false)
    public String getBookName() {
        return name;
    }

    @Override
    @JSONField(serialize = false)
    public String getPinYin() {
        // Pinyin is built lazily from the name and cached in mPinYin. An empty result is stored as
        // "", so this never returns null. While the cache is empty, though, each call runs
        // core.getPinYinStr again.
        if (TextUtils.isEmpty(mPinYin)) {
            mPinYin = core.getPinYinStr(name);
        }
        if (TextUtils.isEmpty(mPinYin)) {
            mPinYin = "";
        }
        return mPinYin;
    }
}
