/*
 * Declares the business module's binder, extending IBinder, with hooks for URL handling, login
 * state, exposure and click tracking, fragment lifecycle, JavaScript actions and web view setup.
 * getReadWidget returns an IReadWidget for a reader activity and its container. Every method
 * except processUrl and getReadWidget carries a @VersionCode number.
 */
package com.torbedor.iReader.module.idriver.business;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.module.idriver.IBinder;
import com.torbedor.iReader.online.JavascriptAction;
import com.torbedor.iReader.reject.VersionCode;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;

import org.json.JSONObject;

public interface IBusinessBinder extends IBinder {

    boolean processUrl(String url);

    @VersionCode(71200)
    void setLogState(boolean isLogin);

    @VersionCode(71200)
    void init(Context context, String apiVersion);

    @VersionCode(71200)
    void onExpose(String url);

    /**
     * Overload of onExpose that also receives the exposed View; both overloads carry the same
     * version number.
     */
    @VersionCode(71200)
    void onExpose(String url, View view);

    @VersionCode(71200)
    void onClick(String url);

    @VersionCode(71200)
    void stop(String url);

    @VersionCode(71200)
    void onJSExpose(String url, View view);

    @VersionCode(71200)
    void onJSVideoExpose(String url, View view);

    /**
     * Takes an extra int line argument that the other view-based exposure methods do not have.
     */
    @VersionCode(71200)
    void onVideoExpose(String url, View view, int line);

    @VersionCode(71200)
    void miaozhenJsExpose(JSONObject jsonObject);

    @VersionCode(71200)
    void terminateSDK();

    @VersionCode(71100)
    void onPageFinish(String url);

    @VersionCode(71100)
    void onFragmentPause(BaseFragment fragment);

    @VersionCode(71100)
    void onFragmentResume(BaseFragment fragment);

    @VersionCode(71100)
    void onFragmentDestroy(BaseFragment fragment);

    @VersionCode(71100)
    void onFragmentRefresh(BaseFragment fragment, String url);

    /**
     * Receives the JavascriptAction together with the URL and a raw params string, and returns a
     * boolean.
     */
    @VersionCode(71100)
    boolean onJSAction(JavascriptAction javascriptAction, String url, String params);

    @VersionCode(71100)
    void setWebViewContainer(View view, Bundle bundle);

    IReadWidget getReadWidget(Activity readerActivity, ViewGroup readContainer);
}
