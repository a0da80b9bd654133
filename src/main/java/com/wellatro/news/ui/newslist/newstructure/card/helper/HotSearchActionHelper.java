/*
 * Handles taps on a hot-search list card and records when the card is shown. handleHotSearch takes
 * the tapped child by position, builds a channel from it, opens the channel search route and
 * reports the click. reportShown only sends an exposure report. Both ignore cards of any other
 * type, and both send analytics only when the context supplies a page enum.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.RecommendChannelCard;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.HotSearchListCard;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import java.util.List;

import unnamed.AnalyticsReporter;
import unnamed.EventTracker;
import unnamed.PageEnumProvider;
import unnamed.StringUtil;

/*
 * Feature :  大家关注卡片的点击操作封装
 */
public class HotSearchActionHelper extends BaseCardViewActionHelper<HotSearchListCard> {


    public HotSearchActionHelper(INewsAdapter adapter, Context context, RefreshData refreshData) {
        super(adapter, context, refreshData);
    }
    public HotSearchActionHelper() {
    }

    /**
     * position must index the card's children, and an out-of-range tap is ignored. The chosen
     * child is cast to RecommendChannelCard without a check.
     */
    public void handleHotSearch(Card card, int position) {
        if (!(card instanceof HotSearchListCard)) {
            return;
        }
        HotSearchListCard hotSearch = (HotSearchListCard) card;
        List<?> hotSearchItems = hotSearch.getChildren();

        if (position < 0 || position >= hotSearchItems.size()) {
            return;
        }

        RecommendChannelCard hotSearchItem = (RecommendChannelCard) hotSearchItems.get(position);

        ContentValues contentValues =  new ContentValues();
        contentValues.put("cardHeader", hotSearch.description);

        Channel c = new Channel();
        c.name = hotSearchItem.name;
        c.id = hotSearchItem.id;
        c.image = hotSearchItem.image;
        c.fromId = hotSearchItem.channelFromId;
        ChannelRouter.searchChannel((Activity)context, c);

        // An item without a channel id is logged as a keyword search, otherwise as a channel
        // click; the search route has already been opened by this point.
        if (StringUtil.isEmpty(c.id)) {
            contentValues.put("actionSrc", "clickHotSearchCardKeyword");
        } else {
            contentValues.put("actionSrc", "clickHotSearchCardChannel");
        }
        if(context instanceof PageEnumProvider){
            int pageId = ((PageEnumProvider) context).getPageEnumId();
            AnalyticsReporter.reportHotSearchClick(pageId,
                    20, c, hotSearch, c.name, contentValues);
        }
        // The clickChannel event is logged even when the context provides no page enum.
        EventTracker.track(context, "clickChannel");
    }

    /**
     * 大家关注 曝光
     */
    public void reportShown(Card card){
        if (!(card instanceof HotSearchListCard)) {
            return;
        }
        HotSearchListCard hotSearchCard = (HotSearchListCard) card;
        ContentValues contentValues = new ContentValues();
        // The exposure source depends on whether the list card itself has an id, not on its
        // children; the report also carries refreshData's keyword.
        if (StringUtil.isEmpty(hotSearchCard.id)) {
            contentValues.put("actionSrc", "readHotSearchCardKeyword");
        } else {
            contentValues.put("actionSrc", "readHotSearchCardChannel");
        }
        Channel c = new Channel();
        c.id = hotSearchCard.id;
        if(context instanceof PageEnumProvider){
            int pageId = ((PageEnumProvider) context).getPageEnumId();
            AnalyticsReporter.reportHotSearchShown(pageId, 20, c, hotSearchCard, refreshData.keyword, null, contentValues);
        }
    }

}
