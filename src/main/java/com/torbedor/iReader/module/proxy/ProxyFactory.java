package com.torbedor.iReader.module.proxy;

import com.torbedor.iReader.tools.LOG;

import java.lang.reflect.Constructor;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps one cached proxy per class, so each module registers its bind listener once.
 */
public class ProxyFactory {

    public static ConcurrentHashMap<Class<?>, Proxy> sCacheClzProxy;

    public static synchronized <T extends Proxy> T createProxy(Class<T> cls) {
        // The lazy creation runs under the class lock, so only one map is ever created.
        if (sCacheClzProxy == null) {
            sCacheClzProxy = new ConcurrentHashMap<>();
        }
        Proxy proxy = sCacheClzProxy.get(cls);
        // Get and then put run under the same lock, so each class gets one proxy and its module
        // is bound once.
        if (proxy == null) {
            try {
                // Needs a public no-argument constructor. Any failure is logged and gives null,
                // and nothing is cached, so the next call tries again.
                Constructor constr = cls.getConstructor();
                Object obj = constr.newInstance();
                sCacheClzProxy.put(cls, (Proxy) obj);
                proxy = (Proxy) obj;
            } catch (Exception e) {
                LOG.E("log", e.getMessage());
                return null;
            }
        }
        return (T) proxy;
    }
}
