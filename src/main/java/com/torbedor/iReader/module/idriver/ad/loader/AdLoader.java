/*
 * A loader that keeps the ad position, source, parameter bundle and custom views it is given but
 * never loads anything: every loadAd call fails at once.
 */
package com.torbedor.iReader.module.idriver.ad.loader;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

public class AdLoader implements IAdLoader {
    public String mAdPosition;
    public String mAdSource;
    public Bundle mParam;
    public Map<String, View> mCustomView;

    public AdLoader(String adPosition, String adSource) {
        mAdPosition = adPosition;
        mAdSource = adSource;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void loadAd(Activity activity, IAdLoaderListener listener, ViewGroup adView, boolean immediately) {
        // The failure goes back synchronously on the caller's thread with code 208; with a null
        // listener nothing is reported.
        if (listener != null) {
            listener.onAdFailed(208, "不支持此类型广告");
        }
    }

    @Override
    public void setCustomView(Map<String, View> customViewMap) {
        mCustomView = customViewMap;
    }

    @Override
    public void setParam(Bundle bundle) {
        mParam = bundle;
    }
}
