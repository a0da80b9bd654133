/*
 * Binds one discovery item to a square thumbnail and a title, and forwards taps to the shared
 * multi-card action helper. The constructor makes the whole item view its own click listener and
 * looks up the views once. onBindData then stores the item, position, helper and card, and onClick
 * reads these back to report the tap before handing the card to the helper.
 */
package com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.viewHolder;

import com.bun.miitmdid.R;
import android.view.View;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.DiscoveryCollectionUtils;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.Bean.DiscoveryCardItemData;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.action.DiscoveryOneThemeMultiCardActionHelper;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview.widgets.DiscoveryCommonTitle;

public class DiscoveryDtype145ChildViewHolder extends DiscoveryBaseCardViewHolder implements View.OnClickListener {

    private DiscoveryCommonTitle faXianCommonTitle;
    private Card mCard;
    public DiscoveryOneThemeMultiCardActionHelper mHelper;
    private YdRatioImageView imageView;
    /**
     * A ratio of 1.0 makes the image view square, matching the 500 by 500 size requested on every
     * bind.
     */
    private static final float IMAGE_LENGTH_WIDTH_RATIO = 1.0f;

    public DiscoveryDtype145ChildViewHolder(View view) {
        super(view);
        view.setOnClickListener(this);
        init();
    }

    private void init() {
        faXianCommonTitle = findView(R.id.discovery_huati_five_faxian_title);
        imageView = findView(R.id.discover_subitem_image_type_type_lR);
        imageView.setLengthWidthRatio(IMAGE_LENGTH_WIDTH_RATIO);
    }

    public void onBindData(DiscoveryCardItemData itemData, int position, DiscoveryOneThemeMultiCardActionHelper actionHelper) {
        // A null item returns before any field is set, so the holder keeps the content, and the
        // click target, of its previous bind.
        if (itemData == null) {
            return;
        }
        this.itemData = itemData;
        this.mHelper = actionHelper;
        this.position = position;
        this.mCard = itemData.data;
        // A null card shows an empty title, and the null card is still passed to the helper on
        // click.
        String title = mCard != null ? mCard.title : "";
        faXianCommonTitle.setTitle(title);
        // Only a ContentCard with at least one URL shows an image, and only its first URL is used;
        // every other case still calls the loader, with a null URL.
        if (mCard instanceof ContentCard) {
            ContentCard contentCard = (ContentCard) mCard;
            if (contentCard.imageUrls != null && !contentCard.imageUrls.isEmpty()) {
                DiscoveryCollectionUtils.showCustomizedImageUrl(imageView, contentCard.imageUrls.get(0), 500, 500);
            } else {
                DiscoveryCollectionUtils.showCustomizedImageUrl(imageView, null, 500, 500);

            }
        } else {
            DiscoveryCollectionUtils.showCustomizedImageUrl(imageView, null, 500, 500);
        }
    }

    @Override
    public void onClick(View v) {
        // Before the first bind the helper is null, so taps are ignored; the click is reported
        // before it is handled.
        if (mHelper != null) {
            mHelper.reportClickViewHolder(mCard, position);
            mHelper.onClickViewHolder(mCard);
        }
    }
}
