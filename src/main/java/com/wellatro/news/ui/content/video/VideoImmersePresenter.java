/*
 * Drives the immersive video list opened from a single entry card. It builds the fetch request
 * from that card and receives fetched cards through the after-fetch callbacks of
 * VideoImmerseBasePresenter. It then resets viewed-video tracking, redraws the list and preloads
 * the videos after the entry card. Initialization triggers a load-more right after the base
 * initialization. Video plays are reported to one of two external feedback services chosen by a
 * source type constant, and push-launched sessions send click and read events built from the push
 * metadata.
 */
package com.wellatro.news.ui.content.video;

import android.content.ContentValues;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.wellatro.news.api.misc.KuaishouFeedbackApi;
import com.wellatro.news.data.UserDataCache;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.push.YdPushUtil;
import com.wellatro.news.report.ReportYoukuApi;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.common.domain.FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.video.model.IVideoData;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseUseCase;
import unnamed.RefreshUseCase;
import unnamed.VideoPlayRequest;
import unnamed.VideoImmerseView;
import unnamed.NetworkUtil;
import unnamed.AccountManager2;
import unnamed.AdCardListResponse;
import unnamed.ImmerseVideoRequest;
import unnamed.ReportEvent;

public class VideoImmersePresenter extends VideoImmerseBasePresenter {

    /**
     * Source type values accepted by reportVideoPlay; any other value sends nothing.
     */
    public static final int REPORT_KUAISHOU = 0;
    public static final int REPORT_YOUKU = 1;
    /**
     * Entry card; setCard may replace it, and createUseCaseRequest replaces a null one with an
     * empty VideoLiveCard.
     */
    private Card mCard;
    public int mSourceType;

    public VideoImmersePresenter(@NonNull VideoImmerseView videoView,
                                 Card card,
                                 int fromType,
                                 RefreshUseCase<Card, ImmerseVideoRequest, AdCardListResponse<Card>> mRefreshUseCase,
                                 BaseUseCase<Card, ImmerseVideoRequest, AdCardListResponse<Card>> mLoadMoreUseCase,
                                 IncreaseRefCountUseCase mIncreaseRefCountUseCase,
                                 DecreaseRefCountUseCase mDecreaseRefCountUseCase,
                                 FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository mUpdateUseCase,
                                 String title, String fromCardItemId) {
        // The typed use cases are cast to raw types for the base constructor.
        super(videoView, fromType, (RefreshUseCase) mRefreshUseCase, (BaseUseCase) mLoadMoreUseCase, mIncreaseRefCountUseCase,
                mDecreaseRefCountUseCase, mUpdateUseCase, fromCardItemId);
        this.mCard = card;
        if (card != null) {
            // Marks the entry card for immersive playback; a null card is allowed and handled
            // later in createUseCaseRequest.
            card.playType = "immersive";
        }
        this.mTitle = title;
        this.playPosition = 0;
    }

    @Override
    public void afterFetchDataFail(Throwable e) {
        updateList(null, 0);
    }

    @Override
    public void afterFetchDataSuccess(List<Card> relatedVideos) {
        // Resets viewed tracking for the new list: the count goes to zero and the positions list
        // is cleared, after being created if absent. relatedVideos must be non-null because the
        // loop dereferences it, and results are always drawn with status 2.
        mRelatedVideosViewedCount = 0;
        if (mAddedRelatedVideoViewed == null) {
            mAddedRelatedVideoViewed = new ArrayList<>();
        }
        for (Card card : relatedVideos) {
            if (card instanceof VideoLiveCard) {
                ((VideoLiveCard) card).playType = "immersive";
            }
        }
        mAddedRelatedVideoViewed.clear();
        updateList(relatedVideos, 2);
    }

    @Override
    public void afterUpdateDataSuccess(List<Card> cards) {
        // Updates take the same path as fetches, including the reset of viewed tracking.
        afterFetchDataSuccess(cards);
    }

