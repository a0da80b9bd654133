/*
 * Shows a video collection. start reads the cached channel list for refreshData, picks the card
 * whose id matches the intent extra vine_play_card_id, shows it alone and stores it in mCard, then
 * prefetches the collection. When the cache is empty or fails and the context is a VineActivity, a
 * VideoLiveCard built from intent extras becomes mCard instead. Prefetch and paging run only while
 * mCard is a VideoLiveCard, and they feed prefetchHelper results into updateList and the view.
 * onDetach disposes the cache use case.
 */
package com.wellatro.news.ui.content.video.vine;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ReadChannelCacheRequest;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.domain.FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import unnamed.ActivityContextWrapper;
import unnamed.CachedNewsList;
import unnamed.CardWrapper;
import unnamed.ChannelListObserver;
import unnamed.CollectionLoader;
import unnamed.PluginManager;
import unnamed.PrefetchHelper;
import unnamed.ReadCacheRequest;
import unnamed.ReadCacheUseCase;
import unnamed.UploadManager;
import unnamed.UserLoginEvent;

public class VineVideoCollectionPresenter extends VineBasePresenter {
    private static final String TAG = "VineVideoCollectionPresenter";

    /**
     * Filled by injection rather than by the constructor, so it must be present before the first
     * prefetch or loadMore with a VideoLiveCard in mCard.
     */
    @Inject
    public PrefetchHelper prefetchHelper;
    private final ReadCacheUseCase<Card> readCacheUseCase;
    /**
     * Decides the VineActivity-only paths: intent extras are read, and a placeholder card is
     * built, only when this is a VineActivity.
     */
    private Context context;

    public VineVideoCollectionPresenter(@NonNull Context context,
                                        @NonNull VineContract.View view,
                                        String videoId,
                                        RefreshData refreshData,
                                        ReadCacheUseCase<Card> readCacheUseCase,
                                        int type,
                                        IncreaseRefCountUseCase increaseRefCountUseCase, DecreaseRefCountUseCase decreaseRefCountUseCase,
                                        FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository fetchUpdatedListUseCaseWrapperForUpdatableCardListRepository) {
        super(type, increaseRefCountUseCase, decreaseRefCountUseCase, fetchUpdatedListUseCaseWrapperForUpdatableCardListRepository);
        mPlayId = videoId;
        this.refreshData = refreshData;
        this.readCacheUseCase = readCacheUseCase;
        this.context = context;
        setView(view);
    }

    @Override
    public void afterUpdateDataSuccess(List<Card> networkData) {
        updateList(networkData, 2);
    }

    @Override
    public void loadMore() {
        loadMoreCollectionData();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (readCacheUseCase != null) {
            readCacheUseCase.dispose();
        }
    }

    @Override
    public void refresh() {
        // Resets the shared upload state, clears the play id and sets the inherited init flag. It
        // then goes straight to the collection prefetch without reading the cache.
        UploadManager.getInstance()
                .resetUploadState();
        mPlayId = "";
        init = true;
        prefetchCollectionData();
    }

    @Override
    public void setView(VineContract.View view) {
        super.setView(view);
        if (view != null) {
            readCacheUseCase.setLifecycleOwner(view);
        }
    }

