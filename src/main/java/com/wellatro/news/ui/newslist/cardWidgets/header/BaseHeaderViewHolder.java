/*
 * Base recycler view holder for header cards. Binding unwraps the CommonHeaderCard into its
 * related Card, passes the extra data to the holder's FunctionCardViewHelper, and then asks the
 * subclass to fill its views. Attaching reports an impression, and a click on the item view makes
 * the helper handle the common header. The night-mode flag is read once, when the holder is
 * created.
 */
package com.wellatro.news.ui.newslist.cardWidgets.header;

import android.content.ContentValues;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.CommonHeaderCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.FunctionCardViewHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IActionHelper;

import unnamed.AnalyticsReporter;
import unnamed.AppContext;
import unnamed.EventTracker;
import unnamed.ThemeManager;

public abstract class BaseHeaderViewHolder extends BaseItemViewHolderWithExtraData<CommonHeaderCard, IActionHelper<CommonHeaderCard>> implements View.OnClickListener {
    /**
     * Each holder owns its own helper, which is refreshed with the bind's extra data so that
     * clicks act on the current item.
     */
    private final FunctionCardViewHelper<Card> actionHelper = new FunctionCardViewHelper<>();
    /**
     * Null until the first bind, and it can stay null when the item has no related card; the shown
     * subclasses' showItemData then return early.
     */
    public Card mCardData;
    public boolean mbNightMode;

    public BaseHeaderViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
        super(parent, layoutId, null);
        // Registered once here, and every rebind reuses the same listener.
        itemView.setOnClickListener(this);
        mbNightMode = ThemeManager.getInstance().isNightMode();
    }

    public abstract void showItemData(); // load data

    /**
     * Reports a "showCard" impression when the holder is attached and a card has already been
     * bound. mDisplayInfo may be null here.
     */
    @Override
    public void onAttach() {
        super.onAttach();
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
        if (v == itemView) {

            actionHelper.handleCommonHeader(mCardData);
        }
    }

    private ContentValues getParams() {
        ContentValues values = null;
        // Returns null for any card type other than the two list types; mCardData must already be
        // bound.
        if (!"newslist".equals(mCardData.cType) && !"governAffair_newslist".equals(mCardData.cType)) {
            return values;
        }
        values = new ContentValues();
        values.put("itemid", mCardData.id);
        return values;
    }

    @Override
    public void onBindViewHolder(CommonHeaderCard item, @Nullable ActionHelperRelatedData data) {
        super.onBindViewHolder(item, data);
        // The helper is updated before the new card is stored and drawn.
        actionHelper.updateRelatedData(data);
        mCardData = item.relatedCard;

        showItemData();
    }
}
