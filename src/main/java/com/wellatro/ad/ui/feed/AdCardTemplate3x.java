/*
 * Adds a row of three images below the base template card. initViews finds the three image views
 * and gives each the same height. That height is derived from the screen width minus the side
 * paddings and two margins between images. bindData runs the base binding, then loads up to three
 * of the card's image URLs into the views in order.
 */
package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

public class AdCardTemplate3x extends AdCardBasedTemplate {
    public AdCardTemplate3x(Context context) {
        super(context);
    }

    public AdCardTemplate3x(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdCardTemplate3x(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    YdNetworkImageView[] imageViews;

    @Override
    protected void initViews() {
        if (viewsInitialized) {
            return;
        }

        super.initViews();

        imageViews = new YdNetworkImageView[3];
        imageViews[0] = (YdNetworkImageView) findViewById(R.id.news_img1);
        imageViews[1] = (YdNetworkImageView) findViewById(R.id.news_img2);
        imageViews[2] = (YdNetworkImageView) findViewById(R.id.news_img3);


        // The images' shared parent is measured from its own layout params before the heights are
        // set.
        View imgContiner = (View) imageViews[0].getParent();
        ViewGroup.LayoutParams layoutParams = imgContiner.getLayoutParams();
        imgContiner.measure(layoutParams.width, layoutParams.height);
        float offsetLeft = getResources().getDimension(R.dimen.news_list_padding_left);
        float offsetRight = getResources().getDimension(R.dimen.news_list_padding_right);
        float margin = getResources().getDimension(R.dimen.multiple_img_margin);
        // The available width is scaled by 219/909. For 1080 px with 36 px paddings and 12 px
        // margins, (1080 - 72 - 24) * 219 / 909 = 237 px.
        int height = (int) ((HipuApplication.getInstance().screenWidth - offsetLeft - offsetRight - margin * 2.0f) * 219.0f / 909.0f);
        for (YdNetworkImageView iv : imageViews) {
            setViewHeight(iv, height);
        }
    }

    private void setViewHeight(View view, int height) {
        // The cast holds only when each image sits in a LinearLayout; only the height changes.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
        lp.height = height;
        view.setLayoutParams(lp);
    }

    @Override
    protected void bindData() {
        super.bindData();
        // URLs beyond the number of imageViews are ignored; empty URLs leave that image untouched.
        if (card.imageUrls != null) {
            for (int i = 0; i < card.imageUrls.length && i < imageViews.length; i++) {
                String imgUrl = card.imageUrls[i];
                if (!TextUtils.isEmpty(imgUrl)) {
                    loadImage(imageViews[i], imgUrl, 0);
                }
            }
        }
    }

}
