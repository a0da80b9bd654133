/*
 * Binds a NewsLiveCard that the live-card factory routes here for displayType 100. It uses the
 * same card_zhibo_image layout and composite view as the image-text holder. The constructor wires
 * the bottom panel factory and click routing. showItemData copies image into an empty coverImage
 * before binding.
 */
package com.wellatro.news.ui.newslist.cardWidgets.newslive;

import com.wellatro.news.R;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.BottomPanelFactoryAccordingToDisplayScope;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.SingleImageWithDynamicBottomPanelView;
import com.wellatro.news.ui.newslist.data.NewsLiveCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.ZhiboCardViewActionHelper;

public class ZhiboPictureViewHolder extends NewsBaseViewHolder<NewsLiveCard, ZhiboCardViewActionHelper<NewsLiveCard>> {
    private final SingleImageWithDynamicBottomPanelView<NewsLiveCard, ZhiboCardViewActionHelper<NewsLiveCard>, ZhiboCardViewActionHelper<NewsLiveCard>> singleImageWithDynamicBottomPanelView;

    public ZhiboPictureViewHolder(ViewGroup parent) {
        // The helper is created as a raw ZhiboCardViewActionHelper rather than with a NewsLiveCard
        // type argument.
        super(parent, R.layout.card_zhibo_image, new ZhiboCardViewActionHelper());
        singleImageWithDynamicBottomPanelView = (SingleImageWithDynamicBottomPanelView) findViewById(R.id.vImageWithDynamicBottomPanelView);
        singleImageWithDynamicBottomPanelView.setBottomPanelFactory(new BottomPanelFactoryAccordingToDisplayScope());
        // This holder becomes the click listener of the composite view, so its clicks reach the
        // holder's onClick.
        singleImageWithDynamicBottomPanelView.setOnClickListener(this);
    }

    @Override
    public void showItemData() {
        super.showItemData();
        //TODO coverimage与image兼容
        if (TextUtils.isEmpty(card.coverImage) && !TextUtils.isEmpty(card.image)) {
            // The card is changed in place; a card with an empty coverImage and an empty image
            // keeps an empty coverImage.
            card.coverImage = card.image;
        }
        // The same helper is passed for both helper roles.
        singleImageWithDynamicBottomPanelView.onBindData(card, card.coverImage, actionHelper, actionHelper);
    }
}
