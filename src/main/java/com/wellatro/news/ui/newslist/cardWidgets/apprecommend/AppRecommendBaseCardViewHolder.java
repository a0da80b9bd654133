/*
 * Recycler view holder that binds an AppRecommendCard to the same icon, name and description
 * widgets as the list-card view. The widgets are looked up when the holder is built.
 * onBindViewHolder runs the base bind, stores the card, shows the icon and texts, then calls
 * _showAppInformation and _updateBookButtonColor. Taps on card_content pass the bound card to the
 * actionHelper given to the constructor.
 */
package com.wellatro.news.ui.newslist.cardWidgets.apprecommend;

import com.bun.miitmdid.R;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.AppRecommendCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.AppCardViewActionHelper;

import unnamed.ThemeManager;

public abstract class AppRecommendBaseCardViewHolder extends BaseItemViewHolderWithExtraData<AppRecommendCard, AppCardViewActionHelper<AppRecommendCard>> implements View.OnClickListener {
    public boolean mbNightMode;

    public AppRecommendCard mAppRecommendCard;
    /**
     * Java runs these initializers right after the super constructor returns, so each lookup
     * happens once per holder, after the base has been built with layoutRes.
     */
    public YdRoundedImageView appRecommend_Image = findViewById(R.id.appRecommend_Image);
    public TextView appRecommend_Name = findViewById(R.id.appRecommend_Name);
    public TextView appRecommend_Des = findViewById(R.id.appRecommend_Des);

    public AppRecommendBaseCardViewHolder(ViewGroup parent, int layoutRes, AppCardViewActionHelper<AppRecommendCard> actionHelper) {
        super(parent, layoutRes, actionHelper);
        mbNightMode = ThemeManager.getInstance().isNightMode();
    }

    abstract public void _updateBookButtonColor();

    abstract public void _showAppInformation();

    @Override
    public void onBindViewHolder(AppRecommendCard card, ActionHelperRelatedData clickActionArgs) {
        // The base bind runs before mAppRecommendCard is replaced; the subclass hooks then read
        // the new card.
        super.onBindViewHolder(card, clickActionArgs);
        mAppRecommendCard = card;
        showAppIcon();
        showAppInformation();
    }

    private void showAppIcon() {
        // An empty URL sets a fixed default resource and also calls setImageUrl with null;
        // otherwise a URL starting with "http:" passes true as the last argument and any other
        // passes false.
        if (TextUtils.isEmpty(mAppRecommendCard.app_image)) {
            appRecommend_Image.setDefaultImageResId(2131231076);
            appRecommend_Image.setImageUrl(null, 3, false);
        } else if (mAppRecommendCard.app_image.startsWith("http:")) {
            appRecommend_Image.setImageUrl(mAppRecommendCard.app_image, 3, true);
        } else {
            appRecommend_Image.setImageUrl(mAppRecommendCard.app_image, 3,false);
        }
    }

    private void showAppInformation() {
        // INVISIBLE keeps the layout stable when a field is empty; the old text of a recycled
        // holder stays set but unseen.
        if (TextUtils.isEmpty(mAppRecommendCard.app_name)) {
            appRecommend_Name.setVisibility(View.INVISIBLE);
        } else {
            appRecommend_Name.setVisibility(View.VISIBLE);
            appRecommend_Name.setText(mAppRecommendCard.app_name);
        }

        if (TextUtils.isEmpty(mAppRecommendCard.app_description)) {
            appRecommend_Des.setVisibility(View.INVISIBLE);
        } else {
            appRecommend_Des.setVisibility(View.VISIBLE);
            appRecommend_Des.setText(mAppRecommendCard.app_description);
        }

        _showAppInformation();

        //update btn color
        _updateBookButtonColor();
    }

    @Override
    public void onClick(View v) {
        // Only taps on card_content act; the early return is taken only when the layout has no
        // appRecommend_Image view.
        if (appRecommend_Image == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.card_content:
                actionHelper.clickCard(mAppRecommendCard);
                break;
        }
    }
}
