/*
 * Uploads the file at the input path and ends the task with the URL the uploader returns. It needs
 * a config and a token. The first constructor is given both; the second gets them in execute, from
 * the current upload token and the config registered for its key prefix. execute checks these and
 * the file, then builds the uploader on the main thread. The single and multipart callbacks both
 * end in succeed with a URL or in onFail, and progress from either goes to updateProgress. cancel
 * marks the task and stops any uploader already made.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.ksyun.ks3.exception.Ks3Error;
import com.ksyun.ks3.model.PartETag;
import com.ksyun.ks3.model.result.CompleteMultipartUploadResult;
import com.ksyun.ks3.model.result.InitiateMultipartUploadResult;
import com.ksyun.ks3.model.result.ListPartsResult;
import com.wellatro.ugc.upload.UgcVideoUploader;

import java.io.File;

/**
 * Uploads one local file to KS3 (through UgcVideoUploader, signed with the token and the config's
 * secret); the result is the URL of the uploaded object.
 */
public class FileUploadTask extends UploadTask<String, String> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private UploadConfig config;
    private String token;
    private final String keyPrefix;
    /**
     * Written on the main thread when the upload starts, and read by cancel, which may run before
     * it is set.
     */
    private volatile UgcVideoUploader uploader;

    public FileUploadTask(UploadConfig config, String token, String path) {
        this.config = config;
        this.token = token;
        this.keyPrefix = null;
        setInput(path);
    }

    /** Uploads under that key prefix with the current upload token (asked for when needed). */
    public FileUploadTask(String keyPrefix, String path) {
        this.keyPrefix = keyPrefix;
        setInput(path);
    }

    @Override
    public void execute() {
        final String path = getInput();
        // Only a task with a key prefix and no config takes this path. Once a run has set config,
        // a later run keeps it.
        if (config == null && keyPrefix != null) {
            String current = GetUploadTokenTask.currentToken();
            if (current != null) {
                // The token is the part before the first "__": for "abc__xyz" it is "abc". With no
                // current token, config stays null and the check below fails the task.
                token = current.split("__")[0];
                config = UploadConfigs.get(keyPrefix);
            }
        }
        // A missing config, a null path or a path with no file ends the task at once through
        // onFail, before anything is posted.
        if (config == null || path == null || !new File(path).exists()) {
            onFail(null);
            return;
        }
        // The uploader's handler needs a looper: it is made on the main thread.
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // cancel may come between the post and this run; this check keeps an upload from
                // starting after it.
                if (isCanceled()) {
                    return;
                }
                uploader = new UgcVideoUploader();
                uploader.init(AppContext.getContext(), token, config);
                uploader.upload(path, new Single(), new Multipart(), new UploadErrorCallback() {
                    @Override
                    public void onError(UgcVideoUploader.UploadFile file) {
                        onFail(null);
                    }
                });
            }
        });
    }

    @Override
    public void cancel() {
        super.cancel();
        // The field is read once, so the null check and the cancel call see the same uploader.
        // Before the main-thread run has made one there is nothing to stop, and that run then sees
        // isCanceled instead.
        UgcVideoUploader u = uploader;
        if (u != null) {
            u.cancel(AppContext.getContext());
        }
    }

    private void succeed(String url) {
        // The result is stored before complete, so it is in place when completion is reported.
        setResult(url);
        complete();
    }

    private class Single implements SingleUploadCallback {
        @Override
        public void onStart(UgcVideoUploader.UploadFile file) {
        }

        @Override
        public void onProgress(UgcVideoUploader.UploadFile file, double progress) {
            // Progress is cut to an int, so 42.9 becomes 42.
            updateProgress((int) progress);
        }

        @Override
        public void onCancel(UgcVideoUploader.UploadFile file) {
        }

        @Override
        public void onFinish(UgcVideoUploader.UploadFile file) {
        }

        @Override
        public void onSuccess(UgcVideoUploader.UploadFile file, int statusCode, String url, ResponseHeader[] headers) {
            // The single-request upload finishes here; the multipart one finishes in
            // onCompleteSuccess. Both pass the URL to succeed.
            succeed(url);
        }

        @Override
        public void onFailure(UgcVideoUploader.UploadFile file, int statusCode, Ks3Error error, ResponseHeader[] headers, String objectName, Throwable e) {
            onFail(null);
        }
    }

    private class Multipart implements UploadCallback {
        @Override
        public void onInitSuccess(UgcVideoUploader.UploadFile file, int statusCode, ResponseHeader[] headers, InitiateMultipartUploadResult result) {
        }

        @Override
        public void onInitFailure(UgcVideoUploader.UploadFile file, int statusCode, Ks3Error error, ResponseHeader[] headers, String objectName, Throwable e) {
            // Every failure callback of either path ends the task with onFail(null), passing on no
            // error detail. The init, part and list success callbacks do nothing, since only the
            // complete step carries the URL.
            onFail(null);
        }

        @Override
        public void onPartSuccess(UgcVideoUploader.UploadFile file, int statusCode, ResponseHeader[] headers, PartETag result) {
        }

        @Override
        public void onPartFailure(UgcVideoUploader.UploadFile file, int statusCode, Ks3Error error, ResponseHeader[] headers, String objectName, Throwable e) {
            onFail(null);
        }

        @Override
        public void onProgress(UgcVideoUploader.UploadFile file, double progress) {
            updateProgress((int) progress);
        }

        @Override
        public void onListSuccess(UgcVideoUploader.UploadFile file, int statusCode, ResponseHeader[] headers, ListPartsResult result) {
        }

        @Override
        public void onListFailure(UgcVideoUploader.UploadFile file, int statusCode, Ks3Error error, ResponseHeader[] headers, String objectName, Throwable e) {
            onFail(null);
        }

        @Override
        public void onCompleteSuccess(UgcVideoUploader.UploadFile file, int statusCode, String url, ResponseHeader[] headers, CompleteMultipartUploadResult result) {
            succeed(url);
        }

        @Override
        public void onCompleteFailure(UgcVideoUploader.UploadFile file, int statusCode, Ks3Error error, ResponseHeader[] headers, String objectName, Throwable e) {
            onFail(null);
        }
    }
}