    @Override
    public ImmerseVideoRequest createUseCaseRequest() {
        // Guarantees a VideoLiveCard for the cast below. A non-null mCard of another Card subtype
        // sends a null source doc id instead.
        if (mCard == null) {
            mCard = new VideoLiveCard();
        }
        ImmerseVideoRequest request = new ImmerseVideoRequest(mCard.id,
                mCard instanceof VideoLiveCard ? ((VideoLiveCard) mCard).srcDocId : null,
                mCard instanceof VideoLiveCard && ((VideoLiveCard) mCard).isFromHot,
                "immersiveVideo", mCard, getChannel().id, getChannel().fromId, getGroupId());

        // reqId is generated once and reused for later requests while it stays non-empty.
        if (TextUtils.isEmpty(reqId)) {
            reqId = generateReqId();
        }

        // fromType 1 or 2 marks a topic launch: the topic type becomes theme and the topic id is
        // the channel's from-id; otherwise both are empty.
        boolean isFromTopic = fromType() == 2 || fromType() == 1;
        String topicsType = isFromTopic ? "theme" : "";
        String topicsId = isFromTopic ? getChannel().fromId : "";
        VideoPlayRequest videoPlayRequest = new VideoPlayRequest(
                mCard instanceof VideoLiveCard ? ((VideoLiveCard) mCard).srcDocId : null, mCard.id, mCard.cType,
                mCard.videoType, reqId, "immersive", false, topicsType, topicsId, "immersive",
                "", presetId);
        // Push-launched sessions tag the play request with a push source.
        if (mPushMeta != null) {
            videoPlayRequest.setPushSource("push");
        }
        request.videoPlayRequest = videoPlayRequest;
        return request;
    }

    @Override
    public void initialize() {
        super.initialize();
        // Issues a load-more right after the base initialization.
        loadMore();
    }

    @Override
    public void reportClickPushNotification(int position) {
        // Only push-launched sessions report. The click event uses the push rid as doc id and also
        // sends it as push id, but only for theme pushes.
        if (mPushMeta == null) {
            return;
        }
        ReportEvent.Builder builder = new ReportEvent.Builder(3093)
                .setPosition(position);
        builder.setDocId(mPushMeta.rid);
        if (YdPushUtil.isThemePush(mPushMeta)) {
            builder.setPushId(mPushMeta.rid);
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("PT", mPushMeta.PT);
        contentValues.put("PID", mPushMeta.pid);
        contentValues.put("log", mPushMeta.log_meta);
        contentValues.put("rstype", mPushMeta.rstype);
        contentValues.put("rtype", mPushMeta.rtype);
        contentValues.put("rid", mPushMeta.rid);
        contentValues.put("actionSrc", "push");
        builder.setExtras(contentValues);
        builder.send();
    }

    @Override
    public void reportReadPushDoc(IVideoData videoData, int index) {
        // Read events need a card and push metadata; the doc id is the card's own id.
        if (videoData == null || videoData.getCard() == null || mPushMeta == null) {
            return;
        }
        Card card = videoData.getCard();
        ReportEvent.Builder builder = new ReportEvent.Builder(3092).setPosition(index);
        builder.setDocId(card.id);
        if (YdPushUtil.isThemePush(mPushMeta)) {
            builder.setPushId(mPushMeta.rid);
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("PT", mPushMeta.PT);
        contentValues.put("PID", mPushMeta.pid);
        contentValues.put("log", mPushMeta.log_meta);
        contentValues.put("rstype", mPushMeta.rstype);
        contentValues.put("rtype", mPushMeta.rtype);
        contentValues.put("rid", mPushMeta.rid);
        contentValues.put("actionSrc", "push");
        builder.setExtras(contentValues);
        builder.send();
    }

    @Override
    public void reportVideoPlay(String originId, int mSourceType) {
        // The parameter shadows the field of the same name. Source 0 sends click feedback with the
        // current network type. Source 1 sends a play pingback with the user id, or 0 when no user
        // data cache exists.
        if (mSourceType == REPORT_KUAISHOU) {
            KuaishouFeedbackApi api = new KuaishouFeedbackApi(null);
            String networkType = NetworkUtil.getNetworkType();
           api.sendFeedback(originId, "EVENT_CLICK", networkType);
        } else if (mSourceType == REPORT_YOUKU) {
            UserDataCache userDataCache = AccountManager2.getInstance().getUserDataCache();
            long userid = userDataCache != null ? userDataCache.userid : 0L;
            ReportYoukuApi api = new ReportYoukuApi();
            api.reportPingback(originId, userid + "", "play", "homepage_feeds");
        }
    }

    public void setCard(Card card) {
        mCard = card;
    }

    @Override
    public void updateList(List<Card> relatedVideos, int more) {
        super.updateList(relatedVideos, more);
        // After each redraw, preloads up to two VideoLiveCards that follow the entry card.
        preCache(mCard);
    }

    @Override
    public void updateRelatedVideoView(int position) {
        // The autoplayed item is not counted as a related view. Positions here are list indexes
        // with no header adjustment and must be valid indexes into mDataList.
        if (position == playPosition) {
            return;
        }
        if (mDataList.get(position) instanceof Card) {
            // Nothing is recorded until afterFetchDataSuccess has created the positions list, and
            // each position is counted once.
            if (mAddedRelatedVideoViewed != null && !mAddedRelatedVideoViewed.contains(position)) {
                mRelatedVideosViewedCount++;

                mAddedRelatedVideoViewed.add(position);
            }
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public int getType() {
        // Returns 0, where the channel presenter returns 2.
        return 0;
    }
}
