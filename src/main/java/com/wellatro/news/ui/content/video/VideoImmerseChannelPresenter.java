/*
 * Presents a themed channel's videos in immersive mode. It loads cards for the channel and group
 * set through setChannelAndGroupInfo, rebuilds a mixed list of an optional title row, the entry
 * card, the fetched cards and a trailing Integer status marker, and pushes that list to a weakly
 * held view. The refresh, load-more and update use cases all feed the same updateList, so each
 * successful response replaces the whole list rather than appending to it. setChannelAndGroupInfo
 * must run before initialize or loadMore, since both build their request from those ids. Viewed
 * positions are gathered by updateRelatedVideoView and turned into report entries by
 * reportRelatedVideos on a background thread, with mReported remembering what was already handled.
 */
package com.wellatro.news.ui.content.video;

import android.content.ContentValues;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.push.YdPushUtil;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.common.domain.FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.thor.presentation.RefreshView;
import com.wellatro.video.model.IVideoData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.FragmentVisibilityHelper;
import unnamed.BaseUseCase;
import unnamed.RefreshUseCase;
import unnamed.ChannelListObserver;
import unnamed.RefCountParams;
import unnamed.VideoImmerseView;
import unnamed.UseCaseResponse;
import unnamed.UpdateRequest;
import unnamed.CardUpdateRequest;
import unnamed.ChannelRequest;
import unnamed.AsyncTaskHelper;
import unnamed.ChannelManager;
import unnamed.ReportEvent;
import unnamed.JsonHelper;

public class VideoImmerseChannelPresenter implements VideoImmerseContract.Presenter {
    /**
     * Held weakly so the presenter does not keep the view alive; each view access in this class
     * tolerates a cleared reference.
     */
    public final WeakReference<VideoImmerseView> mVideoView;
    private final RefreshUseCase<Card, ChannelRequest, ChannelResponse> mRefreshUseCase;
    private final BaseUseCase<Card, ChannelRequest, ChannelResponse> mLoadMoreUseCase;
    private final FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository mUpdateUseCase;
    private final IncreaseRefCountUseCase mIncreaseRefCountUseCase;
    private final DecreaseRefCountUseCase mDecreaseRefCountUseCase;
    private final int fromType;
    public int mSourceType;
    /**
     * Mixed contents built by updateList: an optional String title row at index 0, Card entries,
     * and a final Integer status, where 0 means the load failed, 1 means no more data and 2 means
     * more is available.
     */
    public List<Object> mDataList;
    private final Card mCard;
    private String mChannelFromId;
    private String mChannelId;
    /**
     * Starts at 3 and is replaced by setChannelAndGroupInfo or by the channel info of a refresh
     * response; getChannel copies it onto every Channel it returns.
     */
    private int mChannelDisableSubscribe = 3;
    private String mTitle;
    private String mGroupFromId;
    private String mGroupId;
    public PushMeta mPushMeta; //push自带的参数
    /**
     * Number of leading non-card rows in mDataList: 0, or 1 once updateList has added the title
     * row. It converts between list indexes and header-relative related-video positions.
     */
    private int headCount;
    /**
     * Index in mDataList that updateList autoplays on the first load; it stays 0 unless a title
     * row was added.
     */
    public int playPosition;
    //统计相关视频浏览数
    public int mRelatedVideosViewedCount;
    /**
     * True until the first autoplay succeeds; initialize sets it again so a fresh refresh can
     * autoplay.
     */
    private boolean init = true;
    public ArrayList<Card> allRelativeNews;
    /**
     * Header-relative positions of viewed Card entries, each stored at most once; created lazily
     * by updateRelatedVideoView.
     */
    public ArrayList<Integer> mAddedRelatedVideoViewed;
    /**
     * Header-relative positions written by reportRelatedVideos. It outlives each call, so a
     * position becomes a report entry only once, and it is created lazily on the background
     * thread.
     */
    public Collection<Integer> mReported; // 已经上报过的position

