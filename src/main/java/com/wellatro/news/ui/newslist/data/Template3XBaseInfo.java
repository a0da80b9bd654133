/*
 * Holds the fields shared by the 3x templates: a top item id, three int codes and a bottom
 * section. fromJson is called by each subclass parser on a fresh instance, layering these fields
 * on top of BaseTemplate.fromJson.
 */
package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.ui.newslist.data.template.BaseTemplate;
import com.wellatro.news.ui.newslist.data.template.TemplateBottom;

import org.json.JSONObject;

public class Template3XBaseInfo extends BaseTemplate {
    private static final long serialVersionUID = -7058309782489250346L;
    public String topitemId;
    public int mType;
    public int bType;
    public int titleSn;
    public TemplateBottom bottom;

    /**
     * Fills baseInfo in place and returns without changes for null JSON. Missing int keys give 0
     * and a missing "topitem_id" gives "".
     */
    public static void fromJson(Template3XBaseInfo baseInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        BaseTemplate.fromJson(baseInfo, json);
        baseInfo.topitemId = json.optString("topitem_id");
        baseInfo.mType = json.optInt("mtype");
        baseInfo.bType = json.optInt("btype");
        baseInfo.titleSn = json.optInt("title_sn");
        // The bottom is parsed from the same top-level object, not from a nested key. Subclasses
        // reject the template when this is null or its text1 is empty.
        baseInfo.bottom = TemplateBottom.fromJson(json);
    }

}
