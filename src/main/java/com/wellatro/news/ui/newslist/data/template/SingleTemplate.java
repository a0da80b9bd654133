/*
 * Single-level template that adds a title flag and a top item id to the shared fields. It is built
 * either from a full JSON object or from only a hyperlink's action and actionParams.
 */
package com.wellatro.news.ui.newslist.data.template;

import com.wellatro.news.data.card.HyperLink;

import org.json.JSONObject;

/**
 * 一级
 */
public class SingleTemplate extends BaseTemplate {
    private static final long serialVersionUID = 3456260702904669586L;
    public boolean hasTitle;
    public String topItemId;

    private static final int DISPLAY_TYPE_ONLY_POC = 15;

    /**
     * Copies only action and actionParams, so itemid stays null and such templates compare equal
     * to one another.
     */
    public static SingleTemplate fromHyperLink(HyperLink hyperLink) {
        SingleTemplate singleTemplate = new SingleTemplate();
        singleTemplate.actionParams = hyperLink.actionParams;
        singleTemplate.action = hyperLink.action;
        return singleTemplate;
    }

    /**
     * jsonObject must be non-null: BaseTemplate.fromJson skips null input, but optBoolean here
     * would then throw.
     */
    public static SingleTemplate fromJson(JSONObject jsonObject) {
        SingleTemplate template = new SingleTemplate();
        BaseTemplate.fromJson(template, jsonObject);
        template.hasTitle = jsonObject.optBoolean("has_title");
        template.topItemId = jsonObject.optString("topitem_id");
        return template;
    }

    public boolean isOnlyPicMode() {
        // True only when displayType equals 15.
        return displayType == DISPLAY_TYPE_ONLY_POC;
    }
}
