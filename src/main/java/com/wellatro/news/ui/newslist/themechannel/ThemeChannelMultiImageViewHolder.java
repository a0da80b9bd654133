/*
 * Holder version of the multi-image theme card, for ThemeChannelNews items. It shows a title view
 * with read state, a bottom panel, the summary and the three-image strip. The base constructor
 * calls _initWidget before this constructor finds the title and the bottom panel. Each bind
 * updates the title and the bottom panel, then the text visibility, then the images.
 */
package com.wellatro.news.ui.newslist.themechannel;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.IBottomPanelView;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;
import com.wellatro.news.ui.newslist.newstructure.card.helper.CommonNewsCardViewHelper;
import com.wellatro.news.ui.themechannel.data.ThemeChannelNews;

import unnamed.FocusCardSwitch;

public class ThemeChannelMultiImageViewHolder extends ThemeChannelBaseViewHolder<ThemeChannelNews, CommonNewsCardViewHelper<ThemeChannelNews>> {
    private final ReadStateTitleView titleView;
    private final IBottomPanelView<ThemeChannelNews> bottomPanelView;
    /**
     * Neither final nor initialized, because it is assigned from _initWidget during the base
     * constructor. An initializer here would reset it to null afterwards.
     */
    private ThemeChannel1Left2RightImagesLayout mThreeImage;

    public ThemeChannelMultiImageViewHolder(ViewGroup parent) {
        super(parent, 2131559062, new CommonNewsCardViewHelper<>());
        titleView = findViewById(2131364567);
        bottomPanelView = findViewById(2131362255);
    }

    @Override
    public void _initWidget() {
        mThreeImage = (ThemeChannel1Left2RightImagesLayout) findViewById(2131365739);
    }

    @Override
    public void _showItemData() {
        titleView.onBindData(card);
        bottomPanelView.onBindData(card, true);
        // The same actionHelper fills both helper parameters of the bottom panel.
        bottomPanelView.onBindActionHelper(actionHelper, actionHelper);

        // title & summary
        setTitleAndSummary();
        // Multi-images
        showMultiImages();
    }

    private void setTitleAndSummary() {
        // An empty title hides the summary too, matching the card-view version.
        if (TextUtils.isEmpty(card.title)) {
            titleView.setVisibility(View.GONE);
            mSummary.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(card.title);
            setSummaryData();
        }
    }

    private void showMultiImages() {

        // At least three URLs are needed, because the strip's setData reads indices 0 to 2.
        if (FocusCardSwitch.isImageEnabled() && card.imageUrls.size() >= 3) {
            mThreeImage.setVisibility(View.VISIBLE);
            mThreeImage.setData(card);
        } else {
            mThreeImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Marks the title as read and shows the feedback hint before the base class handles the
        // click.
        titleView.changeReadState(true);
        bottomPanelView.showFeedbackHint();
        super.onClick(v);
    }
}
