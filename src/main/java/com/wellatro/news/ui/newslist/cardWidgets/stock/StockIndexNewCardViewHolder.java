/*
 * Binds a stock-index card to a fixed layout with three index slots, up to three ranked stock
 * names, an update note and a feedback toggle. The constructor inflates the layout and caches
 * every widget. onBindViewHolder stores the card, fills the views through showItemData and then
 * reports the card as shown. Clicks on the container, the three slots and the toggle all arrive at
 * onClick and go to the shared action helper with the card kept in mCardData, so a card must be
 * bound before any click is handled.
 */
package com.wellatro.news.ui.newslist.cardWidgets.stock;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.StockIdxsCard;
import com.wellatro.news.ui.newslist.data.StockIndexItem;
import com.wellatro.news.ui.newslist.newstructure.card.helper.StockCardViewActionHelper;

import unnamed.DislikeMenuDialog;
import unnamed.DislikeReason;
import unnamed.FeedbackReasonListener;
import unnamed.StockIndexBinder;

/**
 * The holder is its own click listener for the five clickable views wired in initWidgets.
 */
public class StockIndexNewCardViewHolder extends BaseItemViewHolderWithExtraData<StockIdxsCard, StockCardViewActionHelper> implements View.OnClickListener {

    public int cardLogId = 28;

    public View stockIndexContainer;
    public LinearLayout index1, index2, index3;
    public View entranceDivider;
    public View btnToggle;
    public TextView name1, name2, name3;
    public TextView value1, value2, value3;
    public TextView rate1, rate2, rate3;
    public TextView ratio1, ratio2, ratio3;
    public TextView rankStock1, rankStock2, rankStock3;
    public TextView updateDesc;

    /**
     * Card from the latest bind; it is null until onBindViewHolder runs, and every click handler
     * reads it.
     */
    public StockIdxsCard mCardData;
    public boolean mbViewInited;

    public StockIndexNewCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_stock_panel_new, StockCardViewActionHelper.createFrom());

        initWidgets();
    }

    private void initWidgets() {
        stockIndexContainer = findViewById(R.id.stock_index_container);
        name1 = findViewById(R.id.name1);
        name2 = findViewById(R.id.name2);
        name3 = findViewById(R.id.name3);
        value1 = findViewById(R.id.value1);
        value2 = findViewById(R.id.value2);
        value3 = findViewById(R.id.value3);
        rate1 = findViewById(R.id.rate1);
        rate2 = findViewById(R.id.rate2);
        rate3 = findViewById(R.id.rate3);
        ratio1 = findViewById(R.id.ratio1);
        ratio2 = findViewById(R.id.ratio2);
        ratio3 = findViewById(R.id.ratio3);
        index1 = findViewById(R.id.index1);
        index2 = findViewById(R.id.index2);
        index3 = findViewById(R.id.index3);
        rankStock1 = findViewById(R.id.rank_stock1);
        rankStock2 = findViewById(R.id.rank_stock2);
        rankStock3 = findViewById(R.id.rank_stock3);
        updateDesc = findViewById(R.id.stock_update_desc);
        entranceDivider = findViewById(R.id.entrance_divide);
        btnToggle = findViewById(R.id.btn_toggle);

        // Every listener points back to this holder, so onClick tells the sources apart only by
        // view id.
        stockIndexContainer.setOnClickListener(this);
        index1.setOnClickListener(this);
        index2.setOnClickListener(this);
        index3.setOnClickListener(this);
        btnToggle.setOnClickListener(this);
    }

    private void showItemData() {
        // Nothing is drawn before a card has been bound.
        if (mCardData == null) return;

        // The toggle is removed with GONE, not hidden with INVISIBLE, when the card forbids
        // feedback, so the feedback menu cannot be opened from it for such cards.
        if (btnToggle != null)
            btnToggle.setVisibility(mCardData.newsFeedBackFobidden ? View.GONE : View.VISIBLE);

        // items must hold at least three entries; a null entry leaves that slot showing whatever
        // text it had from an earlier bind of this reused holder.
        StockIndexItem index = mCardData.items[0];
        if (index != null) {
            StockIndexBinder.bind(name1, value1, rate1, ratio1, index);
        }
        index = mCardData.items[1];
        if (index != null) {
            StockIndexBinder.bind(name2, value2, rate2, ratio2, index);
        }
        index = mCardData.items[2];
        if (index != null) {
            StockIndexBinder.bind(name3, value3, rate3, ratio3, index);
        }

        // An empty or null note hides the line so no blank row takes space.
        if (TextUtils.isEmpty(mCardData.updateDesc)) {
            updateDesc.setVisibility(View.GONE);
        } else {
            updateDesc.setVisibility(View.VISIBLE);
            updateDesc.setText(mCardData.updateDesc);
        }

        // The entrance divider shows only when the card carries a non-empty fromId.
        if (TextUtils.isEmpty(mCardData.fromId)) {
            entranceDivider.setVisibility(View.GONE);
        } else {
            entranceDivider.setVisibility(View.VISIBLE);
        }

        // At most three names are used and extra entries are ignored; a null or short array leaves
        // the remaining labels unchanged. For a two-element array, rankStock1 and rankStock2 are
        // set and rankStock3 keeps its old text.
        String[] rankStocks = mCardData.rankStocks;
        if (rankStocks != null) {
            if (rankStocks.length > 0)
                rankStock1.setText(rankStocks[0]);
            if (rankStocks.length > 1)
                rankStock2.setText(rankStocks[1]);
            if (rankStocks.length > 2)
                rankStock3.setText(rankStocks[2]);
        }
    }

    /**
     * Opens the dislike menu anchored to the given view; choosing a reason asks the helper to
     * delete this row, passing itemView, the bound card and that reason.
     */
    public void handleBadFeedBack(View anchorView) {
        DislikeMenuDialog dialog = new DislikeMenuDialog();
        dialog.show(getContext(), mCardData, anchorView, new FeedbackReasonListener<DislikeReason>() {
            @Override
            public void onReason(DislikeReason selectedReason) {
                actionHelper.deleteRow(itemView, mCardData, selectedReason);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Stays -1 unless one of the three index slots was clicked.
        int index = -1;
        // The index cases have no break, so after setting 0, 1 or 2 they fall into the container
        // case, whose id check sends them to clickChannel; a click on the container itself goes to
        // clickStockGroup with index -1. Example: tapping index2 sets index to 1 and calls
        // clickChannel(card, 1).
        switch (view.getId()) {
            case R.id.index1:
            case R.id.index2:
            case R.id.index3:
                switch (view.getId()) {
                    case R.id.index1:
                        index = 0; break;
                    case R.id.index2:
                        index = 1; break;
                    case R.id.index3:
                        index = 2; break;
                }
            case R.id.stock_index_container:
                if (view.getId() == R.id.stock_index_container)
                    actionHelper.clickStockGroup(mCardData, index);
                else
                    actionHelper.clickChannel(mCardData, index); break;
            case R.id.btn_toggle:
                // The toggle returns early and only opens the feedback menu.
                handleBadFeedBack(btnToggle); return;
            default:
                // Any other id reaches clickChannel with index -1.
                actionHelper.clickChannel(mCardData, index); break;
        }
    }

    @Override
    public void onBindViewHolder(StockIdxsCard card, ActionHelperRelatedData actionHelperRelatedData) {
        super.onBindViewHolder(card, actionHelperRelatedData);
        // The card is stored before showItemData, which reads only mCardData; the show report runs
        // after the views are filled.
        mCardData = card;
        showItemData();
        actionHelper.reportShowing(mCardData);
    }
}
