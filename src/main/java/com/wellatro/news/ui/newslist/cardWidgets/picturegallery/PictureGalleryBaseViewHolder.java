/*
 * Shared base for the gallery view holders. It finds the count label, the title and the bottom
 * panel, and registers itself as the row click listener. In showItemData it binds those views and
 * then calls the subclass hook _showItemData, which runs last and so can override the count
 * label's visibility. FocusCardSwitch gates the count text here, and the subclass image slots
 * check it again.
 */
package com.wellatro.news.ui.newslist.cardWidgets.picturegallery;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.IBottomPanelView;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.CommonNewsCardViewHelper;

import unnamed.FocusCardSwitch;

public abstract class PictureGalleryBaseViewHolder extends NewsBaseViewHolder<PictureGalleryCard, CommonNewsCardViewHelper<PictureGalleryCard>> {
    public TextView pictureNumber;
    public ReadStateTitleView titleView;
    private final IBottomPanelView<PictureGalleryCard> bottomPanelView;

    public PictureGalleryBaseViewHolder(ViewGroup parent, int layoutRes, CommonNewsCardViewHelper<PictureGalleryCard> commonNewsCardViewHelper) {
        super(parent, layoutRes, commonNewsCardViewHelper);
        pictureNumber = (TextView) findViewById(2131364797);
        titleView = (ReadStateTitleView) findViewById(2131364567);
        itemView.setOnClickListener(this);
        bottomPanelView = (IBottomPanelView) findViewById(2131362255);
        // The panel is given a second view from the same layout as its expand-area feedback view,
        // so each subclass layout needs both ids.
        bottomPanelView.setExpandAreaFeedbackView(findViewById(2131363239));
    }

    @Override
    public void onClick(View view) {
        // The title is marked read and the feedback hint is shown on every click, before the id
        // check and whether or not actionHelper is set.
        titleView.changeReadState(true);
        bottomPanelView.showFeedbackHint();
        if (view.getId() == 2131362589) {
            if (actionHelper != null) {
                actionHelper.openDoc(card);
                actionHelper.reportOpenDoc(card);
            }
        } else {
            super.onClick(view);
        }
    }

    @Override
    public void showItemData() {
        super.showItemData();
        titleView.onBindData(card);
        bottomPanelView.onBindData(card, true);
        bottomPanelView.onBindActionHelper(actionHelper, actionHelper);
        if (FocusCardSwitch.isOn() && pictureNumber != null) {
            pictureNumber.setVisibility(View.VISIBLE);
            int count = card.gallery_items.length;
            // The count comes from gallery_items, not imageUrls. Five items format the count
            // string with "5", while one or zero items use the fixed string with no argument.
            if (count > 1) {
                pictureNumber.setText(getResources().getString(2131821771, String.valueOf(count)));
            } else {
                pictureNumber.setText(getResources().getString(2131821769));
            }
        }
        if (!FocusCardSwitch.isOn() && pictureNumber != null) {
            pictureNumber.setVisibility(View.GONE);
        }
        _showItemData();
    }

    public abstract void _showItemData();
}
