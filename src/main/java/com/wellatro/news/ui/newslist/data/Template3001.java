/*
 * Parses template 3001. It reads the shared Template3XBaseInfo fields plus a bottom-right picture
 * text, and rejects the result unless the inherited title, image and bottom first text are all
 * present.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import org.json.JSONObject;

public class Template3001 extends Template3XBaseInfo {
    private static final long serialVersionUID = 7849144122297728384L;
    public String picBottomRText;

    public static Template3001 fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        Template3001 template3001 = new Template3001();
        Template3XBaseInfo.fromJson(template3001, json);
        // The picture text is optional and becomes "" when absent; only the checks below can
        // reject the template.
        template3001.picBottomRText = json.optString("pic_bottom_r_text");
        if (TextUtils.isEmpty(template3001.title)
                || TextUtils.isEmpty(template3001.image)
                || template3001.bottom == null
                || TextUtils.isEmpty(template3001.bottom.text1)) {
            return null;
        }
        return template3001;
    }

}
