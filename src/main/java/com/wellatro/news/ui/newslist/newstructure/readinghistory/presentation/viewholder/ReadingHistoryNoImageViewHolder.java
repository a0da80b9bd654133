/*
 * Reading history row with a title and a bottom panel but no image. Binding runs the base bind
 * first, so clicks use the new card, then syncs the title size with FontSizeManager and fills the
 * panel. The holder also listens for font size changes, so it can resize a title that is already
 * bound.
 */
package com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.media.R;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.IBottomPanelView;

import unnamed.FontSizeManager;

public class ReadingHistoryNoImageViewHolder extends BaseReadingHistoryViewHolder implements
        FontSizeManager.FontSizeListener {

    private final TextView title;
    private final IBottomPanelView<Card> bottomPanelView;

    public ReadingHistoryNoImageViewHolder(ViewGroup parent) {
        super(parent, 2131559973);
        itemView.setOnClickListener(this);
        title = findViewById(R.id.title);
        bottomPanelView = findViewById(2131362255);
        FontSizeManager.register(this);
    }


    private void updateTitleTextSize() {
        float ts = FontSizeManager.getFontSize();
        if (Float.compare(title.getTextSize(), ts) != 0) {
            title.setTextSize(ts);
        }
    }

    @Override
    public void onBindViewHolder(Card item, ReadingHistoryCardActionHelper actionHelper) {
        super.onBindViewHolder(item, actionHelper);
        updateTitleTextSize();
        title.setText(item.title);
        // The Wi-Fi flag is passed as true regardless of the actual network.
        bottomPanelView.onBindData(item, true);
        // No dislike helper is given; the action helper is passed only in the open-doc helper
        // slot.
        bottomPanelView.onBindActionHelper(null, actionHelper);
    }

    @Override
    public void onFontSizeChange() {
        updateTitleTextSize();
    }
}
