/*
 * Base for theme-channel card views built on NewsBaseCardView. It binds the summary view and hands
 * subclass work to the _initWidget and _showItemData hooks. initWidgets is guarded so the lookups
 * run once, and showItemData runs the parent's binding, resizes the title, then calls the subclass
 * hook. setItemData keeps the card only when it is a ContentCard, and the summary and subclass
 * code later read it through mCard.
 */
package com.wellatro.news.ui.newslist.themechannel;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.wellatro.news.data.ListViewItemData;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;

public abstract class ThemeChannelBaseCardView extends NewsBaseCardView {

    public TextView mSummary;
    public boolean mbViewInited;
    public ContentCard mCard;

    public ThemeChannelBaseCardView(Context context) {
        this(context, null);
    }

    public ThemeChannelBaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThemeChannelBaseCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initWidgets() {
        // Repeated calls return at once, so _initWidget runs at most once per view.
        if (mbViewInited) {
            return;
        }
        mbViewInited = true;
        super.initWidgets();
        mSummary = findViewById(2131364562);
        _initWidget();
    }

    public void setItemData(ListViewItemData data, int position, int themeType) {
        Card card = data.c;
        // Non-content cards are ignored entirely: mCard, the item data and the position keep their
        // values from the previous bind.
        if (!(card instanceof ContentCard)) {
            return;
        }
        mCard = (ContentCard) card;
        // position == 0 passes true only for the first row to the parent's overload.
        setItemData(data, position == 0, themeType);
        setPosition(position);
    }

    @Override
    public void showItemData() {
        super.showItemData();
        // tvTitle is looked up by the parent, so it is null-checked before its size is set from
        // ThemeChannelUtil.
        if (tvTitle != null) {
            tvTitle.setTextSize(ThemeChannelUtil.getListTextSize());
        }
        _showItemData();
    }

    public abstract void _initWidget();
    public abstract void _showItemData();

    /**
     * Requires mCard and mSummary, so it must be called after setItemData and initWidgets.
     * TextUtils.isEmpty treats a null summary and an empty one alike, and both hide the view.
     */
    public void setSummaryData() {
        if (TextUtils.isEmpty(mCard.summary)) {
            mSummary.setVisibility(GONE);
        } else {
            mSummary.setVisibility(VISIBLE);
            mSummary.setText(mCard.summary);
        }
    }
}
