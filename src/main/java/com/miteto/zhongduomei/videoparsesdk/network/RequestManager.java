/*
 * Keeps one process-wide request queue behind a lazily built singleton and tags each queued
 * request so that a group can be cancelled together later. The holder class builds the instance,
 * and the queue with it, the first time getInstance or cancelAll touches it, so ParseUrl must
 * already have an app context by then.
 */
package com.miteto.zhongduomei.videoparsesdk.network;

import android.text.TextUtils;

import com.miteto.zhongduomei.videoparsesdk.parseurl.ParseUrl;

import unnamed.NetRequest;
import unnamed.RequestQueue;
import unnamed.Volley;

public class RequestManager {
    private static final String TAG = RequestManager.class.getSimpleName();

    private static RequestQueue requestQueue;
    private String requestTag;

    /**
     * Throws when ParseUrl has no app context. Because this runs inside the holder's static
     * initializer, the first caller sees an ExceptionInInitializerError and the holder stays
     * unusable afterwards.
     */
    private RequestManager() {

        if (ParseUrl.getAppContext() == null)
            throw new NullPointerException(" variable appContext of Context is null at " +
                    "Parse Class, please Applocation oncreate() add ParseUrl.init(Context appContext).");

        requestQueue = Volley.newRequestQueue(ParseUrl.getAppContext());
    }

    public static RequestManager getInstance() {
        return RequestManagerHolder.INSTANCE;
    }

    private static class RequestManagerHolder {
        /**
         * 静态初始化器，由JVM来保证线程安全
         */
        private static final RequestManager INSTANCE = new RequestManager();
    }

    /**
     * cancel request
     */
    public static void cancelAll(Object tag) {
        if (RequestManagerHolder.INSTANCE != null && requestQueue != null) {
            RequestManagerHolder.INSTANCE.requestQueue.cancelAll(tag);
        }
    }

    public final <T> void addToRequestQueue(NetRequest<T> request, String tag) {

        new StringBuilder("addToRequestQueue url = ").append(request.getUrl()).append("; tag = ").append(tag);

        // A null or empty tag falls back to the simple class name "RequestManager", so untagged
        // requests can still be cancelled as one group.
        requestTag = TextUtils.isEmpty(tag) ? TAG : tag;
        request.setTag(requestTag);

        RequestManagerHolder.INSTANCE.requestQueue.add(request);
    }

}
