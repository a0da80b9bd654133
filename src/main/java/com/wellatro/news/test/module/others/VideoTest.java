/*
 * Start-activity entry whose createIntent opens the video feature test activity from the video
 * test package; its id is toVideoTest and its label comes from name().
 */
package com.wellatro.news.test.module.others;

import android.content.Context;
import android.content.Intent;

import com.wellatro.news.test.module.StartActivityTest;
import com.wellatro.news.test.video.TestVideoActivity;

public class VideoTest extends StartActivityTest {
    private static final long serialVersionUID = 2478031983380238660L;

    @Override
    public String id() {
        return "toVideoTest";
    }

    @Override
    public String name() {
        return "视频功能测试";
    }

    @Override
    public Intent createIntent(Context context) {
        return new Intent(context, TestVideoActivity.class);
    }
}
