/*
 * Forwards every ad call to the ad module bound under the id returned below, through the binder
 * that the base Proxy keeps in mBinder. Each method checks the binder first, so calls made before
 * the module binds, or after it unbinds, get fixed results. The switch and show checks return
 * true, strings, arrays and views come back null, and void calls do nothing.
 */
package com.torbedor.iReader.module.proxy;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.torbedor.iReader.module.idriver.ad.IAdBinder;
import com.torbedor.iReader.module.idriver.ad.IAdView;
import com.torbedor.iReader.module.idriver.ad.ISplashView;

public class AdProxy extends Proxy<IAdBinder> implements IAdBinder {

    @Override
    public String getModuleId() {
        return "pluginwebdiff_ad";
    }


    /**
     * With no module bound, ads count as switched on, so a true result does not mean the module
     * answered.
     */
    @Override
    public boolean isSwitchOn() {
        if (mBinder != null) {
            return mBinder.isSwitchOn();
        }
        return true;
    }
    @Override
    public boolean isShowAd(Bundle bundle) {
        if (mBinder != null) {
            return mBinder.isShowAd(bundle);
        }
        return true;
    }
    @Override
    public void onEventMsg(int funId, String json) {
        if (mBinder != null) {
            mBinder.onEventMsg(funId, json);
        }
    }

    @Override
    public String adTypeSwitchOn() {
        if (mBinder != null) {
            return mBinder.adTypeSwitchOn();
        }
        return null;
    }

    /**
     * Returns null, not an empty array, when unbound, so callers have to check for null before
     * iterating.
     */
    @Override
    public String[] getAdSource(String adPosition) {
        if (mBinder != null) {
            return mBinder.getAdSource(adPosition);
        }
        return null;
    }

    @Override
    public void loadAdStrategy(String adPosition) {
        if (mBinder != null) {
            mBinder.loadAdStrategy(adPosition);
        }
    }

    @Override
    public void loadAdStrategy(String adPosition, String adSource) {
        if (mBinder != null) {
            mBinder.loadAdStrategy(adPosition, adSource);
        }
    }

    @Override
    public IAdView getAdView(String adPosition, Activity activity) {
        if (mBinder != null) {
            return mBinder.getAdView(adPosition, activity);
        }
        return null;
    }

    @Override
    public IAdView getAdView(String adPosition, Activity activity, Handler handler) {
        if (mBinder != null) {
            return mBinder.getAdView(adPosition, activity, handler);
        }
        return null;
    }

    /**
     * Uses the same fallback as isSwitchOn: it reports true when no module is bound.
     */
    @Override
    public boolean showAd(String adPosition) {
        if (mBinder != null) {
            return mBinder.showAd(adPosition);
        }
        return true;
    }

    @Override
    public void loadAdSchedule() {
        if (mBinder != null) {
            mBinder.loadAdSchedule();
        }
    }

    /**
     * Returns null when unbound, so a splash screen needs a null check before use.
     */
    @Override
    public ISplashView getSplashView(Context context, Handler handler) {
        if (mBinder != null) {
            return mBinder.getSplashView(context, handler);
        }
        return null;
    }
}
