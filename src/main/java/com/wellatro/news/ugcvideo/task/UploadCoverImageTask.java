/*
 * Uploads one local image and yields a pair of the task input and the text of the first uploaded
 * item. execute checks that the file exists and reads only its bounds. It then hands either the
 * original or a compressed copy to a PicUploadTask. That task's callback forwards progress and
 * turns the upload outcome into setResult and complete, or into onFail. onPrepared calls proceed
 * right after the base handling, and fail reason 605 raises the exception that handleException
 * consumes with a toast.
 */
package com.wellatro.news.ugcvideo.task;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.common.exception.DebugException;
import com.wellatro.news.paikeupload.data.PaikeErrorCode;
import com.wellatro.news.ui.publishjoke.TuWenPublishData;

import java.io.File;
import java.util.List;

import unnamed.AppContext;
import unnamed.AppSettings;
import unnamed.DebugToast;
import unnamed.FileUtil;
import unnamed.ImageCompressor;
import unnamed.PicUploadTask;
import unnamed.ResourceUtils;
import unnamed.UploadErrorReporter;
import unnamed.UploadTask;

public class UploadCoverImageTask extends UploadTask<String, Pair<String, String>> {
    /**
     * Optional; when non-empty it is sent as the "type" parameter of the upload.
     */
    public String uploadType;
    public final String imagePath;

    public UploadCoverImageTask(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setUploadType(String uploadType) {
        this.uploadType = uploadType;
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        proceed();
    }

    /**
     * Returns true only for UgcUploadTooManyException, after showing a toast with a string
     * resource. Any other exception, null included, returns false and is left to the base class.
     */
    @Override
    public boolean handleException(Exception e) {
        if (e instanceof UgcUploadTooManyException) {
            DebugToast.show(AppContext.getContext(), ResourceUtils.getString(2131822266));
            return true;
        }
        return false;
    }

    @Override
    public void onFail(Exception e) {
        // Reports UPLOAD_IMAGE_ERROR after the base failure handling, whatever exception was
        // passed, null included.
        super.onFail(e);
        UploadErrorReporter.report(PaikeErrorCode.UPLOAD_IMAGE_ERROR);
    }

    @Override
    public void execute() {
        if (!FileUtil.exists(imagePath)) {
            onFail(null);
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without loading the pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        final File picFile = new File(imagePath);
        final String compressedPath;
        // The original is reused only when all three limits hold: width at most 600, height at
        // most 1080 and length at most 819200 bytes (800 * 1024). For example, a 600x1080 image of
        // 700 KB is sent as is, while a 601x400 one is compressed.
        if (options.outWidth <= 600 && options.outHeight <= 1080 && picFile.length() <= 800 * 1024) {
            compressedPath = imagePath;
        } else {
            // The compressor gets the same 600 x 1080 and 800 KB limits, and the path it returns
            // is the one uploaded.
            compressedPath = ImageCompressor.compress(HipuApplication.getInstance().getContext(), Uri.fromFile(new File(imagePath)), 600, 1080, 800 * 1024);
        }
        final File file = new File(compressedPath);
        if (!TextUtils.isEmpty(compressedPath)) {
            // The upload carries getInput(), and its length is read from the file actually sent,
            // which may be the compressed copy.
            PicUploadTask uploaderTask = new PicUploadTask(Uri.fromFile(file), getInput(), file.length(), null, new UploadTask.Callback() {

                @Override
                public String getFileTag(UploadTask uploader, Uri uri) {
                    // Each upload is tagged with the current time in milliseconds.
                    return String.valueOf(System.currentTimeMillis());
                }

                @Override
                public void onProgress(String filePath, int progress) {
                    UploadCoverImageTask.this.updateProgress(progress);
                }

                @Override
                public void onFailure(UploadTask uploader, String filePath, int failReason, String msg) {
                    // Fail reason 38 clears the stored cookie before failing. 605 fails with
                    // UgcUploadTooManyException so that handleException can show its toast. Any
                    // other reason fails with null.
                    if (38 == failReason) {
                        AppSettings.getInstance().setCookie("");
                        onFail(null);
                    } else if (605 == failReason) {
                        onFail(new UgcUploadTooManyException());
                    } else {
                        onFail(null);
                    }
                }

                @Override
                public void onSuccess(UploadTask uploader, String filePath, String id) {
                    PicUploadTask task = (PicUploadTask) uploader;
                    // A canceled upload counts as a failure even when onSuccess is reached.
                    if (task.hasBeenCanceled()) {
                        onFail(null);
                        return;
                    }
                    List<TuWenPublishData> pregiousPublishDataList = task.getUploadedData();
                    // Only the first uploaded item is used, and its text becomes the second
                    // element of the result pair. A null or empty list fails.
                    if (pregiousPublishDataList != null && !pregiousPublishDataList.isEmpty()) {
                        TuWenPublishData publishData = pregiousPublishDataList.get(0);
                        setResult(new Pair<>(getInput(), publishData.text));
                        complete();
                    } else {
                        onFail(null);
                    }
                }
            });
            // Added before dispatch, and omitted when uploadType is null or empty.
            if (!TextUtils.isEmpty(uploadType)) {
                uploaderTask.addParam("type", uploadType);
            }
            uploaderTask.dispatch();
        } else {
            onFail(null);
            DebugException.throwIt("pic file path is empty after compress!");
        }
    }

    @Override
    public String getTaskName() {
        return "UploadCoverImageTask";
    }

    @Override
    public int getWeight() {
        return 15;
    }

    public static class UgcUploadTooManyException extends Exception {
        private static final long serialVersionUID = 5731430856079600640L;

        public UgcUploadTooManyException() {
        }
    }
}
