/*
 * Forwards network requests to the module bound under the id "net" through the base Proxy's
 * mBinder. It also maps cache modes to integer request types. When unbound, every request method
 * returns 0, getPhpBaseUrl returns an empty string, appendURLParamNoSign returns null and void
 * calls do nothing.
 */
package com.torbedor.iReader.module.proxy;

import com.torbedor.iReader.module.idriver.net.IHttpListener;
import com.torbedor.iReader.module.idriver.net.INetBinder;

import java.util.Map;

public class NetProxy extends Proxy<INetBinder> implements INetBinder {

    @Override
    public String getModuleId() {
        return "net";
    }

    @Override
    public int getUrlString(String url, byte[] postData, int requestStatus, IHttpListener listener) {
        if (mBinder != null) {
            return mBinder.getUrlString(url, postData, requestStatus, listener);
        }
        return 0;
    }

    /**
     * A cancel for any channel, including the 0 returned by a request made while unbound, is
     * dropped when no module is bound.
     */
    @Override
    public void cancelHttpChannel(int mChannel) {
        if (mBinder != null) {
            mBinder.cancelHttpChannel(mChannel);
        }
    }

    @Override
    public int getUrlByteArray(String url, byte[] postData, IHttpListener listener) {
        if (mBinder != null) {
            return mBinder.getUrlByteArray(url, postData, listener);
        }
        return 0;
    }

    @Override
    public int getUrlString(String url, Map map, IHttpListener listener) {
        if (mBinder != null) {
            return mBinder.getUrlString(url, map, listener);
        }
        return 0;
    }

    @Override
    public int onPost(String url, Map<String, String> postMap, IHttpListener listener) {
        if (mBinder != null) {
            return mBinder.onPost(url, postMap, listener);
        }
        return 0;
    }

    @Override
    public int getUrlFile(String url, String filePath, IHttpListener listener) {
        if (mBinder != null) {
            return mBinder.getUrlFile(url, filePath, listener);
        }
        return 0;
    }

    @Override
    public String getPhpBaseUrl() {
        if (mBinder != null) {
            return mBinder.getPhpBaseUrl();
        }
        return "";
    }

    /**
     * Returns null here, unlike the empty string from getPhpBaseUrl, so code building URLs must
     * handle both fallbacks.
     */
    @Override
    public String appendURLParamNoSign(String url) {
        if (mBinder != null) {
            return mBinder.appendURLParamNoSign(url);
        }
        return null;
    }

    /**
     * When unbound, the map is left exactly as the caller passed it.
     */
    @Override
    public void addSignParam(Map<String, String> param) {
        if (mBinder != null) {
            mBinder.addSignParam(param);
        }
    }

    /**
     * Each mode maps to a fixed integer request type; for example, NET_ONLY gives 10 and
     * CACHE_ONLE gives 1.
     */
    public enum CacheMode {
        CACHE_THEN_NET, // 先本地再网络
        CACHE_ELSE_NET,// 本地无再网络
        CACHE_ONLE,// 只取本地
        NET_ONLY;// 只取网络

        public int getRequstType() {
            switch (this) {
                case CACHE_THEN_NET:
                    return 11;
                case CACHE_ONLE:
                    return 1;
                case NET_ONLY:
                    return 10;
                case CACHE_ELSE_NET:
                    return 13;
                // The switch covers all four constants, so this branch is reached only by a
                // constant added later, which would get 11, the CACHE_THEN_NET value.
                default:
                    return 11;
            }
        }
    }
}
