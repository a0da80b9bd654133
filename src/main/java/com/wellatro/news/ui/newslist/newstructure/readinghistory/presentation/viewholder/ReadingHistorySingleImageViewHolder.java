/*
 * Reading history row with a title, one image a third of the screen wide, and the reading history
 * bottom panel. The constructor sizes the image once. Each bind stores the card through the base
 * class, syncs the title to FontSizeManager's size, shows or hides the image and fills the panel.
 * The holder registers as a font size listener, so a size change reapplies the title size.
 */
package com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.util.ViewHolderImageUtil;

import unnamed.FontSizeManager;

public class ReadingHistorySingleImageViewHolder extends BaseReadingHistoryViewHolder implements
        FontSizeManager.FontSizeListener {

    private final YdNetworkImageView newsImageView;
    private final TextView titleView;
    private final ReadingHistoryBottomPanel bottomPanel;

    public ReadingHistorySingleImageViewHolder(ViewGroup parent) {
        super(parent, 2131559974);
        itemView.setOnClickListener(this);
        newsImageView = findViewById(2131364549);
        // The width is fixed at construction, so every later bind reuses the same layout params.
        ViewHolderImageUtil.setImageViewWidthToOneThirdScreenWidth(newsImageView, newsImageView.getLayoutParams());
        titleView = findViewById(2131364567);
        bottomPanel = findViewById(2131362255);
        FontSizeManager.register(this);
    }

    private void updateTitleTextSize() {
        float ts = FontSizeManager.getFontSize();
        if (Float.compare(titleView.getTextSize(), ts) != 0) {
            titleView.setTextSize(ts);
        }
    }

    @Override
    public void onBindViewHolder(Card item, ReadingHistoryCardActionHelper actionHelper) {
        super.onBindViewHolder(item, actionHelper);
        updateTitleTextSize();
        titleView.setText(item.title);
        // When ViewHolderImageUtil reports the picture as gone, the image view is hidden with
        // GONE. The else branch must restore VISIBLE for a holder that hid the image on an earlier
        // card.
        if (ViewHolderImageUtil.isPictureGone(item)) {
            newsImageView.setVisibility(View.GONE);
        } else {
            newsImageView.setVisibility(View.VISIBLE);
            // Loads item.image into the view, with the constant 3 passed through to
            // ViewHolderImageUtil unchanged.
            ViewHolderImageUtil.setImageUrl(newsImageView, item, item.image, 3);
        }
        // Unlike the no-image row, no action helper is passed to the panel;
        // ReadingHistoryBottomPanel ignores it in any case.
        bottomPanel.onBindData(item, true);
    }

    @Override
    public void onFontSizeChange() {
        updateTitleTextSize();
    }

}
