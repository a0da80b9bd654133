/*
 * Click entry that opens TestMiguShortVideoErrorActivity directly from onClick instead of going
 * through createIntent. id() and name() give its fixed key and Chinese label.
 */
package com.wellatro.news.test.module.log;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.wellatro.news.test.TestMiguShortVideoErrorActivity;
import com.wellatro.news.test.module.ClickableTest;

public class MiguShortVideoErrorTest extends ClickableTest {
    private static final long serialVersionUID = 3084318735107042881L;

    @Override
    public void onClick(View v) {
        // The context comes from the clicked view, so the entry holds no context of its own.
        Intent intent = new Intent(v.getContext(), TestMiguShortVideoErrorActivity.class);
        v.getContext().startActivity(intent);
    }

    @NonNull
    @Override
    public String id() {
        return "miguShortVideoError";
    }

    @NonNull
    @Override
    public String name() {
        return "咪咕短视频错误case捕获页面";
    }
}
