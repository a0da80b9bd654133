/*
 * Publishes a post into a topic, identified by a doc id and a title sn read from the launch
 * extras. The flow matches joke publishing, but checkPublishData must pass before the task is
 * given parameters. The media type decides whether video or image parameters are sent. On success
 * the activity sets RESULT_OK before finishing, so the caller can tell that a post was made. Each
 * failure path, including the login path for code 25, reports PublishFailed and resets mCurStatus.
 */
package com.wellatro.news.ui.publishjoke;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.wellatro.news.tasks.BaseTask;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionSuccess;

import unnamed.AccountManager;
import unnamed.ReportEvent;
import unnamed.ServiceLocator;
import unnamed.TaskListener;
import unnamed.ToastUtil;
import unnamed.TopicPublishTask;

public class TopicPublishActivity extends BasePublishActivity {
    public final static String TOPIC_PUBLISH_DOCID_KEY = "topic_publish_docid";
    public final static String TOPIC_PUBLISH_TITLESN_KEY = "topic_publish_titlesn";

    /**
     * Stays null when the extra is absent.
     */
    private String mDocId;
    /**
     * Stays 0 when the extra is absent.
     */
    private int mTitleSn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new ReportEvent.Builder(3215).page(getPageEnumId()).submit();
    }

    @Override
    public int getPageEnumId() {
        return 113;
    }

    @Override
    public void initWidgets(Bundle bundle) {
        super.initWidgets(bundle);

        // Runs after super.initWidgets, so the empty hint replaces whatever the base set.
        vContent.setHint("");
    }

    @Override
    public void parseExtraParam(Bundle bundle) {
        super.parseExtraParam(bundle);

        if (bundle.containsKey(TOPIC_PUBLISH_DOCID_KEY)) {
            mDocId = bundle.getString(TOPIC_PUBLISH_DOCID_KEY, "");
        }

        if (bundle.containsKey(TOPIC_PUBLISH_TITLESN_KEY)) {
            mTitleSn = bundle.getInt(TOPIC_PUBLISH_TITLESN_KEY, -1);
        }
    }

    @Override
    public void callPublishApi() {
        TopicPublishTask task = new TopicPublishTask(mToken, new TaskListener() {
            @Override
            public void onAllFinish(BaseTask task) {
                TopicPublishTask publishTask = (TopicPublishTask) task;
                if (publishTask.getResult().isSuccess() && publishTask.getAPIResult().isSuccess()) {
                    ToastUtil.showTextRes(2131821315, true);
                    new ReportEvent.Builder(801).page(getPageEnumId()).description("PublishSuccess").submit();
                    hideSoftInput();
                    // Lets the launching screen know the post went through.
                    setResult(Activity.RESULT_OK);
                    finish();
                } else if (publishTask.getResult().isSuccess() && 25 == publishTask.getAPIResult().getCode()) {
                    ServiceLocator.get(AccountManager.class).startLogin(TopicPublishActivity.this, true, null);
                    new ReportEvent.Builder(801).page(getPageEnumId()).description("PublishFailed").submit();
                    mCurStatus = Status.STATUS_NORMAL;
                } else {
                    String msg = publishTask.getAPIResult().getMessage();
                    int errorCode = publishTask.getAPIResult().getCode();
                    if (!TextUtils.isEmpty(msg) && errorCode != 38) {
                        ToastUtil.showText(publishTask.getAPIResult().getMessage(), false);
                    } else {
                        ToastUtil.showTextRes(2131821313, false);
                    }

                    // error 38: fetch a fresh token
                    if (errorCode == 38) {
                        getTokenRemote(null);
                    }

                    new ReportEvent.Builder(801).page(getPageEnumId()).description("PublishFailed").submit();
                    mCurStatus = Status.STATUS_NORMAL;
                }
            }

            @Override
            public void onCancel() {
                mCurStatus = Status.STATUS_NORMAL;
            }
        });


        // Checked after the task is built but before it gets parameters. On failure nothing is
        // dispatched and the status returns to normal.
        if (!checkPublishData()) {
            mCurStatus = Status.STATUS_NORMAL;
            return;
        }

        // 289: video only
        if (getMediaType() == 289) {
            // The video path passes null where image data would go and uses the uploaded video
            // URL.
            task.setVideoParams(mDocId, mContent, null, mTitleSn, mVideoRemoteUrl);
        } else {
            task.setImageParams(mDocId, mContent, mData, mTitleSn);
        }

        task.dispatch();
    }

    /**
     * In video mode, a non-empty remote video URL is required. Otherwise there must be text or a
     * non-null mData, and every entry must be STATUS_UPLOAD_SUCC. For example, two entries with
     * one still STATUS_UPLOADING give false and a toast. A non-null empty list passes the status
     * loop.
     */
    private boolean checkPublishData() {
        boolean bRet = true;
        if (getMediaType() == 289) {
            bRet = !TextUtils.isEmpty(mVideoRemoteUrl);
            if (!bRet) {
                ToastUtil.showText("视频发表失败", false);
            }
        } else {
            bRet = !(TextUtils.isEmpty(mContent) && mData == null);
            if (mData != null) {
                for (int i = 0; i < mData.size(); ++i) {
                    if (mData.get(i).status != TuWenPublishData.Status.STATUS_UPLOAD_SUCC) {
                        bRet = false;
                        break;
                    }
                }
            }

            if (!bRet) ToastUtil.showText("图文发表失败", false);

        }
        return bRet;
    }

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
