/*
 * Feeds an immersive short-video list for one document: a refresh request fetches the first page,
 * and load-more requests page onward from the last card received. Every result or failure goes
 * through updateList, which also records that tail card. The tail card is the only paging state,
 * so load-more only builds a request once a VideoLiveCard sits at the end of a delivered batch.
 * One request id, built in the constructor, is reused by every load-more call.
 */
package com.wellatro.news.ui.content.video.vine;

import android.text.TextUtils;

import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.common.domain.FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.thor.domain.exception.NullDataException;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountManager2;
import unnamed.AdCardListResponse;
import unnamed.BaseUseCase;
import unnamed.ChannelListObserver;
import unnamed.ListRequest;
import unnamed.RefreshUseCase;
import unnamed.RequestParams;

public class VineActionPresenter extends VineBasePresenter {

    /**
     * Last element of the most recent non-empty batch passed to updateList; null until the first
     * such batch arrives.
     */
    private Card lastCard;
    private String presetId;
    private final String docid;
    private final boolean allowLoadRelated;
    private final RefreshUseCase<Card, ListRequest, AdCardListResponse<Card>> refreshUseCase;
    private final BaseUseCase<Card, ListRequest, AdCardListResponse<Card>> loadMoreUseCase;
    private final String reqId;

    public VineActionPresenter(VineContract.View view, String docid, boolean allowLoadRelated,
                               RefreshUseCase<Card, ListRequest, AdCardListResponse<Card>> refreshUseCase,
                               BaseUseCase<Card, ListRequest, AdCardListResponse<Card>> loadMoreUseCase,
                               int source,
                               IncreaseRefCountUseCase increaseRefCountUseCase,
                               DecreaseRefCountUseCase decreaseRefCountUseCase,
                               FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository fetchUpdatedListUseCaseWrapperForUpdatableCardListRepository,
                               String presetId) {
        super(source, increaseRefCountUseCase, decreaseRefCountUseCase, fetchUpdatedListUseCaseWrapperForUpdatableCardListRepository);
        this.docid = docid;
        this.allowLoadRelated = allowLoadRelated;
        this.refreshUseCase = refreshUseCase;
        this.loadMoreUseCase = loadMoreUseCase;
        // setView registers both use cases with the view's lifecycle, so it must run after
        // refreshUseCase and loadMoreUseCase are assigned above.
        setView(view);
        reqId = generateReqId();
        this.presetId = presetId;
    }

    private ListRequest createLoadMoreRequest() {
        // Any other card type, including null before data arrives, yields a null request.
        if (lastCard instanceof VideoLiveCard) {
            // Sources 1 and 3 count as theme: fromType becomes "theme" and fromId comes from the
            // refresh data's channel when present; other sources send empty strings for both.
            boolean isFromTheme = getSource() == 1 ||
                    getSource() == 3;

            String fromType = isFromTheme ? "theme" : "";
            boolean hasChannel = getRefreshData() != null && getRefreshData().channel != null;
            String fromId = isFromTheme && hasChannel ? getRefreshData().channel.fromId : "";
            // Paging keys come from the tail card: its source doc id, own id, type and video type,
            // plus the shared reqId and presetId.
            RequestParams params = new RequestParams(((VideoLiveCard) lastCard).srcDocId, lastCard.id, lastCard.cType,
                    lastCard.videoType, reqId, "immersive", false, fromType, fromId, "", "", presetId);
            params.setChannelParam(lastCard.channelId);
            params.putSafety("channel_fromid", lastCard.channelFromId);
            params.setGroupId(lastCard.groupId);
            params.setGroupFromId(lastCard.groupFromId);
            return new ListRequest(docid, params);
        }
        return null;
    }

    private ListRequest createRefreshRequest() {
        return new ListRequest(docid, null);
    }

    private String generateReqId() {
        HipuAccount account = AccountManager2.getInstance().getAccount();
        // Account token plus underscore when a token exists, then the current millis; e.g. token
        // "u1" at time 1000 gives "u1_1000", and a set play id "p" then appends "_p".
        String reqId = (account == null || TextUtils.isEmpty(account.utk) ? "" : account.utk + "_") + System.currentTimeMillis();
        if (!TextUtils.isEmpty(mPlayId)) {
            reqId += "_" + mPlayId;
        }
        return reqId;
    }

    /**
     * Copies only the Card entries of the shared list and skips other item types; a null list
     * gives an empty list, never null.
     */
    private List<Card> getCurDataList() {
        List<Card> curDataList = new ArrayList<>();
        List<Object> dataList = mDataList;
        if (dataList != null) {
            for (Object object : dataList) {
                if (object instanceof Card) {
                    curDataList.add((Card) object);
                }
            }
        }
        return curDataList;
    }

    @Override
    public void afterUpdateDataSuccess(List<Card> cards) {
        updateList(cards, 2);
    }

    @Override
    public void loadMore() {
        loadMoreUseCase.execute(createLoadMoreRequest(), new ChannelListObserver<AdCardListResponse<Card>>() {
            @Override
            public void onError(Throwable e) {
                // NullDataException re-sends the cards already shown with code 1, so lastCard
                // returns to the list's final card; any other failure sends null with code 0.
                if (e instanceof NullDataException) {
                    updateList(getCurDataList(), 1);
                } else {
                    updateList(null, 0);
                }
            }

            @Override
            public void onNext(AdCardListResponse<Card> response) {
                updateList(response.itemList, 2);
            }
        });
    }

    @Override
    public void refresh() {
        start();
    }

    @Override
    public void setView(VineContract.View view) {
        super.setView(view);
        if (view != null) {
            refreshUseCase.setLifecycleOwner(view);
            loadMoreUseCase.setLifecycleOwner(view);
        }
    }

    @Override
    public void start() {
        super.start();
        refreshUseCase.execute(createRefreshRequest(), new ChannelListObserver<AdCardListResponse<Card>>() {
            @Override
            public void onError(Throwable e) {
                updateList(null, 0);
            }

            @Override
            public void onNext(AdCardListResponse<Card> response) {
                // The refresh result is sent with code 2 when related loading is allowed and with
                // code 1 otherwise.
                updateList(response.itemList, allowLoadRelated ? 2 : 1);
            }
        });
    }

    @Override
    public void updateList(List<Card> newData, int end) {
        super.updateList(newData, end);
        // Null or empty batches leave lastCard unchanged, so a failed or empty load keeps paging
        // from the previous tail.
        if (newData != null && !newData.isEmpty()) {
            lastCard = newData.get(newData.size() - 1);
        }
    }

    @Override
    public int getType() {
        return 1;
    }
}
