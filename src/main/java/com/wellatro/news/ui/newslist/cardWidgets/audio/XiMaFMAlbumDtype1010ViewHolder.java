/*
 * Shows an album card as a read-aware title, a summary and a bottom panel. The summary colour
 * depends on whether AccountManager2 records the card id as read, in day or night mode. A click
 * marks the card read, recolours it at once and forwards the card to the action helper.
 */
package com.wellatro.news.ui.newslist.cardWidgets.audio;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.media.R;

import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.XiMaFmAlbumBottomPanel;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.XiMaFMAlbumCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.fm.XimaAlbumActiomHelper;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.AccountManager2;

@SuppressWarnings("all")
public class XiMaFMAlbumDtype1010ViewHolder extends NewsBaseViewHolder<XiMaFMAlbumCard, XimaAlbumActiomHelper> {

    private ReadStateTitleView mTitle;
    private YdTextView mSummary;
    private XiMaFmAlbumBottomPanel panel;
    /**
     * Kept from the latest bind so onClick can pass the channel id to markRead.
     */
    private RefreshData refreshData;

    public XiMaFMAlbumDtype1010ViewHolder(ViewGroup parent) {
        super(parent,2131559097, new XimaAlbumActiomHelper());
        mTitle = (ReadStateTitleView) findViewById(R.id.title);
        mSummary = (YdTextView) findViewById(2131365566);
        panel = (XiMaFmAlbumBottomPanel) findViewById(2131362255);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onBindViewHolder(XiMaFMAlbumCard card, ActionHelperRelatedData relatedData) {
        super.onBindViewHolder(card, relatedData);
        mTitle.onBindData(card);
        mSummary.setText(card.summary);
        // Read state is looked up again on every bind, so a recycled holder takes the colour of
        // the card it now shows.
        boolean isRead = AccountManager2.getInstance().isRead(card.id);
        setContentColor(mSummary, isRead);
        this.refreshData = relatedData.refreshData;
        panel.onBindData(card, false);
    }

    @Override
    public void onClick(View v) {
        // The title and summary switch to the read look before the read state is stored, so the
        // row changes without a rebind.
        mTitle.changeReadState(true);
        setContentColor(mSummary, true);
        AccountManager2.getInstance().markRead(card.id, refreshData.channel.id);
        if (actionHelper != null && card != null) {
            actionHelper.onclick(getContext(), card);
        }
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        super.onNightModeChanged(isNightMode);
        // After a theme switch the summary is recolored from the card's recorded read state.
        setContentColor(mSummary, card != null && AccountManager2.getInstance().isRead(card.id));
    }

    /**
     * Picks one of four colours from read versus unread and the night mode at call time. Callers
     * must call it again after either one changes.
     */
    public void setContentColor(TextView textView, boolean isHasRead) {
        if (isHasRead) {
            if (getNightMode()) {
                textView.setTextColor(getResources().getColor(2131100075));
            } else {
                textView.setTextColor(getResources().getColor(2131100074));
            }
        } else {
            if (getNightMode()) {
                textView.setTextColor(getResources().getColor(2131099827));
            } else {
                textView.setTextColor(getResources().getColor(2131100193));
            }
        }
    }

}
