/*
 * Loads the user's followed media channels through CardFetcher and keeps a copy in its own
 * localList. fetchItemList and fetchChangedItemList always go to the network through fetchRemote.
 * getItemList goes to the network only once ChannelSettings reports channels as loaded, and
 * otherwise returns the cache. The editing methods required by IUpdatableCardListRepository do
 * nothing and return false, null or 0.
 */
package com.wellatro.news.ui.newslist.newstructure.myfollowed.data;

import com.wellatro.network.exception.DataParseException;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.WeMediaCard;
import com.wellatro.news.ui.newslist.newstructure.common.data.IUpdatableCardListRepository;
import com.wellatro.thor.annotation.UserScope;
import com.wellatro.thor.domain.exception.IgnoreException;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountManager2;
import unnamed.AdCardListResponse;
import unnamed.BaseRequest;
import unnamed.CardFetcher;
import unnamed.CardListRepository;
import unnamed.CardUpdateRequest;
import unnamed.ChannelSettings;
import unnamed.StringUtil;

@Deprecated
@UserScope
public class MyFollowedItemRepository implements CardListRepository<Card, BaseRequest,
        AdCardListResponse<Card>>, IUpdatableCardListRepository {
    /**
     * Owned by this repository and replaced only after a whole response parses; emitted responses
     * carry a separate list.
     */
    private final List<Card> localList = new ArrayList<>();
    @Inject
    public MyFollowedItemRepository() {
    }

    @Override
    public Observable<AdCardListResponse<Card>> fetchItemList(BaseRequest request) {
        return fetchRemote();
    }

    @Override
    public Observable<AdCardListResponse<Card>> fetchNextPage(BaseRequest request) {
        return Observable.empty();
    }

    public Observable<AdCardListResponse<Card>> fetchRemote() {
        // Each subscription starts a new CardFetcher request, and the callback feeds the result
        // into this emitter.
        return Observable.create(e -> {
            final CardFetcher.ResponseCallback callback = new CardFetcher.ResponseCallback() {
                @Override
                public void onSuccess(int responseCode, JSONObject content) {
                    // A disposed subscriber gets nothing and localList is left as it was.
                    if (e.isDisposed()) {
                        return;
                    }
                    // A null body is reported as a DataParseException error, not as an empty list.
                    if (content == null) {
                        e.onError(new DataParseException(25, null));
                        return;
                    }
                    try {
                        List<Card> wemediaList = new ArrayList<>();
                        // getJSONArray throws when "channels" is missing, so a body without that
                        // key ends in IgnoreException and localList is unchanged.
                        JSONArray channelsArray = content.getJSONArray("channels");
                        JSONObject channelJSON;
                        // Same bound as i < length(); an empty array clears localList and emits an
                        // empty response.
                        for(int i = 0; i <= channelsArray.length() - 1; i++) {
                            channelJSON = channelsArray.getJSONObject(i);
                            WeMediaCard channel = WeMediaCard.fromJson(channelJSON);
                            if (channel != null) {
                                wemediaList.add(channel);
                            }
                        }
                        // The clear happens only after every entry has parsed, so an error part
                        // way through keeps the old cache.
                        localList.clear();
                        localList.addAll(wemediaList);
                        AdCardListResponse<Card> response = new AdCardListResponse(wemediaList, false);
                        e.onNext(response);
                        e.onComplete();
                    } catch (JSONException ex) {
                        e.onError(new IgnoreException("task fail"));
                    }

                }

                @Override
                public void onFailure(int responseCode, String responseMessage) {
                    // The last refresh time is reset before the disposed check, so it is reset on
                    // every failure.
                    ChannelSettings.setLastRefreshTime(0L);
                    if (e.isDisposed()) {
                        return;
                    }
                    e.onError(new IgnoreException("task fail"));
                }
            };
            // A missing group, or one with an empty id, falls back to the id "-994".
            Group group = AccountManager2.getInstance().getGroupManager().getGroupById("g181");
            String groupId = group != null && !StringUtil.isEmpty(group.id) ?
                    group.id : "-994";

            CardFetcher.fetchCards(groupId, "media", -1,
                    -1, true, callback);
        });
    }

    @Override
    public Observable<AdCardListResponse<Card>> getItemList(BaseRequest request) {
        // While channels are not loaded, the cached list is returned and may still be empty.
        if (ChannelSettings.isChannelsLoaded()) {
            return fetchRemote();
        }
        return Observable.just(new AdCardListResponse<>(localList, false));
    }

    @Override
    public Observable<CardUpdateRequest<Card>> fetchChangedItemList() {
        // Each fetched list becomes a CardUpdateRequest with flag false; errors from fetchRemote
        // pass through unchanged.
        return fetchRemote().map(responseList -> new CardUpdateRequest<>(responseList
                .itemList, false));
    }

    @Override
    public boolean deleteCard(Card card) {
        return false;
    }

    @Override
    public List<Card> deleteCards(List<String> keys) {
        // Returns null rather than an empty list, so callers must check for null.
        return null;
    }

    @Override
    public Card fetchCardContent(Card card) {
        return null;
    }

    @Override
    public int getCardPosInList(Card card) {
        return 0;
    }

    @Override
    public boolean insertCards(Card card, Card... cards) {
        return false;
    }

    @Override
    public void notifyListHasUpdate() {

    }

    @Override
    public Card updateListCard(Card card, int position) {
        return null;
    }

    @Override
    public Card updateListCardSubInfo(Card card, Object tag, int position) {
        return null;
    }

}
