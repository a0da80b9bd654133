/*
 * Routes user actions on a duanneirong card to navigation, background use cases and analytics
 * reports. Header actions (admire, dislike, requestStatus, launchSource) go to a
 * JikeHeaderActionHelper first. Admire, dislike and launchSource then send an offline report: a
 * UGC event when the card carries UgcInfo, otherwise a we-media event when it carries a we-media
 * channel, otherwise nothing. openDoc and reportOpenDoc both branch on isGoToDNRList, so the
 * screen that opens and the report type match. Thumb-ups run use cases on the io scheduler,
 * deliver on the main thread and are tied to the adapter presenter's lifecycle owner. Channel,
 * group and push data come from the inherited refreshData, which the three-argument constructor
 * hands to the base class.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.push.YdPushUtil;
import com.wellatro.news.ui.newslist.data.IUgcInfo;
import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.ui.newslist.data.UgcInfo;
import com.wellatro.news.ui.newslist.newstructure.card.helper.admire.IAdmireActionHelper;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.domain.card.ThumbUpUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.card.model.CardRequest;
import com.wellatro.news.ui.newslist.newstructure.domain.card.model.CardResponse;
import com.wellatro.news.ui.newslist.newstructure.domain.comment.ThumbUpCommentUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.comment.model.CommentRequest;
import com.wellatro.news.ui.newslist.newstructure.domain.comment.model.CommentResponse;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.DNRListActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import unnamed.EventTracker;
import unnamed.ResourceUtils;
import unnamed.DislikeReason;
import unnamed.BlackListChecker;
import unnamed.ChannelListObserver;
import unnamed.AnalyticsReporter;
import unnamed.ChannelState;
import unnamed.AccountManager2;
import unnamed.UseCase;
import unnamed.PageStatManager;
import unnamed.ReportEvent;
import unnamed.ToastUtil;
import unnamed.PageEnumProvider;

/**
 * Action helper for duanneirong.
 */
