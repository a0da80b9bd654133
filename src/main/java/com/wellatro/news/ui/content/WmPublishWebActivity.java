/*
 * A web activity for a publishing page whose script can upload a picked image. The picker result
 * arrives in onActivityResult, which turns the returned URI into a file path and passes it to
 * uploadImage. uploadImage compresses the file within maxFileSize and starts an
 * ImageUploadRequest, whose listener reports start, finish or failure to the page by loading
 * javascript: URLs into the web fragment's WebView. uploadTask holds the running upload so that
 * onDestroy can cancel it, and it is cleared when the upload ends.
 */
package com.wellatro.news.ui.content;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdImageButton;

import unnamed.BitmapUtil;
import unnamed.ImageUploadRequest;
import unnamed.ImageUploader;
import unnamed.Logger;

/**
 * 自媒体发布页面 逻辑
 */
public class WmPublishWebActivity extends HipuWebViewActivity {

    /**
     * Non-null only while an upload is running; the finish and error callbacks clear it.
     */
    private ImageUploadRequest uploadTask = null;

    /**
     * Upper bound in bytes passed to the compressor: 512 KiB from onCreate unless setMaxFileSize
     * changes it.
     */
    private long maxFileSize;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WmPublishWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("webview_toolbar_type", "transparent");
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 512 * 1024 = 524,288 bytes.
        maxFileSize = 512L * 1024L;

        YdImageButton btnBack = (YdImageButton) findViewById(R.id.btnBack);
        btnBack.setImageResource(R.drawable.wm_big_back);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 257: request code of the image picker
        if (requestCode == 257) {
            // A successful result with no data or no URI sends nothing to the page.
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        String[] proj = { MediaStore.Files.FileColumns.DATA };
                        String srcFilepath = "";
                        String scheme = uri.getScheme();
                        // Content URIs are resolved to a file path through the media DATA column;
                        // other schemes besides file are ignored.
                        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                            Cursor actualimagecursor = getContentResolver().query(uri, proj, null, null, null);
                            if (actualimagecursor != null) {
                                int actual_image_column_index = actualimagecursor
                                        .getColumnIndex(MediaStore.Images.Media.DATA);
                                if (actual_image_column_index != -1) {
                                    // The cursor is closed whether or not a row is found. Without a
                                    // row, or without the column, nothing is uploaded and the page
                                    // gets no callback.
                                    if (actualimagecursor.moveToFirst()) {
                                        srcFilepath = actualimagecursor
                                                .getString(actual_image_column_index);
                                        // 在用户选择的图片路径下，根据图片的URL来获取文件的地址
                                        uploadImage(srcFilepath);
                                    }
                                }
                                actualimagecursor.close(); // 关闭游标
                            }
                        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                            String filePath = uri.toString();
                            // Strips the scheme prefix to get a plain path. Any percent-encoded
                            // characters are decoded.
                            filePath = Uri.decode(filePath.replace("file://", ""));
                            uploadImage(filePath);
                        }
                    }
                }
            } else if (resultCode == RESULT_CANCELED) {
                runOnUiThread(new Runnable() {
                    @Override  //调用js中的HB_onCancelUploadImage方法
                    public void run() {
                        // The window.wellatro guard turns the call into a no-op when the page has
                        // not defined that object, and void(0) keeps the javascript: URL from
                        // replacing the page content.
                        webFragment.getWebView().loadUrl("javascript:window.wellatro && window.wellatro.HB_onCancelUploadImage();void(0);");
                    }
                });
            }
        }
    }

    /**
     * 压缩图片并上传，通过 js 通知页面上传进度
     *
     * @param srcFilepath 图片文件路径
     */
    private void uploadImage(String srcFilepath) {
        String localPhotoPath = BitmapUtil.compressImage(srcFilepath, 1080, maxFileSize);
        final WebView webView = webFragment.getWebView();
        // If the compressor returns an empty path, only a log line is written and the page gets no
        // callback.
        if (!TextUtils.isEmpty(localPhotoPath)) {
            uploadTask = new ImageUploadRequest(localPhotoPath, new ImageUploader.UploadListener() {

                @Override
                public String onStart(String mTag) {

                    // A millisecond timestamp serves as the tag; the same value is sent to the
                    // page and returned to the uploader.
                    final String tag = String.valueOf(System.currentTimeMillis());//任意唯一字符串
                    final StringBuilder sb = new StringBuilder()
                            .append("javascript:window.wellatro && window.wellatro.HB_onStartUploadImage(")
                            .append("\"").append(tag).append("\"").append(");void(0);");

                    // loadUrl is posted through runOnUiThread so the WebView is used on the main
                    // thread, whatever thread calls the listener.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl(sb.toString()); //调用js中的HB_onStartUploadImage方法
                        }
                    });
                    return tag;
                }

                @Override
                public void onProgress(String mTag, int pro) {
                }

                @Override
                public void onSuccess(String mTag, String url) {
                    // The tag and URL are placed between double quotes exactly as received.
                    final StringBuilder sb = new StringBuilder()
                            .append("javascript:window.wellatro && window.wellatro.HB_onFinishUploadImage(")
                            .append("\"").append(mTag).append("\",\"").append(url).append("\"").append(");void(0);");

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl(sb.toString()); //调用js中的HB_onFinishUploadImage方法
                        }
                    });
                    // Cleared so that onDestroy does not cancel an upload that has already
                    // finished.
                    uploadTask = null;
                }

                @Override
                public void onError(String mTag) {

                    // An empty second argument tells the page the upload failed.
                    final StringBuilder sb = new StringBuilder()
                            .append("javascript:window.wellatro && window.wellatro.HB_onFinishUploadImage(")
                            .append("\"").append(mTag).append("\",\"\"").append(");void(0);");

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl(sb.toString()); //调用js中的HB_onFinishUploadImage方法
                        }
                    });
                    uploadTask = null;

                }

            });


            uploadTask.start();

        } else {
            Logger.log("pic file path is empty after compress!");
        }
    }

    @Override
    protected void onDestroy() {

        // Cancels an upload still in flight before the base class tears down the page.
        if (uploadTask != null) {
            uploadTask.cancel();
            uploadTask = null;
        }

        super.onDestroy();
    }

    /**
     * Takes effect on the next uploadImage call; an upload already running keeps its compressed
     * file.
     */
    public void setMaxFileSize(long maxFileSize) {
        this.maxFileSize = maxFileSize;
    }

    /** The page script's name for the upload size limit, in bytes. */
    public void setImageSizeLimit(long bytes) {
        setMaxFileSize(bytes);
    }

    @Override
    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    protected int getThemeStyle(boolean isNightMode) {
        // Chooses the day or night variant of the publishing page's style.
        return isNightMode? R.style.WeMediaWeb_night: R.style.WeMediaWeb_day;
    }

    @Override
    protected boolean hasCustomToolbar() {
        return false;
    }

    @Override
    protected boolean isFullScreenBar() {
        return false;
    }

    @Override
    protected boolean isExtraFeatureEnabled() {
        return false;
    }

}
