/*
 * Forwards business-module calls to the module bound under the id below, through the base Proxy's
 * mBinder. These cover SDK init and shutdown, JavaScript actions, fragment lifecycle events,
 * exposure and click reports, URL handling and read widgets. Nothing is queued: calls made while
 * no module is bound are dropped. In that state the two boolean queries return false and
 * getReadWidget returns null.
 */
package com.torbedor.iReader.module.proxy;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.module.idriver.business.IBusinessBinder;
import com.torbedor.iReader.module.idriver.business.IReadWidget;
import com.torbedor.iReader.online.JavascriptAction;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;

import org.json.JSONObject;

public class BusinessProxy extends Proxy<IBusinessBinder> implements IBusinessBinder {

    @Override
    public String getModuleId() {
        return "pluginwebdiff_business";
    }

    /**
     * This reaches the module only if it is already bound. An init issued before binding is lost,
     * because onBinded in Proxy just stores the binder and replays nothing.
     */
    @Override
    public void init(Context context, String appId) {
        if (mBinder != null) {
            mBinder.init(context, appId);
        }
    }

    @Override
    public void terminateSDK() {
        if (mBinder != null) {
            mBinder.terminateSDK();
        }
    }

    /**
     * Returns false when unbound; processUrl below does the same.
     */
    @Override
    public boolean onJSAction(JavascriptAction javascriptAction, String url, String params) {
        if (mBinder != null) {
            return mBinder.onJSAction(javascriptAction, url, params);
        }
        return false;
    }

    /**
     * Lifecycle callbacks are forwarded one for one with no state kept here. For example, a
     * fragment resumed before binding and paused after it reaches the module only with the pause.
     */
    @Override
    public void onFragmentResume(BaseFragment baseFragment) {
        if (mBinder != null) {
            mBinder.onFragmentResume(baseFragment);
        }
    }

    @Override
    public void onFragmentPause(BaseFragment baseFragment) {
        if (mBinder != null) {
            mBinder.onFragmentPause(baseFragment);
        }
    }

    @Override
    public void onFragmentDestroy(BaseFragment baseFragment) {
        if (mBinder != null) {
            mBinder.onFragmentDestroy(baseFragment);
        }
    }

    @Override
    public void onFragmentRefresh(BaseFragment baseFragment, String filterString) {
        if (mBinder != null) {
            mBinder.onFragmentRefresh(baseFragment, filterString);
        }
    }

    @Override
    public void setLogState(boolean enable) {
        if (mBinder != null) {
            mBinder.setLogState(enable);
        }
    }

    @Override
    public void onJSExpose(String url, View adView) {
        if (mBinder != null) {
            mBinder.onJSExpose(url, adView);
        }
    }

    @Override
    public void onJSVideoExpose(String url, View adView) {
        if (mBinder != null) {
            mBinder.onJSVideoExpose(url, adView);
        }
    }

    /**
     * There are two onExpose overloads, with and without the ad view, and each forwards to the
     * matching overload on the binder.
     */
    @Override
    public void onExpose(String url, View adView) {
        if (mBinder != null) {
            mBinder.onExpose(url, adView);
        }
    }

    @Override
    public void onClick(String url) {
        if (mBinder != null) {
            mBinder.onClick(url);
        }
    }

    /**
     * Returns null when unbound, and in that case nothing is done with the container.
     */
    @Override
    public IReadWidget getReadWidget(Activity activity, ViewGroup container) {
        if (mBinder != null) {
            return mBinder.getReadWidget(activity, container);
        }
        return null;
    }

    @Override
    public void setWebViewContainer(View contentView, Bundle jsBundle) {
        if (mBinder != null) {
            mBinder.setWebViewContainer(contentView, jsBundle);
        }
    }

    @Override
    public void onExpose(String url) {
        if (mBinder != null) {
            mBinder.onExpose(url);
        }
    }

    @Override
    public void onPageFinish(String url) {
        if (mBinder != null) {
            mBinder.onPageFinish(url);
        }
    }

    @Override
    public boolean processUrl(String url) {
        if (mBinder != null) {
            return mBinder.processUrl(url);
        }
        return false;
    }

    /**
     * The duration value is passed through unchanged; no range or unit is checked here.
     */
    @Override
    public void onVideoExpose(String url, View adView, int duation) {
        if (mBinder != null) {
            mBinder.onVideoExpose(url, adView, duation);
        }
    }

    @Override
    public void stop(String context) {
        if (mBinder != null) {
            mBinder.stop(context);
        }
    }

    @Override
    public void miaozhenJsExpose(JSONObject jsJson) {
        if (mBinder != null) {
            mBinder.miaozhenJsExpose(jsJson);
        }
    }
}