public class JikeCardViewActionDocHelper extends BaseCardViewActionHelper<JikeCard>
		implements IOpenDocHelper<JikeCard>, IThumpUpHelper<JikeCard>, IThumpDownHelper<JikeCard>, IAdmireActionHelper<JikeCard>,
		IAmazingCommentActionHelper<JikeCard>, IDislikeHelper<JikeCard> {

	/**
	 * Prefix for EventTracker names; thumbUpDoc tracks "duanneirongThumbUp" and
	 * reportThumbUpAmazingComment tracks "duanneirongLikeComment".
	 */
	private final String mViewName = "duanneirong";

	/**
	 * Owns the admire, dislike, status and source logic, including its network check; the methods
	 * here delegate to it and only add reporting.
	 */
	private JikeHeaderActionHelper headerActionHelper;

	private Context mContext;

	/**
	 * Full construction: adapter and refreshData go to the base class, where openDoc, the reports
	 * and the thumb-up use cases read them.
	 */
	public JikeCardViewActionDocHelper(INewsAdapter adapter, Context context, RefreshData refreshData) {
		super(adapter, context, refreshData);
		headerActionHelper = new JikeHeaderActionHelper(context);
		mContext = context;
	}

	/**
	 * Factory that uses the context-only constructor.
	 */
	public static JikeCardViewActionDocHelper createFrom(Context context) {
		return new JikeCardViewActionDocHelper(context);
	}

	/**
	 * Sets only mContext and the header helper; the base class is built by its no-argument
	 * constructor.
	 */
	public JikeCardViewActionDocHelper(Context context) {
		mContext = context;
		headerActionHelper = new JikeHeaderActionHelper(context);
	}

	/**
	 * A null card returns false; otherwise isOneFold alone decides between the DNR list screen and
	 * the news screen.
	 */
	private boolean isGoToDNRList(JikeCard card) {
		if (card == null) {
			return false;
		}

		return card.isOneFold();
	}

	/**
	 * Offline open-doc event 26, sent only on the NewsActivity path; channel ids come from
	 * refreshData, and page, doc, group and impression ids come from the card.
	 */
	private void reportOfflineOpenDoc(JikeCard card) {
		new ReportEvent.Builder(26)
				.page(getReportPage())
				.card(getReportCardType(card))
				.channelId(refreshData.channel.id)
				.channelFromId(refreshData.channel.fromId)
				.pageId(card.pageId)
				.docId(card.id)
				.groupFromId(card.groupFromId)
				.groupId(card.groupId)
				.addCustomParam("display_scope", card.displayScope)
				.impId(card.impId)
				.submit();
	}

	/**
	 * Real-time open-doc report keyed by refreshData.uniqueId; the type tells the two open paths
	 * apart.
	 */
	private void reportRealTimeOpenDoc(JikeCard card, int type) {
		if (card == null) {
			return;
		}
		PageStatManager.getInstance().reportOpenDoc(refreshData.uniqueId, card, type);
	}

	/**
	 * Returns without reporting unless the card implements IUgcInfo with non-null UgcInfo, so the
	 * cast below cannot fail.
	 */
	private void reportUgcOfflineLog(int eventId, JikeCard card) {
		if (!isValidUgc(card)) {
			return;
		}

		IUgcInfo ugcCard = (IUgcInfo) card;
		UgcInfo ugcInfo = ugcCard.getUgcInfo();

		new ReportEvent.Builder(eventId)
				.page(getReportPage())
				.card(getReportCardType(card))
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
	 * isValidWemedia already requires a non-null channel, yet each channel field still falls back
	 * to an empty string.
	 */
	private void reportWemediaOfflineLog(int eventId, JikeCard card) {
		if (!isValidWemedia(card)) {
			return;
		}

		Channel channel = card.getWeMediaChannel();
		new ReportEvent.Builder(eventId)
				.page(getReportPage())
				.card(getReportCardType(card))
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

	public boolean isInvalidDisplayUgcFollowBtn(String utk) {
		return headerActionHelper.isInvalidDisplayUgcFollowBtn(utk);
	}

	public boolean isValidUgc(JikeCard card) {
		return headerActionHelper.isValidUgc(card);
	}

	public boolean isValidWemedia(JikeCard card) {
		return headerActionHelper.isValidWemedia(card);
	}

	/**
	 * Every report in this helper uses page 0.
	 */
	@Override
	public int getReportPage() {
		return 0;
	}

	/**
	 * Every report in this helper uses card type 1033, whatever the card.
	 */
	@Override
	public int getReportCardType(JikeCard card) {
		return 1033;
	}

	/**
	 * Share report 801 with actionSrc "share"; a null card sends nothing.
	 */
	public void reportShare(JikeCard card) {
		if (card == null) {
			return;
		}

		new ReportEvent.Builder(801)
				.page(getReportPage())
				.card(getReportCardType(card))
				.docId(card.id)
				.pageId(card.pageId)
				.actionSrc("share")
				.impId(card.impId)
				.submit();
	}

	@Override
	public void admire(JikeCard card, final IAdmireActionHelper.IUiCallback callback) {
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
	public void dislike(JikeCard card, IAdmireActionHelper.IUiCallback callback) {
		if (card == null) {
			return;
		}
		headerActionHelper.dislike(card, callback);
		if (headerActionHelper.isValidUgc(card)) {
			reportUgcOfflineLog(923, card);
		} else if (headerActionHelper.isValidWemedia(card)) {
			reportWemediaOfflineLog(304, card);
		}
	}

	@Override
	public void dislikeItem(JikeCard card, DislikeReason reason) {
		super.dislikeItem(card, reason);
	}

	@Override
	public void dislikeDoc(JikeCard card, DislikeReason reason) {
		doDislike(card, reason, true);
	}

	/**
	 * Status lookup only; no report is sent.
	 */
	@Override
	public void requestStatus(JikeCard card, IAdmireActionHelper.IUiCallback callback) {
		if (card == null) {
			return;
		}

		headerActionHelper.requestStatus(card, callback);
	}

	@Override
	public Comment getAmazingComment(JikeCard card) {
		if (card == null) {
			return null;
		}

		List<Comment> amazingComments = card.amazingComments;
		if (amazingComments == null || amazingComments.isEmpty()) {
			return null;
		}
		return amazingComments.get(0);
	}

	@Override
	public void launchSource(JikeCard card, IAdmireActionHelper.IUiCallback callback) {
		if (card == null) {
			return;
		}

		headerActionHelper.launchSource(card, callback);
		if (headerActionHelper.isValidUgc(card)) {
			IUgcInfo ugcCard = (IUgcInfo) card;
			UgcInfo ugcInfo = ugcCard.getUgcInfo();
			int eventId = TextUtils.equals(ugcInfo.utk, AccountManager2.getInstance().getAccount().utk) ? 910 : 913;
			reportUgcOfflineLog(eventId, card);
		} else if (headerActionHelper.isValidWemedia(card)) {
			reportWemediaOfflineLog(300, card);
		}
	}

	@Override
	public void openDoc(JikeCard card) {
		if (card == null) {
			return;
		}

		if (isGoToDNRList(card)) {
			DNRListActivity.Companion.launch(context, card);
		} else {
			Intent intent = new Intent(context, NewsActivity.class);
			intent.putExtra("source_type", refreshData.sourceType);
			intent.putExtra("newsData", card);
			intent.putExtra("pageType", Card.PageType.News);
			intent.putExtra("displayType", card.displayType);
			PushMeta pushMeta = refreshData.pushMeta;
			// push_meta is attached only when YdPushUtil accepts it; otherwise the extra is
			// absent.
			if (YdPushUtil.isValidPushMeta(pushMeta)) {
				intent.putExtra("push_meta", pushMeta);
			}
			context.startActivity(intent);
		}
	}

	@Override
	public void openDocFromComment(JikeCard card) {
		if (card == null) {
			return;
		}

		Intent intent = new Intent(context, NewsActivity.class);
		intent.putExtra("newsData", card);
		intent.putExtra("pageType", Card.PageType.News);
		intent.putExtra("displayType", card.displayType);
		intent.putExtra("scroll_to_comment", true);
		context.startActivity(intent);
	}

	@Override
	public void openDocInBrowser(JikeCard card) {

	}

	@Override
	public void reportDislikeDoc(JikeCard card) {
		ContentValues cv = new ContentValues();
		cv.put("actionSrc", "newsLisView");
		cv.put("option", "-1");
		cv.put("channelId", refreshData.channel.id);

		AnalyticsReporter.reportDislike(getReportPage(), card.cardLogId, cv);
		EventTracker.trackDislike(context, "newsListView");
	}

	@Override
	public void reportOpenDoc(JikeCard card) {
		if (card == null) {
			return;
		}

		if (isGoToDNRList(card)) {
			reportRealTimeOpenDoc(card, 70);
		} else {
			reportRealTimeOpenDoc(card, 8);
			reportOfflineOpenDoc(card);
		}
	}

	@Override
	public void reportOpenDocFromComment(JikeCard card) {
		if (card == null) {
			return;
		}

		new ReportEvent.Builder(903)
				.page(getReportPage())
				.card(getReportCardType(card))
				.docId(card.id)
				.pageId(card.pageId)
				.addCustomParam("display_scope", card.displayScope)
				.impId(card.impId)
				.submit();
	}

	@Override
	public void reportOpenDocInBrowser(JikeCard card) {
	}

	@Override
	public void reportThumbDownDoc(JikeCard card) {
	}

	@Override
	public void reportThumbUpAmazingComment(JikeCard card) {
		EventTracker.trackEvent(context, "likeComment", mViewName + "LikeComment");
		if (context instanceof PageEnumProvider) {
			AnalyticsReporter.reportCommentEvent(902,
					getReportPage(), card, null, null,
					0, null, getReportCardType(card), ChannelState.getInstance().scaleTypes, ChannelState.getInstance().presenter);
		}
	}

	@Override
	public void reportThumbUpDoc(JikeCard card) {

		if (card.isUp) {
			AnalyticsReporter.reportCardAction(3080, null,
					card, getReportPage(), getReportCardType(card));
			EventTracker.trackThumbUpDone(context);
		} else {
			AnalyticsReporter.reportThumbUp(getReportPage(), refreshData.groupId, refreshData.groupFromId, card.id, refreshData.channel.id, card.log_meta,
					card.impId, refreshData.channel.fromId, card.cType, getReportCardType(card), card);
			EventTracker.trackThumbUpCancel(context);
		}

	}

	@Override
	public Comment thumbUpAmazingComment(final JikeCard card, final Comment amazingComment) {
		if (card == null) {
			return new Comment();
		}

		// The check uses the comment author's utk; a blacklisted author gets a toast and no
		// request.
		if (BlackListChecker.isInBlacklist(amazingComment.mCommentUtk)) {
			ToastUtil.showToast(BlackListChecker.getBlacklistTip(), false);
			return null;
		}

		//has been up
		if (HipuDBUtil.isCommentUp(card.id, amazingComment.id)) {
			return amazingComment;
		}
		// Optimistic update: likeCount is raised at once, before the request finishes. On error,
		// the local liked record is removed and the count is lowered again.
		new ThumbUpCommentUseCase(adapter.getPresenter().getLifecycleOwner(), Schedulers.io(), AndroidSchedulers.mainThread())
				.execute(CommentRequest.newBuilder().card(card).comment(amazingComment).build(),
						new ChannelListObserver<CommentResponse>() {
							@Override
							public void onError(Throwable e) {
								// The server message is shown when present; otherwise the toast
								// falls back to a fixed string resource.
								String message = e.getMessage();
								if (!TextUtils.isEmpty(message)) {
									ToastUtil.showToast(message, false);
								} else {
									// string resource id
									ToastUtil.showToast(ResourceUtils.getString(2131822252), false);
								}

								HipuDBUtil.deleteCommentUp(card.id, amazingComment.id);
								amazingComment.likeCount -= 1;
							}
						});
		// The returned likeCount is already raised, so 5 becomes 6 at once and drops back to 5
		// only if onError runs.
		amazingComment.likeCount += 1;
		return amazingComment;
	}

	@Override
	public boolean thumbDownDoc(JikeCard card) {
		return false;
	}

	@Override
	public boolean thumbUpDoc(JikeCard card) {
		if (card == null) {
			return false;
		}

		if (card.isDown) {
			return false;
		}

		EventTracker.trackClick(context, mViewName + "ThumbUp");
		// The card's thumb-up state changes locally before the request is sent.
		card.thumbUp();

		UseCase<CardRequest, CardResponse> upThumpUseCase = new ThumbUpUseCase(adapter.getPresenter().getLifecycleOwner(),
				Schedulers.io(), AndroidSchedulers.mainThread());

		// The anonymous observer overrides nothing, so any reaction to the result or an error is
		// ChannelListObserver's default; the card is not rolled back here.
		upThumpUseCase.execute(CardRequest.create(card, refreshData.sourceType, refreshData.channel.id),
				new ChannelListObserver<CardResponse>() {});
		return true;
	}
}
