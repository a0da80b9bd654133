/*
 * Sends a feedback GET request to a fixed promotion endpoint and parses its reply. sendFeedback
 * puts the photo ID and the client IP held by AdDownloadHelper into the request URL, stores the
 * request in the inherited mApiRequest and calls dispatch. The response stream reaches
 * readAndParseResponse, which reads it as UTF-8 text. A JSON reply whose "ret" is 0 becomes a
 * success result via parseResponseContent, and other replies become error or non-JSON results.
 * Every instance reports completion to the one static taskListener, which only logs.
 */
package com.wellatro.news.api.misc;

import android.text.TextUtils;

import com.wellatro.news.api.APIException;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.tasks.TaskExecuteException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdDownloadHelper;
import unnamed.ApiRequest;
import unnamed.ApiResult;
import unnamed.BaseApi;
import unnamed.ErrorCode;
import unnamed.JsonHelper;
import unnamed.Logger;
import unnamed.TaskListener;

public class KuaishouFeedbackApi extends BaseApi {

    public static final String TAG = "KuaishouFeedbackApi";
    /**
     * Shared by every instance; it only logs whether the finished task's result succeeded or the
     * task was cancelled.
     */
    public static final TaskListener taskListener = new TaskListener() {
        @Override
        public void onAllFinish(BaseTask task) {
            if (task.getResult().isSuccess()) {
                Logger.info(getTag(), "Kuaishou feedback success");
            } else {
                Logger.info(getTag(), "Kuaishou feedback failed");
            }
        }

        @Override
        public void onCancel() {
            Logger.info(getTag(), "Kuaishou feedback cancel");
        }
    };

    // The given listener is not used; results are always reported to the shared logging listener.
    public KuaishouFeedbackApi(TaskListener listener) {
        super(taskListener);
    }


    public static String getTag() {
        return TAG;
    }

    /**
     * feedType only appears in the log line. Any exception raised while building or dispatching
     * the request is logged and swallowed, so callers never see an error.
     */
    public void sendFeedback(String photoID, String feedType, String ip) {
        try {
            String aidPhotoId = "https://promotion-partner.kuaishou.com/rest/n/promotion/p?adid=22&photo_id=" + photoID + "&ip=" + AdDownloadHelper.clientIp + "&app_type=android";

            mApiRequest = new ApiRequest("");
            mApiRequest.setUrl(aidPhotoId);
            mApiRequest.setMethod("GET");

            dispatch();

            Logger.info(TAG, "Send kuaishou feedback " + feedType);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void parseResponseContent(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                @SuppressWarnings("unused") int result = jsonObject.getInt("ret");
                @SuppressWarnings("unused") String msg = jsonObject.getString("msg");
                Logger.info(TAG, jsonObject.toString());
            } catch (JSONException e) {
                Logger.error(TAG, e.getMessage(), e);
            }
        }
    }

    @Override
    public void readAndParseResponse(InputStream is) throws APIException {
        String result;
        StringBuilder sb = new StringBuilder();
        try {
            InputStreamReader isr = new InputStreamReader(is, "UTF-8");
            char[] t = new char[2048];
            int length;
            // Reads in 2048-char chunks until read returns -1; a zero-length read simply loops
            // again.
            do {
                length = isr.read(t);
                if (length > 0) {
                    sb.append(t, 0, length);
                }
            } while (length > -1);

            is.close();
        } catch (IOException e) {
            e.printStackTrace();
            throw new APIException(4);
        } catch (Throwable t) {
            t.printStackTrace();
            Logger.error(TAG, "readAll  threw an exception");
            if (sb.length() < 10) {
                Logger.debug(TAG, "net error " + "API_READ_RESPONSE_FAILED");
                throw new APIException(ErrorCode.API_READ_RESPONSE_FAILED);
            }
        }
        apiEndTime = System.currentTimeMillis();
        result = sb.toString();


        if (mApiRequest != null) {
            String actualApiUrl = mApiRequest.getUrlWithHostName();
            String apiInfoStr = "api:  " + actualApiUrl;
            apiInfoStr += "  ++++ api reponse:\n";
            apiInfoStr += result;
        }

        if (mIsJSONResult) {
            // An empty body counts as an error only while a request object is set.
            if (TextUtils.isEmpty(result) && mApiRequest != null) {
                Logger.warn(TAG, "empty response occur. API:\n" + mApiRequest.getBody());
                throw new APIException(ErrorCode.API_READ_RESPONSE_FAILED);
            }

            JSONObject jsonObj = createJSONObject(result);

            // A missing "ret" defaults to -1, so such a reply lands in the error branch; for
            // example, {"ret":3,"msg":"x"} gives an error result with status 3 and message "x".
            int status = JsonHelper.getInt(jsonObj, "ret", -1);
            String msg = JsonHelper.getString(jsonObj, "msg");

            if (status == 0) {
                parseResponseContent(jsonObj);
                mApiResult = new ApiResult(jsonObj);
            } else {
                Logger.debug(TAG, "response error code = " + status + " message = " + msg);
                mApiResult = new ApiResult(status, msg, jsonObj, result.length());
            }

        } else {
            // A non-JSON reply becomes a result holding whatever handleNonJsonResult returns, and
            // a failure there maps to API_NON_JSON_RESULT.
            try {
                String data = handleNonJsonResult(result);
                mApiResult = new ApiResult(data, "", null, result.length());
            } catch (TaskExecuteException e) {
                throw new APIException(ErrorCode.API_NON_JSON_RESULT);
            }

        }
    }

    /**
     * Source-only marker listing the allowed feed type strings; nothing in this class checks
     * feedType against them.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface KuaishouFeedType {
        String EVENT_PLAY = "EVENT_PLAY";
        String EVTNT_CLICK = "EVENT_CLICK";
    }
}
