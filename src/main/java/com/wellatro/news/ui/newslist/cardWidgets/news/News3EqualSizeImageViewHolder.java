/*
 * View holder that binds a News item to the three-equal-image layout. The constructor looks up the
 * title, three images and bottom panel once into final fields and hands the panel its expandable
 * feedback area. showItemData rebinds the title and panel for each card and shows the three images
 * only with the focus switch on and at least three cover images. A click marks the title read and
 * shows the feedback hint before the base click handling runs.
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

public class News3EqualSizeImageViewHolder extends NewsBaseViewHolder<News, CommonNewsCardViewHelper<News>> {
    private final ReadStateTitleView titleView;
    private final YdNetworkImageView leftImg;
    private final YdNetworkImageView midImg;
    private final YdNetworkImageView rightImg;
    private final IBottomPanelView<News> bottomPanelView;

    public News3EqualSizeImageViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_news_3_equal_big_images, new CommonNewsCardViewHelper<News>());
        titleView = (ReadStateTitleView) findViewById(R.id.title);
        leftImg = (YdNetworkImageView) findViewById(R.id.news_big_image_left);
        midImg = (YdNetworkImageView) findViewById(R.id.news_big_image_middle);
        rightImg = (YdNetworkImageView) findViewById(R.id.news_big_image_right);
        bottomPanelView = (IBottomPanelView<News>) findViewById(R.id.news_bottom_panel);
        // Connected once at construction, so every later bind of the panel already has the
        // feedback area.
        bottomPanelView.setExpandAreaFeedbackView(findViewById(R.id.bottom_panel_expandable_feedback_area));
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
        // For example, two covers hide all three images and the switch off does the same; five
        // covers load entries 0 to 2, and hiding here also clears images from a recycled view.
        if (card.coverImages == null || card.coverImages.size() < 3 || !FocusCardSwitch.isOn()) {
            leftImg.setVisibility(View.GONE);
            midImg.setVisibility(View.GONE);
            rightImg.setVisibility(View.GONE);
        } else {
            leftImg.setVisibility(View.VISIBLE);
            // Each image is made visible before its url is set, using the size argument 8.
            ViewHolderImageUtil.setImageUrl(leftImg, card, card.coverImages.get(0), 8);
            midImg.setVisibility(View.VISIBLE);
            ViewHolderImageUtil.setImageUrl(midImg, card, card.coverImages.get(1), 8);
            rightImg.setVisibility(View.VISIBLE);
            ViewHolderImageUtil.setImageUrl(rightImg, card, card.coverImages.get(2), 8);
        }
    }
}
