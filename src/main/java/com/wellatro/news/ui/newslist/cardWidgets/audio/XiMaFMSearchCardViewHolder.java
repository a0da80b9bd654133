/*
 * Shows a card whose whole item view is one tap target. A tap builds the channel and passes it to
 * the action helper. By default this is a new channel with a fixed fromId; when the bound related
 * data carries refresh data, that refresh channel is used instead. Binding adds nothing beyond the
 * base class.
 */
package com.wellatro.news.ui.newslist.cardWidgets.audio;

import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.XiMaFMSearchCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.fm.XiMaFMSearchViewActionHelper;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public class XiMaFMSearchCardViewHolder extends BaseItemViewHolderWithExtraData<XiMaFMSearchCard,
        XiMaFMSearchViewActionHelper> implements View.OnClickListener{

    public XiMaFMSearchCardViewHolder(ViewGroup parent) {
        super(parent,2131559107,new XiMaFMSearchViewActionHelper());
        initWidgets();
    }

    private void initWidgets() {
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Default channel, used when the holder has no related data or no refresh data.
        Channel channel = new Channel();
        channel.fromId = "t19189";
        ActionHelperRelatedData relatedData = this.relatedData;
        if(relatedData != null){
            RefreshData refreshData = relatedData.refreshData;
            if(refreshData != null){
                // The refresh channel replaces the default entirely, so the fixed fromId is
                // dropped. If refreshData.channel is null, the helper receives null.
                channel = refreshData.channel;
            }
        }
        actionHelper.onClick(v.getContext(),channel);
    }

    @Override
    public void onBindViewHolder(XiMaFMSearchCard card, ActionHelperRelatedData relatedData) {
        super.onBindViewHolder(card, relatedData);
    }

}
