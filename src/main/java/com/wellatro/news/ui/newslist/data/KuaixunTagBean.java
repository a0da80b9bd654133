package com.wellatro.news.ui.newslist.data;

import org.json.JSONObject;

import java.io.Serializable;

/** One tag of the quick news channel: its name, the channel it opens and whether it is selected. */
public class KuaixunTagBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String fromid;
    private boolean currentTag;

    public static KuaixunTagBean fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }
        KuaixunTagBean tag = new KuaixunTagBean();
        tag.name = json.optString("name");
        tag.fromid = json.optString("fromid");
        tag.currentTag = json.optBoolean("current");
        return tag;
    }

    public String getName() {
        return name;
    }

    public String getFromid() {
        return fromid;
    }

    public boolean isCurrentTag() {
        return currentTag;
    }
}
