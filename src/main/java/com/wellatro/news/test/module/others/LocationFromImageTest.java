/*
 * Start-activity entry whose createIntent opens the test screen that reads location information
 * from an image; id() returns its key and name() the label shown in the debug list.
 */
package com.wellatro.news.test.module.others;

import android.content.Context;
import android.content.Intent;

import com.wellatro.news.test.TestLocationFromImageActivity;
import com.wellatro.news.test.module.StartActivityTest;

public class LocationFromImageTest extends StartActivityTest {

    private static final long serialVersionUID = -2824766275529117891L;

    @Override
    public String id() {
        return "locationFromImageTest";
    }

    @Override
    public String name() {
        return "读取图片位置信息";
    }

    @Override
    public Intent createIntent(Context context) {
        return new Intent(context, TestLocationFromImageActivity.class);
    }
}
