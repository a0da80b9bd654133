/*
 * View holder for a theme channel picture gallery card laid out as one image on the left and two
 * on the right. On each bind it sizes the title to the user's font level and shows the summary
 * only when it has text. It shows the three-image layout only when the card has enough image URLs
 * and the focus-card switch is on.
 */
package com.wellatro.news.ui.newslist.themechannel;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.ui.newslist.cardWidgets.picturegallery.PictureGalleryBaseViewHolder;
import com.wellatro.news.ui.newslist.newstructure.card.helper.CommonNewsCardViewHelper;

import unnamed.FocusCardSwitch;

public class ThemeChannelPictureGallery1Left2RightPicturesViewHolder extends PictureGalleryBaseViewHolder {
    public TextView mSummary;
    private final ThemeChannel1Left2RightImagesLayout mThreeImage;
    public ThemeChannelPictureGallery1Left2RightPicturesViewHolder(ViewGroup parent) {
        super(parent, 2131559062, CommonNewsCardViewHelper.createFrom());
        mSummary = findViewById(2131364562);
        mThreeImage = findViewById(2131365739);
    }

    private void setSummaryData() {
        if (TextUtils.isEmpty(card.summary)) {
            mSummary.setVisibility(View.GONE);
        } else {
            mSummary.setVisibility(View.VISIBLE);
            mSummary.setText(card.summary);
        }
    }
    @Override
    public void _showItemData() {
        titleView.setTextSize(ThemeChannelUtil.getListTextSize());
        setSummaryData();
        // The layout needs at least three URLs. A null list, only two URLs, or the switch turned
        // off all hide it; three or more URLs with the switch on show it.
        if (card.imageUrls != null && card.imageUrls.size() >= 3 && FocusCardSwitch.isEnabled()) {
            mThreeImage.setVisibility(View.VISIBLE);
            mThreeImage.setData(card);
        } else {
            mThreeImage.setVisibility(View.GONE);
        }
    }
}
