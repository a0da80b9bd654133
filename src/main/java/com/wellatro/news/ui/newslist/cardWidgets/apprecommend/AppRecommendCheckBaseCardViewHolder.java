/*
 * Recycler view holder counterpart of the check card view, binding an AppRecommendCheckCard to an
 * app icon, app name and related document title. The widgets are looked up once when the holder is
 * built and filled on each onBindViewHolder, with the subclass hook _showAppInformation run
 * between name and title. A tap marks the document read, sets hasReaded, runs _clickAnimation and
 * passes the card to the constructor's actionHelper 500 ms later.
 */
package com.wellatro.news.ui.newslist.cardWidgets.apprecommend;

import com.bun.miitmdid.R;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.AppRecommendCheckCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.AppCardViewActionHelper;

import unnamed.ChannelSettings;
import unnamed.FontSizeManager;
import unnamed.ThemeManager;

public abstract class AppRecommendCheckBaseCardViewHolder extends BaseItemViewHolderWithExtraData<AppRecommendCheckCard, AppCardViewActionHelper<AppRecommendCheckCard>> implements View.OnClickListener {
    public boolean mbNightMode;
    public AppRecommendCheckCard mCardData;
    /**
     * These initializers run right after the super constructor returns, so each lookup happens
     * once per holder, after the base has been built with layoutRes.
     */
    public YdNetworkImageView mAppIcon = findViewById(R.id.appRecommend_Image);
    public TextView mAppName = findViewById(R.id.appRecommend_Name);
    public TextView mRecommendDocTitle = findViewById(R.id.app_related_news_title);

    public AppRecommendCheckBaseCardViewHolder(ViewGroup parent, int layoutRes, AppCardViewActionHelper<AppRecommendCheckCard> actionHelper) {
        super(parent, layoutRes, actionHelper);
        mbNightMode = ThemeManager.getInstance().isNightMode();
    }

    @Override
    public void onClick(final View v) {
        // hasReaded is set even when docId is empty, so a later bind of the same card object hides
        // the subclass marker.
        if (!TextUtils.isEmpty(mCardData.docId)) {
            ChannelSettings.markRead(mCardData.docId);
        }
        mCardData.hasReaded = true;

        _clickAnimation();

        // The runnable reads mCardData when it fires, 500 ms after the tap, on the looper of the
        // thread that handled the click.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                actionHelper.clickCard(mCardData);
            }
        }, 500);
    }

    @Override
    public void onBindViewHolder(AppRecommendCheckCard card, ActionHelperRelatedData clickActionArgs) {
        super.onBindViewHolder(card, clickActionArgs);
        mCardData = card;
        // An empty icon URL clears whatever icon the recycled holder already showed.
        if (!TextUtils.isEmpty(mCardData.appIcon)) {
            mAppIcon.setCustomizedImageSize(150, 150);
            mAppIcon.setImageUrl(mCardData.appIcon, 5,false);
        } else {
            mAppIcon.setImageUrl(null, 5, false);
        }

        mAppName.setTextSize(FontSizeManager.scale(16.0f));
        mAppName.setText(mCardData.appName);

        _showAppInformation();

        mRecommendDocTitle.setTextSize(FontSizeManager.scale(13.0f));
        mRecommendDocTitle.setText(mCardData.relatedDocTitle);
    }

    public abstract void _clickAnimation();

    public abstract void _showAppInformation();
}
