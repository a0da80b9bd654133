/*
 * Opens movie-card links in the in-app web view and reports each as action 2502 on page 38 with
 * card 140. openNthUrl follows one bottom button by index and reports its button id.
 * openDocInBrowser follows the film URL and reports button "Details".
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper;

import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.MaoyanMovieCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import unnamed.ReportEvent;

/**
 * 电影卡片的一些helper
 */
public class MaoyanMovieViewHelper extends NewsBaseCardViewHelper<MaoyanMovieCard> {

    public MaoyanMovieViewHelper(INewsAdapter adapter, Context context, RefreshData refreshData) {
        super(adapter, context, refreshData);
    }

    public MaoyanMovieViewHelper() {
    }

    public void openNthUrl(MaoyanMovieCard card, int index) {
        // Opens only when index is below the button count; otherwise nothing opens and nothing is
        // reported.
        if (card.getBottomButtons() != null && card.getBottomButtons().size() >= index + 1) {
            HipuWebViewActivity.launch(new HipuWebViewActivity.Builder(context)
                    .url(card.getBottomButtons().get(index).link)
                    .from("top"));

            new ReportEvent.Builder(2502)
                    .page(38)
                    .button(card.getBottomButtons().get(index).buttonId)
                    .card(140)
                    .send();
        }
    }

    @Override
    public void openDocInBrowser(MaoyanMovieCard card) {
        // There is no fallback to a button link; an empty film URL ends the call without a report.
        if (TextUtils.isEmpty(card.getFilmUrl())) {
            return;
        }

        HipuWebViewActivity.launch(new HipuWebViewActivity.Builder(context)
                .url(card.getFilmUrl())
                .from("top"));

        new ReportEvent.Builder(2502)
                .page(38)
                .button("Details")
                .card(140)
                .send();

    }
}
