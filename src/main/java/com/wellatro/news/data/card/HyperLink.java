package com.wellatro.news.data.card;

import org.json.JSONObject;

import java.io.Serializable;

/** One link of a card title made of several links; action and actionParams say what it opens. */
public class HyperLink implements Serializable {
    private static final long serialVersionUID = 1L;

    public String text;
    public String color;
    public String action;
    public String actionParams;

    public static HyperLink fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }
        HyperLink link = new HyperLink();
        link.text = json.optString("text");
        link.color = json.optString("color");
        link.action = json.optString("action");
        JSONObject params = json.optJSONObject("actionParams");
        link.actionParams = params != null ? params.toString() : json.optString("actionParams");
        return link;
    }
}
