/*
 * Base for the module proxies: the constructor registers with ModuleManager for the module named
 * by getModuleId. The listener stores the delivered binder in mBinder and clears it on unbind.
 */
package com.torbedor.iReader.module.proxy;

import android.os.Bundle;

import com.torbedor.iReader.module.IModuleListener;
import com.torbedor.iReader.module.ModuleManager;
import com.torbedor.iReader.module.idriver.Callback;
import com.torbedor.iReader.module.idriver.IBinder;

public abstract class Proxy<T extends IBinder> implements IBinder {

    public T mBinder;

    public Proxy() {
        // getModuleId is called during base construction, before any subclass field is set, so
        // implementations must return a constant.
        ModuleManager.instance().bindModule(getModuleId(), new IModuleListener<IBinder>() {
            @Override
            public void onBinded(IBinder binder) {
                mBinder = (T) binder;
            }

            @Override
            public void onUnbinded(int result, String msg) {
                mBinder = null;
            }
        });
    }

    public T getBinder() {
        return mBinder;
    }

    public abstract String getModuleId();

    @Override
    public Bundle transact(Bundle bundle, Callback callBack) {
        if (mBinder != null) {
            return mBinder.transact(bundle, callBack);
        }
        return null;
    }

    @Override
    public Object transactObject(int methodCode, Object obj, Callback callBack) {
        if (mBinder != null) {
            return mBinder.transactObject(methodCode, obj, callBack);
        }
        return null;
    }
}
