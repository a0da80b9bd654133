/*
 * Abstract list-card view that shows an AppRecommendCard held by a ListViewItemData: a divider, an
 * app icon, a name and a description. Subclasses add their own widgets through three hooks.
 * Construction reads night mode and inflates the layout through FeedUiController when the context
 * is an Activity. Each setItemData call with an AppRecommendCard finds the widgets on first use
 * and runs _initWidgets once. It then fills the shared widgets and calls _showAppInformation and
 * _updateBookButtonColor in that order, and taps on card_content go to the helper set through
 * setAppCardViewActionHelper.
 */
package com.wellatro.news.ui.newslist.cardWidgets.apprecommend;

import com.bun.miitmdid.R;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.news.data.ListViewItemData;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.data.AppRecommendCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.AppCardViewActionHelper;

import unnamed.ThemeManager;

public abstract class AppRecommendBaseCardView extends RelativeLayout implements View.OnClickListener {
    public Activity mContext;
    /**
     * Set by the first initWidgets call, so the findViewById lookups and _initWidgets run once per
     * view even when the view is rebound to other items.
     */
    public boolean mbViewInited;
    public boolean mbNightMode;

    public AppRecommendCard mAppRecommendCard;
    public YdRoundedImageView appRecommend_Image;
    public TextView appRecommend_Name;
    public TextView appRecommend_Des;

    public ListViewItemData mItemData;
    private int mPosition;
    private View middleDivider;

    /**
     * Null until setAppCardViewActionHelper is called; onClick does nothing while it is null.
     */
    private AppCardViewActionHelper mActionHelper;

    public AppRecommendBaseCardView(Context context) {
        this(context, null);
    }

    public AppRecommendBaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AppRecommendBaseCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Any context that is not an Activity leaves mContext null, mbNightMode false and the layout
     * not inflated.
     */
    public void init(Context context) {
        if (context instanceof Activity) {
            mContext = (Activity) context;
            mbNightMode = ThemeManager.getInstance().isNightMode();
            FeedUiController.getInstance().inflateLayout(this);
        }
    }

    /**
     * Base widgets are found before _initWidgets runs, so subclasses can use them there.
     */
    private void initWidgets() {
        if (mbViewInited) {
            return;
        }

        mbViewInited = true;

        appRecommend_Image = (YdRoundedImageView) findViewById(R.id.appRecommend_Image);
        appRecommend_Name = (TextView) findViewById(R.id.appRecommend_Name);
        appRecommend_Des = (TextView) findViewById(R.id.appRecommend_Des);
        middleDivider = findViewById(R.id.middle_divider);

        _initWidgets();
    }

    private void showItemData() {
        showAppIcon();
        showAppInformation();
    }

    /**
     * The divider is set on every bind so a reused view follows the current item's hideDivider;
     * INVISIBLE keeps its space, and the null check allows layouts without a divider.
     */
    private void showAppIcon() {
        if (middleDivider != null) {
            if (mItemData.hideDivider) {
                middleDivider.setVisibility(View.INVISIBLE);
            } else {
                middleDivider.setVisibility(View.VISIBLE);
            }
        }
        // A null or empty URL falls back to a fixed default resource; a URL starting with "http:"
        // passes true as the last argument, and anything else, such as an "https:" URL, passes
        // false.
        if (TextUtils.isEmpty(mAppRecommendCard.app_image)) {
            appRecommend_Image.setDefaultImageResId(2131231076);
        } else if (mAppRecommendCard.app_image.startsWith("http:")) {
            appRecommend_Image.setImageUrl(mAppRecommendCard.app_image, 3, true);
        } else {
            appRecommend_Image.setImageUrl(mAppRecommendCard.app_image, 3,false);
        }
    }

    /**
     * Empty text hides the view with INVISIBLE, so its space stays and the previous item's text
     * remains set but unseen.
     */
    private void showAppInformation() {
        if (TextUtils.isEmpty(mAppRecommendCard.app_name)) {
            appRecommend_Name.setVisibility(INVISIBLE);
        } else {
            appRecommend_Name.setVisibility(VISIBLE);
            appRecommend_Name.setText(mAppRecommendCard.app_name);
        }

        if (TextUtils.isEmpty(mAppRecommendCard.app_description)) {
            appRecommend_Des.setVisibility(INVISIBLE);
        } else {
            appRecommend_Des.setVisibility(VISIBLE);
            appRecommend_Des.setText(mAppRecommendCard.app_description);
        }

        _showAppInformation();

        //update btn color
        _updateBookButtonColor();
    }

    @Override
    public void onClick(View v) {
        // appRecommend_Image is null until the widgets are found on the first bind with an
        // AppRecommendCard, so earlier taps are ignored.
        if (appRecommend_Image == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.card_content:
                if (mActionHelper != null) {
                    mActionHelper.clickCard(mAppRecommendCard);
                }
                break;
        }
    }

    public void setItemData(ListViewItemData itemData, int nPosition) {
        mItemData = itemData;
        mPosition = nPosition;
        Card card = itemData.card;
        // Any other card type still updates mItemData and mPosition but leaves the widgets showing
        // the previous card.
        if (card instanceof AppRecommendCard) {
            mAppRecommendCard = (AppRecommendCard) card;
            initWidgets();
            showItemData();
        }
    }

    abstract public void _updateBookButtonColor();

    abstract public void _showAppInformation();

    abstract public void _initWidgets();

    public void setAppCardViewActionHelper(AppCardViewActionHelper helper) {
        this.mActionHelper = helper;
    }
}
