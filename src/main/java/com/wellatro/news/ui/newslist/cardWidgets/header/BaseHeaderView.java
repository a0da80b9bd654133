/*
 * Base for header views that bind a Card directly. The constructors capture the night-mode flag
 * and hand the view to FeedUiController. setItemData stores the card and position, runs the
 * subclass's initWidgets and showItemData in that order, and registers the view as its own click
 * listener. Attaching to a window reports an impression for the bound card, and a click on the
 * view is forwarded to the helper given through setActionHelper.
 */
package com.wellatro.news.ui.newslist.cardWidgets.header;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.newstructure.card.helper.FunctionCardViewHelper;

import unnamed.AnalyticsReporter;
import unnamed.AppContext;
import unnamed.EventTracker;
import unnamed.ThemeManager;

public abstract class BaseHeaderView extends RelativeLayout implements View.OnClickListener, FeedUiController.ISupportPaddingAdjustment {
    public Card mCardData;
    /**
     * Read once from the theme manager during construction, so an existing view does not see a
     * later theme switch.
     */
    public boolean mbNightMode;

    private int mPosition;

    /**
     * Optional; clicks are dropped while it is null.
     */
    public FunctionCardViewHelper mActionHelper;

    public BaseHeaderView(Context context) {
        this(context, null);
        init(context);
    }

    public BaseHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mbNightMode = ThemeManager.getInstance().isNightMode();
        FeedUiController.getInstance().inflateLayout(this);
    }

    public abstract void initWidgets();

    public abstract void showItemData(); // load data

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The impression is only reported when a card was bound before attach. mDisplayInfo is
        // null-checked here, as in showItemData.
        if (mCardData != null) {
            ContentValues params = new ContentValues();
            if (!TextUtils.isEmpty(mCardData.log_meta)) {
                params.put("logmeta", mCardData.log_meta);
            }
            if (!TextUtils.isEmpty(mCardData.impId)) {
                params.put("impid", mCardData.impId);
            }
            params.put("itemid", mCardData.id);
            if (mCardData.mDisplayInfo != null) {
                params.put("cardName", mCardData.mDisplayInfo.name);
            }

            AnalyticsReporter.report(3014, null, mCardData);
            EventTracker.track(AppContext.get(), "showCard");
        }
    }

    @Override
    public void onClick(View v) {
        // Only clicks on the header itself are forwarded, and subclasses that override onClick
        // bypass this.
        if (v == this) {
            if (mActionHelper != null) {
                mActionHelper.handleCommonHeader(mCardData);
            }
        }
    }

    private ContentValues getParams() {
        ContentValues values = null;
        // Returns null for every card type except the two list types, and needs mCardData to be
        // non-null.
        if (!"newslist".equals(mCardData.cType) && !"governAffair_newslist".equals(mCardData.cType)) {
            return values;
        }
        values = new ContentValues();
        values.put("itemid", mCardData.id);
        return values;
    }

    public void setItemData(Card card, int postion) {
        mCardData = card;
        mPosition = postion;

        // initWidgets must run before showItemData, because the subclass's showItemData uses the
        // views that initWidgets looks up.
        initWidgets();
        showItemData();
        setOnClickListener(this);
    }

    public void setActionHelper(FunctionCardViewHelper helper) {
        mActionHelper = helper;
    }
}
