/*
 * Presents the hot-list channel, adding a date-based cursor for paging and flagging the final
 * hot-list card in each loaded batch. A refresh records the date and id of its last ReBangCard;
 * the next loadMore spends that cursor on a dated request and clears it, and later calls use the
 * default paging. Every refresh, page delivery and load-more result passes through
 * markLastReBangCard.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.rebang;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.ReBangCard;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;

import java.util.List;

import unnamed.ChannelLoadResult;
import unnamed.DateUtil;
import unnamed.ListActionHandler;
import unnamed.ListCallback;
import unnamed.ListDataSource;
import unnamed.ListStateHandler;
import unnamed.ListViewBinder;
import unnamed.LoadMoreRequest;
import unnamed.PageData;
import unnamed.StringUtil;
import unnamed.UserManager;

public class ReBangChannelPresenter extends BaseNormalChannelPresenter {
	/**
	 * -1 together with a null id means no cursor is pending; loadMore needs both set to take the
	 * dated path.
	 */
	public long lastCardTimestamp = -1;
	public String lastCardId;

	public ReBangChannelPresenter(ChannelData channelData, ListDataSource listDataSource, ListViewBinder viewBinder, ListActionHandler actionHandler, ListCallback listCallback, ListStateHandler listStateHandler, NormalRefreshPresenter normalRefreshPresenter) {
		super(channelData, listDataSource, viewBinder, actionHandler, listCallback, listStateHandler, normalRefreshPresenter);
	}

	private String getUserId() {
		return UserManager.getInstance().userId;
	}

	@Override
	public void onLoadMoreSuccess(ChannelLoadResult result) {
		super.onLoadMoreSuccess(result);
		markLastReBangCard(result.cards);
	}

	@Override
	public void loadMore() {
		if (lastCardTimestamp != -1 && !StringUtil.isEmpty(lastCardId)) {
			LoadMoreRequest.Builder builder = LoadMoreRequest.newBuilder(searchClickListener);
			builder.setLastCardId(lastCardId);
			builder.setLastTimestamp(lastCardTimestamp);
			builder.setType("date");
			builder.setUserId(getUserId());
			LoadMoreRequest request = builder.build();
			titleClickListener.loadMoreDataWithRequest(request);
			// Cleared after one use, so only the first load-more after a refresh is date-based
			// until another refresh sets a new cursor.
			lastCardTimestamp = -1;
			lastCardId = null;
		} else {
			super.loadMore();
		}
	}

	@Override
	public void onPageDataReady(PageData<Card> pageData) {
		super.onPageDataReady(pageData);
		markLastReBangCard(pageData.cards);
	}

	@Override
	public void onRefreshSuccess(ChannelLoadResult result) {
		super.onRefreshSuccess(result);
		List<Card> list = result.cards;
		markLastReBangCard(list);
		Card lastReBangCard = null;
		// Scans from the end; for cards [hot A, other B, hot C, other D] it stops at C, taking C's
		// date and id. With no hot-list card the previous cursor values are left unchanged.
		int j = list.size() - 1;
		while (j >= 0) {
			Card card = list.get(j);
			if (card instanceof ReBangCard) {
				lastReBangCard = card;
				break;
			}
			j--;
		}
		if (lastReBangCard != null) {
			lastCardTimestamp = DateUtil.toTimestamp(lastReBangCard.date);
			lastCardId = lastReBangCard.id;
		}
	}

	/**
	 * Marks only the last ReBangCard in the given batch and never clears flags set on earlier
	 * batches; a null list is ignored.
	 */
	public final void markLastReBangCard(List<Card> list) {
		if (list == null)
			return;
		int size = list.size();
		for (int i = size - 1; i >= 0; i--) {
			Card card = list.get(i);
			if (card instanceof ReBangCard) {
				((ReBangCard) card).isLast = true;
				break;
			}
		}
	}

}
