/*
 * Drives a channel-backed vertical video list. start either refreshes from the network or first
 * shows the channel's cached cards, and later refresh or loadMore calls fetch more through the
 * injected use cases. Each result goes to the base updateList with a status number picked from
 * hasMore or from the failure type, and a NullDataException resends the cards already shown
 * instead of clearing them. docId, coverList and fullList seed only the next refresh request, and
 * they are cleared with the shared ChannelState docId once it finishes either way. isLoadingMore
 * keeps at most one load-more in flight.
 */
package com.wellatro.news.ui.content.video.vine;

import androidx.annotation.NonNull;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ReadChannelCacheRequest;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.bean.NormalChannelRequest;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.domain.FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.thor.domain.exception.NullDataException;

import java.util.LinkedList;
import java.util.List;

import unnamed.BaseUseCase;
import unnamed.CachedNewsList;
import unnamed.ReadCacheRequest;
import unnamed.ChannelListObserver;
import unnamed.ChannelManager;
import unnamed.ChannelState;
import unnamed.Logger2;
import unnamed.AccountManager2;
import unnamed.PlayCacheManager;
import unnamed.PluginManager;
import unnamed.ReadCacheUseCase;
import unnamed.RefreshUseCase;
import unnamed.UploadManager;
import unnamed.VideoPlugin;

public class VineChannelPresenter extends VineBasePresenter {

    private static final String TAG = "VineChannelPresenter";

    private final RefreshUseCase<Card, NormalChannelRequest, ChannelResponse> refreshUseCase;
    private final BaseUseCase<Card, NormalChannelRequest, ChannelResponse> loadMoreUseCase;
    private final ReadCacheUseCase<Card> readCacheUseCase;
    /**
     * Cover card list handed to the next refresh request. It is nulled after any refresh completes
     * and reloaded from the play cache by clickRefresh.
     */
    private List<Card> mCoverList;
    /**
     * Full card list with the same lifecycle as mCoverList.
     */
    private List<Card> mFullList;
    /**
     * Doc id for the next refresh request. start sets it from refreshData for sources 10 and 11,
     * and it is cleared after each refresh.
     */
    private String docId;
    /**
     * Set while a load-more request is pending. loadMore returns at once while it is true, and
     * both load-more callbacks and refresh clear it.
     */
    private boolean isLoadingMore = false;

    public VineChannelPresenter(@NonNull VineContract.View videoView,
                                String playId,
                                RefreshData refreshData,
                                RefreshUseCase<Card, NormalChannelRequest, ChannelResponse>
                                            refreshUseCase,
                                BaseUseCase<Card, NormalChannelRequest, ChannelResponse>
                                            loadMoreUseCase,
                                ReadCacheUseCase<Card> readCacheUseCase,
                                int presenterType,
                                String presetId,
                                IncreaseRefCountUseCase increaseRefCountUseCase,
                                DecreaseRefCountUseCase decreaseRefCountUseCase,
                                FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository
                                            fetchUpdatedListUseCaseWrapperForUpdatableCardListRepository,
                                List<Card> coverList,
                                List<Card> fullList) {
        super(presenterType, presetId, increaseRefCountUseCase, decreaseRefCountUseCase,
                fetchUpdatedListUseCaseWrapperForUpdatableCardListRepository);
        this.mPlayId = playId;
        this.refreshData = refreshData;
        this.refreshUseCase = refreshUseCase;
        this.loadMoreUseCase = loadMoreUseCase;
        this.readCacheUseCase = readCacheUseCase;
        mCoverList = coverList;
        mFullList = fullList;
        // setView comes last because it hands the view to all three use cases as lifecycle owner,
        // and those are assigned just above.
        setView(videoView);
    }

    @Override
    public void refresh() {
        UploadManager.getInstance().resetUploadState();
        // A refresh starts a new list: init is set, and the load-more guard is dropped so a
        // load-more started earlier does not block the next one.
        init = true;
        isLoadingMore = false;
        refreshUseCase.execute(createRefreshRequest(), new ChannelListObserver<ChannelResponse>() {

            @Override
            public void onNext(ChannelResponse channelResponse) {
                // hasMore picks status 2, otherwise 1. For example, a response with hasMore false
                // sends its items with status 1.
                updateList(channelResponse.itemList, channelResponse.hasMore ? 2 : 1);
                // The seed values are one-shot. Clearing them here and in onError means later
                // refreshes send an empty docId and null lists unless clickRefresh reloads the
                // lists.
                docId = "";
                ChannelState.getInstance().docId = "";
                mCoverList = null;
                mFullList = null;
            }

            @Override
            public void onError(Throwable throwable) {
                // A NullDataException keeps what is on screen by resending the current cards with
                // status 1. Any other error sends null with status 0.
                if (throwable instanceof NullDataException) {
                    updateList(getCurDataList(), 1);
                } else {
                    updateList(null, 0);
                }
                docId = "";
                ChannelState.getInstance().docId = "";
                mCoverList = null;
                mFullList = null;
            }
        });
    }

