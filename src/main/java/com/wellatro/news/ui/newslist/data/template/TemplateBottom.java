/*
 * Holds a template's bottom strip: a left icon with an optional background and text, plus two
 * coloured text fields. All of them are read from flat bottom_left_* keys of the template's own
 * JSON object.
 */
package com.wellatro.news.ui.newslist.data.template;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 底部组件
 */
public class TemplateBottom implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 底部左侧icon的框，默认有框，bottom_left_icon_no_bg为true时没框
     */
    public boolean leftIconHasBg;
    public String leftIconBg;
    /**
     * 底部左侧icon中的文字，如果为空，就显示LeftIcon
     */
    public String leftIconText;
    public String leftIconTextColor;
    public String text1;
    public String text1Color;

    public String text2;
    public String text2Color;

    /**
     * Returns null only for a null object; otherwise every field is set. Missing strings become
     * empty, and the icon text colour defaults to #ffffff. The background flag is true unless
     * bottom_left_icon_no_bg is true.
     */
    public static TemplateBottom fromJson(JSONObject jsonObject){
        if(jsonObject==null)
            return null;
        TemplateBottom templateBottom = new TemplateBottom();
        templateBottom.leftIconHasBg = !jsonObject.optBoolean("bottom_left_icon_no_bg",false);
        templateBottom.leftIconBg = jsonObject.optString("bottom_left_icon_bg_color");
        templateBottom.leftIconText = jsonObject.optString("bottom_left_icon_text");
        templateBottom.leftIconTextColor = jsonObject.optString("bottom_left_icon_text_color","#ffffff");
        templateBottom.text1 = jsonObject.optString("bottom_left_text1");
        templateBottom.text1Color = jsonObject.optString("bottom_left_text1_color");
        templateBottom.text2 = jsonObject.optString("bottom_left_text2");
        templateBottom.text2Color = jsonObject.optString("bottom_left_text2_color");
        return templateBottom;
    }
}
