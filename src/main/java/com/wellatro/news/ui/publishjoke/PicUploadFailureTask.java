/*
 * Runs on the UI thread after a failed picture upload: shows the server message or a generic one,
 * then marks the entry as failed so it no longer blocks publishing.
 */
package com.wellatro.news.ui.publishjoke;

import android.text.TextUtils;

import unnamed.ToastUtil;

class PicUploadFailureTask implements Runnable {

    private final PicUploadCallback callback;
    private final String     message;
    private final int        code;


    PicUploadFailureTask(PicUploadCallback picUploadCallback, String msg, int code) {
        this.callback = picUploadCallback;
        this.message = msg;
        this.code = code;
    }

    @Override
    public void run() {

        // The generic text is used when the description is empty or the failure is a token expiry.
        if (TextUtils.isEmpty(message) || code == BasePublishActivity.ERROR_CODE_TOKEN_EXPIRE) {
            ToastUtil.showMessage("图片上传失败!", false);
        } else {
            ToastUtil.showMessage(message, false);
        }

        callback.data.status = TuWenPublishData.Status.STATUS_UPLOAD_ERR;
        callback.activity.adapter.notifyDataSetChanged();
    }
}
