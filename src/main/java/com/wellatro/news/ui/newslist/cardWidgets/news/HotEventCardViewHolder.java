/*
 * Binds a HotEventCard to a single-image card layout and serves as the factory that builds that
 * card's bottom panel. Construction inflates the layout, registers this holder as the panel
 * factory and routes clicks on both the item and the label text to onClick. showItemData fills the
 * image view, sets or clears a corner tag and reports an impression event. onClick either opens
 * NewsActivity for a special jump doc id or falls back to base click handling, then reports a
 * click event; both events read card, so a card must be bound first.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import com.bytedance.sdk.openadsdk.R;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.HotEventBottomPanelNew;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.IBottomPanelFactory;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.IBottomPanelView;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.SingleImageWithDynamicBottomPanelViewNew;
import com.wellatro.news.ui.newslist.data.HotEventCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.CommonNewsCardViewHelper;
import com.wellatro.news.ui.newsmain.NewsActivity;

import unnamed.NetworkUtil;
import unnamed.ReportEvent;

public class HotEventCardViewHolder extends NewsBaseViewHolder<HotEventCard, CommonNewsCardViewHelper<HotEventCard>>
        implements IBottomPanelFactory<HotEventCard> {
    /**
     * The combined image-and-bottom-panel view found in init; every bind and every corner-tag
     * change goes through it.
     */
    private SingleImageWithDynamicBottomPanelViewNew singleImageWithDynamicBottomPanelView;

    public HotEventCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_news_hot_spot, new CommonNewsCardViewHelper<HotEventCard>());
        init();
    }

    private void init() {
        singleImageWithDynamicBottomPanelView = (SingleImageWithDynamicBottomPanelViewNew) findViewById(R.id.single_image_news);
        // Registers this holder as the panel factory, so the bottom panel this view builds comes
        // from createBottomPanel below.
        singleImageWithDynamicBottomPanelView.setBottomPanelFactory(provideBottomPanelFactory());
        itemView.setOnClickListener(this);
        // Both the item and the label land in onClick, but only a click on itemView can take the
        // special-jump branch; a label click always goes to super.onClick.
        singleImageWithDynamicBottomPanelView.getLabelTextView().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // For example, with specialJumpDocid "abc" and v being itemView, NewsActivity starts with
        // extra "docid" set to "abc" and the base click handling is skipped.
        if (v == itemView && !TextUtils.isEmpty(card.specialJumpDocid)) {
            Intent intent = new Intent(v.getContext(), NewsActivity.class);
            intent.putExtra("docid", card.specialJumpDocid);
            v.getContext().startActivity(intent);
        } else {
            super.onClick(v);
        }

        // Sits after the if/else, so a click is reported once whichever branch ran.
        new ReportEvent.Builder(2502)
                .setStyle(17)
                .setCategory(1057)
                .setDocId(card.id)
                .report();
    }

    @Override
    public void showItemData() {
        super.showItemData();
        // The fallback is written into the card itself, so later binds of the same card already
        // see coverImage filled.
        if (TextUtils.isEmpty(card.coverImage) && !TextUtils.isEmpty(card.image)) {
            card.coverImage = card.image;
        }

        singleImageWithDynamicBottomPanelView.onBindData(card, card.coverImage, actionHelper, actionHelper);

        // The tag shows only when the network type reads 0 and there are at least three image
        // urls; two urls, a null list or any other network type hide it, which also clears a tag
        // left on a recycled view.
        if (unnamed.NetworkUtils.getActiveNetworkType() == 0) {
            if (card.imageUrls != null && card.imageUrls.size() >= 3) {
                singleImageWithDynamicBottomPanelView.showCornerImageTag();
            } else {
                singleImageWithDynamicBottomPanelView.hideCornerImageTag();
            }
        } else {
            singleImageWithDynamicBottomPanelView.hideCornerImageTag();
        }

        // Runs on every bind, so rebinding the same card reports again.
        new ReportEvent.Builder(2501)
                .setStyle(17)
                .setCategory(1057)
                .setDocId(card.id)
                .report();
    }

    @Override
    public IBottomPanelView<HotEventCard> createBottomPanel(Context context, HotEventCard card) {
        return new HotEventBottomPanelNew(context);
    }

    public IBottomPanelFactory<HotEventCard> provideBottomPanelFactory() {
        return this;
    }
}
