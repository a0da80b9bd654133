/*
 * A card view, not a view holder, that shows two equal cover images taken from mCard and inflates
 * card_news_2_equal_big_images through getLayoutResId. initWidgets runs the base setup first, then
 * picks up both image views and shows them only when the focus switch is on and mCard has at least
 * two cover images, hiding both otherwise. Clicks on the card go to the base class handler.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import com.bytedance.sdk.openadsdk.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;

import java.util.List;

import unnamed.FocusCardSwitch;

public class News2EqualSizeImageCardView extends NewsBaseCardView implements FeedUiController.ISupportPaddingAdjustment {
    private static final String TAG = News2EqualSizeImageCardView.class.getSimpleName();
    private YdNetworkImageView leftImg;
    private YdNetworkImageView rightImg;

    public News2EqualSizeImageCardView(Context context) {
        this(context, null);
    }

    public News2EqualSizeImageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public News2EqualSizeImageCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Makes the whole card its own click target; the context argument is not read.
        setOnClickListener(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_news_2_equal_big_images;
    }

    @Override
    public void initWidgets() {
        super.initWidgets();
        this.leftImg = (YdNetworkImageView) findViewById(R.id.news_big_image_left);
        this.rightImg = (YdNetworkImageView) findViewById(R.id.news_big_image_middle);
        // Dereferences mCard, so mCard must already be set when initWidgets runs.
        List<String> coverImages = mCard.coverImages;
        // For example, three covers with the switch on show the first two and ignore the third;
        // one cover or the switch off hides both images.
        if (coverImages == null || coverImages.size() < 2 || !FocusCardSwitch.isOn()) {
            leftImg.setVisibility(GONE);
            rightImg.setVisibility(GONE);
        } else {
            leftImg.setVisibility(VISIBLE);
            initImage(leftImg, mCard.coverImages.get(0), 8, false);
            rightImg.setVisibility(VISIBLE);
            initImage(rightImg, mCard.coverImages.get(1), 8, false);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void adjustCardViewPadding() {

    }
}
