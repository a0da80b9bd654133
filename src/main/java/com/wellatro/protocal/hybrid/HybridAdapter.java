/*
 * Bridges a WebView's JavaScript calls to ServiceManager and sends results and service events back
 * into the page through evaluateJavascript. dispatchCall fires a request and drops its result.
 * dispatchCallForResult tags the params with this adapter's receiver token and later calls the
 * page callback named by the params' "cbid". Events delivered to the receiver registered in the
 * constructor are forwarded to the page's event handler. onDestroy stops further dispatches,
 * unregisters the receiver and disposes pending subscriptions.
 */
package com.wellatro.protocal.hybrid;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.wellatro.protocal.ServiceManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionRequest;
import unnamed.ReceiverRegistry;
import unnamed.ServiceEventReceiver;

public class HybridAdapter implements LifecycleObserver {

    /**
     * Filled with a JSON-quoted callback id and the raw result text; for id cb1 and result {"a":1}
     * it yields window.wellatro.HB_DispatchCallback("cb1", {"a":1}).
     */
    private static final String JS_CALLBACK = "window.wellatro.HB_DispatchCallback(%s, %s)";

    /**
     * Takes the quoted service name, the quoted event name and the params JSON inserted unquoted.
     */
    private static final String JS_NATIVE_SERVICE_CALLBACK = "window.wellatro.onServiceEvent(%s, %s, %s)";

    private static final String EMPTY_RESULT = "";

    /**
     * Passed as the first ActionRequest argument on every call made from this adapter.
     */
    private static final String HYBRID_JS_IDENTIFIER = "native-hybrid";

    private WebView webView;

    private WeakReference<Activity> activityRef;

    private String receiverToken;

    private CompositeDisposable compositeDisposable;

    /**
     * Set only by onDestroy; volatile, so reads on other threads see the change.
     */
    private volatile boolean isDisposal;

    public HybridAdapter(final WebView webView, Activity activity) {

        this.webView = webView;
        this.activityRef = new WeakReference<>(activity);
        this.compositeDisposable = new CompositeDisposable();
        isDisposal = false;
        // If the activity is not a LifecycleOwner, onDestroy never runs automatically and the
        // owner must call it.
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver(this);
        }

        // The returned token identifies this adapter's receiver; it is kept so
        // dispatchCallForResult can send it with requests and onDestroy can unregister it.
        receiverToken = ReceiverRegistry.getInstance().registerReceiver(new ServiceEventReceiver() {
            @Override
            public void onServiceEvent(final String serviceName, final String eventName, final JSONObject params) {

                if (webView != null) {
                    Activity activity = activityRef.get();
                    if (activity != null && !activity.isFinishing()) {
                        // WebView methods must run on the UI thread, so the script is posted there
                        // whatever thread delivered the event.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                webView.evaluateJavascript(String.format(JS_NATIVE_SERVICE_CALLBACK,
                                        JSONObject.quote(serviceName), JSONObject.quote(eventName),
                                        params == null ? "" : params.toString()
                                ), null);
                            }
                        });
                    }
                }
            }
        });
    }

    private void executeJsCallback(final String callbackId, final String result) {

        if (isDisposal) return;
        // TextUtils.isEmpty treats null and "" alike, so a request without a cbid gets no
        // callback.
        if (TextUtils.isEmpty(callbackId)) return;
        if (webView != null) {
            Activity activity = activityRef.get();
            // A cleared weak reference or a finishing activity drops the result instead of
            // touching the WebView.
            if (activity != null && !activity.isFinishing()) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        webView.evaluateJavascript(String.format(JS_CALLBACK, JSONObject.quote(callbackId), result
                        ), null);
                    }
                });
            }
        }
    }

    public void dispatchCall(String namespace, String method, JSONObject data, final JSONObject params) {

        if (isDisposal) return;
        Disposable subscription = ServiceManager.getInstance()
                .call(namespace, new ActionRequest(HYBRID_JS_IDENTIFIER, method, data, null))
                .map(new Function<JSONObject, String>() {
                    @Override
                    public String apply(JSONObject jsonObject) throws Exception {

                        return jsonObject.toString();
                    }
                })
                .onErrorReturnItem(EMPTY_RESULT)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                    }
                });
        // Copied to a local because onDestroy sets the field to null; after destroy, a new
        // subscription is disposed at once instead of kept.
        CompositeDisposable disposables = compositeDisposable;
        if (disposables != null) {
            disposables.add(subscription);
        } else {
            subscription.dispose();
        }
    }

    public void dispatchCallForResult(String namespace, String method, JSONObject data, final JSONObject params) {

        if (isDisposal) return;
        if (params != null) {
            try {
                // Adds or overwrites the receiverToken key in the caller's own params object,
                // which is then sent as the request's params.
                params.put("receiverToken", receiverToken);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Disposable subscription = ServiceManager.getInstance()
                .call(namespace, new ActionRequest(HYBRID_JS_IDENTIFIER, method, data, params))
                .map(new Function<JSONObject, String>() {
                    @Override
                    public String apply(JSONObject jsonObject) throws Exception {

                        return jsonObject.toString();
                    }
                })
                .onErrorReturnItem(EMPTY_RESULT)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        // optString returns "" for a missing cbid, and executeJsCallback then
                        // ignores it.
                        String callbackId = params == null ? null : params.optString("cbid");
                        executeJsCallback(callbackId, result);
                    }
                });
        CompositeDisposable disposables = compositeDisposable;
        if (disposables != null) {
            disposables.add(subscription);
        } else {
            subscription.dispose();
        }
    }

    public void executeEmptyResult(String callbackId) {

        executeJsCallback(callbackId, "");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        isDisposal = true;
        ReceiverRegistry.getInstance().unregisterReceiver(receiverToken);
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
    }
}
