/*
 * Draws a news item with a picture on the left, a read-state title and a bottom panel. The
 * constructor looks up the views and scales the title size. showItemData binds the title, panel
 * and cover. A click marks the title read and shows the panel's feedback hint before the base
 * click handling runs.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import com.bytedance.sdk.openadsdk.R;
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
import com.wellatro.news.ui.newslist.newstructure.card.helper.IDislikeHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IOpenDocHelper;

import unnamed.FontSizeManager;
import unnamed.FocusCardSwitch;

public class OnLeftPictureViewHolder extends NewsBaseViewHolder<News, CommonNewsCardViewHelper<News>> {
    private final YdNetworkImageView img;
    private final ReadStateTitleView titleView;
    private final IBottomPanelView<News> bottomPanelView;

    public OnLeftPictureViewHolder(ViewGroup parent) {
        super(parent, R.layout.cardview_on_left_pucture, new CommonNewsCardViewHelper<>());
        this.img = (YdNetworkImageView) findViewById(R.id.imgSmall);
        this.titleView = (ReadStateTitleView) findViewById(R.id.tv_title);
        // The size is set once here, not on each bind, so every item this holder shows keeps the
        // adjusted 17f base size.
        this.titleView.setTextSize(FontSizeManager.adjust(17f));
        this.bottomPanelView = (IBottomPanelView<News>) findViewById(R.id.bottomPanel);
    }

    @Override
    public void onClick(View v) {
        // Here the read state and hint are updated before super.onClick runs, the reverse of the
        // novel holder's order.
        titleView.changeReadState(true);
        bottomPanelView.showFeedbackHint();
        super.onClick(v);
    }

    @Override
    public void showItemData() {
        super.showItemData();
        titleView.onBindData(card);
        bottomPanelView.onBindData(card, true);
        // Both casts require actionHelper to implement IDislikeHelper and IOpenDocHelper, or
        // ClassCastException is thrown.
        bottomPanelView.onBindActionHelper((IDislikeHelper) actionHelper, (IOpenDocHelper) actionHelper);

        // The cover shows only with a non-empty URL and the focus switch on. Both branches set
        // visibility because the holder is reused across items.
        if (!TextUtils.isEmpty(card.coverImage) && FocusCardSwitch.isEnabled()) {
            img.setVisibility(View.VISIBLE);
            ViewHolderImageUtil.setImageUrl(img, card, card.coverImage, 9);
        } else {
            img.setVisibility(View.GONE);
        }
    }
}
