package com.torbedor.iReader.ui.view.bookCityWindow;

import org.json.JSONObject;

/**
 * How the book store asks a pop-up window to look: title, close button, size, mode, id, and its
 * content (inline html, else a url). Parsed from the store's JSON.
 */
public class CommonWindowConfig {
    public String title;
    public boolean showClose;
    public int height;
    public int width;
    public int mode;
    public String windowId;
    public String html;
    public String url;

    public void parse(String content) {
        try {
            JSONObject json = new JSONObject(content);
            title = json.optString("title", null);
            showClose = json.optBoolean("showClose", true);
            height = json.optInt("height");
            width = json.optInt("width");
            mode = json.optInt("mode");
            windowId = json.optString("id", null);
            html = json.optString("html", null);
            url = json.optString("url", null);
        } catch (Exception e) {
            // an unreadable config leaves the defaults
        }
    }
}
