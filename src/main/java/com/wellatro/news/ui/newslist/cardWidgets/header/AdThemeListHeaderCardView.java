/*
 * Shows an optional advertising image as a list header card. The base class's setItemData runs
 * initWidgets and then showItemData, so the image view is looked up once before any binding.
 * showItemData turns a relative image path into an absolute URL, and it hides the image when the
 * card has none.
 */
package com.wellatro.news.ui.newslist.cardWidgets.header;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.wellatro.news.image.YdNetworkImageView;

public class AdThemeListHeaderCardView extends BaseHeaderView {
    private YdNetworkImageView mAdHeaderImage;

    /**
     * Set on the first initWidgets call, so later binds skip the view lookup.
     */
    public boolean mbViewInited;

    public AdThemeListHeaderCardView(Context context) {
        this(context, null);
    }

    public AdThemeListHeaderCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdThemeListHeaderCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getLayoutResId() {
        return 2131558736;
    }

    @Override
    public void adjustCardViewPadding() {

    }

    @Override
    public void initWidgets() {
        if (mbViewInited)
            return;
        mbViewInited = true;
        mAdHeaderImage = (YdNetworkImageView) findViewById(2131361864);
    }

    // load data
    @Override
    public void showItemData() {
        if (mCardData == null || mCardData.mDisplayInfo == null)
            return;
        if (TextUtils.isEmpty(mCardData.mDisplayInfo.adImage)) {
            mAdHeaderImage.setVisibility(GONE);
        } else {
            // The rewritten path is stored back into the card, so "a.png" becomes the static host
            // prefix plus "a.png" only once. Later binds see the "http" prefix and leave it alone,
            // and "https" values also pass unchanged.
            if (!mCardData.mDisplayInfo.adImage.startsWith("http")) {
                mCardData.mDisplayInfo.adImage = "http://static.example/c/" + mCardData.mDisplayInfo.adImage;
            }
            mAdHeaderImage.setVisibility(VISIBLE);
            mAdHeaderImage.setDefaultImageResId(2131231583);
            mAdHeaderImage.setImageUrl(mCardData.mDisplayInfo.adImage, 0, true);
        }
    }

    /**
     * Overrides the base click handler with an empty body, so clicking this header triggers no
     * action.
     */
    @Override
    public void onClick(View v) {

    }

}
