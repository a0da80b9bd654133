/*
 * Entry for searching local books. Only type and name are written to JSON, and the other fields
 * are skipped on serialization. The pinyin form of the name is computed once and cached for
 * matching.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.torbedor.iReader.bookshelf.search.SearchLocalBookUtil;

public class LocalBookSearchItem
{
    /**
     * sortIndex, rank, position and pinyinName use serialize = false, so they stay out of the JSON
     * output.
     */
    @JSONField(serialize = false)
    public int sortIndex;
    @JSONField(name = "type")
    public int type;
    @JSONField(serialize = false)
    public int rank;
    @JSONField(serialize = false)
    public int position;
    @JSONField(name = "name")
    public String name;
    @JSONField(serialize = false)
    public String pinyinName;

    // Lazily computes and caches the pinyin of the name
    public String obtainPinyin(){
        // The check is TextUtils.isEmpty, so an empty cached result is computed again on the next
        // call.
        if (TextUtils.isEmpty(pinyinName)){
            pinyinName = SearchLocalBookUtil.getPinYin(name);
        }
        return pinyinName;
    }
}
