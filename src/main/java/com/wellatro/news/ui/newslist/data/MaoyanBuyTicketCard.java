/*
 * Parses a ticket-booking card from JSON. ContentCard.fromJSON fills the shared content fields,
 * then this method reads a logo URL and a list of bottom buttons. The card is returned only when
 * at least one button survives parsing; otherwise the factory returns null, so this type never
 * yields a card without a button.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.yd_annotations.card.CardFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "maoyan_booking")
public class MaoyanBuyTicketCard extends ContentCard {

    private static final long serialVersionUID = 1717961364719418341L;
    /**
     * 底部品牌Logo
     */
    private String mLogoUrl;
    /**
     * Created eagerly so that the size check and getBottomButtons never see null.
     */
    private List<MaoyanButton> mBottomButtons = new ArrayList<>();

    @Nullable
    private static MaoyanBuyTicketCard createFromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        MaoyanBuyTicketCard card = new MaoyanBuyTicketCard();

        ContentCard.fromJSON(card, jsonObject);

        card.mLogoUrl = jsonObject.optString("logoUrl");

        if (jsonObject.has("buttons")) {
            JSONArray buttons = jsonObject.optJSONArray("buttons");
            if (buttons != null) {
                // Array elements that are not objects are skipped silently.
                for (int i = 0; i < buttons.length(); i++) {
                    JSONObject object = buttons.optJSONObject(i);
                    if (object != null) {
                        String name = object.optString("name");
                        String link = object.optString("link");
                        // buttonId falls back to a placeholder when the key is absent, so a
                        // missing buttonId never drops a button, while a missing name or link
                        // does. An explicitly empty buttonId still drops it.
                        String buttonId = object.optString("buttonId", "fakedId");
                        if (!TextUtils.isEmpty(name)
                                && !TextUtils.isEmpty(link)
                                && !TextUtils.isEmpty(buttonId)) {
                            MaoyanButton button = new MaoyanButton(buttonId, name, link);
                            card.mBottomButtons.add(button);
                        }
                    }
                }
            }
        }

        // A missing or empty buttons array, or one whose entries were all dropped, ends here with
        // null.
        if (card.mBottomButtons.size() == 0) {
            return null;
        }

        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return createFromJson(json);
    }

    /**
     * Returns the live list, so changes made by callers alter the card.
     */
    public List<MaoyanButton> getBottomButtons() {
        return mBottomButtons;
    }

    public String getLogoUrl() {
        return mLogoUrl;
    }

}
