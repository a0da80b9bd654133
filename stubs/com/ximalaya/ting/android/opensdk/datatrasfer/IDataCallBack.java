// Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android.opensdk, not served by any registry): only what this app calls.
package com.ximalaya.ting.android.opensdk.datatrasfer;

/** Result of a Ximalaya API request. */
public interface IDataCallBack<T> {
    void onSuccess(T result);

    void onError(int code, String message);
}
