/*
 * Forms the base for plugin screens that are not Activities themselves: view lookup, content
 * setting, intents, fragment and loader managers and the base context are all delegated to a host
 * Activity. attach() must supply that host and the plugin package before any delegating method
 * runs, or those calls hit a null field. Platform and package name are read from the
 * PluginPackage. Key and back handling decline by default.
 */
package com.torbedor.iReader.Plug.Fragment;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.LoaderManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.torbedor.iReader.Plug.IPlatform;
import com.torbedor.iReader.tools.LOG;

public abstract class BasePluginFragmentActivity implements FragmentPlugin {
    public static final String TAG = "BasePluginFragmentActivity";
    /**
     * Points at the same object as mProxyActivity; attach() sets both together.
     */
    public Activity that;
    public Activity mProxyActivity;
    public PluginPackage mPluginPackage;

    @Override
    public void attach(Activity proxyActivity, PluginPackage pluginPackage) {
        LOG.d("attach: proxyActivity= " + proxyActivity);
        mProxyActivity = proxyActivity;
        that = mProxyActivity;
        mPluginPackage = pluginPackage;
    }

    /**
     * Returns false by default; subclasses override this to handle keys themselves.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public View findViewById(int id) {
        return mProxyActivity.findViewById(id);
    }

    public Context getBaseContext() {
        return mProxyActivity.getBaseContext();
    }

    public Intent getIntent() {
        return mProxyActivity.getIntent();
    }

    /**
     * Despite the "Support" names, this and getSupportLoaderManager() return the host's framework
     * android.app managers.
     */
    public FragmentManager getSupportFragmentManager() {
        return mProxyActivity.getFragmentManager();
    }

    public LoaderManager getSupportLoaderManager() {
        return mProxyActivity.getLoaderManager();
    }

    public IPlatform getPlatform() {
        return mPluginPackage.mPlatForm;
    }

    public String getPackageName() {
        return mPluginPackage.mPackageName;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    public void setContentView(View view) {
        mProxyActivity.setContentView(view);
    }

    public void setContentView(int layoutResID) {
        mProxyActivity.setContentView(layoutResID);
    }
}
