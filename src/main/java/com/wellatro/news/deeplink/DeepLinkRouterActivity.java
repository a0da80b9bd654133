/*
 * Routes a deep-link launch Intent once login is settled. Push links go through handleHuaweiPush,
 * with a delayed fallback to the home screen when it fails. Other links record back-button,
 * channel and ad-source data, report the open, then either finish after a delay, open the main
 * page, or route the deep_data JSON.
 */
package com.wellatro.news.deeplink;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.wellatro.news.data.PushData;
import com.wellatro.news.push.YdPushUtil;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountManager2;
import unnamed.AdDownloadHelper;
import unnamed.AnalyticsReporter;
import unnamed.BackUrlHelper;
import unnamed.ClickUtil2;
import unnamed.DeviceUtils;
import unnamed.EventTracker;
import unnamed.ErrorLogger;
import unnamed.NavigationHelper;
import unnamed.PushLogHelper;

public class DeepLinkRouterActivity extends DeepLinkBaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * After a guest login succeeds, routing resumes through the same processIntent path a
     * signed-in user takes.
     */
    @Override
    public void _onLoginFinish() {
        processIntent();
    }

    @Override
    public void onProcessIntent(Intent intent) {
        // Without a data URI there is nothing to route, so the main page opens.
        Uri uri = intent.getData();
        if (uri == null) {
            launchMainPage();
            return;
        }
        String src = uri.getQueryParameter("src");
        // Push links stop here whether or not handling succeeds, so no report or deep_data step
        // runs for them.
        if (TextUtils.equals("push", src)) {
            if (!handleHuaweiPush(intent)) {
                // 未能成功处理华为推送.返回主页面
                finishActivityOpenByPush();
            }
            return;
        }

        // 浏览器回跳
        if (DeviceUtils.isBrandDevice() || DeviceUtils.isHuaweiDevice()) {
            // The back URL comes from back_url on one device check and from backurl on the other;
            // btn_name is read in both, and a missing parameter passes null.
            if (DeviceUtils.isHuaweiDevice()) {
                BackUrlHelper.setBackUrl(uri.getQueryParameter("back_url"));
            } else {
                BackUrlHelper.setBackUrl(uri.getQueryParameter("backurl"));
            }
            BackUrlHelper.setButtonName(uri.getQueryParameter("btn_name"));
        }

        // Kept in fields because sendOpenReport reads mDeepData and the branch below reads both.
        mReturn = uri.getQueryParameter("return");
        mDeepData = uri.getQueryParameter("deep_data");
        // Parsed here only for distribution_channel; a parse failure is logged and routing still
        // goes on with the same string.
        if (!TextUtils.isEmpty(mDeepData)) {
            try {
                JSONObject jsonObject = new JSONObject(mDeepData);
                final String distributionChannel = jsonObject.optString("distribution_channel");
                checkDistribution(distributionChannel);
            } catch (JSONException e) {
                ErrorLogger.logError(e);
            }
        }
        String adSrc = uri.getQueryParameter("ad_src");
        if (!TextUtils.isEmpty(adSrc)) {
            AdDownloadHelper.recordAdSource(adSrc);
        }

        // Runs before the branch below, so the open is reported whichever route follows.
        sendOpenReport();

        // A non-empty return takes priority even when deep_data is present; otherwise empty
        // deep_data, or JSON that parseDeepLinkJson rejects, opens the main page.
        if (!TextUtils.isEmpty(mReturn)) {
            finishActivityOpenByNormal();
        } else if (TextUtils.isEmpty(mDeepData)) {
            launchMainPage();
        } else if (!parseDeepLinkJson(mDeepData)) {
            launchMainPage();
        }
    }

    private void finishActivityOpenByNormal(){
        // After ACTIVITY_START_DELAY_TIME, and only if the activity is not already finishing, the
        // home screen opens when no normal task is running, then this activity finishes.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    if (!NavigationHelper.isNormalTaskRunning(DeepLinkRouterActivity.this)) {
                        startActivity(new Intent(DeepLinkRouterActivity.this, NavibarHomeActivity.class));
                    }

                    finish();
                }
            }
        }, ACTIVITY_START_DELAY_TIME);
    }

    private void finishActivityOpenByPush(){
        // Same delayed shape as the normal variant, but it checks for a running push task instead.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    if (!NavigationHelper.isPushTaskRunning(DeepLinkRouterActivity.this)) {
                        startActivity(new Intent(DeepLinkRouterActivity.this, NavibarHomeActivity.class));
                    }

                    finish();
                }
            }
        }, ACTIVITY_START_DELAY_TIME);
    }

    private boolean handleHuaweiPush(Intent secondIntent) {
        // Returns true only after starting the push target and finishing; an empty payload,
        // unsupported or unparsed push data, no launch intent or a JSON error return false. The
        // URI is non-null because onProcessIntent checked it.
        Uri uri = secondIntent.getData();
        String payload;
        try {
            payload = uri.getQueryParameter("payload");
            if (TextUtils.isEmpty(payload)) {
                return false;
            }
            PushData pushData = PushData.fromJson(new JSONObject(payload), "huawei");
            if (pushData == null || !YdPushUtil.isSupportedRtype(pushData.rtype)) {
                return false;
            }

            PushLogHelper.logPushReceived(pushData);

            Intent intent = YdPushUtil.getLaunchIntent(this, pushData, 1);
            if (intent == null) {
                return false;
            }
            // setFlags replaces any flags the launch intent already had with these two.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            // This bookkeeping runs after startActivity; push types other than news and topic get
            // none.
            if ("news".equals(pushData.rtype)) {
                AccountManager2.getInstance().newsPushReceived = true;
            } else if ("topic".equals(pushData.rtype)) {
                AnalyticsReporter.report(3028, pushData.meta, ClickUtil2.current(), null);
                EventTracker.trackEvent(null, "receivePushList");
            }
            finish();
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }
}
