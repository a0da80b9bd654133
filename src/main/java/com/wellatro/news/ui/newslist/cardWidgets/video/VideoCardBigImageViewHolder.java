/*
 * Shows a video card as a large-image card, with a title that tracks read state, a bottom panel
 * that has an expandable feedback area, and a large cover image. Both constructors run init, so
 * the child views are looked up before showItemData or onClick uses them. A click marks the title
 * as read and shows the panel's feedback hint before the base class handles it. The cover image is
 * shown only when the card has a cover URL and FocusCardSwitch is enabled.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import com.bun.miitmdid.R;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.IBottomPanelView;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;
import com.wellatro.news.ui.newslist.cardWidgets.util.ViewHolderImageUtil;
import com.wellatro.news.ui.newslist.data.VideoCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.CommonNewsCardViewHelper;

import unnamed.FocusCardSwitch;

public class VideoCardBigImageViewHolder extends NewsBaseViewHolder<VideoCard, CommonNewsCardViewHelper<VideoCard>> {
    private YdNetworkImageView imgLarge;
    private ReadStateTitleView titleView;
    private IBottomPanelView<VideoCard> bottomPanelView;

    public VideoCardBigImageViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_video_vine, new CommonNewsCardViewHelper<VideoCard>());
        init();
    }

    public VideoCardBigImageViewHolder(View view, CommonNewsCardViewHelper<VideoCard> helper) {
        super(view, helper);
        init();
    }

    private void init() {
        titleView = (ReadStateTitleView) findViewById(R.id.tv_title);
        imgLarge = (YdNetworkImageView) findViewById(R.id.img_large);
        bottomPanelView = (IBottomPanelView) findViewById(R.id.viewBottomPanel);
        // Hands the expandable feedback area to the bottom panel; onClick later calls
        // showFeedbackHint on this same panel.
        bottomPanelView.setExpandAreaFeedbackView(findViewById(R.id.clExpandFeedback));
    }

    @Override
    public void onClick(View v) {
        // The read state and hint are updated before super.onClick, so the title already shows as
        // read when the base handling runs.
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

        // GONE rather than INVISIBLE, so the card collapses to title and panel; a card with
        // coverImage "" shows no image even if the switch is on.
        if (TextUtils.isEmpty(card.coverImage) || !FocusCardSwitch.isEnabled()) {
            imgLarge.setVisibility(View.GONE);
        } else {
            imgLarge.setVisibility(View.VISIBLE);
            // 960x540 is a 16:9 size requested from the image view.
            imgLarge.setCustomizedImageSize(960, 540);
            ViewHolderImageUtil.setImageUrl(imgLarge, card, card.coverImage, 5);
        }
    }
}
