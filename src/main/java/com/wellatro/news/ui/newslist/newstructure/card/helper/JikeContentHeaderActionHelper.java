/*
 * Handles the same header actions as the card helper (admire, dislike, status, source launch) for
 * duanneirong content. Each action is delegated to a JikeHeaderActionHelper first, and admire,
 * dislike and launchSource then send an offline UGC or we-media report chosen the same way. Unlike
 * the card helper, the page and card values in each report come from the constructor arguments
 * rather than fixed values, so one class can report for different screens.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper;

import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.data.IUgcInfo;
import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.ui.newslist.data.UgcInfo;
import com.wellatro.news.ui.newslist.newstructure.card.helper.admire.IAdmireActionHelper;

import unnamed.AccountManager2;
import unnamed.ReportEvent;

/**
 * Header action for duanneirong content.
 */
public class JikeContentHeaderActionHelper implements IAdmireActionHelper<JikeCard> {

	private JikeHeaderActionHelper headerActionHelper;

	/**
	 * Public and read on every report, so a value changed after construction applies to later
	 * reports.
	 */
	public int mReportCard;
	public int mReportPage;
	private Context context;

	public static JikeContentHeaderActionHelper createFrom(Context context, int reportCard, int reportPage) {
		return new JikeContentHeaderActionHelper(context, reportCard, reportPage);
	}

	public JikeContentHeaderActionHelper(Context context, int reportCard, int reportPage) {
		this.context = context;
		this.mReportCard = reportCard;
		this.mReportPage = reportPage;
		headerActionHelper = new JikeHeaderActionHelper(context);
	}

	/**
	 * Returns unless the card carries non-null UgcInfo, which keeps the cast below valid.
	 */
	private void reportUgcOfflineLog(int eventId, JikeCard card) {
		if (!isValidUgc(card)) {
			return;
		}

		IUgcInfo ugcCard = (IUgcInfo) card;
		UgcInfo ugcInfo = ugcCard.getUgcInfo();

		new ReportEvent.Builder(eventId)
				.page(mReportPage)
				.card(mReportCard)
				.cType(card.cType)
				.impId(card.impId)
				.pageId(card.pageId)
				.docId(card.id)
				.addCustomParam("display_scope", card.displayScope)
				.addCustomParam("utk", ugcInfo.utk)
				.addCustomParam("nickname", ugcInfo.nikeName)
				.submit();
	}

	/**
	 * Channel fields fall back to empty strings when the we-media channel is null.
	 */
	private void reportWemediaOfflineLog(int eventId, JikeCard card) {
		if (!isValidWemedia(card)) {
			return;
		}

		Channel channel = card.getWeMediaChannel();
		new ReportEvent.Builder(eventId)
				.page(mReportPage)
				.card(mReportCard)
				.cType(card.cType)
				.impId(card.impId)
				.pageId(card.pageId)
				.docId(card.id)
				.addCustomParam("display_scope", card.displayScope)
				.channelName((channel == null) ? "" : channel.name)
				.channelFromId((channel == null) ? "" : channel.fromId)
				.channelId((channel == null) ? "" : channel.id)
				.submit();
	}

	@Override
	public void admire(JikeCard card, IAdmireActionHelper.IUiCallback callback) {
		if (card == null) {
			return;
		}
		headerActionHelper.admire(card, callback);
		if (headerActionHelper.isValidUgc(card)) {
			reportUgcOfflineLog(917, card);
		} else if (headerActionHelper.isValidWemedia(card)) {
			reportWemediaOfflineLog(301, card);
		}
	}

	@Override
	public void dislike(JikeCard card, IUiCallback callback) {
		headerActionHelper.dislike(card, callback);
		if (headerActionHelper.isValidUgc(card)) {
			reportUgcOfflineLog(923, card);
		} else if (headerActionHelper.isValidWemedia(card)) {
			reportWemediaOfflineLog(304, card);
		}
	}

	@Override
	public void requestStatus(JikeCard card, IUiCallback callback) {
		headerActionHelper.requestStatus(card, callback);
	}

	@Override
	public void launchSource(JikeCard card, IAdmireActionHelper.IUiCallback callback) {
		if (card == null) {
			return;
		}

		headerActionHelper.launchSource(card, callback);
		if (isValidUgc(card)) {
			IUgcInfo ugcCard = (IUgcInfo) card;
			UgcInfo ugcInfo = ugcCard.getUgcInfo();
			int eventId = TextUtils.equals(ugcInfo.utk, AccountManager2.getInstance().getAccount().utk) ?
					910 : 913;
			reportUgcOfflineLog(eventId, card);
		} else if (isValidWemedia(card)) {
			reportWemediaOfflineLog(300, card);
		}
	}

	public boolean isInvalidDisplayUgcFollowBtn(String utk) {
		return headerActionHelper.isInvalidDisplayUgcFollowBtn(utk);
	}

	public boolean isValidUgc(JikeCard card) {
		return headerActionHelper.isValidUgc(card);
	}

	public boolean isValidWemedia(JikeCard card) {
		return headerActionHelper.isValidWemedia(card);
	}

}
