/*
 * Holder for the talk-style function card. It leaves title coloring, widget setup and item binding
 * empty, and its only work is showImage, which shows or hides ivImage depending on
 * mCardData.image.
 */
package com.wellatro.news.ui.newslist.cardWidgets.function;

import com.bun.miitmdid.R;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class FunctionTalkViewHolder extends FunctionBaseViewHolder {
    public FunctionTalkViewHolder(ViewGroup parent) {
        super(parent, R.layout.newslist_card_function_talk);
    }

    /**
     * The empty override means the title color is not changed by read state for this card.
     */
    @Override
    public void setTitleColor(TextView textView, boolean isRead) {}

    @Override
    public void _initWidgets() {}

    @Override
    public void _showItemData() {}

    @Override
    public void showImage() {
        // A null or empty image collapses the view with GONE. Otherwise it loads with mode 0,
        // where the small holder uses mode 1.
        if (! TextUtils.isEmpty(mCardData.image)) {
            ivImage.setVisibility(View.VISIBLE);
            if (mCardData.image.startsWith("http:")) {
                ivImage.setImageUrl(mCardData.image, 0, true);
            } else {
                ivImage.setImageUrl(mCardData.image, 0, false);
            }
        } else {
            ivImage.setVisibility(View.GONE);
        }
    }

}
