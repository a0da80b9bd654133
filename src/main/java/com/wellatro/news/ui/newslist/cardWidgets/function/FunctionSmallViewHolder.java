/*
 * Holder version of the small function card. The constructor passes the small-function layout to
 * the base class, _initWidgets finds the caption and fixes the image size from a dimension
 * resource, and _showItemData fills the caption and image from mCardData on every bind.
 */
package com.wellatro.news.ui.newslist.cardWidgets.function;

import com.bun.miitmdid.R;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.image.YdNetworkImageView;

public class FunctionSmallViewHolder extends FunctionBaseViewHolder {

    private TextView tvInstructions;

    public FunctionSmallViewHolder(ViewGroup parent) {
        super(parent, R.layout.newslist_card_function_small);
    }

    @Override
    public void _initWidgets() {
        tvInstructions = (TextView) findViewById(R.id.tvInstructions);
        adjustSingleRightPictureSize(ivImage);
    }

    @Override
    public void _showItemData() {
        if (TextUtils.isEmpty(mCardData.actionName)) {
            // The caption is hidden while actionName is empty and shown again on rebind otherwise.
            tvInstructions.setVisibility(View.GONE);
        } else {
            tvInstructions.setVisibility(View.VISIBLE);
            tvInstructions.setText(mCardData.actionName);
        }

        ivImage.setVisibility(View.VISIBLE);
        if (mCardData.image.startsWith("http:")) {
            ivImage.setImageUrl(mCardData.image, 1, true);
        } else {
            ivImage.setImageUrl(mCardData.image, 1, false);
        }
    }

    public void adjustSingleRightPictureSize(YdNetworkImageView imageView) {
        if (imageView != null) {
            // getDimension returns pixels as a float, and the cast drops the fraction.
            int width = (int) getResources().getDimension(R.dimen.news_single_right_picture_width);
            // The height is 0.67 of the width, truncated to an int. For example, a width of 100 px
            // gives a height of 67 px.
            int height = (int) (width * 0.67F);

            // As in the card view, the image's parent must be a LinearLayout for this cast to
            // succeed.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            params.width = width;
            params.height = height;
            imageView.setLayoutParams(params);
        }
    }
}
