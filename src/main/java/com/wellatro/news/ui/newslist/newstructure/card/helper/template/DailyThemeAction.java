/*
 * Opens the daily subject screen for a card. It prefers a full theme info bean and otherwise uses
 * a theme id.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.template;

import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.ui.newslist.data.daily.DailyThemeInfoBean;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.daily.DailySubjectActivity;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public class DailyThemeAction implements ITemplateAction<DailyThemeAction.Data> {

    private Context context;

    @Override
    public void processAction(IActionDataParser<Data> parser) {
        if (parser == null) {
            return;
        }
        Data data = parser.parse();
        // When the bean is present, dailyThemeId is ignored. With neither a bean nor a non-empty
        // id, nothing is launched.
        DailyThemeInfoBean info = data.dailyThemeInfo;
        if (info != null) {
            DailySubjectActivity.launch(context, info);
            return;
        }
        if (!TextUtils.isEmpty(data.dailyThemeId)) {
            DailySubjectActivity.launch(context, data.dailyThemeId);
        }
    }

    @Override
    public void updateRefreshDataAndContext(RefreshData refreshData, Context context) {
        // refreshData is not kept; launching only needs the context.
        this.context = context;
    }

    public static class Data implements IActionData {
        public DailyThemeInfoBean dailyThemeInfo;
        public String dailyThemeId;
    }
}
