/*
 * Fastjson-mapped fee prompt button with a name, type, description, target url and highlight flag.
 */
package com.torbedor.iReader.core.serializedEpub.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class FeeButton {
    @JSONField(name = "name")
    public String mName;
    @JSONField(name = "type")
    public String mType;
    @JSONField(name = "desc")
    public String mDesc;
    @JSONField(name = "url")
    public String mUrl;
    @JSONField(name = "isLight")
    public boolean isLight;
}
