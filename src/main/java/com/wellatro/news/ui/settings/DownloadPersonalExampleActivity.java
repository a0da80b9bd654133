/*
 * Shows an example of the personal-info picture; DownloadPersonalInfoActivity opens it from its
 * example link.
 */
package com.wellatro.news.ui.settings;

import com.wellatro.news.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

/**
 * 点击查看样式详情页面
 */
public class DownloadPersonalExampleActivity extends HipuBaseAppCompatActivity {

    public static void launch(Context context) {
        // A null context or an activity that is already finishing is ignored.
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        Intent intent = new Intent(context, DownloadPersonalExampleActivity.class);
        context.startActivity(intent);
    }

    @Override
    public boolean allowSwipeBack() {
        return false;
    }

    @Override
    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_personal_example);
        setToolbarTitleText(getString(R.string.personal_download_example));
        // The title size is a fixed 50 rather than a dimension resource.
        setToolbarTitleSize(50);
    }
}
