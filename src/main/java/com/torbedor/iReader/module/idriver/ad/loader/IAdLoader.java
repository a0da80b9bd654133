/*
 * Declares an ad loader contract that takes a Bundle of parameters and a map of named views, loads
 * into a ViewGroup while reporting through an IAdLoaderListener, and has a destroy hook.
 */
package com.torbedor.iReader.module.idriver.ad.loader;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

public interface IAdLoader {

    void setParam(Bundle bundle);

    void setCustomView(Map<String, View> map);

    void loadAd(Activity activity, IAdLoaderListener listener, ViewGroup view, boolean isOnMainThread);

    void onDestroy();
}
