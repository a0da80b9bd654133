/*
 * Abstract base for discovery child rows that show one theme card, whose displayed content is the
 * first entry of its content list. onBindData stores the item, position and helper, casts the
 * item's data to a discovery item card, and then calls the subclass hook, so _onBindData can rely
 * on those fields. The shared helpers take the title, image and play-icon state from that first
 * child. A tap reports the click and then passes the card and position to the helper.
 */
package com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.viewHolder;

import android.view.View;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.DiscoveryCollectionUtils;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.Bean.DiscoveryCardItemData;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.action.DiscoveryOneThemeOneCardActionHelper;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview.widgets.DiscoveryCommonTitle;
import com.wellatro.news.ui.newslist.data.DiscoveryCard;

import unnamed.StringUtil;

public abstract class DiscoveryOneThemeOneCardChildViewHolder extends DiscoveryBaseCardViewHolder implements View.OnClickListener {
    public DiscoveryCard.DiscoveryItemCard mCard;
    public DiscoveryOneThemeOneCardActionHelper mHelper;

    public DiscoveryOneThemeOneCardChildViewHolder(View view) {
        super(view);
        view.setOnClickListener(this);
    }

    /**
     * @return the first card of mCard's content list, or null
     */
    public Card getContentListFirstChild() {
        if (mCard == null) {
            return null;
        }
        // Returns null when there is no content list or the list is empty, so every caller must
        // null-check the result.
        return mCard.contentList != null && !mCard.contentList.isEmpty() ? mCard.contentList.get(0) : null;
    }

    public void onBindData(DiscoveryCardItemData itemData, int position, DiscoveryOneThemeOneCardActionHelper actionHelper) {
        if (itemData == null) {
            return;
        }
        this.itemData = itemData;
        this.mHelper = actionHelper;
        this.position = position;
        // The cast throws ClassCastException if the item carries any other card type; a null data
        // value stays null.
        this.mCard = (DiscoveryCard.DiscoveryItemCard) itemData.data;
        _onBindData();
    }

    /**
     * Called only from onBindData, after mCard, mHelper and position have been set.
     */
    public abstract void _onBindData();

    @Override
    public void onClick(View v) {
        if (mHelper != null) {
            mHelper.reportClickViewHolder(mCard, position);
            mHelper.onClick(mCard, position);
        }
    }

    ///////////////////////////工具类 -- 可能会在多个子ViewHolder调用////////////////////////////////////////////////////

    /**
     * 按指定宽高显示第一个子卡片的图片，没有则显示contentCover
     */
    public void showCommonCustomPic(YdNetworkImageView imageview, int width, int height) {
        if (imageview == null || mCard == null) {
            return;
        }

        Card card = getContentListFirstChild();

        // The image falls back in this order: the first child's first image URL, then the card's
        // contentCover, then null when the cover is empty.
        if (card instanceof ContentCard && ((ContentCard) card).imageUrls != null && !((ContentCard) card).imageUrls.isEmpty()) {
            DiscoveryCollectionUtils.showCustomizedImageUrl(imageview, ((ContentCard) card).imageUrls.get(0), width, height);
        } else if (StringUtil.isEmpty(mCard.contentCover)) {
            DiscoveryCollectionUtils.showCustomizedImageUrl(imageview, null, width, height);
        } else {
            DiscoveryCollectionUtils.showCustomizedImageUrl(imageview, mCard.contentCover, width, height);
        }
    }

    public void showCommonTitle(DiscoveryCommonTitle discoveryCommonTitle) {
        if (discoveryCommonTitle == null || mCard == null) {
            return;
        }

        Card card = getContentListFirstChild();
        // The title comes from the first child, not from mCard itself; a card with no child shows
        // an empty title.
        String title = card != null ? card.title : "";
        discoveryCommonTitle.setTitle(title);
    }

    /**
     * 对"video"、"video_live"类型的显示播放图标
     */
    public void showVideoButton(View videoButton) {
        if (mCard == null || videoButton == null) {
            return;
        }

        Card card = getContentListFirstChild();
        if (card != null && ("video_live".equals(card.cType) || "video".equals(card.cType))) {
            videoButton.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so the layout stays the same
            // for video and non-video cards.
            videoButton.setVisibility(View.INVISIBLE);
        }
    }
}
