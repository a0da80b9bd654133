/*
 * Hosts a script-running WebView inside a fragment that is registered on an activity under a fixed
 * tag. After attachFragmentToActivity adds the fragment, onCreateView finds the WebView, applies
 * settings and the chrome client, and only then signals JSEngineManager that the view is ready.
 * detachFragmentFromActivity removes whatever fragment holds the tag.
 */
package com.wellatro.chameleon.js;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.wellatro.chameleon.R;

import unnamed.JSEngineManager;
import unnamed.JSWebChromeClient;

@Deprecated
public class JSEngineFragment extends Fragment {

    private WebView webView;

    private static final String TAG = "chameleon_js_engine_fragment";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false; the root is returned to the fragment manager rather than added to
        // the container here.
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_js_engine, container, false);
        webView = root.findViewById(R.id.webView);
        initSettings();
        configWebView();
        JSEngineManager.getInstance().onWebViewReady();
        return root;
    }

    /**
     * Returns false for a null or finishing activity and for any activity that is not a
     * FragmentActivity. Otherwise it returns true, whether the fragment was added, replaced or
     * already registered.
     */
    public boolean attachFragmentToActivity(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }

        boolean ret = true;
        if (activity instanceof FragmentActivity) {
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            if (fm.findFragmentByTag(TAG) == null) {
                // Added with no container view id, so the layout is not placed in the visible
                // hierarchy; commitNow runs synchronously, and the AllowingStateLoss variant does
                // not throw after state is saved.
                fm.beginTransaction().add(this, TAG).commitNowAllowingStateLoss();
            } else if (fm.findFragmentByTag(TAG) != this) {
                // replace a different fragment registered under the same tag
                fm.beginTransaction().remove(fm.findFragmentByTag(TAG)).add(this, TAG).commitNowAllowingStateLoss();
            }
        } else {
            ret = false;
        }
        return ret;
    }

    /**
     * Removes any fragment under the tag, even one that is not this instance; a null or
     * non-FragmentActivity activity is ignored.
     */
    public void detachFragmentFromActivity(Activity activity) {
        if (activity instanceof FragmentActivity) {
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            if (fm.findFragmentByTag(TAG) != null) {
                fm.beginTransaction().remove(fm.findFragmentByTag(TAG)).commitNowAllowingStateLoss();
            }
        }
    }

    /**
     * Null until onCreateView has run.
     */
    public WebView getWebView() {
        return webView;
    }

    private void initSettings() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true); // 启用 js
        settings.setGeolocationEnabled(true); // 启用地理定位
        settings.setDatabaseEnabled(true); // 打开数据缓存
        settings.setDomStorageEnabled(true); // 启用 DOM 缓存
        settings.setLoadWithOverviewMode(true); // 以概览模式加载页面
        settings.setUseWideViewPort(true); // 自适应屏幕
        // Guarded because this setter exists only from API 16 onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // 5.0以上禁止https页面加载http资源
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        settings.setAllowContentAccess(false); // 禁止访问 content URL
    }

    private void configWebView() {
        webView.setWebChromeClient(new JSWebChromeClient());

        // Debugging is enabled only for debuggable apps on API 19 and above, and the static call
        // affects every WebView in the process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (webView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true); // Debug模式，允许webview内容调试
        }
    }
}
