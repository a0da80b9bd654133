/*
 * A custom LinearLayout that shows a banner card's header background image and forwards taps on
 * its click target to a RecommendPresenter. Each constructor inflates the content and wires the
 * click target. setPresenter must be called before setItemData or a click, since both use
 * mPresenter. setItemData accepts only a WeMediaBannerCard, binds it to the presenter and loads
 * the image, and getDisplayesImages then reports that same image url.
 */
package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bun.miitmdid.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.cardWidgets.CardViewReportUtils;
import com.wellatro.news.ui.yidianhao.feed.data.WeMediaBannerCard;

import java.util.ArrayList;
import java.util.List;

import unnamed.RecommendPresenter;
import unnamed.RecommendView;

public class WeMediaBannerCardView extends LinearLayout implements RecommendView, CardViewReportUtils.IReportCoverImage, View.OnClickListener, FeedUiController.ISupportPaddingAdjustment {
    /**
     * Set by setItemData; getDisplayesImages reads it, so a card must be bound first.
     */
    public WeMediaBannerCard mCard;
    private YdRatioImageView mImage;
    private RecommendPresenter mPresenter;

    public WeMediaBannerCardView(Context context) {
        super(context);
        initWidgets();
    }

    public WeMediaBannerCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initWidgets();
    }

    public WeMediaBannerCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidgets();
    }

    private void initWidgets() {
        // Content is inflated into this view first, because the findViewById calls below depend on
        // it.
        FeedUiController.getInstance().inflateLayout(this);
        findViewById(2131364087).setOnClickListener(this);
        mImage = findViewById(R.id.image);
    }

    @Override
    public void adjustCardViewPadding() {
    }

    @Override
    public List<String> getDisplayesImages() {
        // Returns a one-element list holding the header image url, which may be empty or null.
        List<String> list = new ArrayList<>();
        list.add(mCard.mDisplayInfo.headerBgImage);
        return list;
    }

    @Override
    public int getLayoutResId() {
        return 2131560290;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131364087:
                mPresenter.onBannerClick();
                break;
        }

    }

    @Override
    public boolean isAlive() {
        return true;
    }

    @Override
    public void updateThumbUI() {

    }

    public void setItemData(Card data, int position, boolean channelInfoCardExpStatus) {
        // Any other card type is ignored, and the view's state stays as it was.
        if (!(data instanceof WeMediaBannerCard)) {
            return;
        }
        mPresenter.bindCard(data);

        mCard = (WeMediaBannerCard) data;
        mPresenter.bindCard(mCard);
        // An empty url skips the load, so the image view keeps what it showed before.
        if(!TextUtils.isEmpty(mCard.mDisplayInfo.headerBgImage)) {
            mImage.setImageUrl(mCard.mDisplayInfo.headerBgImage, 0, false);
        }
    }

    @Override
    public void setPresenter(RecommendPresenter presenter) {
        this.mPresenter = presenter;
    }

}
