/*
 * Parses a discovery card whose "contents" array is turned into DiscoveryItemCard sub cards, each
 * a list card of documents. fromJson first builds the sub cards, capped at CONTENT_MAX_COUNT, and
 * then applies minimum-size rules that depend on displayType. When a DiscoveryItemCard has no
 * documents, it falls back to a single "doc_info" card parsed through ComplexCardParseHelper.
 * Cards or sub cards that fail these rules come back as null.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.CardDisplayInfo;
import com.wellatro.news.data.card.ComplexListCard;
import com.wellatro.yd_annotations.card.CardFactory;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "discover_loading")
public class DiscoveryCard extends Card {

    private static final long serialVersionUID = -5684122745531025399L;
    public String albumDes = "";
    public String albumId = "";
    public ArrayList<Card> subCardList;
    public String hierarchyId = "";
    /**
     * Minimum count used by both display-type checks in fromJson; it is not final, so changing it
     * changes those checks.
     */
    public static int MIN_COUNT = 3;
    public static final int CONTENT_MAX_COUNT = 8;

    @Nullable
    public static DiscoveryCard fromJson(JSONObject object) {
        if (object == null) {
            return null;
        }
        DiscoveryCard card = new DiscoveryCard();
        fromJson(card, object);

        card.albumDes = object.optString("albumDes");
        card.albumId = object.optString("albumId");
        JSONArray contents = object.optJSONArray("contents");
        card.hierarchyId = object.optString("hierarchyId");

        if (contents != null) {
            card.subCardList = new ArrayList<>();
            // Only the first 8 entries are read, and null entries and items that
            // DiscoveryItemCard.fromJson turns down are skipped. Example: 10 entries of which 2
            // fail give 6 sub cards.
            int length = Math.min(contents.length(), CONTENT_MAX_COUNT);
            for (int i = 0; i < length; ++i) {
                JSONObject subCardJson = contents.optJSONObject(i);
                Card subCard = DiscoveryItemCard.fromJson(subCardJson);
                if (subCard != null) {
                    card.subCardList.add(subCard);
                }
            }
        }

        // display types that need at least MIN_COUNT sub cards
        if (card.displayType == 140
                || card.displayType == 142
                || card.displayType == 141
                || card.displayType == 143 ) {
            // A missing "contents" leaves subCardList null, which these types also reject.
            // Example: displayType 140 with 2 sub cards returns null.
            if (card.subCardList == null || card.subCardList.size() < MIN_COUNT) {
                return null;
            }
        }

        // display types that need at least MIN_COUNT contents in the first sub card
        if (card.displayType == 144
                || card.displayType == 145) {
            if (card.subCardList == null || card.subCardList.isEmpty()
                    || !(card.subCardList.get(0) instanceof DiscoveryItemCard)) {
                return null;
            }
            DiscoveryItemCard tempCard = (DiscoveryItemCard) card.subCardList.get(0);
            if (tempCard == null) {
                return null;
            }
            // Here the count is of documents inside the first sub card, not of sub cards.
            if (tempCard.contentList == null || tempCard.contentList.size() < MIN_COUNT) {
                return null;
            }
        }

        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject object) {
        return fromJson(object);
    }

    public static class DiscoveryItemCard extends ComplexListCard<Card> {

        private static final long serialVersionUID = -6223407035215061362L;
        public String subTitle = "";
        public String contentCover = "";
        public String contentId = "";
        public String hierarchyId = "";
        public Card docInfo;

        @Nullable
        public static DiscoveryItemCard fromJson(JSONObject object) {
            if (object == null) {
                return null;
            }
            DiscoveryItemCard card = new DiscoveryItemCard();
            // Only CardDisplayInfo.fromJSON is applied to item objects; Card's fromJson is not
            // called here.
            CardDisplayInfo.fromJSON(card, object);

            card.subTitle = object.optString("subTitle");
            card.contentCover = object.optString("contentCover");
            card.contentId = object.optString("contentId");
            card.hierarchyId = object.optString("hierarchyId");
            JSONArray documents = object.optJSONArray("documents");
            if (documents != null) {
                card.contentArray = documents;
                card.parseContentCards();
            }

            JSONObject docInfoObject = object.optJSONObject("doc_info");
            if (docInfoObject != null) {
                // A doc_info without a "ctype" is ignored without calling the helper.
                if (!TextUtils.isEmpty(docInfoObject.optString("ctype"))) {
                    card.docInfo = ComplexCardParseHelper.createFrom(docInfoObject);
                }
            }
            // The doc_info card is a fallback, used only when documents produced an empty
            // contentList. The item is returned only when it holds at least one content card.
            if (card.contentList != null && card.contentList.isEmpty() && card.docInfo != null) {
                card.contentList.add(card.docInfo);
            }
            if (card.contentList != null && !card.contentList.isEmpty()) {
                return card;
            }
            return null;
        }

        @Override
        public void parseContentCard(Card subCard, int i) {
            // When this item's id is non-empty, it is copied into each sub card's newsListType
            // before the sub card is added.
            if (subCard == null) {
                return;
            }

            if ((!TextUtils.isEmpty(id))) {
                subCard.newsListType = id;
            }

            contentList.add(subCard);
        }

        /**
         * Mirrors the final check in fromJson: the item is shown only with at least one content
         * card.
         */
        @Override
        public boolean canShowCard() {
            return (contentList != null && !contentList.isEmpty());
        }
    }
}
