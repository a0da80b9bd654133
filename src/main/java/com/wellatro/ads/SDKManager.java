/*
 * Starts each configured third-party ad SDK by reflection and records which ones failed.
 * getSdkLoaders maps numeric SDK ids to loader class names, filling in the defaults when the map
 * is empty. initSdks walks Config.getSupportedSdks, instantiates each loader with the application
 * Context and calls its init with ids taken from AdParamsMapping. isInitFailed then reports
 * failures per SDK.
 */
package com.wellatro.ads;

import android.content.Context;
import android.text.TextUtils;

import com.wellatro.ads.helper.LogUtils;
import com.wellatro.ads.mapping.AdParamsMapping;
import com.wellatro.ads.utils.ContextUtils;

import java.util.HashMap;

public class SDKManager {
    public static HashMap<String, String> sdkLoaders = new HashMap<>();
    public static HashMap<String, Boolean> initFailedSdks = new HashMap<>();

    public static HashMap<String, String> getSdkLoaders() {
        // Rebuilds only when the map is null or empty; a non-empty map set elsewhere is returned
        // as it is.
        if (sdkLoaders != null && sdkLoaders.size() > 0) {
            return sdkLoaders;
        }
        sdkLoaders = new HashMap<>();
        sdkLoaders.put("5", "com.wellatro.ads.yd.WellaTroAdSdk");
        sdkLoaders.put("1", "com.wellatro.ads.csj.CsjAdSdk");
        sdkLoaders.put("2", "com.wellatro.ads.ks.KsAdSdk");
        sdkLoaders.put("3", "com.wellatro.ads.yomob.YomobAdSdk");
        return sdkLoaders;
    }

    public static void initSdks() {
        LogUtils.d("begin init...");
        Context context = ContextUtils.getApplicationContext();
        Config config = YDAdSdk.getInstance().getConfig();
        // Failures from an earlier run are forgotten before this pass starts.
        initFailedSdks.clear();
        for (String sdk : config.getSupportedSdks()) {
            Class<?> clazz = ReflectUtils.classForName(getSdkLoaders().get(sdk));
            if (clazz != null) {
                LogUtils.e("init " + sdk);
                final String appId = AdParamsMapping.getAppId(sdk);
                // A missing app id skips the SDK without marking it failed, so isInitFailed still
                // reports false for it.
                if (TextUtils.isEmpty(appId)) {
                    LogUtils.e("appId is empty for " + sdk);
                    continue;
                }
                try {
                    ((SDKInitializer) ReflectUtils.newInstance(clazz, new Class[]{Context.class}, context))
                            .init(context, config, appId, AdParamsMapping.getAppName(sdk), AdParamsMapping.getAppSecret(sdk));
                } catch (Exception e) {
                    LogUtils.e("" + e.getMessage());
                    // Only exceptions thrown while constructing or initializing the loader mark
                    // the SDK as failed.
                    initFailedSdks.put(sdk, true);
                    e.printStackTrace();
                }
            } else {
                LogUtils.e("loader not found for " + sdk);
            }
        }
    }

    public static boolean isInitFailed(String sdkType) {
        Boolean isFailed = initFailedSdks.get(sdkType);
        // Ids never recorded count as not failed.
        return isFailed == null ? false : isFailed;
    }
}
