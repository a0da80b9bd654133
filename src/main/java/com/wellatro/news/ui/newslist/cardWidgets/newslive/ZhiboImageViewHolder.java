/*
 * A view holder for an ImageTextLiveCard that hands all display work to a
 * SingleImageWithDynamicBottomPanelView in the card_zhibo_image layout. The constructor gives that
 * view a BottomPanelFactoryAccordingToDisplayScope and routes its clicks to this holder.
 * showItemData fills an empty coverImage from image and then binds the card, cover URL and action
 * helper.
 */
package com.wellatro.news.ui.newslist.cardWidgets.newslive;

import com.wellatro.news.R;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.BottomPanelFactoryAccordingToDisplayScope;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.SingleImageWithDynamicBottomPanelView;
import com.wellatro.news.ui.newslist.data.ImageTextLiveCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.ZhiboCardViewActionHelper;

public class ZhiboImageViewHolder extends NewsBaseViewHolder<ImageTextLiveCard, ZhiboCardViewActionHelper<ImageTextLiveCard>>  {
    private final SingleImageWithDynamicBottomPanelView<ImageTextLiveCard, ZhiboCardViewActionHelper<ImageTextLiveCard>, ZhiboCardViewActionHelper<ImageTextLiveCard>> singleImageWithDynamicBottomPanelView;

    public ZhiboImageViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_zhibo_image, new ZhiboCardViewActionHelper<ImageTextLiveCard>());
        // Raw-type cast; the layout's view with this id must be a
        // SingleImageWithDynamicBottomPanelView.
        singleImageWithDynamicBottomPanelView = (SingleImageWithDynamicBottomPanelView) findViewById(R.id.vImageWithDynamicBottomPanelView);
        singleImageWithDynamicBottomPanelView.setBottomPanelFactory(new BottomPanelFactoryAccordingToDisplayScope());
        // Clicks anywhere on the composite view go to this holder's onClick.
        singleImageWithDynamicBottomPanelView.setOnClickListener(this);
    }

    @Override
    public void showItemData() {
        super.showItemData();
        //TODO coverimage与image兼容
        if (TextUtils.isEmpty(card.coverImage) && !TextUtils.isEmpty(card.image)) {
            // This writes into the card itself, so later readers of coverImage see the image URL
            // too; if both are empty, coverImage stays as it was.
            card.coverImage = card.image;
        }
        // The one helper serves both helper roles of the view.
        singleImageWithDynamicBottomPanelView.onBindData(card, card.coverImage, actionHelper, actionHelper);
    }
}
