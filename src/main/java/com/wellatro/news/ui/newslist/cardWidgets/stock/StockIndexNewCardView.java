/*
 * A LinearLayout feed card that shows three stock index rows, up to three ranked stock names, an
 * update note and a dislike toggle. It hands most click handling to a StockCardViewActionHelper,
 * giving it the card and a row index instead of building a Channel itself. The constructor
 * inflates the layout. setItemData then stores the card and position, runs the one-time widget
 * lookup and fills the views. Clicks, dislikes and the show report reach the helper only if
 * setStockCardViewActionHelepr has supplied one; each call is skipped while it is null.
 */
package com.wellatro.news.ui.newslist.cardWidgets.stock;

import com.wellatro.news.R;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.data.StockIdxsCard;
import com.wellatro.news.ui.newslist.data.StockIndexItem;
import com.wellatro.news.ui.newslist.newstructure.card.helper.StockCardViewActionHelper;

import unnamed.DislikeMenuDialog;
import unnamed.DislikeReason;
import unnamed.FeedbackReasonListener;
import unnamed.StockIndexBinder;

public class StockIndexNewCardView extends LinearLayout implements OnClickListener, FeedUiController.ISupportPaddingAdjustment {
    public boolean mbViewInited;
    public View btnToggle;
    public StockIdxsCard mCardData;
    public TextView name1, name2, name3, value1, value2, value3, rate1, rate2, rate3, ratio1,
            ratio2, ratio3, updateDesc, rankStock1, rankStock2, rankStock3;
    public LinearLayout index1, index2, index3;
    public View entranceDivider;
    public int cardLogId = 28;
    public View stockIndexContainer;
    private Context context;
    /**
     * May be null; every use is guarded, so without a helper taps and dislike reasons do nothing.
     */
    private StockCardViewActionHelper mActionHelper;
    private int mPosition;

    public StockIndexNewCardView(Context context) {
        this(context, null);
    }

