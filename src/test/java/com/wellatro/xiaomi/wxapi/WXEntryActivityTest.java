package com.wellatro.xiaomi.wxapi;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The WeChat sign-in callback: WeChat starts it from outside the app (the manifest exports it); it hands WeChat's
 * answer to WeChatAuthManager's listeners and closes. The WeChat stand-in hands in no answer.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    @Test
    public void weChatCanStartTheCallbackWhichClosesAtOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityInfo info = app.getPackageManager().getActivityInfo(new ComponentName(app, WXEntryActivity.class), 0);
        assertTrue(info.exported);

        Intent fromWeChat = new Intent().setComponent(new ComponentName(app, WXEntryActivity.class));
        WXEntryActivity callback = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat).setup().get();
        assertTrue(callback.isFinishing());
    }
}
