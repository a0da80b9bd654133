/*
 * Activity whose only work beyond the platform's onCreate is to pass itself to the GeTui SDK
 * through GTServiceManager.onActivityCreate.
 */
package com.wellatro.news.push.getui;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.igexin.sdk.GTServiceManager;

/**
 * A dummy activity for keep alive
 */
public class GeTuiPushKeepActivity extends Activity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GTServiceManager.getInstance().onActivityCreate(this);
    }
}
