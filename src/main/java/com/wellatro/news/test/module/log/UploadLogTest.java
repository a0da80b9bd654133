/*
 * Click entry that calls LogUploader.upload() each time it is tapped. id() and name() give its
 * fixed key and Chinese label.
 */
package com.wellatro.news.test.module.log;

import android.view.View;

import androidx.annotation.NonNull;

import com.wellatro.news.test.module.ClickableTest;

import unnamed.LogUploader;

public class UploadLogTest extends ClickableTest {
    private static final long serialVersionUID = -2747231251098565135L;
    private static final String TAG = "UploadLogTest";

    @NonNull
    @Override
    public String id() {
        return "upload Log";
    }

    @NonNull
    @Override
    public String name() {
        return "上传日志文件";
    }

    @Override
    public void onClick(View v) {
        LogUploader.upload();
    }
}
