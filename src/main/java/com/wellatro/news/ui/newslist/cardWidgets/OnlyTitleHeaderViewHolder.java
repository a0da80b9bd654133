package com.wellatro.news.ui.newslist.cardWidgets;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.media.R;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.OnlyTitleHeaderCard;
import com.wellatro.terra.BaseViewHolder;

import unnamed.FontSizeManager;

public class OnlyTitleHeaderViewHolder extends BaseViewHolder<OnlyTitleHeaderCard> {
    private TextView title;
    private Card mCard;

    public OnlyTitleHeaderViewHolder(ViewGroup root) {
        super(root, 2131558987);
        title = (TextView) findViewById(R.id.title);
    }

    @Override
    public void onBindViewHolder(OnlyTitleHeaderCard data) {
        mCard = data.relatedCard;
        // Binding stops early without a related card or display info, and also for card types
        // other than the three lists. In those cases the title is left empty.
        title.setText("");
        if (mCard == null || mCard.mDisplayInfo == null) return;
        if (!"videolist".equalsIgnoreCase(mCard.cType)
                && !"gallerylist".equalsIgnoreCase(mCard.cType)
                && !"channellist".equalsIgnoreCase(mCard.cType)) {
            return;
        }
        title.setText(mCard.mDisplayInfo.headerTitle);
        title.setTextSize(FontSizeManager.getTitleSize());
    }
}
