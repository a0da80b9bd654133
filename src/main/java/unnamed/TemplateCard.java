/*
 * Parses a template card from JSON, trimming each string. It returns null when the trimmed image,
 * name, template or from_id is empty; introduction may be empty.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class TemplateCard extends NewsItem implements Serializable{
	public String imageUrl;
    public String introduction;
    public String name;
    public String template;
    public String fromId;

    public static TemplateCard parse(JSONObject json){
        if (json == null)   return null;

        TemplateCard card = new TemplateCard();
        // optString gives an empty string for absent keys, so trim never sees null and
        // whitespace-only values count as empty.
        card.imageUrl = json.optString("image").trim();
        card.introduction = json.optString("introduction").trim();
        card.name = json.optString("name").trim();
        card.template = json.optString("template").trim();
        card.fromId = json.optString("from_id").trim();

        return (TextUtils.isEmpty(card.imageUrl)
                || TextUtils.isEmpty(card.name)
                || TextUtils.isEmpty(card.template)
                || TextUtils.isEmpty(card.fromId))
                ? null : card;
    }
}
