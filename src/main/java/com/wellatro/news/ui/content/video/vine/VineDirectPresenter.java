/*
 * Drives a vertical video list that starts from the given cover and full card lists and then
 * continues one request at a time from the last live video card received. start and refresh send
 * the same request built from those lists. loadMore builds its request from lastCard, which the
 * updateList override recomputes from each non-empty batch. loadMoreDocId blocks a second
 * load-more for the same card until the first one answers, and a null request means no call is
 * made. A request id, built once in the constructor from the account token, the time and the play
 * id, goes with each direct video request.
 */
package com.wellatro.news.ui.content.video.vine;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.bean.NormalChannelRequest;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.domain.FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.thor.domain.exception.NullDataException;

import java.util.LinkedList;
import java.util.List;

import unnamed.AccountManager2;
import unnamed.AdCardListResponse;
import unnamed.BaseUseCase;
import unnamed.ChannelListObserver;
import unnamed.DirectVideoRequest;
import unnamed.RefreshUseCase;
import unnamed.VideoListRequest;

public class VineDirectPresenter extends VineBasePresenter {

    private final RefreshUseCase<Card, VideoListRequest, AdCardListResponse<Card>> refreshUseCase;
    private final BaseUseCase<Card, VideoListRequest, AdCardListResponse<Card>> loadMoreUseCase;
    private final List<Card> mCoverList;
    private final List<Card> mFullList;
    /**
     * Id of the card a load-more is pending for. It is empty when none is pending, and both
     * load-more callbacks reset it.
     */
    private String loadMoreDocId = "";
    /**
     * Fixed for the presenter's life; built by generateReqId.
     */
    private final String reqId;
    /**
     * The last VideoLiveCard of the latest non-empty batch, or that batch's first card if it held
     * none. It stays null until a batch arrives.
     */
    private Card lastCard;
    /**
     * Sent as the last DirectVideoRequest argument. It holds the constructor's utFrom; the
     * presetId parameter goes only to the base class.
     */
    private String presetId;

    public VineDirectPresenter(VineContract.View videoView,
                               RefreshData refreshData,
                               List<Card> coverList,
                               List<Card> fullList,
                               String mPlayId,
                               RefreshUseCase<Card, VideoListRequest, AdCardListResponse<Card>>
                                       refreshUseCase,
                               BaseUseCase<Card, VideoListRequest, AdCardListResponse<Card>>
                                       loadMoreUseCase,
                               int presenterType,
                               String presetId,
                               IncreaseRefCountUseCase increaseRefCountUseCase,
                               DecreaseRefCountUseCase decreaseRefCountUseCase,
                               FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository
                                       fetchUpdatedListUseCaseWrapperForUpdatableCardListRepository,
                               String utFrom) {
        super(presenterType, presetId, increaseRefCountUseCase, decreaseRefCountUseCase,
                fetchUpdatedListUseCaseWrapperForUpdatableCardListRepository);
        this.refreshData = refreshData;
        mCoverList = coverList;
        mFullList = fullList;
        this.mPlayId = mPlayId;
        this.refreshUseCase = refreshUseCase;
        this.loadMoreUseCase = loadMoreUseCase;
        setView(videoView);

        // Runs after mPlayId is assigned because the play id becomes the id's suffix.
        this.reqId = generateReqId();
        this.presetId = utFrom;
    }

