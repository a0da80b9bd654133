/*
 * Sets up a zipped JSON POST named "match" with mbNeedRetry set. It sends a description of the
 * user and device and reads back whether the server matched it, plus related data.
 * buildPostContent must run before writePostContent: it fills postContent with the user id,
 * platform, OS version, device model and client IP as JSON, and writePostContent sends nothing
 * while that is empty. parseResponseContent stores the match flag, the user id and the data
 * object, and pulls wuid, deep_message and uid from that object when present.
 */
package com.wellatro.news.api.deepshare;

import android.os.Build;
import android.text.TextUtils;

import com.wellatro.news.tasks.TaskExecuteException;

import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountManager2;
import unnamed.AdDownloadHelper;
import unnamed.ApiRequest;
import unnamed.BaseApi;
import unnamed.Logger;
import unnamed.TaskListener;

public class DeepShareMatchApi extends BaseApi {

    public final String logTag;

    public boolean matched;
    public String postContent;
    public JSONObject data;
    public String deepMessage;


    public String wuid;
    public String uid;
    public String userId;

    public enum ActionMethod {
        /**
         * Each constant carries a wire string; for example, CLICKDOC maps to "click_doc".
         */
        UNCLASSIFIED("unkown"),
        CLICKDOC("click_doc"),
        CLICKCHANNEL("click_channel"),
        CREATECHANNEL("create_channel");

        public final String actionMethod;

        ActionMethod(String methodName) {
            actionMethod = methodName;
        }
    }


    public DeepShareMatchApi(String params, TaskListener listener){
        super(listener);
        logTag = "DeepShareMatchApi";
        mApiRequest = new ApiRequest("");
        mApiName = "match";
        // The path is empty and the parameters arrive as one pre-built string that is set as
        // given.
        mApiRequest.setParams(params);
        mbNeedRetry = true;
        mApiRequest.setMethod("POST");
        mHasContentToPost = true;
        mApiRequest.setZipped(true);
        mIsJSONResult = true;
    }

    public String getDeepMessage() {
        return deepMessage;
    }

    public JSONObject getData() {
        return data;
    }

    public boolean isMatch() {
        return matched;
    }

    public void buildPostContent() {
        JSONObject postData = new JSONObject();
        try {
            // The user id is converted with String.valueOf, so it goes into the JSON as text.
            postData.put("userId", String.valueOf(AccountManager2.getInstance().getAccount().userId));
            postData.put("platform", "android");
            postData.put("osVersion", Build.VERSION.RELEASE);
            postData.put("deviceName", Build.MODEL);
            postData.put("userIp", AdDownloadHelper.clientIp);
            // If a JSONException occurs, postContent keeps its previous value, which is null when
            // it was never built.
            this.postContent = postData.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void parseResponseContent(JSONObject response) {
        if (response == null) {
            return;
        }
        try {
            // A missing "result" makes result null, and the next line then throws. The catch logs
            // the message and keeps any fields already assigned.
            JSONObject result = response.optJSONObject("result");
            data = result.optJSONObject("data");
            // optBoolean gives false when isMatch is absent or not a boolean, so a missing flag
            // counts as no match.
            matched = result.optBoolean("isMatch");
            userId = result.optString("userId");
            JSONObject resultData = result.optJSONObject("data");
            // When data is absent, wuid, deepMessage and uid keep whatever values they held
            // before.
            if (resultData != null) {
                wuid = resultData.optString("wuid");
                deepMessage = resultData.optString("deep_message");
                uid = resultData.optString("uid");
            }
            Logger.log("DeepShareMatchApi","data parse is OK");
        } catch (Exception e) {
            Logger.log("DeepShareMatchApi",e.getMessage());
        }
    }

    @Override
    public int writePostContent(OutputStream out) throws TaskExecuteException {
        if (!TextUtils.isEmpty(this.postContent)) {
            // getBytes uses the platform default charset, and the result of postZippedContent is
            // returned as is. Zero is returned when there is nothing to post.
            return postZippedContent(out, this.postContent.getBytes());
        }
        return 0;
    }
}
