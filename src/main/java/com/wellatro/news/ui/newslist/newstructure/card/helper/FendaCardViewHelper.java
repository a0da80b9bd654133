/*
 * Card view helper for FendaCard that opens the card's url in HipuWebViewActivity, the in-app
 * browser. It tracks a click and marks the card read before launching. openDoc defers to the base
 * class unchanged.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper;

import android.content.Context;
import android.content.Intent;

import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.FendaCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import unnamed.AccountManager2;
import unnamed.EventTracker;
import unnamed.StringUtil;

/**
 * Fenda 卡片的 cardViewHelper，在内置浏览器中打开卡片链接
 */
public class FendaCardViewHelper extends NewsBaseCardViewHelper<FendaCard> {

    public FendaCardViewHelper(INewsAdapter adapter, Context context, RefreshData refreshData) {
        super(adapter, context, refreshData);
    }

    public FendaCardViewHelper() {
        super();
    }

    @Override
    public void openDoc(FendaCard card) {
        super.openDoc(card);
    }

    @Override
    public void openDocInBrowser(FendaCard doc) {
        // A null card or an empty url ends the call silently, with no tracking, marking or
        // navigation.
        if (doc == null || StringUtil.isEmpty(doc.url)) {
            return;
        }
        EventTracker.reportEvent(null, "fenda", "click");
        // For sticky cards the read mark goes on the stickied document's id rather than on the
        // card's own id.
        if (doc.isSticky()) {
            AccountManager2.getInstance().markRead(
                    doc.getStickiedDocId(), null);
        } else {
            AccountManager2.getInstance().markRead(doc.id, null);
        }
        Intent intent = new Intent(context, HipuWebViewActivity.class);
        // The title comes from a string resource and goes into the extras, together with the card,
        // its url, impid and logmeta; the toolbar is placed at the top.
        String title = context.getResources().getString(
                2131821111);
        intent.putExtra("card", doc);
        intent.putExtra("url", doc.url);
        intent.putExtra("webview_toolbar_type", "top");
        intent.putExtra("impid", doc.impId);
        intent.putExtra("title", title);
        intent.putExtra("logmeta", doc.log_meta);
        context.startActivity(intent);
    }
}
