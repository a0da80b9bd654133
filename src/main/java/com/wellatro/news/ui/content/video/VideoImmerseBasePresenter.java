/*
 * Base presenter for an immersive video list. It keeps the list the view shows (cards followed by
 * one trailing Integer), runs the refresh, load-more and update use cases, and tracks which
 * related videos were watched and reported. initialize and loadMore use the same kind of observer:
 * it hands results to the subclass hooks, and on the first success it builds reqId from the
 * account, the time and the playing card's id. create raises a channel ref count and destroy
 * lowers it again. The view is held weakly, so list updates are skipped once the view has been
 * cleared.
 */
package com.wellatro.news.ui.content.video;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.PositionChangedEvent;
import unnamed.FragmentVisibilityHelper;
import unnamed.BaseUseCase;
import unnamed.RefreshUseCase;
import unnamed.ImmersiveRequest;
import unnamed.ChannelListObserver;
import unnamed.RefCountParams;
import unnamed.VideoImmerseView;
import unnamed.UseCaseResponse;
import unnamed.AccountManager2;
import unnamed.AdCardListResponse;
import unnamed.UpdateDataRequest;
import unnamed.CardUpdateRequest;
import unnamed.AsyncTaskHelper;
import unnamed.CardRequest;
import unnamed.ChannelManager;
import unnamed.BasePresenter;
import unnamed.JsonHelper;

public abstract class VideoImmerseBasePresenter extends BasePresenter implements VideoImmerseContract.Presenter {
    /**
     * Held weakly so the presenter does not keep the view alive. updateList checks get() for null,
     * and getLifecycleOwner's instanceof check also handles null.
     */
    public final WeakReference<VideoImmerseView> mVideoView;
    public RefreshUseCase<Card, CardRequest, AdCardListResponse<Card>> mRefreshUseCase;
    public BaseUseCase<Card, CardRequest, AdCardListResponse<Card>> mLoadMoreUseCase;
    private final IncreaseRefCountUseCase mIncreaseRefCountUseCase;
    private final DecreaseRefCountUseCase mDecreaseRefCountUseCase;
    private final FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository mUpdateUseCase;
    private final int fromType;
    /**
     * Offset between data-list positions and related-video indexes: updateRelatedVideoView stores
     * playPosition minus headCount, and reportRelatedVideos adds it back. In this class only the
     * constructor sets it.
     */
    public int headCount;
    /**
     * Position of the video played first. The first successful fetch uses it to pick mPlayId, and
     * updateRelatedVideoView skips it so the starting video is not counted.
     */
    public int playPosition;
    /**
     * Last card of the most recent list given to updateList. Load-more requests are built from it.
     */
    public Card lastCard;
    /**
     * Holds cards followed by one Integer as the last entry (the value passed to updateList), so
     * readers check instanceof before casting.
     */
    public List<Object> mDataList;
    public String presetId;
    /**
     * Indexes (without headCount) of related videos already reported. reportRelatedVideos creates
     * it on first use and locks on it inside its background task.
     */
    public Collection<Integer> mReported;
    public int mRelatedVideosViewedCount;// 该专辑实际播放过的的videoCard的个数
    public String mPlayId;// 当前正在播放的视频的ID
    /**
     * Stays empty until the first successful fetch fills it. Later fetches keep the same id.
     */
    public String reqId = "";
    public int mSourceType;
    public String mTitle;
    public PushMeta mPushMeta;
    public ArrayList<Card> allRelativeNews;/** 专辑播放的过程会使用，用于记录已经播放过的视频  */
    /**
     * Indexes (playPosition minus headCount) already counted as viewed. Nothing in this class
     * creates the list, and while it is null updateRelatedVideoView records nothing.
     */
    public ArrayList<Integer> mAddedRelatedVideoViewed;
    private String mChannelId;
    private String mChannelFromId;
    /**
     * Copied into every Channel returned by getChannel. setChannelAndGroupInfo replaces this
     * default.
     */
    private int mChannelDisableSubscribe = 3;
    private String mGroupId;

