/*
 * Debug entry that opens DownloadTestActivity. createIntent builds an explicit intent from the
 * supplied context, id() returns a fixed English key, and name() returns the Chinese label.
 */
package com.wellatro.news.test.module.network;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.wellatro.news.test.DownloadTestActivity;
import com.wellatro.news.test.module.StartActivityTest;

public class DownloadTest extends StartActivityTest {
    private static final long serialVersionUID = -6571476252956651375L;

    @NonNull
    @Override
    public String id() {
        return "Download Test";
    }

    @NonNull
    @Override
    public String name() {
        return "下载测试";
    }

    @Override
    public Intent createIntent(Context context) {
        return new Intent(context, DownloadTestActivity.class);
    }
}
