/*
 * The RecyclerView holder form of the banner card: it shows the card's header background image and
 * forwards taps on the click target to its extra-data helper. The helper created in the
 * constructor gets this holder as its view. Binding hands the card to the helper before storing it
 * and loading the image.
 */
package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bun.miitmdid.R;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.CardViewReportUtils;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.yidianhao.feed.data.WeMediaBannerCard;

import java.util.ArrayList;
import java.util.List;

import unnamed.RecommendPresenter;
import unnamed.RecommendView;
import unnamed.RecommendWeMediaExtraData;

public class WeMediaBannerViewHolder extends
        BaseItemViewHolderWithExtraData<WeMediaBannerCard, RecommendWeMediaExtraData<WeMediaBannerCard>>
        implements RecommendView, CardViewReportUtils.IReportCoverImage, View.OnClickListener {
    /**
     * Set on bind; getDisplayesImages reads it.
     */
    public WeMediaBannerCard mCard;
    private YdRatioImageView mImage;

    public WeMediaBannerViewHolder(ViewGroup parent) {
        super(parent, 2131560290, new RecommendWeMediaExtraData());
        actionHelper.setView(this);
        initWidgets();
    }

    private void initWidgets() {
        findViewById(2131364087).setOnClickListener(this);
        mImage = (YdRatioImageView) findViewById(R.id.image);
    }

    @Override
    public List<String> getDisplayesImages() {
        List<String> list = new ArrayList<>();
        list.add(mCard.mDisplayInfo.headerBgImage);
        return list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131364087:
                actionHelper.onBannerClick();
                break;
        }

    }

    @Override
    public boolean isAlive() {
        return true;
    }

    @Override
    public void onBindViewHolder(WeMediaBannerCard card, ActionHelperRelatedData actionHelper) {
        super.onBindViewHolder(card, actionHelper);
        // The parameter named actionHelper hides the field, so this.actionHelper is needed to
        // reach the helper.
        this.actionHelper.bindCard(card);
        mCard = card;
        // An empty url skips the load, leaving the image from the previous bind on a recycled
        // holder.
        if(!TextUtils.isEmpty(mCard.mDisplayInfo.headerBgImage)) {
            mImage.setImageUrl(mCard.mDisplayInfo.headerBgImage, 0, false);
        }
    }

    @Override
    public void updateThumbUI() {

    }

    @Override
    public void setPresenter(RecommendPresenter presenter) {
        // Throws ClassCastException unless the presenter is a RecommendWeMediaExtraData.
        actionHelper = (RecommendWeMediaExtraData) presenter;
    }

}
