/*
 * Routes a deep-link launch Intent once login is settled. Push links go through handleHuaweiPush,
 * with a delayed fallback to the home screen when it fails. Other links record back-button,
 * channel and ad-source data, send reports, then either finish after a delay, open the main page,
 * or route the deep_data JSON.
 */
package com.wellatro.news.deeplink;

import android.content.ContentValues;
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
import unnamed.ChannelSettings;
import unnamed.ClickUtil2;
import unnamed.DeviceUtils;
import unnamed.EventTracker;
import unnamed.ErrorLogger;
import unnamed.NavigationHelper;
import unnamed.PushLogHelper;
import unnamed.ReportEvent;

public class DeepLinkReturnRouterActivity extends DeepLinkBaseActivity {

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
        // Push links end here either way; none of the back-url, deep_data or report steps below
        // run for them.
        if (TextUtils.equals("push", src)) {
            if (!handleHuaweiPush(intent)) {
                // 未能成功处理华为推送.返回主页面
                finishActivityOpenByPush();
            }
            return;
        }

        // 浏览器回跳
        if (DeviceUtils.isBrandDevice() || DeviceUtils.isHuaweiDevice()) {
            // The back URL is read from back_url on one device check and from backurl on the
            // other, while btn_name is read in both; a missing parameter passes null to the
            // setter.
            if (DeviceUtils.isHuaweiDevice()) {
                BackUrlHelper.setBackUrl(uri.getQueryParameter("back_url"));
            } else {
                BackUrlHelper.setBackUrl(uri.getQueryParameter("backurl"));
            }
            BackUrlHelper.setButtonName(uri.getQueryParameter("btn_name"));
        }

        // Both values go into fields because sendOpenReport reads mDeepData and the final branch
        // reads both.
        mReturn = uri.getQueryParameter("return");
        mDeepData = uri.getQueryParameter("deep_data");
        // The JSON is parsed here only for distribution_channel; a parse failure is logged and
        // routing below still goes on with the same string.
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

        // return from zhihu
        if (!TextUtils.isEmpty(src) && TextUtils.equals("zhihu", src)) {
            // This source sends two events: event 602 with a tag, and event 603 carrying from and
            // duration values.
            new ReportEvent.Builder(602)
                    .setTag("backfrom_zhihu").send();
            ContentValues cv = new ContentValues();
            cv.put("from", "zhihu");
            // Seconds since the stored background time, truncated by integer division; for example
            // 125,400 ms elapsed gives 125.
            long backgroundDuration = (System.currentTimeMillis() - ChannelSettings.getBackgroundTime()) / 1000;
            cv.put("duration", backgroundDuration);
            new ReportEvent.Builder(603)
                    .setValues(cv).send();
        }

        // Runs before the branch below, so the open is reported whichever route follows.
        sendOpenReport();

        // A non-empty return wins over deep_data: after ACTIVITY_START_DELAY_TIME the home screen
        // starts only if no normal task is running, then this activity finishes. Otherwise empty
        // deep_data, or JSON that parseDeepLinkJson rejects, opens the main page.
        if (!TextUtils.isEmpty(mReturn)) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!NavigationHelper.isNormalTaskRunning(DeepLinkReturnRouterActivity.this)) {
                        startActivity(new Intent(DeepLinkReturnRouterActivity.this, NavibarHomeActivity.class));
                    }
                    finish();
                }
            }, ACTIVITY_START_DELAY_TIME);
        } else if (TextUtils.isEmpty(mDeepData)) {
            launchMainPage();
        } else if (!parseDeepLinkJson(mDeepData)) {
            launchMainPage();
        }
    }

    private boolean handleHuaweiPush(Intent secondIntent) {
        // Returns true only after starting the push target and finishing; an empty payload,
        // unsupported or unparsed push data, no launch intent or a JSON error return false so the
        // caller schedules finishActivityOpenByPush. The URI is non-null because onProcessIntent
        // checked it.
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

    private void finishActivityOpenByPush(){
        // If the activity is already finishing when the delay ends, nothing happens; otherwise the
        // home screen opens when no push task is running, and the activity finishes.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    if (!NavigationHelper.isPushTaskRunning(DeepLinkReturnRouterActivity.this)) {
                        startActivity(new Intent(DeepLinkReturnRouterActivity.this, NavibarHomeActivity.class));
                    }

                    finish();
                }
            }
        }, ACTIVITY_START_DELAY_TIME);
    }
}
