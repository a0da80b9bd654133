/*
 * Shows a hot-tracking card as a single image with a bottom panel, and uses itself as that panel's
 * factory. Taps on the item and the panel's card action both go through _onClick. _onClick marks
 * the title read, reports action 2502 and opens the document by its id. Each bind in showItemData
 * sets the image fields, binds the view, reports action 2501 and creates the shared
 * CommonNewsCardViewHelper on the first bind. The panel's dislike handler uses that helper, so it
 * relies on showItemData having run first.
 */
package com.wellatro.news.ui.newslist.cardWidgets.hottracking;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.IBottomPanelAction;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.IBottomPanelFactory;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.IBottomPanelView;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.SingleImageWithDynamicBottomPanelViewNew;
import com.wellatro.news.ui.newslist.data.HotTrackingBigPicCard;
import com.wellatro.news.ui.newslist.data.HotTrackingCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.CommonNewsCardViewHelper;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;

import unnamed.DislikeReason;
import unnamed.DocJumper;
import unnamed.ReportEvent;

public class HotTrackingSmallImageViewHolder extends NewsBaseViewHolder<HotTrackingBigPicCard, CommonNewsCardViewHelper<HotTrackingBigPicCard>> implements IBottomPanelFactory<HotTrackingCard> {

    private SingleImageWithDynamicBottomPanelViewNew singleImageWithDynamicBottomPanelView;

    private CommonNewsCardViewHelper cardViewHelper;

    public HotTrackingSmallImageViewHolder(ViewGroup parent) {
        super(parent, 2131558838, null);
        singleImageWithDynamicBottomPanelView = (SingleImageWithDynamicBottomPanelViewNew) findViewById(2131365369);
        // Registers this holder as the panel factory, so panels built through createBottomPanel
        // act on this holder's current card.
        singleImageWithDynamicBottomPanelView.setBottomPanelFactory(provideBottomPanelFactory());
    }

    private void _onClick() {
        singleImageWithDynamicBottomPanelView.getTitleView().changeReadState(true);
        report(2502);
        new DocJumper(getContext(), 6)
                .withDefaults().withDocId(card.getDocInfo().docid).open(getContext());
    }

    /**
     * Every event carries the same fixed position, card type, page name and channel; only the
     * action and the current card's document id vary.
     */
    private void report(int action){
        new ReportEvent.Builder(action)
                .setPosition(17)
                .setCardType(143)
                .setDocId(this.card.getDocInfo().docid)
                .setPageName("video_hot_tracking_normal")
                .setChannel("hot_tracking")
                .report();
    }

    @Override
    public void onClick(View v) {
        _onClick();
    }

    @Override
    public void onAttach() {

    }

    @Override
    public void showItemData() {
        // Keeps the card's own image as the cover when no cover is set, because the next line
        // overwrites image with the document's image; for example, an empty coverImage and an
        // image of "a.jpg" leave coverImage as "a.jpg".
        if (TextUtils.isEmpty(card.coverImage) && !TextUtils.isEmpty(card.image)) {
            card.coverImage = card.image;
        }
        card.image = card.getDocInfo().image;
        singleImageWithDynamicBottomPanelView.onBindData(card, card.getDocInfo().image, actionHelper, actionHelper);
        singleImageWithDynamicBottomPanelView.hideCornerImageTag();
        // Created once per holder from the adapter and refresh data of the first bind; later binds
        // reuse it.
        if (cardViewHelper == null) {
            cardViewHelper = new CommonNewsCardViewHelper((INewsAdapter) relatedData.adapter, getContext(), relatedData.refreshData);
        }
        report(2501);
    }

    @Override
    public IBottomPanelView<HotTrackingCard> createBottomPanel(Context context, HotTrackingCard data) {
        HotTrackingBottomPanel bottomPanel = new HotTrackingBottomPanel(context);
        bottomPanel.setBottomPanelAction(new IBottomPanelAction() {
            @Override
            public void onClickBadFeedback(DislikeReason reason) {
                cardViewHelper.dislikeDoc(card.getDocInfo(), reason);
                cardViewHelper.reportDislikeDoc(card.getDocInfo());
            }

            @Override
            public void onClickCard() {
                _onClick();
            }
        });
        return bottomPanel;
    }

    private IBottomPanelFactory provideBottomPanelFactory() {
        return this;
    }
}