    @Inject
    public VideoImmerseChannelPresenter(@NonNull VideoImmerseView videoView,
                                        @NonNull Card card,
                                        int fromType,
                                        RefreshUseCase<Card, ChannelRequest, ChannelResponse> mRefreshUseCase,
                                        BaseUseCase<Card, ChannelRequest, ChannelResponse> mLoadMoreUseCase,
                                        IncreaseRefCountUseCase mIncreaseRefCountUseCase,
                                        DecreaseRefCountUseCase mDecreaseRefCountUseCase,
                                        FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository mUpdateUseCase,
                                        String title) {
        mVideoView = new WeakReference<>(videoView);
        mDataList = new ArrayList<>();
        this.fromType = fromType;
        this.mRefreshUseCase = mRefreshUseCase;
        this.mLoadMoreUseCase = mLoadMoreUseCase;
        this.mIncreaseRefCountUseCase = mIncreaseRefCountUseCase;
        this.mDecreaseRefCountUseCase = mDecreaseRefCountUseCase;
        this.mUpdateUseCase = mUpdateUseCase;
        this.mCard = card;
        // fromType is assigned above because getActionSrc reads it. mPushMeta is still null at
        // this point, so the entry card cannot get the push source during construction.
        if (card instanceof VideoLiveCard) {
            ((VideoLiveCard) card).playType = "immersive";
            ((VideoLiveCard) card).actionSrc = getActionSrc();
        }
        this.mTitle = title;
        this.playPosition = 0;
        headCount = 0;
    }

    /**
     * Picks the source label in rising priority: the type label, then fromDiscover when fromType
     * is 1, then fromPush when mPushMeta is set. Here getType always returns 2, so the base label
     * is themeTopic, and fromType 1 without push metadata gives fromDiscover. A type outside 0 to
     * 2 would leave the empty string.
     */
    private String getActionSrc() {
        String actionSrc = "";
        switch (getType()) {
            case 0:
                actionSrc = "immersiveVideo";
                break;
            case 1:
            case 2:
                actionSrc = "themeTopic";
                break;
        }
        if (1 == fromType()) {
            actionSrc = "fromDiscover";
        }
        if (null != mPushMeta) {
            actionSrc = "fromPush";
        }
        return actionSrc;
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<Card> refreshView) {

    }

    @Override
    public void clickRefresh() {

    }

    @Override
    public void create() {
        // Paired with the decrease in destroy; the observer overrides nothing, so the result is
        // ignored.
        mIncreaseRefCountUseCase.execute(RefCountParams.build(), new ChannelListObserver<UseCaseResponse>() {

        });
    }

