/*
 * Adds one large image below the content of the base template card. initViews sets the image
 * height to half the width left after the list padding. bindData first runs the base binding, then
 * shows and loads the card's image, or hides the view when there is none.
 */
package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

public class AdCardTemplate2x extends AdCardBasedTemplate {
    public AdCardTemplate2x(Context context) {
        super(context);
    }

    public AdCardTemplate2x(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdCardTemplate2x(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    YdNetworkImageView largeImage;

    @Override
    protected void initViews() {
        if (viewsInitialized) {
            return;
        }

        super.initViews();

        largeImage = (YdNetworkImageView) findViewById(R.id.large_image);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) largeImage.getLayoutParams();
        largeImage.measure(lp.width, lp.height);
        float offsetLeft = getResources().getDimension(R.dimen.news_list_padding_left);
        float offsetRight = getResources().getDimension(R.dimen.news_list_padding_left);
        // The height is half of the screen width minus twice news_list_padding_left; a 1080 px
        // screen with 36 px padding gives 504 px.
        lp.height = (int) ((HipuApplication.getInstance().screenWidth - offsetLeft - offsetRight) * 500.0f / 1000.0f);
        largeImage.setLayoutParams(lp);
    }


    @Override
    protected void bindData() {
        // The base fields are bound first, then the image.
        super.bindData();
        // Empty image hides the view; a later bind with an image shows it again.
        if (TextUtils.isEmpty(card.getImage())) {
            largeImage.setVisibility(View.GONE);
        } else {
            largeImage.setVisibility(View.VISIBLE);
            loadImage(largeImage, card.getImage(), 0);
        }
    }
}
