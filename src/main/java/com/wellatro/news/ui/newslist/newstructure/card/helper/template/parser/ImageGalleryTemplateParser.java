/*
 * Builds ImageGalleryAction.Data for an image viewer. The parameters supply the document id,
 * ctype, image index, a raw data string and the list of image URLs. The Card supplies the
 * impression, log and page ids.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.template.parser;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.IActionDataParser;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.ImageGalleryAction;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ImageGalleryTemplateParser implements IActionDataParser<ImageGalleryAction.Data> {
    private JSONObject actionParams;
    private Card card;

    public ImageGalleryTemplateParser(JSONObject actionParams, Card card) {
        this.actionParams = actionParams;
        this.card = card;
    }

    @Override
    public ImageGalleryAction.Data parse() {
        ImageGalleryAction.Data data = new ImageGalleryAction.Data();

        if (actionParams != null) {
            data.docId = actionParams.optString("docid");
            data.cType = actionParams.optString("ctype");
            // A missing or non-numeric "imageIndex" gives 0.
            data.imageIndex = actionParams.optInt("imageIndex");
            data.data = actionParams.optString("data");

            // The list is created whenever parameters exist, so data.list is empty rather than
            // null when "imageUrls" is missing or is not an array.
            ArrayList<String> list = new ArrayList<>();
            JSONArray jsonArray = actionParams.optJSONArray("imageUrls");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    // The list keeps the order of the JSON array. An element that is not a string
                    // is converted to its text form.
                    list.add(jsonArray.optString(i));
                }
            }
            data.list = list;
        }

        if (card != null) {
            data.impId = card.impId;
            data.logMeta = card.log_meta;
            data.pageId = card.pageId;
        }
        return data;
    }
}
