/*
 * Opens ticket-card links in the in-app web view and reports each open as action 2502 on page 38
 * with card 141. openNthUrl opens one bottom button's link and reports that button's id.
 * openDocInBrowser opens the card's detail URL, falls back to the first button's link, and reports
 * button "Details".
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper;

import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.MaoyanBuyTicketCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import unnamed.ReportEvent;

public class MaoyanBuyTicketViewHelper extends NewsBaseCardViewHelper<MaoyanBuyTicketCard> {

    public MaoyanBuyTicketViewHelper(INewsAdapter adapter, Context context, RefreshData refreshData) {
        super(adapter, context, refreshData);
    }

    public MaoyanBuyTicketViewHelper() {
    }

    public void openNthUrl(MaoyanBuyTicketCard card, int index) {
        // size >= index + 1 keeps index inside the list: for index 2 the list needs at least three
        // buttons, otherwise nothing opens and nothing is reported.
        if (card.getBottomButtons() != null && card.getBottomButtons().size() >= index + 1) {
            HipuWebViewActivity.launch(new HipuWebViewActivity.Builder(context)
                    .url(card.getBottomButtons().get(index).link)
                    .from("top"));

            new ReportEvent.Builder(2502)
                    .page(38)
                    .button(card.getBottomButtons().get(index).buttonId)
                    .card(141)
                    .send();
        }
    }

    @Override
    public void openDocInBrowser(MaoyanBuyTicketCard card) {
        //首选详情页，如果没有取第一个按钮的链接

        String url = card.url;
        // Example: an empty url with a first button that has a link opens that link, and the
        // report still says "Details". With no buttons, or an empty first link, the method returns
        // without reporting.
        if (TextUtils.isEmpty(url)) {
            if (card.getBottomButtons() == null || card.getBottomButtons().size() == 0) {
                return;
            } else {
                url = card.getBottomButtons().get(0).link;
                if (TextUtils.isEmpty(url)) {
                    return;
                }
            }
        }

        HipuWebViewActivity.launch(new HipuWebViewActivity.Builder(context)
                .url(url)
                .from("top"));

        new ReportEvent.Builder(2502)
                .page(38)
                .button("Details")
                .card(141)
                .send();
    }
}
