/*
 * View holder that binds a News item to the two-equal-image layout. The constructor looks up the
 * title, two images and bottom panel once into final fields, and showItemData rebinds them for
 * each card. The images show only with the focus switch on and at least two cover images. A click
 * marks the title read and shows the feedback hint before the base click handling runs.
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

public class News2EqualSizeImageViewHolder extends NewsBaseViewHolder<News, CommonNewsCardViewHelper<News>> {
    private final ReadStateTitleView titleView;
    private final YdNetworkImageView leftImg;
    private final YdNetworkImageView rightImg;
    private final IBottomPanelView<News> bottomPanelView;

    public News2EqualSizeImageViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_news_2_equal_big_images, new CommonNewsCardViewHelper<News>());
        titleView = (ReadStateTitleView) findViewById(R.id.title);
        leftImg = (YdNetworkImageView) findViewById(R.id.news_big_image_left);
        rightImg = (YdNetworkImageView) findViewById(R.id.news_big_image_middle);
        bottomPanelView = (IBottomPanelView<News>) findViewById(R.id.news_bottom_panel);
    }

    @Override
    public void onClick(View v) {
        // Read state and feedback hint are updated before super.onClick.
        titleView.changeReadState(true);
        bottomPanelView.showFeedbackHint();
        super.onClick(v);
    }

    @Override
    public void showItemData() {
        super.showItemData();
        titleView.onBindData(card);
        bottomPanelView.onBindData(card, true);
        bottomPanelView.onBindActionHelper(actionHelper, actionHelper);
        // For example, a single cover or a null list hides both images, while four covers load
        // entries 0 and 1 and leave the rest unused; hiding in this branch also clears images left
        // on a recycled view.
        if (card.coverImages == null || card.coverImages.size() < 2 || !FocusCardSwitch.isOn()) {
            leftImg.setVisibility(View.GONE);
            rightImg.setVisibility(View.GONE);
        } else {
            leftImg.setVisibility(View.VISIBLE);
            // Passes the same size argument 8 that the three-image holder uses.
            ViewHolderImageUtil.setImageUrl(leftImg, card, card.coverImages.get(0), 8);
            rightImg.setVisibility(View.VISIBLE);
            ViewHolderImageUtil.setImageUrl(rightImg, card, card.coverImages.get(1), 8);
        }
    }
}