    @Override
    public void start() {
        super.start();
        refreshUseCase.execute(createRefreshRequest(),
                new ChannelListObserver<AdCardListResponse<Card>>() {

                    @Override
                    public void onNext(AdCardListResponse<Card> channelResponse) {
                        // Success always uses status 2, with no hasMore check. A NullDataException
                        // resends the current cards with status 1, and any other error sends null
                        // with status 0.
                        updateList(channelResponse.itemList, 2);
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

    @Override
    public void afterUpdateDataSuccess(List<Card> cardList) {
        updateList(cardList, 2);
    }

    @Override
    public void refresh() {
        // Refreshing repeats start and resends the initial cover and full lists.
        start();
    }

    @Override
    public void loadMore() {
        final VideoListRequest loadMoreRequest = createLoadMoreRequest();
        // A null request means there is nothing to continue from, or a load-more for lastCard is
        // already pending, so no call is made.
        if (loadMoreRequest == null) {
            return;
        }
        loadMoreUseCase.execute(loadMoreRequest,
                new ChannelListObserver<AdCardListResponse<Card>>() {

                    @Override
                    public void onNext(AdCardListResponse<Card> channelResponse) {
                        // Clearing the pending id on both paths lets the same card be retried. A
                        // new batch moves lastCard forward through updateList.
                        loadMoreDocId = "";
                        updateList(channelResponse.itemList, 2);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        loadMoreDocId = "";
                        if (throwable instanceof NullDataException) {
                            updateList(getCurDataList(), 1);
                        } else {
                            updateList(null, 0);
                        }
                    }
                });
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public void setView(VineContract.View view) {
        super.setView(view);
        if (view != null) {
            refreshUseCase.setLifecycleOwner(view);
            loadMoreUseCase.setLifecycleOwner(view);
        }
    }

    private VideoListRequest createLoadMoreRequest() {
        // Only a VideoLiveCard can seed a load-more. Any other lastCard, including null, yields
        // null.
        if (lastCard instanceof VideoLiveCard) {
            // For source 8 with refreshData, the request instead wraps a channel request built
            // from refreshData. This branch leaves loadMoreDocId unchanged.
            if (getSource() == 8 && refreshData != null) {
                NormalChannelRequest channelRequest = NormalChannelRequest.newBuilder()
                        .channel(refreshData.channel)
                        .groupId(refreshData.groupId)
                        .groupFromId(refreshData.groupFromId)
                        .build();
                return new VideoListRequest(mFullList,
                        mCoverList,
                        channelRequest,
                        false,
                        videoFromSource);
            }

            // If a load-more for this card's id is still pending, nothing is sent. For example,
            // with loadMoreDocId "v9" and lastCard id "v9", the method returns null.
            if (loadMoreDocId.equals(((VideoLiveCard) lastCard).id)) {
                return null;
            }

            loadMoreDocId = lastCard.id;

            // Sources 1 and 3 count as theme lists. They send list type "theme", plus the
            // channel's fromId when refreshData and its channel exist. Other sources send empty
            // strings.
            final boolean isThemeList = getSource() == 1
                    || getSource() == 3;
            final String req_from_list_type = isThemeList ? "theme" : "";
            String req_from_channel_id = "";
            if (getRefreshData() != null && getRefreshData().channel != null) {
                if (isThemeList) {
                    req_from_channel_id = getRefreshData().channel.fromId;
                }
            }
            final String req_from_list_id = "";
            final String req_from_category_id = "";
            // Built from the live card's source doc id, id, cType and video type, plus the fixed
            // reqId and the "microvideo" tag. The list and category ids are always empty.
            DirectVideoRequest videoRequest = new DirectVideoRequest(((VideoLiveCard) lastCard).srcDocId, lastCard.id,
                    ((VideoLiveCard) lastCard).cType, lastCard.videoType, reqId,
                    "microvideo", false,
                    req_from_list_type, req_from_channel_id,
                    req_from_list_id, req_from_category_id, presetId);
            return new VideoListRequest(mFullList, mCoverList, videoRequest, videoFromSource);
        }
        return null;
    }

    private VideoListRequest createRefreshRequest() {
        // No direct video request is attached, so this request rests on the cover and full lists
        // alone.
        return new VideoListRequest(mFullList, mCoverList, null, videoFromSource);
    }

    /**
     * Joins the account's utk, the current millis and the play id with underscores, leaving out
     * empty parts. For example, utk "u1", millis 1000 and play id "p1" give "u1_1000_p1". With
     * neither utk nor play id, the result is "1000".
     */
    private String generateReqId() {
        HipuAccount account = AccountManager2.getInstance().getAccount();

        String reqId = "";
        if (account != null && !TextUtils.isEmpty(account.utk)) {
            reqId = account.utk + "_";
        }
        reqId += System.currentTimeMillis();
        if (!TextUtils.isEmpty(mPlayId)) {
            reqId += "_" + mPlayId;
        }
        return reqId;
    }

    @Override
    public void updateList(List<Card> refresh, int loadStatus) {
        // The base update runs first. Then the batch is scanned from its end for a VideoLiveCard.
        super.updateList(refresh, loadStatus);
        if (refresh != null && !refresh.isEmpty()) {
            // Each step overwrites lastCard, so the loop stops on the last live card. For [A live,
            // B, C] it checks C, then B, then A, and keeps A. A batch with no live card leaves its
            // first card, and a null or empty batch keeps the old lastCard.
            for (int i = refresh.size() - 1; i >= 0; i--) {
                lastCard = refresh.get(i);
                if (lastCard instanceof VideoLiveCard) {
                    break;
                }
            }
        }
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
