package com.wellatro.news.ui.newslist.newstructure.ugc.data;

import android.text.TextUtils;

import java.util.List;

import org.json.JSONObject;

import unnamed.ApiRequest;
import unnamed.BaseApiTask;
import unnamed.TaskListener;

/**
 * Deletes the user's own posts (UGC); the server answers with the ids it deleted, comma separated.
 */
public class UGCDeleteApi extends BaseApiTask {
    private String idList;

    public UGCDeleteApi(TaskListener listener, List<String> ugcIds) {
        super(listener);
        idList = ugcIds == null ? "" : TextUtils.join(",", ugcIds);
        mApiRequest = new ApiRequest("ugc/delete");
        mApiRequest.put("ugc_ids", idList);
        mApiName = "ugc_delete";
    }

    /**
     * The deleted ids, comma separated; until the answer is parsed, the ids that were asked for.
     */
    public String getIdList() {
        return idList;
    }

    @Override
    public void parseResponseContent(JSONObject data) {
        if (data != null) {
            idList = data.optString("ugc_ids", idList);
        }
    }
}
