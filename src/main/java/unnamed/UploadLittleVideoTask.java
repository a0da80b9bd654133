/*
 * execute() starts the first step whose result is still missing, and that step's success callback
 * stores the result and calls execute() again, until the publish step sets this task's result and
 * completes it. Because step results are kept in fields, retry() skips the finished steps, and
 * current lets cancel() reach the running step.
 */
package unnamed;

import android.util.Pair;

import com.wellatro.news.ugcvideo.mediainfo.PublishVideoInfo;
import com.wellatro.news.ugcvideo.task.UploadCoverImageTask;
import com.wellatro.news.ugcvideo.task.UploadLittleVideoUrlsTask;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Publishes a little video in three steps: its cover (UploadCoverImageTask), its file (to KS3 under
 * "malasong"), then both URLs (UploadLittleVideoUrlsTask), whose card JSON is the result. Progress
 * is the steps' progress weighted by getWeight. A retry goes on from the step that failed.
 */
public class UploadLittleVideoTask extends UploadTask<PublishVideoInfo, JSONObject> {
    private final Map<String, Object> extraParams;
    /**
     * Set only by a succeeded step, and null means that step still has to run. resetState() leaves
     * these fields as they are, which is why a retry resumes.
     */
    private volatile Pair<String, String> coverResult;
    private volatile String videoUrl;
    /**
     * The step running now, so that cancel() can stop it too.
     */
    private volatile UploadTask<?, ?> current;

    public UploadLittleVideoTask(PublishVideoInfo videoInfo, Map<String, Object> extraParams) {
        this.extraParams = extraParams;
        setInput(videoInfo);
    }

    public JSONObject getResultJson() {
        return getResult();
    }

    public void retry() {
        resetState();
        start();
    }

    @Override
    public void cancel() {
        super.cancel();
        UploadTask<?, ?> step = current;
        if (step != null) {
            step.cancel();
        }
    }

    @Override
    public void execute() {
        final PublishVideoInfo info = getInput();
        if (coverResult == null) {
            final UploadCoverImageTask cover = new UploadCoverImageTask(info.getCoverPath());
            cover.setInput(info.getCoverPath());
            run(cover, 0, new Runnable() {
                @Override
                public void run() {
                    coverResult = cover.getResult();
                    execute();
                }
            });
        } else if (videoUrl == null) {
            final FileUploadTask video = new FileUploadTask("malasong", info.getFilePath());
            run(video, 15, new Runnable() {
                @Override
                public void run() {
                    videoUrl = video.getResult();
                    execute();
                }
            });
        } else {
            // The publish step takes both earlier results as one array, the cover first.
            AtomicReferenceArray<Object> input = new AtomicReferenceArray<>(new Object[]{coverResult, videoUrl});
            final UploadLittleVideoUrlsTask publish = new UploadLittleVideoUrlsTask(info, extraParams);
            publish.setInput(input);
            run(publish, 95, new Runnable() {
                @Override
                public void run() {
                    setResult(publish.getResult());
                    complete();
                }
            });
        }
    }

    /** Runs one step; its progress counts from base on, with its share of 100. */
    private void run(final UploadTask<?, ?> step, final int base, final Runnable next) {
        current = step;
        step.setCallback(new CallbackAdapter() {
            @Override
            public void onProgressChange(UploadTask<?, ?> task, int progress, int max) {
                // Maps the step's 0..100 onto its slice: the video step at 50% gives 15 + 50 * 80
                // / 100 = 55.
                updateProgress(base + progress * weightOf(step) / 100);
            }

            @Override
            public void onSucceed(UploadTask<?, ?> task) {
                // A cancelled task does not move on to the next step.
                if (isCanceled()) {
                    return;
                }
                updateProgress(base + weightOf(step));
                // Step callbacks run on the main thread, so the next execute() is handed back to a
                // background thread.
                AsyncTaskHelper.executeInBackground(next);
            }

            @Override
            public void onFail(UploadTask<?, ?> task) {
                // The step's exception is not passed on, so this task's handleException is not
                // called.
                UploadLittleVideoTask.this.onFail(null);
            }
        });
        step.start();
    }

    private static int weightOf(UploadTask<?, ?> step) {
        // The file upload gets a fixed 80, which fills the span from its base of 15 to the publish
        // base of 95.
        return step instanceof FileUploadTask ? 80 : step.getWeight();
    }
}
