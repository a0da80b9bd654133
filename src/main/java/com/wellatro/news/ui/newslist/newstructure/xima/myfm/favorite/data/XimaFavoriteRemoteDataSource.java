/*
 * Loads one page of favourited album entries from DocLikeService.fetchList and turns the JSON
 * reply into XiMaFavoriteBean objects. The one-argument form asks for the first page; the paged
 * form takes a start offset and count, which the repository derives from how many items it already
 * holds.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.data;

import com.wellatro.network.QueryMap;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFavoriteBean;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.domain.XimaFavoriteRequest;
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
public class XimaFavoriteRemoteDataSource {
    @Inject
    public XimaFavoriteRemoteDataSource() {
    }

    public Observable<List<XiMaFavoriteBean>> fetchFromServer(XimaFavoriteRequest request) {
       // Defaults to the first page: offset 0, 30 items.
       return fetchFromServer(request, 0, 30);
    }

    public Observable<List<XiMaFavoriteBean>> fetchFromServer(XimaFavoriteRequest request, int start, int count) {
        // The page window is sent as start and start plus count, so start 30 with count 30 gives
        // cstart 30 and cend 60; results are ordered by updateTime and limited to the album type.
        QueryMap query = QueryMap.newInstance()
                .putSafety("fields", "title&fields=source&fields=date" +
                        "&fields=image&fields=comment_count&fields=like&fields=url")
                .putSafety("cstart", start)
                .putSafety("cend", start + count)
                .putSafety("orderby", "updateTime")
                .putSafety("ctype", "album");

        return ApiFactory.create(DocLikeService.class)
                .fetchList(query)
                .compose(RxTransformers.applySchedulers())
                .map(new Function<JSONObject, List<XiMaFavoriteBean>>() {
                    @Override
                    public List<XiMaFavoriteBean> apply(JSONObject jsonObject) throws Exception {
                        List<XiMaFavoriteBean> list;
                        // A reply without a result array yields an empty list rather than an
                        // error.
                        JSONArray array = jsonObject.optJSONArray("result");
                        if (array == null) {
                            list = new ArrayList<>();
                        } else {
                            // 50 is only a starting capacity; the list grows if the array is
                            // longer.
                            list = new ArrayList<>(50);
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject item = array.optJSONObject(i);
                                // Entries that are not JSON objects, and those fromJSON turns into
                                // null, are dropped, so the list can be shorter than the page
                                // asked for.
                                if (item == null) {
                                    continue;
                                }

                                XiMaFavoriteBean bean = XiMaFavoriteBean.fromJSON(item);
                                if (bean != null) {
                                    list.add(bean);
                                }
                            }

                        }
                        return list;
                    }
                });

    }
}
