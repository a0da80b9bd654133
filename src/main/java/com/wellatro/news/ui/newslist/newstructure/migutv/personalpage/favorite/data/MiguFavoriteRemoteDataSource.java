/*
 * Removes favorites by document id and pages through the saved favorites list, turning each JSON
 * item into a card. Neither method keeps state; the caller supplies the paging position as start
 * and count. Both network streams go through the default scheduler transformer, and the list
 * stream parses its JSON after that transformer.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.data;

import com.wellatro.apidatasource.api.doc.reponse.DislikeNewsBean;
import com.wellatro.network.QueryMap;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.CardDisplayInfo;
import com.wellatro.news.ui.migu.MiGuMovieCard;
import com.wellatro.news.ui.migu.MiguChannelCard;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.domain.MiguDeleteFavoriteRequest;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.domain.MiguFavoriteRequest;
import com.wellatro.thor.annotation.RefreshScope;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.DeleteFavoriteService;
import unnamed.FavoriteListService;
import unnamed.RxTransformers;
import unnamed.ApiFactory;

@RefreshScope
public class MiguFavoriteRemoteDataSource {

    @Inject
    public MiguFavoriteRemoteDataSource() {

    }

    public Observable<DislikeNewsBean> deleteFavorite(MiguDeleteFavoriteRequest request) {
        // A null request, a null list or an empty list yields an Observable that completes at once
        // without emitting and without any network call.
        if (request == null || request.list == null || request.list.isEmpty()) {
            return Observable.empty();
        }

        List<String> doc_list = request.list;
        // Ids are joined by ';' with no trailing separator, so ["a", "b", "c"] becomes "a;b;c" and
        // a single id is sent as is. Seeding the builder with element 0 relies on the empty case
        // having returned above.
        StringBuilder docidList = new StringBuilder(doc_list.get(0));
        for (int i = 1; i < doc_list.size(); ++i) {
            docidList.append(';').append(doc_list.get(i));
        }

        return ApiFactory.create(DeleteFavoriteService.class)
                .deleteList(docidList.toString())
                .compose(RxTransformers.defaultSchedulers());
    }

    public Observable<List<Card>> fetchFromServer(MiguFavoriteRequest request) {
        // The first page uses offset 0 and 30 items, the same 30 the repository compares against
        // to decide whether more pages exist.
        return fetchFromServer(request, 0, 30);
    }

    public Observable<List<Card>> fetchFromServer(final MiguFavoriteRequest request, int start, int count) {
        // The value itself holds "&fields=" separators between the names title, source, date,
        // image, comment_count, like and url.
        final String fields = "title&fields=source&fields=date&fields=image&fields=comment_count&fields=like&fields=url";
        // cend is an end offset rather than a count, so start 30 with count 30 sends cstart 30 and
        // cend 60. request must not be null, because its type is read here.
        QueryMap map = QueryMap.newInstance()
                .putSafety("fields", fields)
                .putSafety("cstart", start)
                .putSafety("cend", start + count)
                .putSafety("orderby", "updateTime")
                .putSafety("ctype", request.type);


        return ApiFactory.create(FavoriteListService.class)
                .fetchList(map)
                .compose(RxTransformers.defaultSchedulers())
                .map(new Function<JSONObject, List<Card>>() {
                    @Override
                    public List<Card> apply(JSONObject jsonResult) throws Exception {
                        // A response without a result array maps to an empty list rather than an
                        // error.
                        JSONArray jsonArray = jsonResult.optJSONArray("result");
                        if (jsonArray == null) {
                            return new ArrayList<>();
                        }

                        List<Card> list = new ArrayList<>();
                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject itemObject = jsonArray.optJSONObject(j);
                            // Entries that are not JSON objects are skipped, so the list can be
                            // shorter than the returned array.
                            if (itemObject != null) {
                                Card tmp;
                                // The match ignores case, so "TVStation" also takes this branch;
                                // any other type, null included, builds a movie card.
                                if ("tvstation".equalsIgnoreCase(request.type)) { //智能电视台的收藏
                                    tmp = (MiguChannelCard) MiguChannelCard.parentCard(itemObject);
                                    CardDisplayInfo ttBaseDisplayInfo = new CardDisplayInfo();
                                    ttBaseDisplayInfo.action = itemObject.optString("tv_channel_id");
                                    ttBaseDisplayInfo.headerName = itemObject.optString("title");
                                    ttBaseDisplayInfo.headerImage = itemObject.optString("image");
                                    ttBaseDisplayInfo.url = itemObject.optString("url");
                                    // actionType falls back to "h5" when the key is missing.
                                    ttBaseDisplayInfo.actionType = itemObject.optString("actionType","h5");
                                    ((MiguChannelCard) tmp).mDisplayInfo = ttBaseDisplayInfo;
                                } else {//其他的收藏
                                    tmp = (MiGuMovieCard) MiGuMovieCard.parentCard(itemObject);
                                }
                                // Every parsed card is flagged as a favorite, whichever branch
                                // built it.
                                tmp.isFavorite = true;
                                list.add(tmp);
                            }
                        }
                        return list;
                    }
                });
    }
}