    public VideoImmerseBasePresenter(@NonNull VideoImmerseView videoView, int fromType,
                                     RefreshUseCase<Card, CardRequest, AdCardListResponse<Card>> refreshUseCase,
                                     BaseUseCase<Card, CardRequest, AdCardListResponse<Card>> loadMoreUseCase,
                                     IncreaseRefCountUseCase increaseRefCountUseCase,
                                     DecreaseRefCountUseCase decreaseRefCountUseCase,
                                     FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository updateUseCase,
                                     String presetId) {
        mVideoView = new WeakReference<>(videoView);
        mDataList = new ArrayList<>();
        this.fromType = fromType;
        mRefreshUseCase = refreshUseCase;
        mLoadMoreUseCase = loadMoreUseCase;
        mIncreaseRefCountUseCase = increaseRefCountUseCase;
        mDecreaseRefCountUseCase = decreaseRefCountUseCase;
        mUpdateUseCase = updateUseCase;
        this.headCount = 0;
        this.presetId = presetId;

    }

    @Override
    public void create() {
        // Paired with the decrement in destroy. The empty observer ignores the result.
        mIncreaseRefCountUseCase.execute(RefCountParams.defaultParams(), new ChannelListObserver<UseCaseResponse>() {
        });
    }

    @Override
    public void destroy() {
        mDecreaseRefCountUseCase.execute(RefCountParams.defaultParams(), new ChannelListObserver<UseCaseResponse>() {
        });
        mUpdateUseCase.dispose();
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<Card> refreshView) {
    }


    @Override
    public void clickRefresh() {

    }

    @Override
    public int fromType() {
        return fromType;
    }

    @Override
    public void initialize() {
        // The subclass supplies the request, and results reach afterFetchDataSuccess or
        // afterFetchDataFail through generateObserver.
        mRefreshUseCase.execute(createUseCaseRequest(), generateObserver());
    }

    @Override
    public void loadMore() {

        // createLoadMoreRequest returns null when lastCard is not a VideoLiveCard, and that value
        // is passed to the use case unchanged.
        mLoadMoreUseCase.execute(createLoadMoreRequest(), generateObserver());
    }

    private CardRequest createLoadMoreRequest() {
        if (lastCard instanceof VideoLiveCard) {
            // fromType 1 and 2 are treated as theme sources and send moreFrom "theme" with the
            // channel's fromId. Every other fromType sends empty strings for both.
            boolean isTheme = (fromType() == 2 ||
                    fromType() == 1);
            String moreFrom = isTheme ? "theme" : "";
            String localChannelId;
            if (isTheme) {
                // getChannel either finds a channel by mChannelFromId or builds one from the
                // stored ids, so on a miss this value is mChannelFromId itself.
                localChannelId = getChannel().fromId;
            } else {
                localChannelId = "";
            }
            ImmersiveRequest immersiveRequest = new ImmersiveRequest(((VideoLiveCard) lastCard).srcDocId,
                    lastCard.id, lastCard.cType,
                    lastCard.videoType,
                    reqId,
                    "immersive",
                    false,
                    moreFrom,
                    localChannelId,
                    "immersive",
                    "", presetId);
            // A set mPushMeta adds the "push" tag to the request.
            if (mPushMeta != null) {
                immersiveRequest.addTag("push");
            }
            return new CardRequest(immersiveRequest, mChannelId, mChannelFromId, mGroupId);
        }
        return null;
    }

    /**
     * 插入视频的行为来源，fromType为1时标记为fromDiscover
     */
    private String getActionSrc() {
        // Chosen by getType(): 0 gives immersiveVideo, 1 or 2 gives themeTopic, and anything else
        // stays empty. fromType 1 then overrides every case, so getType 0 with fromType 1 yields
        // fromDiscover.
        String src = "";
        switch (getType()) {
            case 0:
                src = "immersiveVideo";
                break;
            case 1:
            case 2:
                src =  "themeTopic";
                break;
        }
        if (1 == fromType()) {
            src = "fromDiscover";
        }
        return src;
    }

    private ChannelListObserver<AdCardListResponse<Card>> generateObserver() {
        return new ChannelListObserver<AdCardListResponse<Card>>() {
            @Override
            public void onNext(AdCardListResponse<Card> result) {
                // The subclass receives the list before reqId is built, so during the first
                // afterFetchDataSuccess reqId is still empty.
                afterFetchDataSuccess(result.itemList);
                if (TextUtils.isEmpty(reqId)) {
                    // Reads itemList at playPosition only when the first result contains that
                    // position.
                    if (playPosition >= 0 && playPosition < result.itemList.size()) {
                        mPlayId = result.itemList.get(playPosition).id;
                    }
                    // mPlayId is set just above, so the first reqId ends with the starting card's
                    // id when playPosition fell inside the result.
                    reqId = generateReqId();
                }
            }

            @Override
            public void onError(Throwable e) {
                afterFetchDataFail(e);
            }
        };
    }

