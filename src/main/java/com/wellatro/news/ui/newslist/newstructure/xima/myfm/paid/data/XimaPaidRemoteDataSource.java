/*
 * Fetches the current user's purchased items from the server and turns the JSON reply into a list
 * of XiMaPaidBean. fetchFromServer builds the query and calls queryUserBought on a service from
 * ApiFactory. It converts the body to a JSONObject through RxTransformers and maps its "info"
 * array item by item. The instance keeps no state between calls.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.data;

import com.wellatro.network.QueryMap;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaPaidBean;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.domain.XimaPaidRequest;
import com.wellatro.thor.annotation.RefreshScope;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AccountManager2;
import unnamed.ApiFactory;
import unnamed.DocLikeService;
import unnamed.RxTransformers;

@RefreshScope
public class XimaPaidRemoteDataSource {

    @Inject
    public XimaPaidRemoteDataSource() {
    }

    public Observable<List<XiMaPaidBean>> fetchFromServer(XimaPaidRequest request) {
        // The user id is read from AccountManager2 when fetchFromServer is called, so the query
        // carries the account that is current at that moment.
        QueryMap queryMap = QueryMap.newInstance()
                .putSafety("action", "query_user_bought")
                .putSafety("userid", AccountManager2.getInstance().getAccount().userId)
                .putSafety("cp_number", "ximalaya");
        return ApiFactory.create(DocLikeService.class).queryUserBought(queryMap)
                .compose(RxTransformers.jsonObjectTransformer())
                .map(new Function<JSONObject, List<XiMaPaidBean>>() {
                    @Override
                    public List<XiMaPaidBean> apply(JSONObject jsonObject) throws Exception {
                        JSONArray infoArray = jsonObject.optJSONArray("info");
                        // A reply with no "info" array, or with "info" holding something other
                        // than an array, gives an empty list rather than an error.
                        if (infoArray == null) {
                            return new ArrayList<>();
                        }
                        List<XiMaPaidBean> ximaHistoryBeanList = new ArrayList<>();
                        JSONObject itemJsonObject;
                        for (int i = 0; i < infoArray.length(); i++) {
                            itemJsonObject = infoArray.optJSONObject(i);
                            // Entries that are not JSON objects, and entries for which fromJSON
                            // returns null, are skipped. For three entries where one is a string,
                            // the list holds two beans.
                            if (itemJsonObject == null) {
                                continue;
                            }
                            XiMaPaidBean bean = XiMaPaidBean.fromJSON(itemJsonObject);
                            if (bean == null) {
                                continue;
                            }
                            ximaHistoryBeanList.add(bean);
                        }
                        return ximaHistoryBeanList;
                    }
                });
    }
}
