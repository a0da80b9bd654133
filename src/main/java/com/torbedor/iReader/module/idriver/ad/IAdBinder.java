/*
 * Ad module binder that builds ad views by type and activity and answers whether ads show, either
 * for a position or for a Bundle of extras. It also loads the ad strategy and schedule. Two
 * members are deprecated: the splash view factory and the one-argument strategy load.
 */
package com.torbedor.iReader.module.idriver.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.torbedor.iReader.module.idriver.IBinder;

public interface IAdBinder extends IBinder
{

    IAdView getAdView(String type, Activity activity);

    IAdView getAdView(String type, Activity activity, Handler handler);

    @Deprecated
    ISplashView getSplashView(Context cxt, Handler handler);

    boolean showAd(String posId);

    boolean isShowAd(Bundle extra);

    /**
     * Returns an array, so one position can map to several sources.
     */
    String[] getAdSource(String posId);

    /*广告策略方法*/

    /**
     * 检测广告开关
     */
    boolean isSwitchOn();

    /**
     * 检查广告类型的开关
     */
    String adTypeSwitchOn();

    /**
     * 加载广告策略
     * @param UrlPos 请求广告策略的地址
     */
    @Deprecated
    void loadAdStrategy(String UrlPos);

    /**
     * 加载广告策略
     * @param UrlPos 请求广告策略的地址
     * @param oldUrl 旧的地址
     */
    void loadAdStrategy(String UrlPos,String oldUrl);

    void onEventMsg(int id, String pos);

    void loadAdSchedule();
}
