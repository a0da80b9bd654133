/*
 * Shows a picture-gallery card in a feed list as one image with a bottom panel and an optional
 * corner label that counts the gallery items. The constructor inflates the small-picture layout,
 * finds the composite view, gives it a display-scope bottom panel factory and makes the whole row
 * clickable. onBindViewHolder first lets the base class take the card, then passes the card and
 * the action helper to the composite view. onClick later acts on that same bound card and helper,
 * so it depends on a bind having happened first.
 */
package com.wellatro.news.ui.newslist.cardWidgets.picturegallery;

import com.wellatro.news.R;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.BottomPanelFactoryAccordingToDisplayScope;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.SingleImageWithDynamicBottomPanelView;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.CommonNewsCardViewHelper;

import unnamed.FocusCardSwitch;

public class PictureGalleryOutsideChannelSmallPictureViewHolder extends BaseItemViewHolderWithExtraData<PictureGalleryCard,
        CommonNewsCardViewHelper<PictureGalleryCard>> implements View.OnClickListener {
    private final
    SingleImageWithDynamicBottomPanelView<PictureGalleryCard, CommonNewsCardViewHelper<PictureGalleryCard>, CommonNewsCardViewHelper<PictureGalleryCard>>
            singleImageWithDynamicBottomPanelView;

    public PictureGalleryOutsideChannelSmallPictureViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_picture_item_small_picture_outside, new CommonNewsCardViewHelper<>());
        singleImageWithDynamicBottomPanelView = (SingleImageWithDynamicBottomPanelView) findViewById(R.id.singleImageWithDynamicBottomPanelView);
        singleImageWithDynamicBottomPanelView
                .setBottomPanelFactory(new BottomPanelFactoryAccordingToDisplayScope<>());
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Marks the title as read before the document opens, so the row shows the read style
        // without waiting for a rebind.
        singleImageWithDynamicBottomPanelView.getTitleView().changeReadState(true);
        actionHelper.openDoc(card);
        actionHelper.reportOpenDoc(card);
    }

    @Override
    public void onBindViewHolder(PictureGalleryCard card, @Nullable ActionHelperRelatedData helper) {
        super.onBindViewHolder(card, helper);
        // The action helper fills both helper slots of the composite view, matching its two
        // CommonNewsCardViewHelper type arguments.
        singleImageWithDynamicBottomPanelView.onBindData(card, card.image, actionHelper, actionHelper);
        if (FocusCardSwitch.isEnabled()) {
            singleImageWithDynamicBottomPanelView.showCornerText();
            int num = card.gallery_items.length;
            // More than one item shows the formatted count: five gallery items give
            // pic_collect_count filled with "5". One or zero items fall back to the plain
            // pic_gallery_count label.
            if (num > 1) {
                singleImageWithDynamicBottomPanelView.getCornerTextTag().setText(getResources().getString(
                        R.string.pic_collect_count, String.valueOf(num)));
            } else {
                singleImageWithDynamicBottomPanelView.getCornerTextTag().setText(getResources().getString(
                        R.string.pic_gallery_count));
            }
        } else {
            // Hiding the label when the switch is off clears any label left on this holder by an
            // earlier bind.
            singleImageWithDynamicBottomPanelView.hideCornerText();
        }
    }
}
