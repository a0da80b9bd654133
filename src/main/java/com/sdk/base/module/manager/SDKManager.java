package com.sdk.base.module.manager;

import android.content.Context;
import android.support.annotation.Keep;

import com.sdk.base.framework.util.module.ModuleBinder;

import unnamed.DebugConfig;
import unnamed.SdkCore;

/**
 * This is the manager for global control of SDK.
 * <p>
 */

public abstract class SDKManager {

    /**
     * Application-wide static state; holds the application Context of the one last passed to init.
     */
    public static Context context;

    public static String appId = "";
    public static String channelId = "";
    /**
     * Never assigned here; init hands the key to SdkCore instead, so this stays null unless set
     * elsewhere.
     */
    public static String appKey;

    public static boolean enabled = true;
    public static boolean uploadEnabled = true;
    public static boolean statEnabled = true;

    public static Context getContext() {
        return context;
    }

    public static void setUploadEnabled(boolean uploadEnabled) {
        SDKManager.uploadEnabled = uploadEnabled;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getChannelId() {
        return channelId;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isStatEnabled() {
        return statEnabled;
    }

    public static boolean isUploadEnabled() {
        return uploadEnabled;
    }

    /**
     * Initialize the SDK
     *
     * @param context an Activity or Context object
     * @param appKey Your app's private key which identifies your app.
     */
    @Keep
    public static void init(Context context, String appKey) {
        SDKManager.context = context.getApplicationContext();
        SdkCore sdkCore = SdkCore.getInstance(context);
        // The boxed result is discarded; only the call to ModuleBinder.isAvailable() has effect.
        Boolean.valueOf(ModuleBinder.isAvailable());
        // A null channel id is passed through; channelId and appId keep their empty-string
        // defaults.
        sdkCore.init(null, appKey);
    }

    /**
     * Initialize the SDK with a channel id
     *
     * @param context an Activity or Context object
     * @param channelId Your app's channelId which identifies your app.
     * @param appKey Your app's private key which identifies your app.
     */
    @Keep
    public static void init(Context context, String channelId, String appKey) {
        // Context is stored before SdkCore is created, so getContext() already works while SdkCore
        // initializes.
        SDKManager.context = context.getApplicationContext();
        SdkCore sdkCore = SdkCore.getInstance(context);
        Boolean.valueOf(ModuleBinder.isAvailable());
        sdkCore.init(channelId, appKey);
    }

    /**
     * Turns debug mode on or off.
     *
     * @param debug true to enable, false to disable
     */
    @Keep
    public static void setDebug(boolean debug) {
        // Writes a global flag, so it applies to every caller in the process.
        DebugConfig.debug = debug;
    }
}
