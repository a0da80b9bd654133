/*
 * Serializable description of a global dialog: image and jump urls, a start/end window, tracking
 * and report urls, and display rules.
 */
package com.torbedor.iReader.globalDialog.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class GlobalDialogBean implements Serializable {

    /**
     * Allowed values for showType.
     */
    public static final int SHOW_TYPE_PER_DAY = 1;
    public static final int SHOW_TYPE_PER_PERSON = 2;

    public int id;
    public String picUrl;
    public String jumpUrl;

    @JSONField(name = "startTime")
    public long startTime;
    @JSONField(name = "endTime")
    public long endTime;

    public String miaozhenExposeUrl;
    public String miaozhenClickUrl;
    public String actId;
    @JSONField(name = "reportUrl")
    public String reportUrl;

    public int showType;
    public String pageLocation;
    /**
     * Starts at 1 unless set.
     */
    public int internetType = 1;
}
