/*
 * A view holder for a News card in the three-picture layout. It binds a read-state title, a bottom
 * panel and three images. The constructor creates a CommonNewsCardViewHelper and hands it to the
 * base class. showItemData later gives that helper to the bottom panel for both of its action
 * roles. Images follow the same all-or-nothing rule: fewer than three URLs, a null list or a false
 * FocusCardSwitch.brightnessImage() hides all three.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import com.bytedance.sdk.openadsdk.R;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.data.card.News;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.IBottomPanelView;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;
import com.wellatro.news.ui.newslist.cardWidgets.util.ViewHolderImageUtil;
import com.wellatro.news.ui.newslist.newstructure.card.helper.CommonNewsCardViewHelper;

import unnamed.FocusCardSwitch;

public class ThreeCardofOneLeftPictureViewHolder extends NewsBaseViewHolder<News, CommonNewsCardViewHelper<News>> {
    private final ReadStateTitleView titleView;
    private final YdNetworkImageView img_one;
    private final YdNetworkImageView img_two;
    private final YdNetworkImageView img_three;
    private final IBottomPanelView<News> bottomPanelView;

    public ThreeCardofOneLeftPictureViewHolder(ViewGroup parent) {
        super(parent, R.layout.three_card_of_one_left_picture, new CommonNewsCardViewHelper<News>());
        titleView = (ReadStateTitleView) findViewById(R.id.rs_title_view);
        img_one = (YdNetworkImageView) findViewById(R.id.img_one);
        img_two = (YdNetworkImageView) findViewById(R.id.img_two);
        img_three = (YdNetworkImageView) findViewById(R.id.img_three);
        // Unchecked cast; the layout's bottom_panel_view must implement IBottomPanelView.
        bottomPanelView = (IBottomPanelView<News>) findViewById(R.id.bottom_panel_view);
    }

    @Override
    public void onClick(View v) {
        // The title is marked read and the feedback hint shown before the base click handling
        // runs.
        titleView.changeReadState(true);
        bottomPanelView.showFeedbackHint();
        super.onClick(v);
    }

    @Override
    public void showItemData() {
        super.showItemData();
        // Title and bottom panel are bound before the image check, so they update even when the
        // early return hides the images.
        titleView.onBindData(card);
        bottomPanelView.onBindData(card, true);
        // The same helper fills both action-helper parameters.
        bottomPanelView.onBindActionHelper(this.actionHelper, this.actionHelper);
        if (card.imageUrls == null || card.imageUrls.size() < 3 || !FocusCardSwitch.brightnessImage()) {
            img_one.setVisibility(View.GONE);
            img_two.setVisibility(View.GONE);
            img_three.setVisibility(View.GONE);
            return;
        }
        img_one.setVisibility(View.VISIBLE);
        // As in the card view, the first image passes 9 and the other two pass 3.
        ViewHolderImageUtil.setImageUrl(img_one, card, card.imageUrls.get(0), 9);
        img_two.setVisibility(View.VISIBLE);
        ViewHolderImageUtil.setImageUrl(img_two, card, card.imageUrls.get(1), 3);
        img_three.setVisibility(View.VISIBLE);
        ViewHolderImageUtil.setImageUrl(img_three, card, card.imageUrls.get(2), 3);
    }
}
