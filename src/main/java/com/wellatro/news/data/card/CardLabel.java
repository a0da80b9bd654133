/*
 * Turns a label's text, colours and background switch from snake_case JSON keys into a
 * Serializable holder; fromJSON never returns null.
 */
package com.wellatro.news.data.card;

import org.json.JSONObject;

import java.io.Serializable;

/** The small coloured label drawn before a card's title. */
public class CardLabel implements Serializable {
    private static final long serialVersionUID = 1L;

    public String text;
    public String textColor;
    public String bgColor;
    public String borderColor;
    public boolean showBgColor;

    public static CardLabel fromJSON(JSONObject json) {
        CardLabel label = new CardLabel();
        // A null json gives a label with null strings and showBgColor false. A present object
        // gives "" for each missing string key.
        if (json != null) {
            label.text = json.optString("text");
            label.textColor = json.optString("text_color");
            label.bgColor = json.optString("bg_color");
            label.borderColor = json.optString("border_color");
            label.showBgColor = json.optBoolean("show_bg_color");
        }
        return label;
    }
}
