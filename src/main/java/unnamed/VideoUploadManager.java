/*
 * Runs one request's video upload as a task that wraps an inner file upload and relays its
 * progress, success and failure. upload links task and request both ways before starting: the task
 * holds the request as input and result, and the request is handed the task. Cancelling the task
 * also cancels the inner file task. On success the request takes the uploaded URL, falls back to
 * the earlier cover URL when none is set, and marks both states done. Failure marks only the video
 * state failed.
 */
package unnamed;

import android.text.TextUtils;

/**
 * Uploads the video file of a CreateVideoRequest to KS3 as the VideoAuthInfo says (FileUploadTask,
 * signed with the token). The task's result is the request itself from the start, so callbacks
 * can find it; on success the request holds the video URL and the cover URL uploaded before.
 */
public class VideoUploadManager {
    private static final VideoUploadManager INSTANCE = new VideoUploadManager();

    public static VideoUploadManager getInstance() {
        return INSTANCE;
    }

    public void upload(VideoAuthInfo authInfo, String token, CreateVideoRequest request,
                       UploadTask.UploadTaskCallback callback) {
        VideoTask task = new VideoTask(authInfo, token);
        task.setInput(request);
        // The result is the input object itself, set before start, so the callback gets the same
        // request back, filled in on success.
        task.setResult(request);
        task.setCallback(callback);
        request.setUploadTask(task);
        task.start();
    }

    private static class VideoTask extends UploadTask<CreateVideoRequest, CreateVideoRequest> {
        private final VideoAuthInfo authInfo;
        private final String token;
        /**
         * Written in execute and read by cancel, which may run on another thread.
         */
        private volatile FileUploadTask fileTask;

        VideoTask(VideoAuthInfo authInfo, String token) {
            this.authInfo = authInfo;
            this.token = token;
        }

        @Override
        public void execute() {
            final CreateVideoRequest request = getInput();
            // Without auth info there is no upload config, so the request fails at once.
            if (authInfo == null) {
                fail(request);
                return;
            }
            fileTask = new FileUploadTask(authInfo.config, token, request.videoPath);
            fileTask.setCallback(new CallbackAdapter() {
                @Override
                public void onProgressChange(UploadTask<?, ?> task, int progress, int max) {
                    updateProgress(progress);
                }

                @Override
                public void onSucceed(UploadTask<?, ?> task) {
                    String url = fileTask.getResult();
                    // An empty URL counts as failure even though the file task reported success.
                    if (TextUtils.isEmpty(url)) {
                        fail(request);
                        return;
                    }
                    request.videoUrl = url;
                    // A cover URL already set is kept; only an empty one takes the cover uploaded
                    // earlier.
                    if (TextUtils.isEmpty(request.coverUrl)) {
                        request.coverUrl = request.uploadedCoverUrl;
                    }
                    request.videoState = CreateVideoRequest.STATE_DONE;
                    request.coverState = CreateVideoRequest.STATE_DONE;
                    complete();
                }

                @Override
                public void onFail(UploadTask<?, ?> task) {
                    fail(request);
                }
            });
            fileTask.start();
        }

        @Override
        public void cancel() {
            super.cancel();
            // Null until execute has run, so an earlier cancel only stops this task.
            if (fileTask != null) {
                fileTask.cancel();
            }
        }

        private void fail(CreateVideoRequest request) {
            request.videoState = CreateVideoRequest.STATE_FAILED;
            onFail(null);
        }
    }
}
