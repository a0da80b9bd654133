/*
 * Fetches the full category card list from the server in one request and parses it into cards.
 * fetchFromServer asks the service for the list, converts the reply to a JSONObject and maps its
 * "result" array into XiMaFMCategoryCard objects. fetchNextPage emits nothing, because the whole
 * list arrives at once. Neither method reads the request argument.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.category.all.data;

import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFMCategoryCard;
import com.wellatro.news.ui.newslist.newstructure.xima.category.all.domain.XimaCategoryAllRequest;
import com.wellatro.thor.annotation.RefreshScope;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ApiFactory;
import unnamed.DocLikeService;
import unnamed.RxTransformers;

@RefreshScope
public class XimaCategoryAllRemoteDataSource {

    @Inject
    public XimaCategoryAllRemoteDataSource() {
    }

    public Observable<List<XiMaFMCategoryCard>> fetchFromServer(XimaCategoryAllRequest requestValue) {
        // The whole category list comes back in one response; no paging is applied
        return ApiFactory.create(DocLikeService.class)
                .fetchXimaCategoryList()

                .compose(RxTransformers.toJsonResult())
                .map(new Function<JSONObject, List<XiMaFMCategoryCard>>() {
                    @Override
                    public List<XiMaFMCategoryCard> apply(JSONObject jsonObject) throws Exception {
                        List<XiMaFMCategoryCard> list;
                        JSONArray json_result;
                        json_result = jsonObject.optJSONArray("result");
                        // optJSONArray gives null when "result" is missing or is not an array, and
                        // that becomes an empty list instead of an error.
                        if (json_result == null) {
                            list = new ArrayList<>();
                        } else {
                            list = new ArrayList<>();
                            for (int i = 0; i < json_result.length(); i++) {
                                JSONObject json_item = json_result.optJSONObject(i);
                                if (json_item == null) {
                                    continue;
                                }
                                XiMaFMCategoryCard card = XiMaFMCategoryCard.fromJson(json_item);
                                if (card == null) {
                                    continue;
                                }
                                list.add(card);
                            }
                        }
                        return list;
                    }
                });
    }

    public Observable<List<XiMaFMCategoryCard>> fetchNextPage(XimaCategoryAllRequest requestValue) {
        // Completes at once without emitting, so a load-more on this source adds no items.
        return Observable.empty();
    }


}
