/*
 * Serves a fixed card list read from a bundled JSON file in place of a network source, behind both
 * the card-list and read-cache repository interfaces. readCache() loads "all_cards.json" into the
 * shared newsList field, and fetchItemList and getItemList then emit whatever that field holds,
 * while fetchNextPage emits nothing. The request arguments are never read. The order matters:
 * before readCache() runs, the list methods emit an empty list.
 */
package com.wellatro.news.ui.newslist.newstructure.test.newslist;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.annotation.UserScope;

import io.reactivex.Observable;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdCardListResponse;
import unnamed.BaseRequest;
import unnamed.CachedNewsList;
import unnamed.CardListRepository;
import com.wellatro.news.ui.newslist.data.ComplexCardParseHelper;
import unnamed.Encodings;
import unnamed.ReadCacheRepository;
import unnamed.ReadCacheRequest;
import unnamed.ResourceUtils;
import unnamed.StreamUtils;

@UserScope
public class TestingNewsListRepository implements CardListRepository<Card, BaseRequest, AdCardListResponse<Card>>, ReadCacheRepository<Card> {

    /**
     * Starts empty and is replaced only by readCache(), so its contents depend on whether a cache
     * read has already happened.
     */
    private List<Card> newsList = new ArrayList<>();

    @Inject
    public TestingNewsListRepository() {
    }

    @Override
    public Observable<AdCardListResponse<Card>> fetchItemList(BaseRequest request) {
        // Emits one response wrapping the current newsList with the flag false; with no prior
        // readCache() the list is empty.
        return Observable.just(new AdCardListResponse<>(newsList, false));
    }

    @Override
    public Observable<AdCardListResponse<Card>> fetchNextPage(BaseRequest request) {
        // Completes with no items, so a load-more request adds no cards.
        return Observable.empty();
    }


    @Override
    public Observable<CachedNewsList<Card>> readCache(ReadCacheRequest request) {
        // Reloads and replaces the list on every call, so later fetches see the most recent file
        // contents.
        newsList = getList("all_cards.json");
        return Observable.just(new CachedNewsList<>(newsList, false));
    }

    @Override
    public Observable<AdCardListResponse<Card>> getItemList(BaseRequest request) {
        return Observable.just(new AdCardListResponse<>(newsList, false));
    }

    @Nullable
    private List<Card> getList(String file) {
        // Parsing fills this list, and every path returns it, possibly empty, never null.
        List<Card> list = new ArrayList<>();
        InputStream inputStream = null;
        try {
            inputStream = ResourceUtils.open(file);
            String str = StreamUtils.readString(inputStream, Encodings.UTF_8);
            // An empty file skips parsing and yields an empty list.
            if (!TextUtils.isEmpty(str)) {
                try {
                    JSONObject result = new JSONObject(str);
                    // If "result" is missing, optJSONArray returns null and the length call below
                    // throws, which the outer catch absorbs, leaving the list empty.
                    JSONArray cards = result.optJSONArray("result");
                    for (int i = 0; i < cards.length(); i++) {
                        JSONObject jsonObject = cards.optJSONObject(i);
                        Card card = ComplexCardParseHelper.createFrom(jsonObject);
                        // Entries the parse helper cannot turn into a Card come back as null and
                        // are dropped, so for example 10 entries with 2 unparsable give 8 cards.
                        if (card != null) {
                            list.add(card);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // Failures opening or reading the file are printed and swallowed; cards parsed before
            // the failure stay in the list.
            e.printStackTrace();
        } finally {
            // The stream is null when ResourceUtils.open failed, so it is only closed when it was
            // opened.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }
}
