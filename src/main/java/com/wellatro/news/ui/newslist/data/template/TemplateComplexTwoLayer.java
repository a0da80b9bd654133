/*
 * Parses a two-layer template. First the common template fields are read, then parseDetailInfo
 * reads the title, the top item id and the nested single-layer items. itemCount tells how many of
 * those items to show, and allItemCount records how many were parsed.
 */
package com.wellatro.news.ui.newslist.data.template;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 双层复杂模板: a titled group of single-layer items, of which at most itemCount are shown.
 */
public class TemplateComplexTwoLayer extends BaseTemplate {
    private static final long serialVersionUID = 1L;

    public String topItemId;
    public String title;
    /**
     * May be smaller or larger than allItemCount, because it comes from "item_count" as sent.
     */
    public int itemCount;
    /**
     * Counts only items that parsed as objects; for items [obj, 7, obj] it is 2.
     */
    public int allItemCount;
    public ArrayList<TemplateComplexSingleLayer> complexItems = new ArrayList<>();

    public static TemplateComplexTwoLayer fromJson(JSONObject jsonObject) {
        TemplateComplexTwoLayer card = new TemplateComplexTwoLayer();
        BaseTemplate.parseCommonInfo(card, jsonObject);
        card.parseDetailInfo(jsonObject);
        return card;
    }

    /**
     * Appends to complexItems without clearing it, so calling this twice on one instance doubles
     * the items.
     */
    public void parseDetailInfo(JSONObject obj) {
        topItemId = obj.optString("topitem_id");
        title = obj.optString("title");
        JSONArray items = obj.optJSONArray("items");
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.optJSONObject(i);
                // Non-object entries are skipped.
                if (item != null) {
                    complexItems.add(TemplateComplexSingleLayer.fromJson(item));
                }
            }
        }
        // Without "item_count" every item is shown.
        itemCount = obj.optInt("item_count", complexItems.size());
        // Example: 5 parsed items with "item_count" 3 gives itemCount 3 and allItemCount 5.
        allItemCount = complexItems.size();
    }
}
