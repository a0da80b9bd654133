/*
 * Binds a News card as a read-state title, an optional large cover image and a bottom panel, and
 * marks the card read when it is clicked. Binding happens in showItemData after the base class's
 * own step. Clicks update the title and the bottom panel before handing off to the base onClick.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.text.TextUtils;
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

public class NewsBigImageViewHolder extends NewsBaseViewHolder<News, CommonNewsCardViewHelper<News>> {
    private ReadStateTitleView titleView;
    private YdNetworkImageView imgLarge;
    private IBottomPanelView<News> bottomPanelView;

    public NewsBigImageViewHolder(View view, CommonNewsCardViewHelper<News> helper) {
        super(view, helper);
        init();
    }

    public NewsBigImageViewHolder(ViewGroup parent) {
        // Inflates its own layout with a new helper, while the other constructor wraps a given
        // view and helper; both must call init after super.
        super(parent, 2131558943, new CommonNewsCardViewHelper<>());
        init();
    }

    private void init() {
        titleView = (ReadStateTitleView) findViewById(2131364567);
        imgLarge = (YdNetworkImageView) findViewById(2131364080);
        bottomPanelView = (IBottomPanelView) findViewById(2131362255);
        // The bottom panel is handed the expand-area view found under a separate id.
        bottomPanelView.setExpandAreaFeedbackView(findViewById(2131363239));
    }

    @Override
    public void onClick(View v) {
        // Title and feedback hint update locally before the base click handling runs.
        titleView.changeReadState(true);
        bottomPanelView.showFeedbackHint();
        super.onClick(v);
    }

    @Override
    public void showItemData() {
        super.showItemData();
        titleView.onBindData(card);
        bottomPanelView.onBindData(card, true);

        // The same actionHelper fills both helper arguments.
        bottomPanelView.onBindActionHelper(actionHelper, actionHelper);

        // The image shows only when the card has a cover url and isFocusCardEnabled() is true.
        // Otherwise it is GONE, so a card without a cover takes no space and a rebind does not
        // keep an earlier image visible.
        if (!TextUtils.isEmpty(card.coverImage) && FocusCardSwitch.isFocusCardEnabled()) {
            imgLarge.setVisibility(View.VISIBLE);
            // 960 by 540 is a 16:9 request.
            imgLarge.setCustomizedImageSize(960, 540);
            ViewHolderImageUtil.setImageUrl(imgLarge, card, card.coverImage, 5);
        } else {
            imgLarge.setVisibility(View.GONE);
        }
    }
}