    @Override
    public void start() {
        super.start();
        // The cache is skipped, and a network refresh runs at once, in two cases: the VideoPlugin
        // is enabled with source 4, or the source is 10 or 11. For sources 10 and 11 the refresh
        // is first seeded with refreshData's docId. Every other case shows the cached list
        // instead.
        if (PluginManager.getInstance().getPlugin(VideoPlugin.class).isEnabled()
                && getSource() == 4) {
            refresh();
        } else if (getSource() == 10 || getSource() == 11) {
            docId = refreshData.docId;
            refresh();
        } else {
            readCacheUseCase.execute(createReadCacheRequest(), new ChannelListObserver<CachedNewsList<Card>>() {

                @Override
                public void onNext(CachedNewsList<Card> cachedNewsList) {
                    // Cached items are always shown with status 2, with no hasMore check.
                    updateList(cachedNewsList.itemList, 2);
                }

                @Override
                public void onError(Throwable throwable) {
                    if (throwable instanceof NullDataException) {
                        updateList(getCurDataList(), 1);
                    } else {
                        updateList(null, 0);
                    }
                }
            });
        }
    }

    @Override
    public void loadMore() {
        if (isLoadingMore) {
            return;
        }
        isLoadingMore = true;
        loadMoreUseCase.execute(createLoadMoreRequest(), new ChannelListObserver<ChannelResponse>() {

            @Override
            public void onNext(ChannelResponse channelResponse) {
                // The guard is released on both success and error so the next loadMore can run.
                isLoadingMore = false;
                updateList(channelResponse.itemList, channelResponse.hasMore ? 2 : 1);
            }

            @Override
            public void onError(Throwable throwable) {
                isLoadingMore = false;
                if (throwable instanceof NullDataException) {
                    updateList(getCurDataList(), 1);
                } else {
                    updateList(null, 0);
                }
            }
        });
    }

    @Override
    public void clickRefresh() {
        // Reloads the play id and the play cache stored under key 99 so this refresh sends their
        // cover and full lists. Without a cache entry, both lists are sent as null.
        mPlayId = PlayCacheManager.getInstance().getPlayId();
        PlayCacheManager.PlayCache play = PlayCacheManager.getInstance().getCache(99);
        if (play != null) {
            mCoverList = play.coverList;
            mFullList = play.fullList;
        } else {
            mCoverList = null;
            mFullList = null;
        }
        refresh();
    }

    @Override
    public void afterUpdateDataSuccess(List<Card> cardList) {
        // Externally updated lists are always shown with status 2.
        updateList(cardList, 2);
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (readCacheUseCase != null) {
            readCacheUseCase.dispose();
        }
    }

    @Override
    public void setView(VineContract.View view) {
        super.setView(view);
        // A null view reaches the base class but not the use cases, which keep their previous
        // lifecycle owner.
        if (view != null) {
            refreshUseCase.setLifecycleOwner(view);
            loadMoreUseCase.setLifecycleOwner(view);
            readCacheUseCase.setLifecycleOwner(view);
        }
    }

    private NormalChannelRequest createRefreshRequest() {
        // The channel is looked up by fromId only to fill channelFake, which falls back to an
        // empty string when no channel matches.
        Channel channel = ChannelManager.getInstance().getChannelByFromId(refreshData.channel.fromId);
        // These locals shadow the fields, so the ChannelState override below never changes this
        // presenter's own docId or videoFromSource.
        String docId = this.docId;
        String sourceFrom = this.videoFromSource;
        // For source 10 with ChannelState sourceType "newshipin", the shared ChannelState docId
        // and video source replace the presenter's own. For example, with ChannelState docId "d1"
        // the request carries "d1" even when this.docId is empty.
        if (getSource() == 10
                && "newshipin".equals(ChannelState.getInstance().sourceType)) {
            docId = ChannelState.getInstance().docId;
            sourceFrom = ChannelState.getInstance().videoSource;
        }
        Logger2.d("videoLog",
                "createRefreshRequest mDocId = " + docId + " , mVideoFromSource = " + sourceFrom);
        // coverList and fullList are passed as currently held, so they may be null.
        return NormalChannelRequest.newBuilder()
                .channel(refreshData.channel)
                .channelFake(channel != null ? channel.getChannelFake() : "")
                .lastReadDocId(AccountManager2.getInstance().lastReadDocId)
                .groupFromId(refreshData.groupFromId)
                .videoSourceFrom(sourceFrom)
                .docId(docId)
                .coverList(mCoverList)
                .fullList(mFullList)
                .build();
    }

    private NormalChannelRequest createLoadMoreRequest() {
        // Load-more requests carry only channel, group and video source, with no docId or
        // cover/full lists, so the one-shot seed values never reach them.
        String sourceFrom = this.videoFromSource;
        if (getSource() == 10
                && "newshipin"
                .equals(ChannelState.getInstance().sourceType)) {
            sourceFrom = ChannelState.getInstance().videoSource;
        }
        Logger2.d("videoLog", "createLoadMoreRequest, mVideoFromSource = " + sourceFrom);
        return NormalChannelRequest.newBuilder()
                .channel(refreshData.channel)
                .groupFromId(refreshData.groupFromId)
                .videoSourceFrom(sourceFrom)
                .build();
    }

    private ReadCacheRequest createReadCacheRequest() {
        // The cache request is built from a ChannelData made from refreshData.
        return ReadChannelCacheRequest
                .fromChannelData(ChannelData.newBuilder(refreshData).build());
    }

    @NonNull
    private List<Card> getCurDataList() {
        List<Card> cards = new LinkedList<>();
        if (mDataList != null) {
            for (Object object : mDataList) {
                if (object instanceof Card) {
                    cards.add((Card) object);
                }
            }
        }
        return cards;
    }
}
