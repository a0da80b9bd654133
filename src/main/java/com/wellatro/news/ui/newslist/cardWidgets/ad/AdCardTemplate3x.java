/*
 * Text card with a row of three images. All three share one height, computed once at init from the
 * screen width minus the padding. On each bind, every non-empty URL in imageUrls is loaded into
 * the image view at the same index.
 */
package com.wellatro.news.ui.newslist.cardWidgets.ad;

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

    YdNetworkImageView[] imageViews;

    public AdCardTemplate3x(Context context) {
        super(context);
    }

    public AdCardTemplate3x(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdCardTemplate3x(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The view's params must be LinearLayout params; only the height is changed.
     */
    private void setViewHeight(View view, int height) {
        LinearLayout.LayoutParams lps = (LinearLayout.LayoutParams) view.getLayoutParams();
        lps.height = height;
        view.setLayoutParams(lps);
    }

    @Override
    protected void initViews() {
        if (initialized == false) {
            super.initViews();
            imageViews = new YdNetworkImageView[3];
            imageViews[0] = (YdNetworkImageView) findViewById(R.id.image1);
            imageViews[1] = (YdNetworkImageView) findViewById(R.id.image2);
            imageViews[2] = (YdNetworkImageView) findViewById(R.id.image3);

            // The parent of the first image is measured with its layout param values; the three
            // image views are assumed to share this parent.
            View parentView = (View) imageViews[0].getParent();
            ViewGroup.LayoutParams parentLps = parentView.getLayoutParams();
            int specWidth = parentLps.width;
            int specHeight = parentLps.height;
            parentView.measure(specWidth, specHeight);
            // 图片高度按可用宽度的 219:909 计算
            float lPadding = this.getResources().getDimension(R.dimen.card_horz_padding);
            float rPadding = this.getResources().getDimension(R.dimen.card_horz_padding_right);
            float imagePadding = getResources().getDimension(R.dimen.news_item_hr_small_img_pad);
            // For example, a 1080 px screen with 24 px padding on each side and a 9 px gap gives
            // 1014 px of width, and 1014 times 219 over 909 truncates to 244 px.
            int imageHeight = (int) ((HipuApplication.getInstance().screenWidth - lPadding - rPadding - 2 * imagePadding) * 219 / 909.0f);

            for (YdNetworkImageView imageView : imageViews)
                setViewHeight(imageView, imageHeight);
        }
    }

    @Override
    protected void bindData() {
        super.bindData();
        if (adData.imageUrls != null) {
            // The URL index picks the image view, so the first URL goes to image1, the second to
            // image2, and so on.
            for (int i = 0; i < adData.imageUrls.length; ++i) {
                String imageUrl = adData.imageUrls[i];
                // An empty URL is skipped without calling loadImage, so the view at that index is
                // not changed in this bind.
                if (!TextUtils.isEmpty(imageUrl)) {
                    loadImage(imageViews[i], imageUrl, 0);
                }
            }
        }
    }

}
