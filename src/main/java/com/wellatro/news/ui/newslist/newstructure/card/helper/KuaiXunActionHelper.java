/*
 * Keeps each content card's summary expanded or collapsed by card id, and reports summary toggles
 * and document opens. collapseOrExtendSummary reads the current state through
 * getCardViewSummaryState, flips it in the static map and sends action 3183 or 3184. openDoc lets
 * the base class open the card, then sends action 26. Both reports use the context's page enum id
 * when it provides one, else 17, with card 1045.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper;

import android.content.Context;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import java.util.HashMap;
import java.util.Map;

import unnamed.PageEnumProvider;
import unnamed.ReportEvent;

public class KuaiXunActionHelper extends NewsBaseCardViewHelper<ContentCard> {

    /**
     * Static, so every instance shares it and a card keeps its state across rebinds; entries are
     * only added or overwritten, never removed.
     */
    private static final Map<String, Boolean> sViewStateMap = new HashMap<>();

    public KuaiXunActionHelper(INewsAdapter adapter, Context context, RefreshData refreshData) {
        super(adapter, context, refreshData);
    }

    public KuaiXunActionHelper() {
    }

    public Card accessOtherCardInList(int correctPosition) {
        return getCard(correctPosition);
    }

    /**
     * 点击展开/收起更多摘要，上报阅读摘要 action
     */
    public boolean collapseOrExtendSummary(ContentCard card) {
        if (null == card) {
            return false;
        }

        // First toggle on a new id: the stored state is false, so isExtend is true, the map gets
        // true and action 3183 is sent; the next toggle stores false and sends 3184.
        boolean isExtend = !getCardViewSummaryState(card);
        sViewStateMap.put(card.id, isExtend);

        int actionId = isExtend ? 3183 : 3184;

        int entrance = 17;
        if (context instanceof PageEnumProvider) {
            entrance = ((PageEnumProvider) context).getPageEnumId();
        }

        new ReportEvent.Builder(actionId)
                .page(entrance)
                .card(1045)
                .docId(card.id)
                .pageId(card.pageId)
                .send();

        return true;
    }

    public boolean getCardViewSummaryState(ContentCard card) {
        if (null == card) {
            return false;
        }

        // An unknown id is seeded as collapsed, so later lookups find an entry.
        if (sViewStateMap.containsKey(card.id)) {
            return sViewStateMap.get(card.id);
        } else {
            sViewStateMap.put(card.id, false);
            return false;
        }
    }

    @Override
    public void openDoc(ContentCard card) {
        // The base opening runs even for a null card; only the report below is skipped.
        super.openDoc(card);
        if (card == null) {
            return;
        }

        int entrance = 17;
        if (context instanceof PageEnumProvider) {
            entrance = ((PageEnumProvider) context).getPageEnumId();
        }

        new ReportEvent.Builder(26)
                .page(entrance)
                .card(1045)
                .docId(card.id)
                .pageId(card.pageId)
                .send();
    }

}
