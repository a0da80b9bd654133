/*
 * View holder version of the no-image theme channel card. It binds the card to the read-state
 * title view and the bottom panel, then applies the same title and summary fallback rules as the
 * card view. Bottom panel actions go through the single inherited actionHelper, which is cast to
 * both the dislike and the open-document helper interfaces.
 */
package com.wellatro.news.ui.newslist.themechannel;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.IBottomPanelView;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;
import com.wellatro.news.ui.newslist.newstructure.card.helper.CommonNewsCardViewHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IDislikeHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IOpenDocHelper;
import com.wellatro.news.ui.themechannel.data.ThemeChannelNews;

public class ThemeChannelNoImageViewHolder extends ThemeChannelBaseViewHolder<ThemeChannelNews, CommonNewsCardViewHelper<ThemeChannelNews>> {

    private final ReadStateTitleView titleView;
    private final IBottomPanelView<ThemeChannelNews> bottomPanelView;

    public ThemeChannelNoImageViewHolder(ViewGroup parent) {
        super(parent, 2131559065, new CommonNewsCardViewHelper<ThemeChannelNews>());
        titleView = findViewById(2131364567);
        bottomPanelView = findViewById(2131362255);
    }


    private void showNoImage() {
        // Binding runs before the text is set below, so the title text chosen here replaces
        // whatever onBindData wrote into the view.
        titleView.onBindData(card);
        bottomPanelView.onBindData(card, true);
        // The casts require the CommonNewsCardViewHelper passed to super to implement both
        // interfaces; otherwise they throw ClassCastException at bind time.
        bottomPanelView.onBindActionHelper((IDislikeHelper) actionHelper, (IOpenDocHelper) actionHelper);
        // The title size follows the user's font level through ThemeChannelUtil; for example,
        // level 2 gives 19.
        titleView.setTextSize(ThemeChannelUtil.getListTextSize());
        if (TextUtils.isEmpty(card.title)) {
            if (TextUtils.isEmpty(card.summary)) {
                //don't show title and summary
                titleView.setVisibility(View.GONE);
            } else {
                //only show summary
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(card.summary);
            }
            // mSummary is hidden whenever there is no title, including when the summary is shown
            // in the title's place.
            mSummary.setVisibility(View.GONE);
        } else {
            // show title, and show summary if has enough space
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(card.title);
            setSummaryData();
        }
    }

    @Override
    public void _showItemData() {
        showNoImage();
    }

    @Override
    public void _initWidget() {

    }
}
