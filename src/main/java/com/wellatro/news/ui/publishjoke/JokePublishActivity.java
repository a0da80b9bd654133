/*
 * Publishes a joke post from content and media that BasePublishActivity has gathered. onCreate
 * reports a page-view event. callPublishApi sends mContent and mData through JokePublishTask. The
 * listener handles three outcomes. On success it shows a toast, reports, logs an analytics event
 * with the picture count and closes. When the API code is 25 it starts login. Any other failure
 * shows a toast, refreshes the token on code 38 and reports. Every outcome except success, and
 * cancellation too, resets mCurStatus to STATUS_NORMAL.
 */
package com.wellatro.news.ui.publishjoke;

import android.os.Bundle;
import android.text.TextUtils;

import com.wellatro.news.tasks.BaseTask;

import java.util.HashMap;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionSuccess;

import unnamed.AccountManager;
import unnamed.EventTracker;
import unnamed.JokePublishTask;
import unnamed.ReportEvent;
import unnamed.ServiceLocator;
import unnamed.TaskListener;
import unnamed.ToastUtil;

public class JokePublishActivity extends BasePublishActivity {
    /**
     * Event name sent to EventTracker on a successful publish.
     */
    private final static String JOKE_PUBLISH_UMENG_EVENT = "composeJoke";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new ReportEvent.Builder(3169).page(getPageEnumId()).submit();
    }

    @Override
    public int getPageEnumId() {
        return 89;
    }

    @Override
    public String getPublishType() {
        return "joke";
    }

    @Override
    public void callPublishApi() {
        JokePublishTask task = new JokePublishTask(mToken, new TaskListener() {
            @Override
            public void onAllFinish(BaseTask task) {
                JokePublishTask publishTask = (JokePublishTask) task;
                // Both the task result and the API result must succeed. A completed request with
                // an API failure falls through to the branches below.
                if (publishTask.getResult().isSuccess() && publishTask.getAPIResult().isSuccess()) {
                    ToastUtil.showTextRes(2131821315, true);
                    new ReportEvent.Builder(801).page(getPageEnumId()).elementId(0).description("PublishSuccess").submit();
                    HashMap<String, String> extra = new HashMap<>();
                    // picNum is the size of mData as text. For example, three entries give "3".
                    extra.put("picNum", String.valueOf(mData.size()));
                    EventTracker.onEvent(JokePublishActivity.this, JOKE_PUBLISH_UMENG_EVENT, extra);
                    hideSoftInput();
                    finish();
                } else if (publishTask.getResult().isSuccess() && 25 == publishTask.getAPIResult().getCode()) {
                    ServiceLocator.get(AccountManager.class).startLogin(JokePublishActivity.this, true, null);
                    mCurStatus = Status.STATUS_NORMAL;
                } else {
                    String msg = publishTask.getAPIResult().getMessage();
                    int errorCode = publishTask.getAPIResult().getCode();
                    // The server message is shown only when it is non-empty and the code is not
                    // 38. Otherwise the fixed resource text is shown.
                    if (!TextUtils.isEmpty(msg) && errorCode != 38) {
                        ToastUtil.showText(publishTask.getAPIResult().getMessage(), false);
                    } else {
                        ToastUtil.showTextRes(2131821313, false);
                    }

                    // error 38: fetch a fresh token
                    if (errorCode == 38) {
                        getTokenRemote(null);
                    }
                    new ReportEvent.Builder(801).page(getPageEnumId()).elementId(0).description("PublishFailed").submit();
                    mCurStatus = Status.STATUS_NORMAL;
                }
            }

            @Override
            public void onCancel() {
                mCurStatus = Status.STATUS_NORMAL;
            }
        });
        // Parameters are set after the listener is attached. dispatch then starts the request.
        task.setParams(mContent, mData);
        task.dispatch();
    }

    @Override
    public boolean supportUnpublishSaveOnBackPress() {
        return true;
    }

    @Override
    public boolean supportPublishVideo() {
        return false;
    }

    /**
     * PermissionGen routes results for request code 21100 to these annotated methods. Success
     * forwards to the adapter, and failure does nothing.
     */
    @PermissionSuccess(requestCode = 21100)
    public void onRequestStoryPermissionSuccess() {
        if (adapter != null) {
            adapter.onPermissionGranted();
        }
    }

    @PermissionFail(requestCode = 21100)
    public void onRequestPermissionFailed() {
    }
}