    @Override
    public void start() {
        super.start();
        // The cache is skipped and refresh runs only when the UserLoginEvent check returns true
        // and the source is 4. Any other combination reads the cache first.
        if (!PluginManager.e().c(UserLoginEvent.class).e() || getSource() != 4) {
            readCacheUseCase.execute(createReadCacheRequest(),
                    new ChannelListObserver<CachedNewsList<Card>>() {

                        @Override
                        public void onError(Throwable e) {
                            // On a cache error the list gets null with status 0. A VineActivity
                            // host then still builds the placeholder card and prefetches, while
                            // other contexts stop here.
                            updateList(null, 0);
                            if (context instanceof VineActivity) {
                                fetchCollectionCard();
                                prefetchCollectionData();
                            }
                        }

                        @Override
                        public void onNext(CachedNewsList<Card> result) {
                            // With a non-VineActivity context vineId is null, and TextUtils.equals
                            // treats two nulls as equal, so only a cached card whose id is null
                            // would match.
                            String vineId = context instanceof VineActivity ? ((VineActivity) context).getIntent().getStringExtra("vine_play_card_id") : null;
                            List<Card> cacheCards = result.itemList;
                            // Only the first matching card is shown, as a one-item list with
                            // status 2. If none matches, the list is left untouched and mCard
                            // keeps its prior value.
                            if (cacheCards != null && cacheCards.size() > 0) {
                                for (Card item : cacheCards) {
                                    if (TextUtils.equals(item.id, vineId)) {
                                        List<Card> Cards = new ArrayList<>();
                                        Cards.add(item);
                                        mCard = item;
                                        updateList(Cards, 2);
                                        break;
                                    }
                                }
                            } else {
                                if (context instanceof VineActivity) {
                                    fetchCollectionCard();
                                }
                            }
                            // Runs after every cache result, matched or not, and does nothing
                            // unless mCard has become a VideoLiveCard by now.
                            prefetchCollectionData();
                        }
                    });
        } else {
            refresh();
        }
    }


    @Override
    public void updateList(List<Card> pair, int status) {
        super.updateList(pair, status);
    }

    @Override
    public int getType() {
        return 7;
    }

    private ReadCacheRequest createReadCacheRequest() {
        return ReadChannelCacheRequest.fromChannelData(ChannelData.newBuilder(refreshData).build());
    }

    /**
     * Builds a placeholder collection card from the intent's card id and collection id.
     */
    private void fetchCollectionCard() {
        String id = ((VineActivity) context).getIntent().getStringExtra("vine_play_card_id");
        String fromId = ((VineActivity) context).getIntent().getStringExtra("collection_id");
        VideoLiveCard videoLiveCard = new VideoLiveCard();
        // Both docid and id take the card id extra. If the collection_id extra is absent, the
        // collection list holds one null entry.
        videoLiveCard.docid = id;
        videoLiveCard.id = id;
        List<String> lists = new ArrayList<>();
        lists.add(fromId);
        videoLiveCard.setVideoCollection(lists);
        mCard = videoLiveCard;
    }

    private void prefetchCollectionData() {
        if (mCard instanceof VideoLiveCard) {
            CollectionLoader.c().f(new ActivityContextWrapper(context)).g(new CardWrapper(mCard)).e().a(VineVideoCollectionPresenter.this);
            // The callback updates the list first, with status 2 while more items exist and 3
            // otherwise. Only then does it hand the response to the view, if one is still
            // attached.
            prefetchHelper.f(updatePair -> {
                updateList(updatePair.itemList,
                        updatePair.hasMore ? 2 : 3);
                VineContract.View view = mView.get();
                if (view == null) {
                    return;
                }
                view.setNewsCollectionResponse(updatePair);
            }, false);
        }
    }

    private void loadMoreCollectionData() {
        if (mCard instanceof VideoLiveCard) {

            CollectionLoader.c().f(new ActivityContextWrapper(context)).g(new CardWrapper(mCard)).e().a(VineVideoCollectionPresenter.this);
            // The view is fetched once here and captured by the callback, which later uses that
            // same instance without checking it again.
            VineContract.View view = mView.get();
            if (view == null) {
                return;
            }
            // Paging is skipped when the view holds no Card objects. The filtered list is built
            // twice, once for this test and once as the paging argument.
            if (objectToCard(view).size() > 0) {
                prefetchHelper.d(updatePair -> {
                    updateList(updatePair.itemList, updatePair.hasMore ? 2 : 3);
                    view.setNewsCollectionResponse(updatePair);
                }, objectToCard(view));
            }
        }
    }

    @NotNull
    private List<Card> objectToCard(VineContract.View view) {
        // Keeps only the Card entries of the view's data list. A null data list yields an empty
        // list, so callers never get null.
        List<Object> dataObjList = view.getDataList();
        List<Card> dataList = new ArrayList<>();
        if (dataObjList != null) {
            for (Object obj : dataObjList) {
                if (obj instanceof Card) {
                    dataList.add((Card) obj);
                }
            }
        }
        return dataList;
    }

}
