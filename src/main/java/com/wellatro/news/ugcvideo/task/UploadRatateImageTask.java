/*
 * Uploads one local image, doing the existence check, the bounds decode and any compression inside
 * a Runnable handed to AsyncTaskHelper.runInBackground. A PicUploadTask is then dispatched from
 * that Runnable. Its callback forwards progress and turns the outcome into a pair of the input and
 * the first uploaded item's text, or into onFail. Fail reason 605 becomes
 * UgcUploadTooManyException, which handleException consumes with a toast. Two static helpers read
 * the path and upload type of a given instance.
 */
package com.wellatro.news.ugcvideo.task;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.common.exception.DebugException;
import com.wellatro.news.ui.publishjoke.TuWenPublishData;

import java.io.File;
import java.util.List;

import unnamed.AppContext;
import unnamed.AppSettings;
import unnamed.AsyncTaskHelper;
import unnamed.DebugToast;
import unnamed.FileUtil;
import unnamed.ImageCompressor;
import unnamed.PicUploadTask;
import unnamed.ResourceUtils;
import unnamed.UploadTask;

public class UploadRatateImageTask extends UploadTask<String, Pair<String, String>> {
    /**
     * Optional; when non-empty it is sent as the "type" upload parameter.
     */
    public String uploadType;

    /**
     * Static accessor for a given task's path; passing null throws NullPointerException.
     */
    public static String getImagePath(UploadRatateImageTask mImagePathTask) {
        final String mPath = mImagePathTask.imagePath;
        return mPath;
    }

    /**
     * Static accessor for a given task's upload type, which may be null if setUploadType was never
     * called.
     */
    public static String getUploadType(UploadRatateImageTask mImagePathTask) {
        final String mType = mImagePathTask.uploadType;
        return mType;
    }

    /**
     * Final and set only by the constructor, so the background Runnable reads a fixed value.
     */
    public final String imagePath;

    public UploadRatateImageTask(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * Takes effect only if called before the Runnable reaches its type check.
     */
    public void setUploadType(String uploadType) {
        this.uploadType = uploadType;
    }

	@Override
    public boolean handleException(Exception e) {
        // Returns true only for this class's UgcUploadTooManyException, after a toast; any other
        // exception, or null, returns false.
        if (e instanceof UgcUploadTooManyException) {
            DebugToast.show(AppContext.getContext(), ResourceUtils.getString(2131822266));
            return true;
        }
        return false;
    }

    @Override
    public void execute() {
        // execute returns once the Runnable is handed over. The file work runs inside it, and the
        // result or failure is signalled from there or from the upload callbacks.
        AsyncTaskHelper.runInBackground(new Runnable() {

            @Override
            public void run() {
                if (!FileUtil.exists(imagePath)) {
                    onFail(null);
                    return;
                }
                BitmapFactory.Options mOptions = new BitmapFactory.Options();
                // A bounds-only decode fills outWidth and outHeight without loading the pixels.
                mOptions.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imagePath, mOptions);
                final File mPicFile = new File(imagePath);
                
                final String compressedPath;
                // The original is kept only when width is at most 600, height at most 1080 and
                // length at most 819200 bytes. For example, a 1200x800 image of 300 KB exceeds the
                // width and is compressed to those limits.
                if (mOptions.outWidth <= 600 && mOptions.outHeight <= 1080 && mPicFile.length() <= 800 * 1024) {
                	compressedPath = imagePath;
                } else {
                    compressedPath = ImageCompressor.compress(HipuApplication.getInstance().getContext(), Uri.fromFile(new File(imagePath)), 600, 1080, 800 * 1024);
                }
                
                // An empty compressor result fails before any File is built from it.
                if (TextUtils.isEmpty(compressedPath)) {
                    onFail(null);
                    return;
                }
                
                final  File file = new File(compressedPath);
                if (!TextUtils.isEmpty(compressedPath)) {
                    // The upload carries getInput() and the length of the file actually sent,
                    // which may be the compressed copy.
                    PicUploadTask uploaderTask = new PicUploadTask(Uri.fromFile(file), getInput(), file.length(), null, new UploadTask.Callback() {

                        @Override
                        public String getFileTag(UploadTask uploader, Uri uri) {
                            // Each upload is tagged with the current time in milliseconds.
                            return String.valueOf(System.currentTimeMillis());
                        }

                        @Override
                        public void onProgress(String filePath, int progress) {
                            UploadRatateImageTask.this.updateProgress(progress);
                        }

                        @Override
                        public void onFailure(UploadTask uploader, String filePath, int failReason, String msg) {
                            // Fail reason 38 clears the stored cookie before failing, 605 fails
                            // with UgcUploadTooManyException so the toast is shown, and any other
                            // reason fails with null.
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
                            // A canceled upload counts as a failure even when onSuccess is
                            // reached.
                            if (task.hasBeenCanceled()) {
                                onFail(null);
                                return;
                            }
                            List<TuWenPublishData> pregiousPublishDataList = task.getUploadedData();
                            // Only the first uploaded item is used, and its text becomes the
                            // second element of the result pair. A null or empty list fails.
                            if (pregiousPublishDataList != null && !pregiousPublishDataList.isEmpty()) {
                                TuWenPublishData publishData = pregiousPublishDataList.get(0);
                                setResult(new Pair<String, String>(getInput(), publishData.text));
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
            
        });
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
