/*
 * Turns a parsed display-config payload into a MiguTvCard flagged as a general action and hands it
 * to a shared MiguTvCardViewActionHelper to open. updateRefreshDataAndContext feeds the same
 * helper its refresh data and context, so it is expected to run before processAction.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.template;

import android.content.Context;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.MiguTvCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.MiguTvCardViewActionHelper;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import org.json.JSONObject;

public class MiguTVAction implements ITemplateAction<MiguTVAction.Data> {

    private MiguTvCardViewActionHelper delegateHelper = MiguTvCardViewActionHelper.createFrom();

    @Override
    public void processAction(IActionDataParser<Data> parser) {
        if (parser == null) return;

        Data data = parser.parse();

        MiguTvCard card = new MiguTvCard();
        // The card is built from displayConfig alone, and parseDisplayConfig fills its fields
        // before openDoc reads them.
        card.isGeneralAction = true;
        MiguTvCard.parseDisplayConfig(card,data.displayConfig);
        delegateHelper.openDoc(card);
    }

    @Override
    public void updateRefreshDataAndContext(RefreshData refreshData, Context context) {
        if (refreshData == null){
            // A null refresh data is replaced by an empty one, so the helper always receives a
            // non-null RefreshData.
            refreshData = RefreshData.emptyData("");
        }
        ActionHelperRelatedData actionHelperRelatedData = new ActionHelperRelatedData(refreshData,context);
        delegateHelper.updateRelatedData(actionHelperRelatedData);
    }


    public static class Data implements IActionData {
         public JSONObject displayConfig;
    }
}
