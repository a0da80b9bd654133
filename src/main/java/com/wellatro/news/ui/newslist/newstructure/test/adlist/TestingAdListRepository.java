/*
 * Serves a fixed list of cards for an ad test screen, built from a bundled JSON text file instead
 * of a live source. readCache reads the file through getJSONArray, turns each object into an
 * AdvertisementCard and appends it to the shared newsList field. fetchItemList and getItemList
 * then emit that same list, so they carry nothing until readCache has run. fetchNextPage emits no
 * items, and every response or cached list is built with false as its flag.
 */
package com.wellatro.news.ui.newslist.newstructure.test.adlist;

import androidx.annotation.Nullable;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.data.card.Card;
import com.wellatro.thor.annotation.UserScope;

import io.reactivex.Observable;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

import unnamed.ReadCacheRequest;
import unnamed.BaseRequest;
import unnamed.AdCardListResponse;
import unnamed.CardListRepository;
import unnamed.CachedNewsList;
import unnamed.JsonArrayReader;
import unnamed.ResourceUtils;
import unnamed.ReadCacheRepository;

/**
 * For: test ad list repository, contains read cache, refresh and load more list ability.
 */
@UserScope
public class TestingAdListRepository implements CardListRepository<Card, BaseRequest, AdCardListResponse<Card>>,
        ReadCacheRepository<Card> {
    /**
     * Shared by all reads. readCache appends to it, and the other methods put this list itself
     * into each response.
     */
    private final List<Card> newsList = new ArrayList<>();

    @Inject
    public TestingAdListRepository() {
    }

    /**
     * Opens the named resource and parses it as an array of JSON objects. If opening or parsing
     * throws IOException, the exception is only printed and the method returns null. The stream is
     * closed in finally however parsing ends.
     */
    @Nullable
    private ArrayList<JSONObject> getJSONArray(String fileName) {
        ArrayList<JSONObject> array = null;
        InputStream inputStream = null;
        try {
            inputStream = ResourceUtils.open(fileName);
            array = JsonArrayReader.parse(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The null check covers ResourceUtils.open throwing before any stream exists.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return array;
    }

    @Override
    public Observable<AdCardListResponse<Card>> fetchItemList(BaseRequest baseRequest) {
        return Observable.just(
                new AdCardListResponse<>(newsList, false)
        );
    }

    @Override
    public Observable<AdCardListResponse<Card>> fetchNextPage(BaseRequest baseRequest) {
        // Completes at once without emitting anything, so asking for the next page brings no new
        // cards.
        return Observable.empty();
    }

    @Override
    public Observable<AdCardListResponse<Card>> getItemList(BaseRequest baseRequest) {
        return Observable.just(
                new AdCardListResponse<>(newsList, false)
        );
    }

    @Override
    public Observable<CachedNewsList<Card>> readCache(ReadCacheRequest cacheRequest) {
        ArrayList<JSONObject> mDataList = getJSONArray("adtestingjsondata.txt");
        if (mDataList != null) {
            // Limits the swap to the first template-7 card of each call. For example, cards with
            // templates 7, 3, 7 come out as 70, 3, 7.
            boolean replaced = true;
            for (JSONObject jsonObject : mDataList) {
                AdvertisementCard advertisementCard = AdvertisementCard.fromJSON(jsonObject);
                // Objects that fromJSON cannot turn into a card are skipped, and the loop goes on
                // with the next one.
                if (advertisementCard == null) {
                    continue;
                }

                if (advertisementCard.getTemplate() == 7 && replaced) {
                    // The swapped card is a new object filled by copyContent, so the parsed card
                    // is not changed. Its template, video URL and cType are then set on the copy.
                    AdvertisementCard newCard = new AdvertisementCard();
                    newCard.copyContent(advertisementCard, true);
                    newCard.setTemplate(70);
                    newCard.videoUrl = "http://cache.utovr.com/s1t5oo2ooinhrwh5rk/L1_5gt7htqo628ff6z8.mp4";
                    newCard.cType = advertisementCard.cType;
                    newsList.add(newCard);
                    replaced = false;
                } else {
                    newsList.add(advertisementCard);
                }
            }
        }
        return Observable.just(
                new CachedNewsList<>(newsList, false)
        );
    }
}
