/*
 * Parses an "appcard" of the check kind and carries the same factory annotation as
 * AppRecommendCard. It reads the group id, name, icon and update texts. From the first channel it
 * reads the channel id, and from that channel's first related document it reads the title and
 * docid. The only reason fromJson returns null is a null json or a missing or empty "id".
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.yd_annotations.card.CreateByFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@CreateByFactory(contentType = "appcard", createBy = "CardFactoryForAppRecommend")
public class AppRecommendCheckCard extends Card {
    /**
     * This field hides Card.id, and fromJson copies the base value into it.
     */
    private static final long serialVersionUID = 2L;
    // 卡片 id
    public String id;

    // app name
    public String appName;

    public String checkGroupId;

    // fromId from group in check card
    public String checkGroupFromId;

    // String of update number
    public String update_number;

    // String of update app's summary
    public String updateSummary;

    // app image
    public String appIcon;

    // checked state
    public boolean hasReaded;

    //related doc channel id
    public String channelId;

    //related doc title
    public String relatedDocTitle;

    //related doc id
    public String docId;

    @Nullable
    public static AppRecommendCheckCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        AppRecommendCheckCard card = new AppRecommendCheckCard();
        Card.fromJson(card, json);
        card.id = ((Card) card).id;

        // The "id" key is required. Its value goes into checkGroupFromId, not into the id field.
        String checkGroupFromId = json.optString("id");
        if (TextUtils.isEmpty(checkGroupFromId)) {
            return null;
        }
        card.checkGroupFromId = checkGroupFromId;
        card.appName = json.optString("name");
        card.appIcon = json.optString("image");
        // The "update_quantity" key feeds updateSummary, while "update_number" keeps its own name.
        card.updateSummary = json.optString("update_quantity");
        card.update_number = json.optString("update_number");


        // Only index 0 of each array is read. For example, channels [{id:"c1",
        // related_doc:[{title:"T", docid:"d1"}]}] gives channelId "c1", relatedDocTitle "T" and
        // docId "d1". A JSONException is logged, and the card is still returned with whatever
        // fields were already set.
        try {
            JSONArray channelArray;
            JSONArray docArray;
            JSONObject channelObject;
            JSONObject docObject;
            channelArray = json.optJSONArray("channels");
            if (channelArray != null && channelArray.length() > 0) {
                channelObject = (JSONObject) channelArray.get(0);
                card.channelId = channelObject.optString("id");
                docArray = channelObject.optJSONArray("related_doc");
                if (docArray != null && docArray.length() > 0) {
                    docObject = (JSONObject) docArray.get(0);
                    card.relatedDocTitle = docObject.optString("title");
                    card.docId = docObject.optString("docid");
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return card;
    }


    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJson(json);
    }

}
