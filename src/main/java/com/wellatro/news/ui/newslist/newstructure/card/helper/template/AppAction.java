/*
 * Opens a card's url as an ACTION_VIEW intent in a new task. When no activity can handle the url,
 * it falls back to a market page for the url's scheme. The context comes from
 * updateRefreshDataAndContext, so that call must come before processAction or the action does
 * nothing.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.template;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import unnamed.DeviceUtils;
import unnamed.Logger2;

public class AppAction implements ITemplateAction<AppAction.Data> {
    private Context context;

    @Override
    public void processAction(IActionDataParser<Data> parser) {
        if (parser == null) {
            return;
        }
        Data data = parser.parse();
        // Returns without building an intent when the context is null, the parsed data is null or
        // the url is empty.
        if (context == null || data == null || TextUtils.isEmpty(data.url)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the stored context is not
            // an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(data.url));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            try {
                String packageName = Uri.parse(data.url).getScheme();
                if (DeviceUtils.isSamsung()) {
                    MarketUtil.goToSamsungMarket(context, packageName);
                } else {
                    MarketUtil.searchInMarket(context, packageName);
                }
            } catch (Exception e1) {
                Logger2.e(e1);
            }
        }
    }

    @Override
    public void updateRefreshDataAndContext(RefreshData refreshData, Context context) {
        this.context = context;
    }

    public static class Data implements IActionData {
        public String url;
    }
}
