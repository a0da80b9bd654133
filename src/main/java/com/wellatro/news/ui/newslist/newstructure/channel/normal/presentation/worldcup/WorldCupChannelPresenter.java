/*
 * Presents a channel list with extra handling of ReBangCard items on top of the normal-channel
 * presenter. After each cache read, refresh and load-more, the last ReBangCard in the returned
 * list is flagged isLast. A successful load-more also records that card's id and timestamp as a
 * cursor. The next load-more sends a date-ranked request anchored at the cursor and clears it;
 * when no cursor exists, the base load-more runs instead.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.worldcup;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.ReBangCard;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.bean.NormalChannelRequest;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ChannelBookStateChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.NotifyRepositorySomeDataChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ReportViewedIdsInNewsListUseCase;
import com.wellatro.thor.annotation.RefreshScope;

import java.util.List;

import javax.inject.Inject;

import unnamed.AccountManager2;
import unnamed.CachedNewsList;
import unnamed.ClickUtil2;
import unnamed.StringUtil;

@RefreshScope
public class WorldCupChannelPresenter extends BaseNormalChannelPresenter {

    /**
     * This field and lastDocTime form a cursor taken from the last ReBangCard of the latest
     * load-more page. A null or empty id, or a time of -1, means there is no cursor.
     */
    private String lastDocId;
    private long lastDocTime = -1;

    @Inject
    public WorldCupChannelPresenter(ChannelData data, ChannelBookStateChangeUseCase cbscuc,
                                    IncreaseRefCountUseCase ircuc, DecreaseRefCountUseCase drcuc,
                                    ReportViewedIdsInNewsListUseCase rviinluc, NotifyRepositorySomeDataChangeUseCase nrsdcuc,
                                    NormalRefreshPresenter presenter) {
        super(data, cbscuc, ircuc, drcuc, rviinluc, nrsdcuc, presenter);
    }

    private String addLastReadDocId() {
        return AccountManager2.getInstance().lastReadDocId;
    }

    /**
     * Scans from the end and flags only the last ReBangCard, leaving earlier ones as they were.
     * For example, [A, R1, B, R2, C] sets R2.isLast and leaves R1 untouched. A null or empty list
     * does nothing.
     */
    private void filterLastReBang(List<Card> list) {
        if (list == null) {
            return;
        }
        for (int i = list.size() - 1; i >= 0; i--) {
            Card card = list.get(i);
            if (card instanceof ReBangCard) {
                ((ReBangCard) card).isLast = true;
                break;
            }
        }
    }

    @Override
    public void onReadCacheSuccess(CachedNewsList<Card> response) {
        super.onReadCacheSuccess(response);
        filterLastReBang(response.itemList);
    }

    @Override
    public void sendRequestWhenLoadMore() {
        // Both parts of the cursor are required: a time without an id, or an id without a time,
        // falls back to the base request.
        if (lastDocTime == -1 || StringUtil.isEmpty(lastDocId)) {
            super.sendRequestWhenLoadMore();
        } else {
            // The request asks for date ranking after the cursor card and also carries the
            // account's last read document id.
            NormalChannelRequest request = NormalChannelRequest
                    .newBuilder(channelData)
                    .lastDocId(lastDocId)
                    .lastDocTime(lastDocTime)
                    .ranker("date")
                    .lastReadDocId(addLastReadDocId())
                    .build();
            refreshPresenter.loadMoreDataWithRequest(request);
            // The cursor is cleared as soon as the request is sent, so it is used at most once. If
            // the next page has no ReBangCard, the cursor stays cleared and the following
            // load-more takes the base path.
            lastDocTime = -1;
            lastDocId = null;
        }
    }

    @Override
    public void onLoadMoreSuccess(ChannelResponse response) {
        super.onLoadMoreSuccess(response);
        List<Card> list = response.itemList;
        filterLastReBang(list);

        Card tmp = null;
        // Uses the same backwards scan as filterLastReBang, so the cursor comes from the card that
        // was just flagged isLast.
        for (int i = list.size() - 1; i >= 0; i--) {
            Card card = list.get(i);
            if (card instanceof ReBangCard) {
                tmp = card;
                break;
            }
        }
        if (tmp != null) {
            lastDocTime = ClickUtil2.toTimestamp(tmp.date);
            lastDocId = tmp.id;
        }
    }

    @Override
    public void onRefreshSuccess(ChannelResponse response) {
        super.onRefreshSuccess(response);
        filterLastReBang(response.itemList);
    }
}
