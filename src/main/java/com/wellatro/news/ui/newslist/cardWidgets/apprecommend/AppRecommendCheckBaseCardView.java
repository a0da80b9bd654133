/*
 * Abstract list-card view for an AppRecommendCheckCard showing an app icon, app name and related
 * document title, with subclasses adding an unread marker and a click animation. init builds an
 * action helper and, for an Activity context, inflates the layout. setItemData stores the card,
 * finds the widgets on the first bind and fills them. A tap marks the document read, sets
 * hasReaded, starts the subclass animation and hands the card to the helper 500 ms later.
 */
package com.wellatro.news.ui.newslist.cardWidgets.apprecommend;

import com.bun.miitmdid.R;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.news.data.ListViewItemData;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.data.AppRecommendCheckCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.AppCardViewActionHelper;

import unnamed.ChannelSettings;
import unnamed.FontSizeManager;
import unnamed.ThemeManager;

public abstract class AppRecommendCheckBaseCardView extends RelativeLayout implements View.OnClickListener {
    public Activity mContext;
    public boolean mbViewInited;
    public boolean mbNightMode;
    public ListViewItemData mItemData;

    public AppRecommendCheckCard mCardData;
    public YdNetworkImageView mAppIcon;
    public TextView mAppName;
    public TextView mRecommendDocTitle;

    private View middleDivider;

    private AppCardViewActionHelper mActionHelper;

    public AppRecommendCheckBaseCardView(Context context) {
        super(context);
        init(context);
    }

    public AppRecommendCheckBaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AppRecommendCheckBaseCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context) {
        // Each instance builds its own helper from the context alone, before the Activity check,
        // so mActionHelper is set for any context and no setter here replaces it.
        mActionHelper = new AppCardViewActionHelper(null, context, null);
        // Non-Activity contexts leave mContext null and the layout not inflated.
        if (context instanceof Activity) {
            mContext = (Activity) context;
            mbNightMode = ThemeManager.getInstance().isNightMode();
            FeedUiController.getInstance().inflateLayout(this);
        }
    }

    /**
     * Finds the widgets once per view. The divider is updated on each bind, so a reused view
     * follows the hideDivider of its current item.
     */
    private void initWidgets() {
        if (mbViewInited) {
            if (middleDivider != null) {
                middleDivider.setVisibility(mItemData.hideDivider ? View.INVISIBLE : View.VISIBLE);
            }
            return;
        }

        mbViewInited = true;

        mAppIcon = (YdNetworkImageView) findViewById(R.id.appRecommend_Image);
        mAppName = (TextView) findViewById(R.id.appRecommend_Name);
        mRecommendDocTitle = (TextView) findViewById(R.id.app_related_news_title);
        middleDivider = findViewById(R.id.middle_divider);

        if (middleDivider != null) {
            if (mItemData.hideDivider) {
                middleDivider.setVisibility(View.INVISIBLE);
            } else {
                middleDivider.setVisibility(View.VISIBLE);
            }
        }

        _initWidgets();
    }

    private void showAppInformation() {
        // An empty icon URL skips loading and hides the icon, so a reused view shows no stale icon.
        if (!TextUtils.isEmpty(mCardData.appIcon)) {
            mAppIcon.setVisibility(View.VISIBLE);
            // The icon is requested at a fixed 150 by 150 size, and VISIBLE is set again because
            // an earlier item without an icon may have hidden this reused view.
            mAppIcon.setCustomizedImageSize(150, 150);
            mAppIcon.setImageUrl(mCardData.appIcon, 5,false);
        } else {
            mAppIcon.setVisibility(View.INVISIBLE);
        }

        // Sizes are rescaled through FontSizeManager on every bind, from 16 for the name and 13
        // for the title, so a font-size change applies from the next bind.
        mAppName.setTextSize(FontSizeManager.scale(16.0f));
        mAppName.setText(mCardData.appName);

        _showAppInformation();

        mRecommendDocTitle.setTextSize(FontSizeManager.scale(13.0f));
        mRecommendDocTitle.setText(mCardData.relatedDocTitle);
    }

    @Override
    public void onClick(final View v) {
        // An empty docId skips markRead, but hasReaded is still set on the card object, so the
        // subclasses in this package keep their marker hidden on later binds of it.
        if (!TextUtils.isEmpty(mCardData.docId)) {
            ChannelSettings.markRead(mCardData.docId);
        }
        mCardData.hasReaded = true;

        _clickAnimation();

        // The Handler uses the looper of the thread handling the click, and the runnable reads
        // mCardData when it runs, 500 ms after the tap.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                if (mActionHelper != null) {
                    mActionHelper.clickCard(mCardData);
                }
            }
        }, 500);
    }

    public void setItemData(ListViewItemData itemData, int nPosition) {
        mItemData = itemData;
        Card card = itemData.card;
        // A null card keeps the previous mCardData; a card of another type makes the cast throw
        // ClassCastException.
        if (card != null) {
            mCardData = (AppRecommendCheckCard) card;
        }
        // initWidgets has to run first, since showAppInformation writes to the widgets it finds.
        initWidgets();
        showAppInformation();
    }

    abstract public void _clickAnimation();

    abstract public void _showAppInformation();

    abstract public void _initWidgets();
}
