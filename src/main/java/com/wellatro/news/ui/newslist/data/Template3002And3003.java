/*
 * Parses templates 3002 and 3003 using the shared Template3XBaseInfo fields plus a summary. The
 * same validation applies to both: title, image, summary and the bottom's first text must all be
 * present.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import org.json.JSONObject;

public class Template3002And3003 extends Template3XBaseInfo {
    private static final long serialVersionUID = 5146979528550517624L;
    public String summary;

    public static Template3002And3003 fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        Template3002And3003 template3002 = new Template3002And3003();
        Template3XBaseInfo.fromJson(template3002, json);
        template3002.summary = json.optString("summary");
        // A missing bottom object or any empty required text returns null rather than a partly
        // filled template.
        if (TextUtils.isEmpty(template3002.title)
                || TextUtils.isEmpty(template3002.image)
                || TextUtils.isEmpty(template3002.summary)
                || template3002.bottom == null
                || TextUtils.isEmpty(template3002.bottom.text1)) {
            return null;
        }
        return template3002;
    }

}
