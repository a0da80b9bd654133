/*
 * Connects ad cards to a viewability monitor. initSdk starts the monitor with a config address,
 * but only when the viewability switch in AdSdkConfig is on. monitorDisplay registers a card's
 * view for tracking once shouldMonitor accepts the card. The tracker's callback results are
 * reported through AdReportHelper as success or fail.
 */
package com.wellatro.ad.umsdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.com.mma.mobile.tracking.viewability.origin.CallBack;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.thirdad.ThirdAdData;

import unnamed.AdReportHelper;
import unnamed.AdSdkConfig;
import unnamed.ViewabilityMonitor;

public class UmSdkManager {
    public static String TAG = "UmSdkManager";

    public static String getTag() {
        return TAG;
    }

    public static void initSdk(Context context) {
        if (!AdSdkConfig.getInstance().isViewabilitySdkEnabled()) {
            return;
        }
        ViewabilityMonitor.getInstance().init(context, "http://adserver.example/adserver/sdkconfig.xml");
    }

    public static void monitorDisplay(View view, final AdvertisementCard card) {
        if (!shouldMonitor(card)) {
            return;
        }
        if (view == null) {
            return;
        }
        // shouldMonitor has already confirmed that the card is non-null and has at least one URL,
        // so index 0 exists. Only the first URL is tracked.
        String url = card.viewMonitorUrls[0];
        ViewabilityMonitor.getInstance().display(url, view, 1, new CallBack() {
            @Override
            public void onSuccess(String state) {
                Log.d(getTag(), "disPlay success, " + state);
                // Other success states are only logged and are not reported.
                if (TextUtils.equals(state, "VIEWABLE")) {
                    AdReportHelper.reportViewability(card, "success");
                }
            }

            @Override
            public void onFailed(String errorInfo) {
                AdReportHelper.reportViewability(card, "fail");
                Log.d(getTag(), "disPlay fail, " + errorInfo);
            }
        });
    }

    public static boolean shouldMonitor(AdvertisementCard card) {
        // All four conditions must hold: the switch is on, the card is present, viewMonitorType is
        // 1, and the ThirdAdData check passes. The URL array must then be non-null and non-empty.
        if (AdSdkConfig.getInstance().isViewabilitySdkEnabled() && card != null && card.viewMonitorType == 1 && ThirdAdData.isLingXiAd(card)) {
            String[] viewMonitorUrls = card.viewMonitorUrls;
            if (viewMonitorUrls != null && viewMonitorUrls.length > 0) {
                return true;
            }
        }
        return false;
    }
}
