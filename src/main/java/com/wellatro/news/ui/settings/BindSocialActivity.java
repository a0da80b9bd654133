package com.wellatro.news.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.WeiboShareHelper;

/**
 * Binds the user's Weibo account for sharing, then returns to the caller: RESULT_OK with
 * "accountChanged" false once bound, RESULT_CANCELED when the binding failed.
 */
public class BindSocialActivity extends HipuBaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeiboShareHelper.authorize(this, new WeiboShareHelper.WeiboAuthCallback() {
            @Override
            public void onAuthorized() {
                Intent data = new Intent();
                data.putExtra("accountChanged", false);
                setResult(Activity.RESULT_OK, data);
                finish();
            }

            @Override
            public void onAuthFailed() {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        }, 1001);
    }
}