    public abstract void afterFetchDataFail(Throwable e);

    public abstract void afterFetchDataSuccess(List<Card> cardList);

    public abstract void afterUpdateDataSuccess(List<Card> cardList);

    public abstract CardRequest createUseCaseRequest();

    /**
     * 生成请求ID：账号r字段_时间戳_当前播放ID
     */
    public String generateReqId() {
        // Example: utk "abc", time 123456 and play id "d1" give "abc_123456_d1". With no account
        // utk and no play id, the result is just the millisecond timestamp.
        String reqId = "";
        HipuAccount account = AccountManager2.getInstance().getAccount();
        if (account != null && !TextUtils.isEmpty(account.utk)) {
            reqId = account.utk + "_";
        }
        reqId = reqId + System.currentTimeMillis();
        if (!TextUtils.isEmpty(mPlayId)) {
            reqId = reqId + "_" + mPlayId;
        }
        return reqId;
    }

    @Override
    public Card getCardAt(int position) {
        // Positions outside the list and the trailing Integer entry both give null.
        if (mDataList != null && position >= 0 && position < mDataList.size()) {
            return mDataList.get(position) instanceof Card ? (Card) mDataList.get(position) : null;
        }
        return null;
    }

    @Override
    public Channel getChannel() {
        // On a miss, a fresh Channel is built from the stored ids. In either case disableSubscribe
        // is overwritten, which on a hit sets the field on the object the manager returned.
        Channel channel = ChannelManager.getInstance().getChannelByFromId(mChannelFromId);
        if (channel == null) {
            channel = new Channel();
            channel.id = mChannelId;
            channel.fromId = mChannelFromId;
        }
        channel.disableSubscribe = mChannelDisableSubscribe;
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
        // A view counts as lifecycle owner only when it is an AppCompatActivity. A cleared
        // reference or any other view gives null.
        return mVideoView.get() instanceof AppCompatActivity ? (AppCompatActivity) mVideoView.get() : null;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public void preCache(Card card) {
        // indexOf gives -1 for a card that is not in the list, so the loop then starts at 0 and
        // can preload items 0 and 1. The loop stops at the first entry that is not a
        // VideoLiveCard. Example: with the current card at 3, item 4 and then item 5 are
        // preloaded, but if 4 is not a video card nothing is preloaded.
        int currentIndex = mDataList.indexOf(card);
        // 预缓存后续最多两个连续的视频卡片
        for (int i = currentIndex + 1;
             i < mDataList.size() && i < currentIndex + 3 && mDataList.get(i) instanceof VideoLiveCard;
             i++) {
            FragmentVisibilityHelper.preloadCard((Card) mDataList.get(i));
        }
    }

    @Override
    public void reportClickPushNotification(int position) {

    }

    @Override
    public void reportReadPushDoc(IVideoData videoData, int playPosition) {

    }

    @Override
    public void reportRelatedVideos() {
        // Runs off the main thread on copies of the lists taken here; mReported is used under its
        // own lock.
        final List<Object> dataList = mDataList == null ? null : new ArrayList<>(mDataList);
        final List<Integer> viewed = mAddedRelatedVideoViewed == null ? null : new ArrayList<>(mAddedRelatedVideoViewed);
        // headCount is read now, so a later change to it does not shift the indexes this run uses.
        final int head = headCount;
        if (mReported == null) {
            mReported = new HashSet<>();
        }
        final Collection<Integer> reported = mReported;
        AsyncTaskHelper.executeInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    if (dataList == null) {
                        return;
                    }

                    int index = 0;
                    JSONArray reportArray = new JSONArray();
                    String impId = null;
                    int indexPos;
                    if (viewed == null) {
                        return;
                    }

                    synchronized (reported) {
                        for (int i = 0; i < viewed.size(); i++) {
                            indexPos = viewed.get(i);
                            // Example: with head 1 and viewed index 2, the code reads dataList
                            // entry 3 and records 2 as reported.
                            int tempIndex = indexPos + head;
                            if (indexPos < 0 || indexPos >= dataList.size()) {
                                // A negative or too-large index ends the whole run, not just this
                                // entry. Entries added before it stay marked as reported.
                                return;
                            }
                            // Keys are the viewed indexes without head, so each index is reported
                            // at most once across calls that share mReported.
                            if (dataList.get(tempIndex) instanceof Card && !reported.contains(indexPos)) {
                                Card card = (Card) dataList.get(tempIndex);
                                if (TextUtils.isEmpty(impId)) {
                                    impId = card.impId;
                                }

                                if (card instanceof VideoLiveCard) {
                                    // 只上报视频卡片
                                    JSONObject object = new JSONObject();
                                    object.put("docid", card.id);
                                    object.put("pos", String.valueOf(indexPos));
                                    object.put("factor", card.factor);
                                    object.put("trans_info", JsonHelper.toJson(card.transInfo));
                                    reportArray.put(object);
                                    index++;
                                    // 记录已经上报
                                    reported.add(indexPos);
                                }
                            }
                        }
                    }

                    if (index <= 0) {
                        return;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void reportVideoPlay(String playId, int sourceType) {

    }

    /**
     * Until this is called, load-more requests carry null channel and group ids, and getChannel
     * uses the default subscribe value.
     */
    public void setChannelAndGroupInfo(String channelId, String channelFromId, int disableSubscribe, String groupId) {
        mChannelId = channelId;
        mChannelFromId = channelFromId;
        mChannelDisableSubscribe = disableSubscribe;
        mGroupId = groupId;
    }

    @Override
    public void updateData() {
        // There is no onError override here, so update failures do not reach afterFetchDataFail.
        mUpdateUseCase.execute(new UpdateDataRequest(), new ChannelListObserver<CardUpdateRequest<Card>>() {
            @Override
            public void onNext(CardUpdateRequest<Card> request) {
                afterUpdateDataSuccess(request.itemList);
            }
        });
    }

    public void updateList(List<Card> cards, int blowOnItemChangedTo) {
        // With no cards and 0 as the trailer, the current cards are kept: the old trailer is
        // swapped for 0, and if the view is present a PositionChangedEvent for 0 is posted. A list
        // holding only the trailer falls through to the rebuild below.
        if (cards == null && blowOnItemChangedTo == 0 && mDataList.size() > 1) {
            mDataList.remove(mDataList.size() - 1);
            mDataList.add(0);
            VideoImmerseView videoImmerseView = mVideoView.get();
            if (videoImmerseView != null) {
                videoImmerseView.updateData(mDataList);
                EventBus.getDefault().post(new PositionChangedEvent(0));
            }
            return;
        }
        // The list is rebuilt here: null cards are skipped, video cards get their actionSrc, and
        // the trailer is added last.
        mDataList.clear();
        if (cards != null) {
            for (Card card : cards) {
                if (card == null) {
                    continue;
                }
                if (card instanceof BaseVideoLiveCard) {
                    ((BaseVideoLiveCard) card).actionSrc = getActionSrc();
                }
                mDataList.add(card);
            }
            if (!cards.isEmpty()) {
                // lastCard is the input's last element even when that element was null and skipped
                // above. A null or empty input leaves the previous lastCard in place.
                lastCard = cards.get(cards.size() - 1);
            }
        }
        mDataList.add(blowOnItemChangedTo);
        VideoImmerseView videoImmerseView = mVideoView.get();
        if (videoImmerseView != null) {
            videoImmerseView.updateData(mDataList);
        }
    }

    /***
     * @param playPosition 当前正在播放的视频位置
     * 统计本次专辑播放过的视频数量（不包括初始播放的视频）
     */

    @Override
    public void updateRelatedVideoView(int playPosition) {
        // Example: headCount 2 and playPosition 5 record index 3.
        int index = playPosition - headCount;
        if (playPosition != this.playPosition) {
            // mDataList.get is not bounds-checked, so playPosition must lie inside the list. The
            // trailing Integer entry is never counted.
            if (mDataList.get(playPosition) instanceof Card) {
                // An index already recorded is skipped, so each index adds to
                // mRelatedVideosViewedCount only once.
                if (mAddedRelatedVideoViewed == null || mAddedRelatedVideoViewed.contains(index)) {
                    return;
                }
                mRelatedVideosViewedCount++;
                mAddedRelatedVideoViewed.add(index);
            }
        }
    }
}
