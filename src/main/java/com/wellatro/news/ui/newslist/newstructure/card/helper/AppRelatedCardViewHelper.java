/*
 * Opens the group behind an app card that carries news, as the action helper for AppCardWithNews
 * on top of NewsBaseCardViewHelper. openApp passes the card's app_id to
 * NavibarHomeActivity.launchToGroup when the context is an Activity, and shows a toast otherwise.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper;

import android.app.Activity;
import android.content.Context;

import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.data.AppCardWithNews;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import unnamed.ToastUtil;

public class AppRelatedCardViewHelper extends NewsBaseCardViewHelper<AppCardWithNews> {

    public AppRelatedCardViewHelper(INewsAdapter adapter, Context context, RefreshData refreshData) {
        super(adapter, context, refreshData);
    }

    public static AppRelatedCardViewHelper createFrom() {
        return new AppRelatedCardViewHelper();
    }

    /**
     * Has no null check, so the caller must pass a card; it is read only on the Activity branch.
     */
    public void openApp(AppCardWithNews card) {
        if (context instanceof Activity) {
            // only group
            NavibarHomeActivity
                    .launchToGroup((Activity) context, card.app_id, null, false);
        } else {
            ToastUtil
                    .show(context.getString(2131820694),
                            true);
        }
    }

    public AppRelatedCardViewHelper() {
    }

}
