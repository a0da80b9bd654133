/*
 * Platform Application that runs the superclass version of each lifecycle callback it overrides
 * and then forwards that callback to a HipuApplication instance. attachBaseContext has to run
 * first. It calls Reflection.unseal on the base context, publishes this object through the static
 * field, creates the delegate and attaches it. Every later callback relies on that delegate
 * already being created.
 */
package com.wellatro.news;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import me.weishu.reflection.Reflection;

/**
 * 真正进入项目的application，充当一个代理的角色
 */
public class WellatroApplication extends Application {
    private HipuApplication hipuApplication;

    /**
     * Set only in attachBaseContext, so getApplication returns null before the platform attaches
     * the base context.
     */
    public static Application application;

    public static Application getApplication() {
        return application;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Reflection.unseal(base);
        application = this;
        hipuApplication = new HipuApplication();
        // The delegate is attached to the raw base context, not to this Application.
        hipuApplication.attach(base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        hipuApplication.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        hipuApplication.onCreate();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        hipuApplication.onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        hipuApplication.onTerminate();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        hipuApplication.onTrimMemory(level);
    }
}