    public StockIndexNewCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StockIndexNewCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        FeedUiController.getInstance().inflateLayout(this);
    }

    /**
     * The whole body sits behind the once-per-view guard, including the show report. A view reused
     * for later cards reports through the helper only on its first setItemData.
     */
    private void initWidgets() {
        if (mbViewInited) {
            return;
        }
        mbViewInited = true;

        stockIndexContainer = findViewById(R.id.stock_index_card_container);
        name1 = (TextView) findViewById(R.id.name1);
        name2 = (TextView) findViewById(R.id.name2);
        name3 = (TextView) findViewById(R.id.name3);
        value1 = (TextView) findViewById(R.id.value1);
        value2 = (TextView) findViewById(R.id.value2);
        value3 = (TextView) findViewById(R.id.value3);
        rate1 = (TextView) findViewById(R.id.rate1);
        rate2 = (TextView) findViewById(R.id.rate2);
        rate3 = (TextView) findViewById(R.id.rate3);
        ratio1 = (TextView) findViewById(R.id.ratio1);
        ratio2 = (TextView) findViewById(R.id.ratio2);
        ratio3 = (TextView) findViewById(R.id.ratio3);
        index1 = (LinearLayout) findViewById(R.id.index1);
        index2 = (LinearLayout) findViewById(R.id.index2);
        index3 = (LinearLayout) findViewById(R.id.index3);
        rankStock1 = (TextView) findViewById(R.id.rank_stock_1);
        rankStock2 = (TextView) findViewById(R.id.rank_stock_2);
        rankStock3 = (TextView) findViewById(R.id.rank_stock_3);
        updateDesc = (TextView) findViewById(R.id.update_desc);
        entranceDivider = findViewById(R.id.topic_divider);
        btnToggle = findViewById(R.id.btn_toggle);

        stockIndexContainer.setOnClickListener(this);
        index1.setOnClickListener(this);
        index2.setOnClickListener(this);
        index3.setOnClickListener(this);
        btnToggle.setOnClickListener(this);

        // This fires only if the helper was set before that first setItemData, because the guard
        // stops this block from running again.
        if (mActionHelper != null) {
            mActionHelper.reportShowing(mCardData);
        }
    }

    /**
     * items 0 to 2 are read without a length check, so the array needs three entries. A null entry
     * leaves that row as it was.
     */
    private void showItemData() {
        if (mCardData == null) {
            return;
        }
        if (btnToggle != null) {
            // The dislike toggle is hidden when the card forbids feedback and shown otherwise.
            btnToggle.setVisibility(mCardData.newsFeedBackFobidden ? View.GONE : View.VISIBLE);
        }
        StockIndexItem index = mCardData.items[0];
        if (index != null) {
            StockIndexBinder.bindIndexNew(name1, value1, rate1, ratio1, index);
        }

        index = mCardData.items[1];
        if (index != null) {
            StockIndexBinder.bindIndexNew(name2, value2, rate2, ratio2, index);
        }

        index = mCardData.items[2];
        if (index != null) {
            StockIndexBinder.bindIndexNew(name3, value3, rate3, ratio3, index);
        }

        if (TextUtils.isEmpty(mCardData.updateDesc)) {
            updateDesc.setVisibility(GONE);
        } else {
            updateDesc.setVisibility(VISIBLE);
            updateDesc.setText(mCardData.updateDesc);
        }

        // Only the divider depends on fromId here; this layout's lookups include no entrance view.
        if (TextUtils.isEmpty(mCardData.fromId)) {
            entranceDivider.setVisibility(GONE);
        } else {
            entranceDivider.setVisibility(VISIBLE);
        }

        // Each rank view is set only if the array reaches it. With two names, rank 1 and rank 2
        // are set and rank 3 keeps its previous text; a null array changes none of them.
        String[] rankStocks = mCardData.rankStocks;
        if (rankStocks != null) {
            if (rankStocks.length > 0) {
                rankStock1.setText(rankStocks[0]);
            }
            if (rankStocks.length > 1) {
                rankStock2.setText(rankStocks[1]);
            }
            if (rankStocks.length > 2) {
                rankStock3.setText(rankStocks[2]);
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return 2131560045;
    }

    @Override
    public void adjustCardViewPadding() {
    }

    /**
     * Shows the dislike menu anchored at the given view. When a reason is picked, the helper is
     * asked to delete this card's row, and it receives this view, the card and the reason.
     */
    public void handleBadFeedBack(View anchorView) {
        new DislikeMenuDialog().show(getContext(), mCardData, anchorView, new FeedbackReasonListener<DislikeReason>() {
            @Override
            public void onReason(DislikeReason reason) {
                if (mActionHelper != null) {
                    mActionHelper.deleteRow(StockIndexNewCardView.this, mCardData, reason);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The toggle opens the dislike menu; every other registered click goes to the helper with
        // a row index.
        switch (v.getId()) {
            case R.id.btn_toggle: {
                handleBadFeedBack(btnToggle);
            }
            break;
            default: {

                // -1 means no row. index1 to index3 map to 0 to 2, and a tap on the container
                // leaves -1.
                int index = -1;
                switch (v.getId()) {
                    case R.id.index1:
                        index = 0;
                        break;
                    case R.id.index2:
                        index = 1;
                        break;
                    case R.id.index3:
                        index = 2;
                        break;
                }

                // A container tap calls clickStockGroup with -1, and a row tap calls clickChannel
                // with 0, 1 or 2.
                if (v.getId() == R.id.stock_index_card_container) {
                    if (mActionHelper != null) {
                        mActionHelper.clickStockGroup(mCardData, index);
                    }
                } else {
                    if (mActionHelper != null) {
                        mActionHelper.clickChannel(mCardData, index);
                    }
                }
            }
        }
    }

    /**
     * Stores the card before initWidgets, whose report passes it to the helper, and looks up the
     * views before showItemData writes to them. A card that is not a StockIdxsCard fails the cast.
     */
    public void setItemData(Card card, int position) {
        mCardData = (StockIdxsCard) card;
        mPosition = position;
        initWidgets();
        showItemData();
    }

    /**
     * Replaces any earlier helper. Set it before the first setItemData if the first show report
     * should reach it.
     */
    public void setStockCardViewActionHelepr(StockCardViewActionHelper helper) {
        mActionHelper = helper;
    }
}
