/*
 * Start-activity entry whose createIntent builds an explicit intent for the 3D animation test
 * screen from the given context; id() and name() return the same text.
 */
package com.wellatro.news.test.module.others;

import android.content.Context;
import android.content.Intent;

import com.wellatro.news.test.Animation3DActivity;
import com.wellatro.news.test.module.StartActivityTest;

public class Animation3DTest extends StartActivityTest {
    private static final long serialVersionUID = 8428372397283878031L;

    @Override
    public Intent createIntent(Context context) {
        return new Intent(context, Animation3DActivity.class);
    }

    @Override
    public String id() {
        return "3d 动画测试";
    }

    @Override
    public String name() {
        return "3d 动画测试";
    }
}