    @Override
    public void destroy() {
        mDecreaseRefCountUseCase.execute(RefCountParams.build(), new ChannelListObserver<UseCaseResponse>() {
        });
        mUpdateUseCase.dispose();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public int fromType() {
        return fromType;
    }

    @Override
    public int getType() {
        // Fixed at 2, which makes getActionSrc start from themeTopic.
        return 2;
    }

    @Override
    public Card getCardAt(int position) {
        // Returns null for out-of-range indexes and for the title row or trailing status marker,
        // since those are not Card objects.
        if (mDataList != null && position >= 0 && position < mDataList.size() && mDataList.get(position) instanceof Card) {
            return (Card) mDataList.get(position);
        }
        return null;
    }

    @Override
    public Channel getChannel() {
        // Prefers the channel ChannelManager knows for the from-id, otherwise builds a minimal one
        // from the stored ids. Either way the subscribe flag and the theme type are then set from
        // this presenter.
        Channel channel = ChannelManager.getInstance().getChannelByFromId(mChannelFromId);
        if (channel == null) {
            channel = new Channel();

            channel.id = mChannelId;
            channel.fromId = mChannelFromId;
        }
        channel.disableSubscribe = mChannelDisableSubscribe;
        channel.type = "theme";
        return channel;
    }

    @Override
    public List<Object> getDataList() {
        return mDataList;
    }

    @Override
    public String getGroupId() {
        return mGroupId;
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        // Only a view that is an AppCompatActivity is returned as owner; any other view, or a
        // cleared reference, yields null.
        if (mVideoView.get() instanceof AppCompatActivity) {
            return (LifecycleOwner) mVideoView.get();
        }
        return null;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public void initialize() {
        // Re-arms the one-time autoplay in updateList for this refresh.
        init = true;
        // The ids come from setChannelAndGroupInfo and are null if it has not been called.
        mRefreshUseCase.execute(new ChannelRequest(mChannelId, mChannelFromId, mGroupId, mGroupFromId), new ChannelListObserver<ChannelResponse>() {
            @Override
            public void onNext(ChannelResponse response) {
                List<Card> cards = response.itemList;
                // hasMore maps to status 2, otherwise 1; that status becomes the trailing marker
                // of mDataList.
                updateList(cards, response.hasMore ? 2 : 1);
                FetchNewsListResponse.ChannelInfo channelInfo = response.channelInfo;
                if (channelInfo != null && channelInfo.getChannel() != null) {
                    Channel channel = response.channelInfo.getChannel();
                    // Channel info replaces the subscribe flag and title held by this presenter
                    // and is then forwarded to the view.
                    mChannelDisableSubscribe = channel.disableSubscribe;
                    mTitle = channel.name;
                    updateChannelInfo(response.channelInfo);
                }
            }

            @Override
            public void onError(Throwable e) {
                updateList(null, 0);
            }
        });
    }

    private void updateChannelInfo(FetchNewsListResponse.ChannelInfo channelInfo) {
        VideoImmerseView videoView = mVideoView.get();
        if (videoView != null) {
            videoView.updateChannelInfo(channelInfo);
        }
    }

    private void updateList(List<Card> cards, int status) {
        // On failure with an existing list, only the trailing status marker is swapped for 0 and
        // the current cards stay on screen; e.g. [title, a, b, 2] becomes [title, a, b, 0]. A
        // failure with at most one entry falls through and rebuilds the list with no fetched
        // cards.
        if (cards == null && status == 0 && mDataList.size() > 1) {
            mDataList.remove(mDataList.size() - 1);
            mDataList.add(0);
            VideoImmerseView videoView = mVideoView.get();
            if (videoView != null) {
                videoView.updateData(mDataList);
            }
            return;
        }
        mDataList.clear();

        // A title row is added when a title exists, or for fromType 1 or 2 even if the title is
        // empty or null.
        if (!TextUtils.isEmpty(getTitle()) || fromType() == 1 || fromType() == 2) {
            mDataList.add(getTitle());
            headCount = 1;
            // The entry card follows the title row, so playback starts at index 1.
            playPosition = 1;
        }

        // The entry card leads the cards only when it is a VideoLiveCard.
        if (mCard instanceof VideoLiveCard) {
            mDataList.add(mCard);
        }
        if (cards != null) {
            for (Card card : cards) {
                // Skips null cards and the fetched copy of the entry card, matched by id; when
                // mCard is null every fetched card is skipped.
                if (mCard == null || card == null || TextUtils.equals(mCard.id, card.id)) {
                    continue;
                }
                mDataList.add(card);
                card.playType = "immersive";
                if (card instanceof VideoLiveCard) {
                    ((VideoLiveCard) card).actionSrc = getActionSrc();
                }
            }
        }
        // Trailing status marker. Example: with title Foo, entry VideoLiveCard a and a response
        // [a, b, c] that has more, the list becomes [Foo, a, b, c, 2] and a at index 1 is
        // autoplayed.
        mDataList.add(status);
        VideoImmerseView videoView = mVideoView.get();
        if (videoView != null) {
            videoView.updateData(mDataList);
            // Autoplay happens at most once per initialize, and only if the entry at playPosition
            // is a VideoLiveCard. Otherwise init stays true, so a later rebuild can try again.
            if (init && playPosition < mDataList.size()) {
                if (mDataList.get(playPosition) instanceof VideoLiveCard) {
                    init = false;
                    videoView.playVideo(playPosition, (Card) mDataList.get(playPosition));
                }
            }
        }
    }

    @Override
    public void loadMore() {
        // Sends the same request as initialize and also replaces the whole list through
        // updateList, but it does not re-arm autoplay.
        mLoadMoreUseCase.execute(new ChannelRequest(mChannelId, mChannelFromId, mGroupId, mGroupFromId), new ChannelListObserver<ChannelResponse>() {
            @Override
            public void onNext(ChannelResponse response) {
                List<Card> cards = response.itemList;
                updateList(cards, response.hasMore ? 2 : 1);
            }

            @Override
            public void onError(Throwable e) {
                updateList(null, 0);
            }
        });
    }

    @Override
    public void preCache(Card card) {
        // Starts just after the given card; indexOf gives -1 when the card is absent, so the scan
        // then starts at index 0. At most two following entries are preloaded, stopping at the
        // first that is not a VideoLiveCard; e.g. a card at index 1 checks indexes 2 and 3.
        int i = mDataList.indexOf(card) + 1;
        int n = i + 2;
        for (; i < mDataList.size() && i < n; ++i) {
            if (mDataList.get(i) instanceof VideoLiveCard) {
                FragmentVisibilityHelper.preload((Card) mDataList.get(i));
            } else {
                break;
            }
        }
    }

    @Override
    public void reportClickPushNotification(int position) {
        // Only push-launched screens report; without push metadata nothing is sent.
        if (mPushMeta == null) {
            return;
        }
        ReportEvent.Builder builder = new ReportEvent.Builder(3093)
                .setPosition(position);
        // The doc id is the push rid, and the same rid is also sent as push id only for theme
        // pushes.
        builder.setDocId(mPushMeta.rid);
        if (YdPushUtil.isThemePush(mPushMeta)) {
            builder.setPushId(mPushMeta.rid);
        }
        // Extras copy the push metadata fields plus a fixed push action source.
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
        // Reports reading the card shown at index; unlike the click event, the doc id is the
        // card's own id.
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
    public void reportRelatedVideos() {
        // Runs off the main thread on copies of mDataList and the viewed positions, taken on the
        // calling thread.
        final List<Object> dataList = mDataList == null ? null : new ArrayList<>(mDataList);
        final List<Integer> viewed = mAddedRelatedVideoViewed == null ? null : new ArrayList<>(mAddedRelatedVideoViewed);
        // headCount is read together with the copies, so the background loop uses the header count
        // that matched the copied list at call time.
        final int head = headCount;
        AsyncTaskHelper.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    if (dataList == null) {
                        return;
                    }
                    String impId = null;
                    JSONArray array = new JSONArray();
                    // mReported outlives this task and is shared with later calls; it is created
                    // here, on the background thread, if absent.
                    if (mReported == null) {
                        mReported = new HashSet<>();
                    }
                    if (viewed == null) {
                        return;
                    }
                    int count = 0;
                    for (int i = 0; i < viewed.size(); i++) {
                        int pos = viewed.get(i);
                        // Viewed positions are header-relative, so adding head gives the list
                        // index; e.g. position 0 with a title row is index 1. The loop stops at
                        // the first position outside the copied list.
                        int index = pos + head;
                        if (index < 0 || index >= dataList.size()) {
                            break;
                        }
                        if (dataList.get(index) instanceof Card) {
                            // Positions already reported are skipped. A position is recorded in
                            // mReported only when its card is a VideoLiveCard, so other Card types
                            // are checked again on later calls.
                            if (mReported.contains(pos)) {
                                continue;
                            }
                            Card card = (Card) dataList.get(index);
                            // impId is taken from the first unreported Card found that has a
                            // non-empty one.
                            if (TextUtils.isEmpty(impId)) {
                                impId = card.impId;
                            }

                            if (card instanceof VideoLiveCard) {
                                JSONObject obj = new JSONObject();
                                obj.put("docid", card.id);
                                obj.put("pos", String.valueOf(pos));
                                obj.put("factor", card.factor);
                                // Each entry carries the doc id, the header-relative position as a
                                // string, the factor and transInfo serialized by JsonHelper.
                                obj.put("trans_info", JsonHelper.toJson(card.transInfo));
                                array.put(obj);
                                count++;
                                mReported.add(pos);
                            }
                        }
                    }
                    if (count <= 0) {
                        return;
                    }
                } catch (Exception e) {
                    // JSON errors and any other exception end the task after the stack trace is
                    // printed.
                    e.printStackTrace();
                }
            }
        });
    }

    public void setChannelAndGroupInfo(String channelId, String channelFromId, int channelDisableSubscribe, String groupFromId) {
        mChannelId = channelId;
        mChannelFromId = channelFromId;
        mGroupFromId = groupFromId;
        mChannelDisableSubscribe = channelDisableSubscribe;

        Group group = ChannelManager.getInstance().getGroupByFromId(mGroupFromId);
        // Falls back to the from-id itself when ChannelManager has no group for it.
        mGroupId = group == null ? mGroupFromId : group.id;
    }

    @Override
    public void updateData() {
        mUpdateUseCase.execute(new UpdateRequest(), new ChannelListObserver<CardUpdateRequest<Card>>() {
            @Override
            public void onNext(CardUpdateRequest<Card> response) {
                List<Card> cards = response.itemList;
                // Updated lists are always drawn with status 2, meaning more data is available.
                updateList(cards, 2);
            }
        });
    }

    @Override
    public void updateRelatedVideoView(int position) {
        if (mAddedRelatedVideoViewed == null) {
            mAddedRelatedVideoViewed = new ArrayList<>();
            mRelatedVideosViewedCount = 0;
        }
        // Converts the list index to a header-relative position; e.g. list index 3 with a title
        // row is stored as 2. The check below adds headCount back, so position must be a valid
        // index into mDataList on entry.
        position -= headCount;
        if (mDataList.get(position + headCount) instanceof Card) {
            // Each position is counted once, so mRelatedVideosViewedCount equals the distinct
            // positions added since the list was created.
            if (mAddedRelatedVideoViewed != null && !mAddedRelatedVideoViewed.contains(position)) {
                mRelatedVideosViewedCount++;
                mAddedRelatedVideoViewed.add(position);
            }
        }
    }

    @Override
    public void reportVideoPlay(String originId, int mSourceType) {
        // Play reports are a no-op for this presenter.
        return;
    }
}
