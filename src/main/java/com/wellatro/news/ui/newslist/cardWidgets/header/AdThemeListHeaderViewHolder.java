/*
 * Recycler view holder counterpart of the ad header card view. The image view is looked up once in
 * the constructor. Each bind through the base holder rewrites a relative image path into an
 * absolute URL and shows the image, or hides it when the card has none.
 */
package com.wellatro.news.ui.newslist.cardWidgets.header;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.image.YdNetworkImageView;

public class AdThemeListHeaderViewHolder extends BaseHeaderViewHolder {
    private YdNetworkImageView mAdHeaderImage;

    public AdThemeListHeaderViewHolder(ViewGroup parent) {
        super(parent, 2131558736);
        mAdHeaderImage = (YdNetworkImageView) findViewById(2131361864);

    }


    // load data
    @Override
    public void showItemData() {
        if (mCardData == null || mCardData.mDisplayInfo == null)
            return;
        if (TextUtils.isEmpty(mCardData.mDisplayInfo.adImage)) {
            mAdHeaderImage.setVisibility(View.GONE);
        } else {
            if (!mCardData.mDisplayInfo.adImage.startsWith("http")) {
                mCardData.mDisplayInfo.adImage = "http://static.example/c/" + mCardData.mDisplayInfo.adImage;
            }
            mAdHeaderImage.setVisibility(View.VISIBLE);
            mAdHeaderImage.setDefaultImageResId(2131231583);
            mAdHeaderImage.setImageUrl(mCardData.mDisplayInfo.adImage, 0, true);
        }
    }

    /**
     * Replaces the base handler, so clicks on the item view do nothing.
     */
    @Override
    public void onClick(View v) {

    }

}
