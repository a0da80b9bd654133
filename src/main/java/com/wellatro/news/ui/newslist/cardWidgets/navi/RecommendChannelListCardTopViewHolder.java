/*
 * Turns a RecommendChannelListCard into a FullContentNaviCard and lets an embedded
 * FullContentNaviCardViewHolder draw it. Each RecommendChannelCard becomes one FullContentNaviItem
 * with the CHANNEL template, in the same order. This class only maps fields, and the inner holder
 * does all the display work on the same itemView.
 */
package com.wellatro.news.ui.newslist.cardWidgets.navi;

import android.view.ViewGroup;

import com.wellatro.news.data.RecommendChannelCard;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.FullContentNaviCard;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.news.ui.newslist.data.RecommendChannelListCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IActionHelper;

import java.util.ArrayList;

public class RecommendChannelListCardTopViewHolder extends BaseItemViewHolderWithExtraData<RecommendChannelListCard, IActionHelper<RecommendChannelListCard>> {

    /**
     * Built once in the constructor on this holder's own itemView, so both holders share one view
     * tree and the inner one is reused for every bind.
     */
    private final FullContentNaviCardViewHolder naviTabViewHolder;

    public RecommendChannelListCardTopViewHolder(ViewGroup parent) {
        super(parent, 2131558909, null);
        naviTabViewHolder = new FullContentNaviCardViewHolder(itemView);
        naviTabViewHolder.cardLogId = 34;
    }

    @Override
    public void onBindViewHolder(RecommendChannelListCard card, ActionHelperRelatedData data) {
        // The base bind runs even when contentList is null; in that case the inner holder is not
        // rebound and keeps its last content.
        super.onBindViewHolder(card, data);
        ArrayList<RecommendChannelCard> list = card.contentList;
        if (list == null) {
            return;
        }

        int count = list.size();
        // A fresh card is built on every bind. For example, a list of three channels gives three
        // CHANNEL items, with name, image and id copied into title, icon and actionId.
        FullContentNaviCard temCard = new FullContentNaviCard();
        temCard.contentList = new ArrayList<>();

        for (int index = 0; index < count; index++) {
            RecommendChannelCard item = card.contentList.get(index);
            FullContentNaviItem temItem = new FullContentNaviItem();
            temItem.template = FullContentNaviItem.TEMPLATE.CHANNEL;
            temItem.title = item.name;
            temItem.icon = item.image;
            temItem.actionId = item.id;
            temItem.log_meta = item.log_meta;
            temItem.pageId = item.pageId;
            temItem.impId = item.impId;
            temCard.contentList.add(temItem);
        }
        // Set again right before each bind, so any other value assigned to the field in between is
        // replaced by 34.
        naviTabViewHolder.cardLogId = 34;
        naviTabViewHolder.onBindViewHolder(temCard, data);
    }

}
