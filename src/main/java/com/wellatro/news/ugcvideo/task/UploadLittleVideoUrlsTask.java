/*
 * Publishes a little video from an input array that holds a cover pair at index 0 and a string at
 * index 1. execute passes both, with the video info, to a LittleVideoPublishTask. Its listener
 * maps a successful API result to full progress, the result JSON and complete. Code 601 fails with
 * UgcPublishTooManyException, which handleException consumes with a toast; other errors fail with
 * the API message.
 */
package com.wellatro.news.ugcvideo.task;

import android.util.Pair;

import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ugcvideo.mediainfo.PublishVideoInfo;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.json.JSONObject;

import unnamed.ApiResult;
import unnamed.AppContext;
import unnamed.DebugToast;
import unnamed.LittleVideoPublishTask;
import unnamed.ResourceUtils;
import unnamed.TaskListener;
import unnamed.UploadTask;

public class UploadLittleVideoUrlsTask extends UploadTask<AtomicReferenceArray<Object>, JSONObject> {
    public final PublishVideoInfo videoInfo;
    public final Map<String, Object> extraParams;

    public UploadLittleVideoUrlsTask(PublishVideoInfo videoInfo, Map<String, Object> extraParams) {
        this.videoInfo = videoInfo;
        this.extraParams = extraParams;
    }

    @Override
    public boolean handleException(Exception e) {
        if (e instanceof UgcPublishTooManyException) {
            DebugToast.show(AppContext.getContext(), ResourceUtils.getString(2131822266));
            return true;
        }
        return false;
    }

    @Override
    public void execute() {
        // Index 0 must hold a Pair<String, String>, and its first and second go to separate
        // argument positions. Any other type there throws ClassCastException.
        Pair<String, String> coverUrlPair = (Pair<String, String>) getInput().get(0);
        LittleVideoPublishTask publishTask = new LittleVideoPublishTask(coverUrlPair.first, videoInfo, (String) getInput().get(1), coverUrlPair.second, new TaskListener() {

            @Override
            public void onAllFinish(BaseTask task) {
                LittleVideoPublishTask publishTask = (LittleVideoPublishTask) task;
                if (publishTask.getAPIResult().isSuccess()) {
                    // Progress is set to 100 only here, on success, before the result is stored.
                    updateProgress(100);
                    setResult(publishTask.getResultJson());
                    complete();
                } else {
                    ApiResult error = publishTask.getAPIResult();
                    // 601 is the only code mapped to the too-many exception. Any other failure
                    // wraps the server message in a plain Exception, which handleException does
                    // not consume.
                    if (error.getCode() == 601) {
                        onFail(new UgcPublishTooManyException());
                    } else {
                        onFail(new Exception(error.getMessage()));
                    }
                }
            }

            @Override
            public void onCancel() {
                // Cancellation fails with a null exception, so no toast is shown.
                onFail(null);
            }
        });
        // The extra parameters are handed over as held, possibly null, before dispatch.
        publishTask.setExtraParams(extraParams);
        publishTask.dispatch();
    }

    @Override
    public String getTaskName() {
        return "UploadLittleVideoUrlsTask";
    }

    @Override
    public int getWeight() {
        return 5;
    }

    public static class UgcPublishTooManyException extends Exception {
        private static final long serialVersionUID = -357300610524694195L;

        private UgcPublishTooManyException() {
        }
    }
}
