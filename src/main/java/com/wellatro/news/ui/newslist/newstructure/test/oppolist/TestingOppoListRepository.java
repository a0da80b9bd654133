/*
 * A repository that serves a fixed card list parsed from a bundled JSON resource instead of a
 * remote source. readCache parses each JSON object into a Card, appends it to newsList, and
 * returns that list as cached data. getItemList and fetchItemList wrap the same list in a
 * response, and fetchNextPage emits nothing. Because newsList is shared, the item calls return an
 * empty list until readCache has run. Each readCache call appends the parsed cards again.
 */
package com.wellatro.news.ui.newslist.newstructure.test.oppolist;

import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

import unnamed.AdCardListResponse;
import unnamed.BaseRequest;
import unnamed.ReadCacheRequest;
import unnamed.CachedNewsList;
import unnamed.CardCache;
import unnamed.CardListRepository;
import com.wellatro.news.ui.newslist.data.ComplexCardParseHelper;
import unnamed.Logger2;
import unnamed.PluginManager;
import unnamed.ResourceUtils;
import unnamed.StreamJsonParser;
import unnamed.CacheSettingPlugin;

public class TestingOppoListRepository implements CardListRepository<Card, BaseRequest,
        AdCardListResponse<Card>>, CardCache<Card> {
    /**
     * Backing list for every result this repository returns. Only readCache adds to it, and
     * nothing here clears it.
     */
    private final List<Card> newsList = new ArrayList<>();

    @Inject
    public TestingOppoListRepository() {

    }

    @Override
    public Observable<AdCardListResponse<Card>> getItemList(final BaseRequest request) {
        // Wraps whatever newsList holds at call time; before any readCache it is empty.
        AdCardListResponse<Card> adCardListResponse =
                new AdCardListResponse<>(newsList, false);
        return Observable.just(adCardListResponse);
    }

    @Override
    public Observable<AdCardListResponse<Card>> fetchItemList(final
                                                              BaseRequest param) {
        AdCardListResponse<Card> adCardListResponse =
                new AdCardListResponse<>(newsList, false);
        return Observable.just(adCardListResponse);
    }

    @Override
    public Observable<AdCardListResponse<Card>> fetchNextPage(final
                                                              BaseRequest param) {
        // Completes at once with no item, so there is never a next page.
        return Observable.empty();
    }

    @Override
    public Observable<CachedNewsList<Card>> readCache(ReadCacheRequest request) {
        // Every cache read turns on the cache setting plugin as a side effect.
        PluginManager.getInstance().getPlugin(CacheSettingPlugin.class).setEnabled(true);
        // The result is null when opening or parsing the resource throws IOException. The cache
        // result is then just the current list.
        ArrayList<JSONObject> outerJSONArray = getJSONArray("testoppoamazingcard.json");
        if (outerJSONArray != null) {
            for (JSONObject jsonObject : outerJSONArray) {
                Card card = ComplexCardParseHelper.createFrom(jsonObject);
                // Objects that createFrom cannot turn into a Card come back null and are skipped.
                // For example, 3 objects with one unparsable adds 2 cards, and a second readCache
                // makes the list 4 long.
                if (card != null) {
                    newsList.add(card);
                }
            }
        }
        CachedNewsList<Card> cachedNewsList =
                new CachedNewsList<>(newsList, false);
        return Observable.just(cachedNewsList);
    }

    @Nullable
    private ArrayList<JSONObject> getJSONArray(String url) {
        ArrayList<JSONObject> array = null;
        InputStream inputStream = null;
        try {
            inputStream = ResourceUtils.openStream(url);
            array = StreamJsonParser.parseJsonObjects(inputStream);
        } catch (IOException ex) {
            Logger2.logException(ex);
        } finally {
            // The stream is still null if openStream threw, so there is nothing to close. A
            // failure to close is only logged and does not discard an array that was already
            // parsed.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Logger2.logException(e);
                }
            }
        }
        return array;
    }
}
