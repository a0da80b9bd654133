package com.torbedor.iReader.idea.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A note written on a whole page (not on a marked passage): it is placed by its chapter and the
 * percentage of the chapter where the page ends.
 */
public class IdeaBean extends HighlightNote {
    public static final int UI_TYPE_PAGE_IDEA = 3;

    public float percent;
    public int chapterId;
    public String chapterName;
    /** 1 a note, 2 a page idea. */
    public int noteType;

    @Override
    public int getUIType() {
        return UI_TYPE_PAGE_IDEA;
    }

    @Override
    public JSONObject getJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("uniquecheck", unique);
            json.put("summary", summary == null ? "" : summary);
            json.put("remark", remark == null ? "" : remark);
            json.put("positionstart", positionS);
            json.put("positionend", positionE);
            json.put("percent", percent);
            json.put("chapterId", chapterId);
            json.put("chaptername", chapterName);
            json.put("noteType", noteType);
            json.put("marktime", style == 0 ? System.currentTimeMillis() : style);
        } catch (JSONException e) {
            // keys are never null
        }
        return json;
    }

    @Override
    public boolean isPercent() {
        return true;
    }

    @Override
    public int getIdeaType() {
        return 2;
    }
}
