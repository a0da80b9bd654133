/*
 * Shows a follow button for a card's we-media channel. A click calls bookChannel when the button
 * is not selected and unbookChannel when it is, passing mBookListener and an adjusted position.
 * The listener later sets the button to success, failure or reset when the reported id matches the
 * channel's id or fromId. On each bind with a channel, the button is re-enabled and deselected,
 * then updateBookState(card) is asked for the real state. A report event with fixed codes is
 * submitted on every bind.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import com.wellatro.news.R;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.AddAttentionCard;

import unnamed.RecommendPresenter;
import unnamed.RecommendView;
import unnamed.RecommendWeMediaExtraData;
import unnamed.ReportEvent;

public class AddAttentionViewHolder extends BaseItemViewHolderWithExtraData<AddAttentionCard, RecommendWeMediaExtraData<AddAttentionCard>> implements RecommendView, View.OnClickListener {

    private YdProgressButton button;

    /**
     * Callbacks do nothing while the card or its channel is null. If the channel has neither id
     * nor fromId, any callback resets the button, since no id can match. A matching id shows
     * success, else failure with the button deselected, else a plain reset. Callbacks for other
     * ids are ignored.
     */
    private final RecommendPresenter.BookListener mBookListener = new RecommendPresenter.BookListener() {
        @Override
        public void onBookStatusChanged(String id, boolean success, boolean failed) {
            if (!(AddAttentionViewHolder.this.card == null || AddAttentionViewHolder.this.card.getWeMediaChannel() == null)) {
                Channel channel = AddAttentionViewHolder.this.card.getWeMediaChannel();
                if (TextUtils.isEmpty(channel.id) && TextUtils.isEmpty(channel.fromId)) {
                    AddAttentionViewHolder.this.button.setEnabled(true);
                    AddAttentionViewHolder.this.button.setSelected(false);
                    AddAttentionViewHolder.this.button.resetState();
                } else if (TextUtils.equals(channel.id, id) || TextUtils.equals(channel.fromId, id)) {
                    if (success) {
                        AddAttentionViewHolder.this.button.showSuccessState();
                    } else if (failed) {
                        AddAttentionViewHolder.this.button.setSelected(false);
                        AddAttentionViewHolder.this.button.showFailedState();
                    } else {
                        AddAttentionViewHolder.this.button.setSelected(false);
                        AddAttentionViewHolder.this.button.resetState();
                    }
                }
            }
        }
    };

    public AddAttentionViewHolder(ViewGroup parent) {
        super(parent, R.layout.add_attention_card_item, new RecommendWeMediaExtraData());
        actionHelper.attachView(this);
        // initWidget must run before any bind or click, because both use button.
        initWidget();
    }

    private void initWidget() {
        this.button = (YdProgressButton) findViewById(R.id.add_attention_button);
        this.button.setOnClickListener(this);
        // Sp units make the 13-unit text follow the user's font scale.
        this.button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.add_attention_button) {
            if (this.button.getSelectedState()) {
                // The helper receives one less than the adapter position, so a holder at adapter
                // position 5 passes 4.
                this.actionHelper.unbookChannel(getAdapterPosition() - 1, mBookListener);
            } else {
                this.actionHelper.bookChannel(getAdapterPosition() - 1, mBookListener);
            }
        }
    }

    @Override
    public void setPresenter(RecommendPresenter presenter) {
        // The presenter is cast to RecommendWeMediaExtraData, so any other presenter type throws
        // ClassCastException here.
        this.actionHelper = (RecommendWeMediaExtraData) presenter;
    }

    @Override
    public void onBindViewHolder(AddAttentionCard card, @Nullable ActionHelperRelatedData item) {
        super.onBindViewHolder(card, item);
        // Resetting to enabled and unselected first keeps a recycled view from showing the
        // previous card's follow state before updateBookState sets this card's. With no channel,
        // the button is left as it was.
        if (card.getWeMediaChannel() != null) {
            this.button.setEnabled(true);
            this.button.setSelected(false);
            this.actionHelper.updateBookState(card);
        }
        new ReportEvent.Builder(2501).cardType(6515).page(17).submit();
    }

    @Override
    public void updateThumbUI() {
    }

    @Override
    public boolean isAlive() {
        return false;
    }
}
