/*
 * Child view holder for a card bound directly from a DiscoveryCardItemData, rather than through
 * the one-theme parent class. It sizes its root and image ratio once in init. onBindData then
 * stores the item, position and action helper, sets the title and loads the first image url of a
 * ContentCard. The whole item view is its own click listener, and a tap reports and forwards the
 * stored card through the helper saved by the last bind.
 */
package com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.viewHolder;

import android.view.View;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.DiscoveryCollectionUtils;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.Bean.DiscoveryCardItemData;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.action.DiscoveryOneThemeMultiCardActionHelper;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview.widgets.DiscoveryCommonTitle;

/**
 * 几卡一主题 viewHolder
 * 固定比例 只有contentList
 */
public class DiscoveryDtype144ChildViewHolder extends DiscoveryBaseCardViewHolder implements View.OnClickListener {
    private static final float VIEW_WINDOWN_WIDTH_RATIO = 0.361f;
    private static final int IMAGE_WIDTH = (int) (SCREEN_WIDTH * VIEW_WINDOWN_WIDTH_RATIO);
    private static final float IMAGE_LENGTH_WIDTH_RATIO = 1.13f;
    private YdRatioImageView imageView;
    /**
     * On a 1080 px screen: width 389, and height 389 * 1.13 = 439.57, truncated to 439.
     */
    private static final int IMAGE_HEIGHT = (int) (IMAGE_WIDTH * IMAGE_LENGTH_WIDTH_RATIO);
    private DiscoveryCommonTitle faXianCommonTitle;
    private Card mCard;
    public DiscoveryOneThemeMultiCardActionHelper mHelper;

    public DiscoveryDtype144ChildViewHolder(View itemView) {
        super(itemView);
        // Registered once in the constructor. The listener reads the fields set by the latest
        // bind, so rebinding needs no new listener.
        itemView.setOnClickListener(this);
        init();
    }


    private void init() {
        faXianCommonTitle = (DiscoveryCommonTitle) findView(2131362855);
        imageView = (YdRatioImageView) findView(2131363962);
        setDesiredWidth(IMAGE_WIDTH);
        imageView.setLengthWidthRatio(IMAGE_LENGTH_WIDTH_RATIO);
    }

    public void onBindData(DiscoveryCardItemData itemData, int position,
                           DiscoveryOneThemeMultiCardActionHelper helper) {
        // A null itemData returns before any field changes, so the holder keeps showing and
        // reporting the previous item.
        if (itemData == null) {
            return;
        }
        this.itemData = itemData;
        this.mHelper = helper;
        this.position = position;
        this.mCard = itemData.data;

        //title
        String title = mCard != null ? mCard.title : "";
        // A null card gives an empty title, which DiscoveryCommonTitle keeps invisible but still
        // taking space.
        faXianCommonTitle.setTitle(title);
        //image
        if (mCard instanceof ContentCard) {
            // Only the first url is used; a null or empty list, or a card that is not a
            // ContentCard, loads a null url at the same size.
            if (((ContentCard) mCard).imageUrls != null && !((ContentCard) mCard).imageUrls.isEmpty()) {
                DiscoveryCollectionUtils.showCustomizedImageUrl(imageView, ((ContentCard) mCard).imageUrls.get(0), IMAGE_WIDTH, IMAGE_HEIGHT);
            } else {
                DiscoveryCollectionUtils.showCustomizedImageUrl(imageView, null, IMAGE_WIDTH, IMAGE_HEIGHT);
            }
        } else {
            DiscoveryCollectionUtils.showCustomizedImageUrl(imageView, null, IMAGE_WIDTH, IMAGE_HEIGHT);
        }
    }

    /**
     * 点击后上报，并交给 helper 处理
     */
    @Override
    public void onClick(View view) {
        // Before the first bind mHelper is null and taps do nothing; reporting the click runs
        // before the helper handles it.
        if (mHelper != null) {
            mHelper.reportClickViewHolder(mCard, position);
            mHelper.onClickViewHolder(mCard);
        }
    }
}
